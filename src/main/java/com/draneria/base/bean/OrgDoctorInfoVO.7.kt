package com.draneria.base.bean

import kotlinx.serialization.Serializable

/**
 * 基本信息
 */

@Serializable
data class OrgDoctorInfoVO(
    private val academicUrl: String = "", // 学术职务证书URL地址
    private val acode: String = "", // 区域编码
    private val address: String = "", // 地址
    private val agreeTerms: String = "", // 同意条款
    private val aname: String = "", // 区域名称
    private val appraisalContent: String = "", // 严重不良行为，评价状态
    private val authReason: String = "", // 未通过认证原因
    private val authTime: String = "", // 认证时间
    private val authenticationStatus: Int = 0, // 用户认证状态:0-未认证、1-认证中、2-未通过、3-已认证
    private val autograph: String = "", // 个性签名
    private val avatar: String = "", // 医生头像地址
    private val birthday: String = "", // 生日[0-15]yyyy-mm-dd
    private val ccode: String = "", // 城市编码
    private val certNo: String = "", // 医师执业证书编码
    private val certRecDate: String = "", // 医师执业证书发证日期[0-15]yyyy-mm-dd
    private val clinicType: Int = 0, //  是否支持线上诊疗;0 不支持;1支持
    private val cname: String = "", //  城市名称
    private val consultPic: Int = 0, // 支持图文会诊;1 支持;0不支持
    private val consultTel: Int = 0, //    支持电话问诊;1 支持;0不支持
    private val consultVideo: Int = 0, //  支持视频问诊;1 支持;0不支持
    private val departmentId: Long = 0, // 科室id
    private val deptHosId: Long = 0, //医院科室Id
    private val deptHosPath: String = "",//机构科室path
    private val deptPath: String = "", // 医院科室路径
    private val docMultiSitedDateEnd: String = "", //    多机构执业地点有效期截止日期[0-15]yyyy-mm-dd
    private val docMultiSitedDateStart: String = "", //    多机构执业地点有效期开始日期[0-15]yyyy-mm-dd
    private val docMultiSitedRecordList: String = "", // 多机构执业地点信息
    private val docPostalCode: String = "", // 联系地址邮编
    private val doctorStatus: Int = 0, // 医生状态:0–启用状态、1-冻结状态
    private val doctorType: String = "", // 出诊类型;1非多点执业医生;2多点执业医生
    private val edu: String = "", // 学历
    private val educationUrl: String = "", // 学历证书URL地址
    private val email: String = "", // 邮箱
    private val employFilesList: String = "", // 在职证明
    private val failReason: String = "", //    审核未通过原因
    private val fastConsul: Int = 0, //    是否平台快速问诊服务
    private val frozenTime: String = "", // 冻结时间
    private val healthCondition: String = "",//健康状态编码
    private val hosConfirmFlag: Int = 0, // 是否需要机构院确认
    private val hosDigitalSign: String = "", // 机构数字签名
    private val hosOpinion: String = "", // 机构意见
    private val hosOpinionDate: String = "", // 机构意见日期[0-15]
    private val hospitalId: Long = 0, // 机构院id
    private val id: Long = 0, // 医生id
    private val idCard: String = "", // 证件号
    private val identityBank: String = "", // 身份证背面
    private val identityDoctorType: Int = 0, // 医生身份证件类型
    private val identityHand: String = "", // 身份证手持照
    private val identityPositive: String = "", // 身份证正面
    private val identityStatus: Int = 0, // 状态;0-待提交审核;1-审核中;2-审核已拒绝;3-审核已通过
    private val introduction: String = "", // 医生简介
    private val isExpert: Int = 0, //    专家;0普通;1专家
    private val isMdtIndex: Int = 0, //    0-无任何权限 1-只有MDT权限 2-只有索引权限 3-索引和MDT权限均有
    private val isOutpatient: Int = 0, //    门诊0否，1是
    private val isRegister: Int = 0, // 是否设置注册（监管备案用）
    private val isTop: Int = 0, // 是否置顶，0不置顶， 1 置顶
    private val label: String = "", // 标签
    private val lightStatus: Int = 0, //点亮按钮状态
    private val medicinerType: Int = 0, //医生身份类型
    private val mobile: String = "", // 手机号码
    private val mobileAccount: String = "", // 用户手机号码
    private val name: String = "", // 姓名
    private val nation: String = "", // 民族
    private val otherContent: String = "", // 严重不良行为，评价
    private val password: String = "", // 登录密码
    private val pcode: String = "", // 省份编码
    private val pname: String = "", // 省份名称
    private val position: String = "", // 职称
    private val pracLevel: String = "", // 执业等级
    private val pracNo: String = "", // 医师执业证书编码
    private val pracRecDate: String = "", // 医师执业证书首次发证日期[0-15]yyyy-mm-dd
    private val pracScopeApproval: String = "", // 执业范围
    private val pracType: String = "", // 医师执业证书类型
    private val practiceSyUrl: String = "", // 医师执业证书URL地址
    private val practiceUrl: String = "", // 医师执业证书URL地址
    private val presRecordFlag: Int = 0, // 处方备案标识
    private val punishContent: String = "", // 是否存在医疗事故或受过行政处罚、纪律处分以及有严重不良诚信记录
    private val qualificationsStatus: Int = 0, // 资质状态
    private val qualificationsSyUrl: String = "", // 资格证书URL地址
    private val qualificationsUrl: String = "", // 执业资格证 证书附件地址
    private val qualifyOrNot: String = "", // 是否具有执业医生资格
    private val recordFlag: Int = 0, // 是否披露备案
    private val serviceTimes: Int = 0, //问诊次数
    private val sex: Int = 0, // 性别[0-2];0:未知,1:男;2:女
    private val specialty: String = "", // 擅长领域
    private val star: Int = 0, // 星级
    private val status: Int = 0, //    用户状态；0已删除 1正常 2未通过
    private val subscribeStatus: Int = 0,  //是否有患者有有效的预约订单
    private val titleId: Long = 0,// 职称ID
    private val titleNo: String = "", // 职称证编码
    private val titleRecDate: String = "", // 职称证书发证日期[0-15]yyyy-mm-dd
    private val titleSyUrl: String = "", // 职称证书URL地址
    private val titleUrl: String = "", // 职称证书URL地址
    private val workExperienceList: String = "", // 工作经历
    private val workInstCode: String = "", // 第一执业地点机构编号
    private val workInstName: String = "", // 第一执业地点机构名称
)
