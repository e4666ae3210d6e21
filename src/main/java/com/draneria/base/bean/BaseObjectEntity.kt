/*
 * Wraps a server reply whose data is a single Parcelable object.
 */
package com.draneria.base.bean

import android.os.Parcel
import android.os.Parcelable

data class BaseObjectEntity<T:Parcelable> (
    val code: Int,
    val message: String?,
    val data: T?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        // writeParcelable records the object's class name, so readParcelable can rebuild the
        // object with this class's loader. Null data is written as null and read back as null.
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object cannot be generic, so restored instances are typed
     * BaseObjectEntity<Parcelable>.
     */
    companion object CREATOR : Parcelable.Creator<BaseObjectEntity<Parcelable>> {
        override fun createFromParcel(parcel: Parcel): BaseObjectEntity<Parcelable> {
            return BaseObjectEntity(
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable<Parcelable>(BaseObjectEntity::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<BaseObjectEntity<Parcelable>?> {
            return arrayOfNulls(size)
        }
    }
}
