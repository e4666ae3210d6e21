package com.draneria.base.bean

import kotlinx.serialization.Serializable

/**
 * Decoded with kotlinx.serialization. No property has a default and none is nullable, so every key
 * must be present in the input and hold a non-null value. This includes the fields marked 非必传. A
 * missing key or a JSON null makes decoding throw instead of yielding an empty value. Status and
 * switch fields are Int codes such as 0/1, not Boolean, so the payload must carry them as numbers.
 * The fields named ...List, such as docMultiSitedRecordList, employFilesList and
 * workExperienceList, are typed String. They must arrive as JSON strings, not arrays. doctorType
 * keeps its comma-separated codes as a single string, for example "0,2". Data class equality and
 * toString cover every property, including password and idCard.
 */
@Serializable
data class OrgDoctorInfoVO(

    val academicUrl: String,

    //院区代码
    val acode: String,

    //地址
    val address: String,

    //同意条款 1:已同意,0：未同意
    val agreeTerms: String,

    //院区名称
    val aname: String,

    //鉴定意见
    val appraisalContent: String,

    //身份验证拒绝原因
    val authReason: String,

    //身份验证时间
    val authTime: String,

    //实名认证状态 0:未认证,1:审核中,2:审核成功,3:审核拒绝
    val authenticationStatus: Int,

    //电子签名
    val autograph: String,

    //头像
    val avatar: String,

    //出生日期(非必传)
    val birthday: String,

    //城市代码
    val ccode: String,

    //医生执业证编号
    val certNo: String,

    //执业证发证日期(非必传)
    val certRecDate: String,

    //诊疗模式-默认诊室类型
    val clinicType: Int,

    //城市
    val cname: String,

    //图文问诊:0关闭,1开启
    val consultPic: Int,

    //电话问诊:0关闭,1开启
    val consultTel: Int,

    //视频问诊:0关闭,1开启
    val consultVideo: Int,

    //院内诊室id
    val departmentId: Long,

    //院内科室id
    val deptHosId: Long,

    //院内科室id路径
    val deptHosPath: String,

    //院内科室路径
    val deptPath: String,

    //多执业点执业有效期结束日期
    val docMultiSitedDateEnd: String,

    //多执业点执业有效期开始日期
    val docMultiSitedDateStart: String,

    //多执业点执业记录
    val docMultiSitedRecordList: String,

    //通信地址邮编(非必传)
    val docPostalCode: String,

    //医生类型  0:专职医生 1:兼职医生 2:医技人员
    val doctorStatus: Int,

    //医生/技师类型存在多个类型以逗号分隔 0:医护人员, 1: 医技人员, 2: 药学人员, 3: 行政管理人员
    val doctorType: String,

    //第一学历(非必传)
    val edu: String,

    //学历证书复印件(非必传)
    val educationUrl: String,

    //医生邮箱
    val email: String,

    //聘用列表
    val employFilesList: String,

    //审核拒绝原因
    val failReason: String,

    //开启/关闭快速问诊 0:关闭,1:开启
    val fastConsul: Int,

    //冻结时间
    val frozenTime: String,

    //健康状况
    val healthCondition: String,

    //答应成为集团执业点开关 0:拒绝，1：允许
    val hosConfirmFlag: Int,

    //执业医生数字签名
    val hosDigitalSign: String,

    val hosOpinion: String,

    //执业医生意见日期
    val hosOpinionDate: String,

    //医院集团信息ID
    val hospitalId: Long,

    //医生id
    val id: Long,

    //证件号(非必传)
    val idCard: String,

    //身份认证_银行卡
    val identityBank: String,

    //身份验证 2目前需要填，1:医生/技师,3:药师
    val identityDoctorType: Int,

    //身份验证_手持身份证
    val identityHand: String,

    //身份验证_证件正面
    val identityPositive: String,

    //身份认证状态 0:未认证,1:已认证
    val identityStatus: Int,

    //个人简介
    val introduction: String,

    //是公立医院否为专家 0:否,1:是
    val isExpert: Int,

    //是否开启复诊续方等mdt指标_0:关闭,1:开启
    val isMdtIndex: Int,

    //启用专家门诊费用 0:关闭,1:开启
    val isOutpatient: Int,

    //是否注册 0:否,1:是
    val isRegister: Int,

    //是否强制上浮 0:否 1:是
    val isTop: Int,

    //标签
    val label: String,

    //小红点：灯状态(非必传)
    val lightStatus: Int,

    //优秀医师 等级 0:注册医师 1:首批优秀医师,2:二级优秀医师,3:三级优秀医师,4:四级优秀医师
    val medicinerType: Int,

    //手机号码
    val mobile: String,

    //管理端登录账号
    val mobileAccount: String,

    //姓名
    val name: String,

    //民族(非必传)
    val nation: String,

    //其他执业内容
    val otherContent: String,

    //管理端登录密码
    val password: String,

    //省份代码
    val pcode: String,

    //省份
    val pname: String,

    //职位(非必传)
    val position: String,

    val pracLevel: String,

    val pracNo: String,

    val pracRecDate: String,

    val pracScopeApproval: String,

    //医生类型
    val pracType: String,

    val practiceSyUrl: String,

    //执业情况(非必传)
    val practiceUrl: String,

    val presRecordFlag: Int,

    //惩罚理由
    val punishContent: String,

    //执业证书认证状态 0:未认证,1:审核中,2:审核成功,3:审核拒绝
    val qualificationsStatus: Int,

    //执业资格证书复印件(非必传)
    val qualificationsSyUrl: String,

    //执业证书(非必传)
    val qualificationsUrl: String,

    //是否合格
    val qualifyOrNot: String,

    //处方记录 0:否,1:是
    val recordFlag: Int,

    //服务次数
    val serviceTimes: Int,

    //性别 1:男,2:女
    val sex: Int,

    //擅长
    val specialty: String,

    //星级
    val star: Int,

    //医生状态 0-离线，1-空闲，2-忙碌,3-暂离,4-离职,5-注销
    val status: Int,

    //开启/关闭 0:关闭,1:开启
    val subscribeStatus: Int,

    //职称id
    val titleId: Long,

    //职称证书号
    val titleNo: String,

    //聘任日期(非必传)
    val titleRecDate: String,

    //主治医生资格证书复印件(非必传)
    val titleSyUrl: String,

    //主治医生资格证书(非必传)
    val titleUrl: String,

    //工作经历(非必传)
    val workExperienceList: String,

    //院内编号(非必传)
    val workInstCode: String,

    //上级医院
    val workInstName: String,

)
