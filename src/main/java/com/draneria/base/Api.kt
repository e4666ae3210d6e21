/*
 * Holds the relative endpoint paths that the app's HTTP layer requests, grouped by feature:
 * prescription review, file upload, signatures, articles, messages, account and password flows,
 * bank card, and real-name authentication. Every entry is a `const val`, so it is a compile-time
 * constant and can be used directly as an annotation argument. Paths ending in a slash leave room
 * for a trailing segment added by the caller. Paths containing a `{id}` placeholder must have it
 * substituted before the request is sent.
 */
package com.draneria.base

object Api {

    const val presList: String = "/hospital/pharmacist/pres/list"
    const val presCount: String = "/hospital/pharmacist/pres/count"
    /**
     * Ends with a slash, so the caller appends the id with no extra separator.
     */
    const val presDetails: String = "/hospital/pharmacist/pres/info/"
    const val presCheck: String = "/hospital/pharmacist/pres/check"

    const val extSign: String = "/hospital/fdd/auth/extSign/"

    const val ossUrl: String = "/system/m/ct/oss/upload"
    const val moreOssUrl: String = "/system/m/ct/oss/upload-batch"
    /**
     * Holds the same path as ossUrl. uploadFileMore below differs from moreOssUrl by one segment,
     * so the two batch constants reach different routes.
     */
    const val uploadFileOne: String = "/system/m/ct/oss/upload"
    const val uploadFileMore: String = "/system/m/oss/upload-batch"
    const val signInfo: String = "/hospital/phar/autograph/newInfo"
    const val signAddEdt: String = "/hospital/doctor/autograph/addOrUpdate"
    /**
     * These two repeat the paths of signInfo and signAddEdt: reads use the pharmacist prefix and
     * writes use the doctor prefix.
     */
    const val imgAutograph: String = "/hospital/phar/autograph/newInfo"
    const val addAutograph: String = "/hospital/doctor/autograph/addOrUpdate"

    const val recommend: String = "/cms/phar/article/listCasePharmacist"

    const val changePhone: String = "/system/api/pharmacist/change-phone"       // 用户修改手机号
    const val cancelAccount: String = "/system/api/pharmacist/cancel-account/"  // 注销账号

    const val userInfo: String = "/user/phar/doctor/info"
    const val edtUserInfo: String = "/user/phar/doctor/edit"

    /**
     * The `{id}` segment is a literal placeholder and must be replaced before use, as must the one
     * in deleteArticle.
     */
    const val articleInfo: String = "/cms/phar/article/infoPharmacistArticle/{id}"
    const val mineArticle: String = "/cms/phar/article/pageListPharmacist"
    const val articleListCate: String = "/cms/phar/article/listCatePharmacist"
    const val publishArticle: String = "/cms/phar/article/addPharmacistArticle"
    const val editArticle: String = "/cms/phar/article/editPharmacistArticle"
    const val deleteArticle: String = "/cms/phar/article/deleteArticle/{id}"

    const val msgcount: String = "/user/phar/message/count"
    const val msglist: String = "/user/phar/message/list"
    const val msgDetails: String = "/user/phar/message/info/"

    const val checkSmsCode: String = "/system/api/pharmacist/check-sms-code"
    const val forgetPwdTwo: String = "/system/api/pharmacist/reset-pwd"
    const val forgetPwdOne: String = "/system/api/pharmacist/reset-wj-pwd-code"


    const val checkVersion:String = "/system/p/version/latest/"
    const val openApp = "/shopstore/phar/banner/list/"
    const val SystemAgreeInfo = "/cms/phar/news/info"

    const val sendSms = "/system/m/sms/code/"
    const val update_pwd = "/system/api/pharmacist/update-pwd"
    const val reset_pwd_code = "/system/api/pharmacist/reset-pwd-code"
    const val logout = "/system/api/pharmacist/logout"
    const val refreshToken = "/system/api/pharmacist/refresh"

    const val getMyAllCountData:String = "/hospital/pharmacist/pres/reviewerDataList"   // 获取我的认领和今日审核总数
    /**
     * Shares the exact path of getMyAllCountData, so both names reach one endpoint and editing one
     * leaves the other unchanged.
     */
    const val getMyTodayAuditData:String = "/hospital/pharmacist/pres/reviewerDataList" // 获取我的今日审核数

    const val getMyBankCardData:String = "/user/pharmacist/bank/card/info" // 获取我的银行卡数据
    const val putChangeBankCardData:String = "/user/pharmacist/bank/card/addOrUpdate" // 修改银行卡数据保存

    const val getCardInfoData:String = "/shopstore/phar/userGift/phar/card" // 获取卡片信息

    // 法大大注册
    const val registerFaDaDa:String = "/hospital/fdd/auth/register"
    const val pharRealNameAuth:String = "/hospital/fdd/auth/pharRealNameAuth"
}
