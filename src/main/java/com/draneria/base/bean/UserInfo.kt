package com.draneria.base.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The pharmacist's profile from /user/phar/doctor/info (a few of the fields of OrgDoctorInfoVO),
 * kept in SPUtil.userInfo.
 */
@Parcelize
data class UserInfo(
    val id: Long = 0,
    val name: String = "",
    val mobile: String = "",
    val avatar: String = "",
    val sex: Int = 0,
    val medicinerType: Int = 0,
    val authenticationStatus: Int = 0,
    val workInstName: String = ""
) : Parcelable
