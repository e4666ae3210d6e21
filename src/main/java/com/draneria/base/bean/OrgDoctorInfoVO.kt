/*
 * Holds one organization doctor's record as a single serializable value, covering identity and
 * contact data, region codes and names, certificate numbers with their image URLs, consultation
 * switches, review outcomes and service counters. Every property has a default, so an instance can
 * be built in code, or decoded, from partial data, and nothing needs to be set in any order. Flags
 * and statuses are plain Int or String codes whose meanings sit in the property comments; nothing
 * here checks that a value is one of the listed codes. The one derived property, isDeleted, reads
 * the only mutable property, deleted.
 */
package com.draneria.base.bean

import kotlinx.serialization.Serializable

/**
 * Because every constructor parameter has a default, kotlinx.serialization treats each key as
 * optional when decoding, so an absent key yields an empty string, 0 or 0L instead of an error.
 * Eight properties are declared nullable: academicUrl, educationUrl, otherContent, punishContent,
 * qualificationsSyUrl, qualificationsUrl, titleSyUrl and titleUrl. Under default Json settings an
 * explicit null is accepted only for those eight, and a null for any other property fails
 * decoding. The deleted property is a constructor var of a data class, so it takes part in equals,
 * hashCode and copy. Changing it on an instance already stored in a hash-based set or map changes
 * its hash, and that entry may no longer be found. For example, copy(deleted = 1) gives a copy
 * whose isDeleted is true while the original's stays false.
 */
