/*
 * Holds a generic server reply made of a status code, a message and a data string. It is parcelled
 * as one Int followed by two strings, and CREATOR reads them back in the same order. WebAuthImpl
 * parses JSON into this type and treats code 200 as success.
 */
package com.draneria.base.bean

import android.os.Parcel
import android.os.Parcelable

data class BaseEntity (
    val code: Int,
    val message: String?,
    val data: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseEntity> {
        override fun createFromParcel(parcel: Parcel): BaseEntity {
            return BaseEntity(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BaseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
