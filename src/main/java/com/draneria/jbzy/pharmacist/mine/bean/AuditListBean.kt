/*
 * Moves a list of audit records and a total count through an Android Parcel. writeToParcel writes
 * the list size, then each record, then the total, and the Parcel constructor reads them back in
 * that same order.
 */
package com.draneria.jbzy.pharmacist.mine.bean

import android.os.Parcel
import android.os.Parcelable

data class AuditListBean(
    val list: List<MyAuditBean>,
    val total: Int
) : Parcelable {
    constructor(source: Parcel): this(
        // Size prefix followed by the elements, without per-item null markers
        List(source.readInt()) { MyAuditBean.CREATOR.createFromParcel(source) },
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        for (bean in list) {
            bean.writeToParcel(dest, flags)
        }
        // The total is written last, so it is read only after all records. Changing the order
        // would misalign the stream.
        dest.writeInt(total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuditListBean> = object : Parcelable.Creator<AuditListBean> {
            override fun createFromParcel(source: Parcel): AuditListBean = AuditListBean(source)
            override fun newArray(size: Int): Array<AuditListBean?> = arrayOfNulls(size)
        }
    }
}
