/*
 * Makes an uploaded file's key, md5 and url Parcelable. writeToParcel and createFromParcel both
 * handle the fields in key, md5, url order, so a new field must go into both at the same position
 * or the values read back shift.
 */
package com.draneria.login_export.entity

import android.os.Parcel
import android.os.Parcelable

data class OSSEntity(val key: String? = null,
                     val md5: String? = null,
                     val url: String? = null) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(md5)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OSSEntity> {
        override fun createFromParcel(parcel: Parcel): OSSEntity {
            return OSSEntity(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OSSEntity?> {
            return arrayOfNulls(size)
        }
    }
}
