/*
 * Holds four nullable strings and implements Parcelable by hand so the object can be written to
 * and rebuilt from an Android Parcel.
 */
package com.draneria.base.bean

import android.os.Parcel
import android.os.Parcelable

data class SystemAgreeInfo (
    val content: String? = null,
    val id: String? = null,
    val subTitle: String? = null,
    val title: String? = null,
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the constructor argument order in createFromParcel, because
        // Parcel strings are read back by position.
        parcel.writeString(content)
        parcel.writeString(id)
        parcel.writeString(subTitle)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SystemAgreeInfo> {
        override fun createFromParcel(parcel: Parcel): SystemAgreeInfo {
            return SystemAgreeInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SystemAgreeInfo?> {
            // Returns an array of nulls for the Parcelable framework to fill.
            return arrayOfNulls(size)
        }
    }

}
