/*
 * Parcelable holder for a single code string, which is empty by default.
 */
package com.draneria.jbzy.pharmacist.login.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneCodeEntity(val code:String ="") :Parcelable
