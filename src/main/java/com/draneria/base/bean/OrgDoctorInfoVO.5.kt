package com.draneria.base.bean

import kotlinx.serialization.Serializable

// Doctor record: profile, identity, practice, title and workplace fields.
@Serializable
data class OrgDoctorInfoVO(
    /**
     * 学术成果地址
     */
    val academicUrl: String?,

    /**
     * 区code
     */
    val acode: String,

    /**
     * 住址
     */
    val address: String,

    /**
     * 是否同意条约：0-否，1-是
     */
    val agreeTerms: String,

    /**
     * 区名称
     */
    val aname: String,

    /**
     * 评审内容描述
     */
    val appraisalContent: String,

    /**
     * 认证申请失败原因
     */
    val authReason: String,

    /**
     * 认证申请时间
     */
    val authTime: String,

    /**
     * 认证审核状态 0: 待提交认证申请 1: 认证申请审核中 2: 认证申请审核拒绝 3: 认证申请审核通过(认证成功)
     */
    val authenticationStatus: Int,

    /**
     * 签名
     */
    val autograph: String,

    /**
     * 头像
     */
    val avatar: String,

    /**
     * 出生日期
     */
    val birthday: String,

    /**
     * 市code
     */
    val ccode: String,

    /**
     * 身份证号
     */
    val certNo: String,

    /**
     * 转正时间
     */
    val certRecDate: String,

    /**
     * 医生接诊类型：0：全选，1:普通咨询，2：电话咨询，3：视频咨询
     */
    val clinicType: Int,

    /**
     * 市名称
     */
    val cname: String,

    /**
     * 图文接诊状态（0：关闭 1：开启）
     */
    val consultPic: Int,

    /**
     * 电话接诊状态（0：关闭 1：开启）
     */
    val consultTel: Int,

    /**
     * 视频接诊状态（0：关闭 1：开启）
     */
    val consultVideo: Int,

    /**
     * 部门id
     */
    val departmentId: Long,

    /**
     * 执业区ID
     */
    val deptHosId: Long,

    /**
     * 执业地址 显示中文
     */
    val deptHosPath: String,

    /**
     * 执业地址 Path
     */
    val deptPath: String,

    /**
     * 可开方时间段
     */
    val docMultiSitedDateEnd: String,

    /**
     * 可开方时间段
     */
    val docMultiSitedDateStart: String,

    /**
     * 可开方部门id
     */
    val docMultiSitedRecordList: String,

    /**
     * 邮政编号
     */
    val docPostalCode: String,

    /**
     * 是否属于注销医生 0在岗 1注销
     */
    val doctorStatus: Int,

    /**
     * 医生类型 DOCTOR/TALENTS
     */
    val doctorType: String,

    /**
     * 学历
     */
    val edu: String,

    /**
     * 学历成果地址
     */
    val educationUrl: String?,

    /**
     * 电子邮箱
     */
    val email: String,

    /**
     * 劳动合同地址
     */
    val employFilesList: String,

    /**
     * 认证失败的原因
     */
    val failReason: String,

    /**
     * 0:未开通立即问诊 1:开通立即问诊
     * Android忽略
     */
    val fastConsul: Int,

    /**
     * 冻结时间
     */
    val frozenTime: String,

    /**
     * 健康状态 0：亚健康 1：正常
     */
    val healthCondition: String,

    /**
     * 医院确认标识（0-未认证，1-认证）
     */
    val hosConfirmFlag: Int,

    /**
     * 执业医院签名
     */
    val hosDigitalSign: String,

    /**
     * 医院审核意见
     */
    val hosOpinion: String,

    /**
     * 医院审核日期
     */
    val hosOpinionDate: String,

    /**
     * 医院id
     */
    val hospitalId: Long,

    /**
     * 编号
     */
    val id: Long,

    /**
     * 医护身份证号
     */
    val idCard: String,

    /**
     * 身份证手持人像照
     */
    val identityBank: String,

    /**
     * 医护身份 0:非医护 1:医生 2:护士
     */
    val identityDoctorType: Int,

    /**
     * 身份证手持人像照
     */
    val identityHand: String,

    /**
     * 身份证有效期正面照
     */
    val identityPositive: String,

    /**
     * 与企业医护信息比对状态 -1:不通过 0:待认证 1:已认证
     */
    val identityStatus: Int,

    /**
     * 个人简介
     */
    val introduction: String,

    /**
     * 是否是专家 0：否 1：是
     * 0
     */
    val isExpert: Int,

    /**
     * 0普通医生  1实力医生
     * 0
     */
    val isMdtIndex: Int,

    /**
     * 是否门诊医生 1是/0不是
     */
    val isOutpatient: Int,

    /**
     *是否需要注册
     */
    val isRegister: Int,

    /**
     * 医生是否置顶 0：否 1：是
     * 0
     */
    val isTop: Int,

    /**
     * 标签
     */
    val label: String,

    /**
     * 执业医师状态：0-无法点亮，1-未点亮（未签云），2-正常 ，3-注销（执业注册/资质证书文件过期
     */
    val lightStatus: Int,

    /**
     * 医师类型(1中医不分科类别医师2中医专业医师3西医专业医师4中西医结合专业医师5口腔专业医师6公卫医师)
     */
    val medicinerType: Int,

    /**
     * 手机号
     */
    val mobile: String,

    /**
     * 账号
     */
    val mobileAccount: String,

    /**
     * 姓名
     */
    val name: String,

    /**
     * 民族
     */
    val nation: String,

    /**
     * 荣誉称号
     */
    val otherContent: String?,

    /**
     * 密码
     */
    val password: String,

    /**
     * 省code
     */
    val pcode: String,

    /**
     * 省名称
     */
    val pname: String,

    /**
     * 医生职称名称
     */
    val position: String,

    /**
     * 执业级别
     */
    val pracLevel: String,

    /**
     * 执业证号
     */
    val pracNo: String,

    /**
     * 执业注册时间
     */
    val pracRecDate: String,

    /**
     * 执业地点
     */
    val pracScopeApproval: String,

    /**
     * 专业类别
     */
    val pracType: String,

    /**
     * 执照图片
     */
    val practiceSyUrl: String,

    /**
     * 执照图片
     */
    val practiceUrl: String,

    /**
     * 可开方状态 0：不可开方 1：可开方 默认0
     */
    val presRecordFlag: Int,

    /**
     * 不良行为
     */
    val punishContent: String?,

    /**
     * 资质状态(1=资质上传审核中，2=资质上传审核通过，3=资质上传认证有误
     */
    val qualificationsStatus: Int,

    /**
     * 资质文件（水印）
     */
    val qualificationsSyUrl: String?,

    /**
     * 资质文件（原始）
     */
    val qualificationsUrl: String?,

    /**
     * 资质等级
     */
    val qualifyOrNot: String,

    /**
     *针对信息是否更改 0表示未更改 1表示更改
     */
    val recordFlag: Int,

    val serviceTimes: Int,

    /**
     * 性别
     */
    val sex: Int,

    /**
     * 专业列表
     */
    val specialty: String,

    /**
     * 星级
     *
     * 0
     */
    val star: Int,

    /**
     * 审核状态 -1 已驳回 0待提交资料 1待审核 2审核通过
     */
    val status: Int,
    val subscribeStatus: Int,

    /**
     * 医师职称类别 1正高，2副高，3中级，4助理，5士级， 6未定职
     */
    val titleId: Long,

    /**
     * 医师职称号
     */
    val titleNo: String,

    /**
     * 医师职称取得时间
     */
    val titleRecDate: String,

    /**
     * 医师职称证书（水印）
     */
    val titleSyUrl: String?,

    /**
     * 执图片
     */
    val titleUrl: String?,

    /**
     * 工作经历
     */
    val workExperienceList: String,

    /**
     * 工作机构Code
     */
    val workInstCode: String,

    /**
     * 工作机构名称
     */
    val workInstName: String,
)
