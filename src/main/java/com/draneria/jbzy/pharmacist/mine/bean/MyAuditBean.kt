/*
 * Packs twelve string and int values into a Parcel and rebuilds them through the CREATOR
 * companion, so instances can be passed between Android components.
 */
package com.draneria.jbzy.pharmacist.mine.bean

import android.os.Parcel
import android.os.Parcelable

data class MyAuditBean(
    val diagnosis: String,
    val doctorName: String,
    val code: String,
    val id: String,
    val openTime: String,
    val patientName: String,
    val status: Int,
    val type: String,
    val presType:Int,
    val frying: Int,
    val dosageForm: String,
    val dosageFormId: String
) : Parcelable {

    /**
     * The write order is the parcel layout, and createFromParcel reads values back in exactly this
     * sequence, so adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(diagnosis)
        parcel.writeString(doctorName)
        parcel.writeString(code)
        parcel.writeString(id)
        parcel.writeString(openTime)
        parcel.writeString(patientName)
        parcel.writeInt(status)
        parcel.writeString(type)
        parcel.writeInt(presType)
        parcel.writeInt(frying)
        parcel.writeString(dosageForm)
        parcel.writeString(dosageFormId)
    }

    /**
     * Zero means the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyAuditBean> {
        override fun createFromParcel(parcel: Parcel): MyAuditBean {
            // Each readString is forced non-null with !!, so a null string slot throws
            // NullPointerException instead of producing a bean.
            return MyAuditBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of size nulls for reading typed arrays of this class.
         */
        override fun newArray(size: Int): Array<MyAuditBean?> {
            return arrayOfNulls(size)
        }
    }
}