@Serializable
data class OrgDoctorInfoVO(
        /**
         * 学术url
         */
        val academicUrl: String? = "",
        /**
         * 行政区域代码
         */
        val acode: String = "",
        /**
         * 住址
         */
        val address: String = "",
        val agreeTerms: String = "",
        /**
         * 行政区域名称
         */
        val aname: String = "",
        /**
         * 履历
         */
        val appraisalContent: String = "",
        /**
         * 信息变更申请不通过原因
         */
        val authReason: String = "",
        /**
         * 最近的认证时间
         */
        val authTime: String = "",
        /**
         * 实名认证状态（0：未实名，1：已实名，2：实名失败）
         */
        val authenticationStatus: Int = 0,
        /**
         * 个人签名
         */
        val autograph: String = "",
        /**
         * 头像
         */
        val avatar: String = "",
        /**
         * 出生日期
         */
        val birthday: String = "",
        /**
         * 市区代码
         */
        val ccode: String = "",
        /**
         * 执业证书编号
         */
        val certNo: String = "",
        /**
         * 执业证书-注册日期
         */
        val certRecDate: String = "",
        /**
         * 诊所类型(0实体诊所 1线上诊所 2实体+)
         */
        val clinicType: Int = 0,
        /**
         * 市区名称
         */
        val cname: String = "",
        /**
         * 图文咨询 0 关闭 1开启
         */
        val consultPic: Int = 0,
        /**
         * 电话咨询 0 关闭 1开启
         */
        val consultTel: Int = 0,
        /**
         * 视频咨询 0 关闭 1开启
         */
        val consultVideo: Int = 0,
        /**
         * 医院科室id
         */
        val departmentId: Long = 0,
        /**
         * 部门医院id
         */
        val deptHosId: Long = 0,
        /**
         * 部门医院路径
         */
        val deptHosPath: String = "",
        /**
         * 医院部门路径
         */
        val deptPath: String = "",
        /**
         * 多点注册-结束日期
         */
        val docMultiSitedDateEnd: String = "",
        /**
         * 多点注册-注册日期
         */
        val docMultiSitedDateStart: String = "",
        /**
         * 多点注册-记录
         */
        val docMultiSitedRecordList: String = "",
        /**
         * 邮政编码
         */
        val docPostalCode: String = "",
        /**
         * 医生状态(状态0未认证 1正常 2禁用 3锁定 4注销) OrgDocStatusEnum
         */
        val doctorStatus: Int = 0,
        /**
         * 医生职称
         * doctorTypeEnum
         */
        val doctorType: String = "",
        /**
         * 学历
         */
        val edu: String = "",
        /**
         * 学历证书url
         */
        val educationUrl: String? = "",
        /**
         * 邮箱
         */
        val email: String = "",
        /**
         *在职情况列表
         *
         */
        val employFilesList: String = "",
        /**
         * 审核不通过原因
         */
        val failReason: String = "",
        /**
         * 极速接诊开关
         */
        val fastConsul: Int = 0,
        /**
         * 冻结时间
         */
        val frozenTime: String = "",
        /**
         * 病情
         */
        val healthCondition: String = "",
        /**
         * 医院信息是否确认 0否1是
         */
        val hosConfirmFlag: Int = 0,
        /**
         * 医院数字签名
         */
        val hosDigitalSign: String = "",
        /**
         * 医院审核意见
         */
        val hosOpinion: String = "",
        /**
         * 医院审核意见时间
         */
        val hosOpinionDate: String = "",
        /**
         * 组织机构id
         */
        val hospitalId: Long = 0,
        /**
         * 用户ID
         */
        val id: Long = 0,
        val idCard: String = "",
        /**
         * 身份证反面 只有在进行修改信息时才有意义
         */
        val identityBank: String = "",
        /**
         * 医生认证类型（1：普通医生，2：专家）
         */
        val identityDoctorType: Int = 0,
        /**
         * 手持身份证 只有在进行修改信息时才有意义
         */
        val identityHand: String = "",
        /**
         * 身份证正面 只有在进行修改信息时才有意义
         */
        val identityPositive: String = "",
        /**
         * 实名认证状态
         * IdentityStatusEnum
         */
        val identityStatus: Int = 0,
        /**
         * 医生简介
         */
        val introduction: String = "",
        /**
         * 是否专家 0/1
         */
        val isExpert: Int = 0,
        /**
         * 是否mdt首页医生展示 0/1
         */
        val isMdtIndex: Int = 0,
        /**
         * 是否有门诊 0/1
         */
        val isOutpatient: Int = 0,
        /**
         * 是否注册签约（是否有账号） 0/1
         */
        val isRegister: Int = 0,
        /**
         * 是否置顶
         */
        val isTop: Int = 0,
        /**
         * 医生标签 逗号拼接
         */
        val label: String = "",
        /**
         * 轻问诊状态 0关闭1开启
         */
        val lightStatus: Int = 0,
        /**
         * 从业类型
         */
        val medicinerType: Int = 0,
        /**
         * 手机号
         */
        val mobile: String = "",
        /**
         * 手机号
         */
        val mobileAccount: String = "",
        /**
         * 真实姓名
         */
        val name: String = "",
        /**
         * 民族
         */
        val nation: String = "",
        /**
         * 其他内容
         */
        val otherContent: String? = "",
        /**
         * password
         */
        val password: String = "",
        /**
         * 省份代码
         */
        val pcode: String = "",
        /**
         * 省份名称
         */
        val pname: String = "",
        /**
         * 职务
         */
        val position: String = "",
        /**
         * 执业级别
         * 执业证书 -PracLevelEnum
         */
        val pracLevel: String = "",
        /**
         * 执业证书-执业证书编号
         */
        val pracNo: String = "",
        /**
         * 执业证书-注册日期
         */
        val pracRecDate: String = "",
        /**
         * 执业证书-诊疗科目
         */
        val pracScopeApproval: String = "",
        /**
         * 执业证书-类别
         * 执业证书 -TypeEnum
         */
        val pracType: String = "",
        /**
         * 正在审核的执业证书
         */
        val practiceSyUrl: String = "",
        /**
         * 执业证书
         */
        val practiceUrl: String = "",
        /**
         * 处方记录 0否1是
         */
        val presRecordFlag: Int = 0,
        /**
         * 处罚内容
         */
        val punishContent: String? = "",
        /**
         * 资格证书状态
         */
        val qualificationsStatus: Int = 0,
        /**
         * 正在审核的资格证书
         */
        val qualificationsSyUrl: String? = "",
        /**
         * 资格证书
         */
        val qualificationsUrl: String? = "",
        /**
         * 是否注册 0否1是
         */
        val qualifyOrNot: String = "",
        /**
         * 接诊记录 0否1是
         */
        val recordFlag: Int = 0,
        /**
         * 咨询服务次数
         */
        val serviceTimes: Int = 0,
        /**
         * 性别 0女 1男
         */
        val sex: Int = 0,
        /**
         * 擅长领域
         */
        val specialty: String = "",
        /**
         * 星级
         */
        val star: Int = 0,
        /**
         * 状态 状态1开启2关闭
         */
        val status: Int = 0,
        /**
         * 订阅开关状态 0 关闭 1开启
         */
        val subscribeStatus: Int = 0,
        /**
         * 职称
         */
        val titleId: Long = 0,
        /**
         * 职称-证书编号
         */
        val titleNo: String = "",
        /**
         * 职称-注册日期
         */
        val titleRecDate: String = "",
        /**
         * 正在审核的职称证书
         */
        val titleSyUrl: String? = "",
        /**
         * 职称证书
         */
        val titleUrl: String? = "",
        /**
         * 工作经历
         */
        val workExperienceList: String = "",
        /**
         * 工作单位代码
         */
        val workInstCode: String = "",
        /**
         * 工作单位名称
         */
        val workInstName: String = "",
        var deleted: Int = 0,
) {
    /**
     * Only 1 means deleted; it has no backing field, so it is never serialized.
     */
    val isDeleted
        get() = deleted == 1
}
