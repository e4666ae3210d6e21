package com.draneria.base.bean

import kotlinx.serialization.Serializable

// Doctor profile data. Properties still at their defaults are skipped when
// the class is encoded by the generated serializer.
@Serializable
data class OrgDoctorInfoVO(
	val academicUrl: String = "",
	val acode: String = "",                    // 行政区域申请编码
	val address: String = "",                 // 居住地址
	val agreeTerms: String = "",               // 是否同意入驻医院协议
	val aname: String = "",                    // 行政区域申请描述名称
	val appraisalContent: String = "",
	val authReason: String = "",
	val authTime: String = "",
	val authenticationStatus: Int = 0,          // 医生认证审核
	val autograph: String = "",    //医生签名
	val avatar: String = "",               // 头像
	val birthday: String = "",                // 出生日期
	val ccode: String = "",                    // 行政市级区域申请编码
	val certNo: String = "", // 证书编号
	val certRecDate: String = "",            //'证书批准日期
	val clinicType: Int = 0,
	val cname: String = "",                     // 行政市级区域申请描述名称
	val consultPic: Int = 0,              // 是否接收图文问诊
	val consultTel: Int = 0,              // 是否接收电话问诊
	val consultVideo: Int = 0,              // 是否接收视频问诊
	val departmentId: Long = 0L,                 //所属科室
	val deptHosId: Long = 0L,
	val deptHosPath: String = "",
	val deptPath: String = "",
	val docMultiSitedDateEnd: String = "",
	val docMultiSitedDateStart: String = "",
	val docMultiSitedRecordList: String = "",
	val docPostalCode: String = "",           //'邮寄地址邮编'
	val doctorStatus: Int = 0,
	val doctorType: String = "",              // 医师类型
	val edu: String = "",                     // 学历
	val educationUrl: String = "",           //'医生学历证'
	val email: String = "",                   // 邮箱
	val employFilesList: String = "",
	val failReason: String = "",
	val fastConsul: Int = 0,                // 是否开通快问快答
	val frozenTime: String = "",          //冻结时间
	val healthCondition: String = "",
	val hosConfirmFlag: Int = 0,
	val hosDigitalSign: String = "",
	val hosOpinion: String = "",
	val hosOpinionDate: String = "",
	val hospitalId: Long = 0L,                 // 所属医院ID
	val id: Long = 0L,
	val idCard: String = "",                     // 证件号码
	val identityBank: String = "",
	val identityDoctorType: Int = 0,
	val identityHand: String = "",
	val identityPositive: String = "",
	val identityStatus: Int = 0,
	val introduction: String = "",      //简介
	val isExpert: Int = 0,
	val isMdtIndex: Int = 0,              // 是否可以会诊
	val isOutpatient: Int = 0,                // 是否坐诊
	val isRegister: Int = 0,		//是否开通就诊
	val isTop: Int = 0,
	val label: String = "",
	val lightStatus: Int = 0,
	val medicinerType: Int = 0,              // 职业类别
	val mobile: String = "",                  // 手机号
	val mobileAccount: String = "",           // 手机短号
	val name: String = "",                       // 姓名
	val nation: String = "",                  // 民族
	val otherContent: String = "",
	val password: String = "",                // 密码
	val pcode: String = "",                    // 行政省级区域申请编码
	val pname: String = "",                     // 行政省级区域申请描述名称
	val position: String = "",
	val pracLevel: String = "",               // 执医_执业级别
	val pracNo: String = "",                  // 执业证号
	val pracRecDate: String = "",              // 执医_批准日期
	val pracScopeApproval: String = "",
	val pracType: String = "",                // 执医_执业类别
	val practiceSyUrl: String = "",           //'执业机构SY码'
	val practiceUrl: String = "",             //'执业证照片'
	val presRecordFlag: Int = 0,                // 处方是否存档
	val punishContent: String = "",
	val qualificationsStatus: Int = 0,
	val qualificationsSyUrl: String = "",     // '处方资质SY码
	val qualificationsUrl: String = "",       // '处方资质照片URL
	val qualifyOrNot: String = "",              // 是否合格
	val recordFlag: Int = 0,                // 信息是否存档
	val serviceTimes: Int = 0,                // 可同时接诊患者数量
	val sex: Int = 0,                      // 性别
	val specialty: String = "",          //擅长
	val star: Int = 0,                      // 医生是否为明星医生
	val status: Int = 0,
	val subscribeStatus: Int = 0,
	val titleId: Long = 0L,
	//职称编号
	val titleNo: String = "",
	//职称批准日期
	val titleRecDate: String = "",
	val titleSyUrl: String = "",
	val titleUrl: String = "",
	val workExperienceList: String = "",
	val workInstCode: String = "",            // 实际执业机构代码
	val workInstName: String = "",            // 实际执业机构名称
)
