/*
 * Wraps a server reply whose data is a ListEntity of Parcelable items.
 */
package com.draneria.base.bean

import android.os.Parcel
import android.os.Parcelable

data class BaseListEntity<T:Parcelable> (
    val code: Int,
    val message: String?,
    val data: ListEntity<T>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        // A 0 flag marks null data. A 1 flag is followed by the ListEntity's fields written inline
        // rather than through writeParcelable, so createFromParcel calls ListEntity.CREATOR
        // directly once it has read the flag.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object cannot be generic, so restored instances are typed
     * BaseListEntity<Parcelable>.
     */
    companion object CREATOR : Parcelable.Creator<BaseListEntity<Parcelable>> {
        override fun createFromParcel(parcel: Parcel): BaseListEntity<Parcelable> {
            return BaseListEntity(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ListEntity.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BaseListEntity<Parcelable>?> {
            return arrayOfNulls(size)
        }
    }
}
