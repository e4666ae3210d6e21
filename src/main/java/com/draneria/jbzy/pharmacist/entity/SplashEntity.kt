/*
 * Holds one splash entry with every field nullable and makes it Parcelable by hand. writeToParcel
 * and the private Parcel constructor must agree field for field and in the same order (id, imgUrl,
 * jumpId, jumpType, name, sort), so adding or moving a field means editing both.
 */
package com.draneria.jbzy.pharmacist.entity

import android.os.Parcel
import android.os.Parcelable

data class SplashEntity(
    val id: String? = null,
    val imgUrl: String? = null,
    val jumpId: String? = null,
    val jumpType: Int? = null,
    val name: String? = null,
    val sort: Int? = null
) : Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SplashEntity> = object : Parcelable.Creator<SplashEntity> {
            override fun createFromParcel(source: Parcel): SplashEntity = SplashEntity(source)
            override fun newArray(size: Int): Array<SplashEntity?> = arrayOfNulls(size)
        }
    }

    // Nullable ints are written as a presence flag followed by the value
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents() = 0


    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(id)
        writeString(imgUrl)
        writeString(jumpId)
        writeInt(if (jumpType == null) 0 else 1)
        jumpType?.apply { writeInt(this) }
        writeString(name)
        writeInt(if (sort == null) 0 else 1)
        // For sort = 5 this writes 1 then 5; for null it writes only 0, which the constructor
        // turns into null without reading a second int.
        sort?.apply { writeInt(this)}
    }
}
