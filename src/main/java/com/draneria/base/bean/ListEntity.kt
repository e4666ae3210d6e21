/*
 * Wraps a total count and an optional list of Parcelable items. writeToParcel writes the total,
 * then a null flag, then the size and each item, and CREATOR reads them back in that order.
 */
package com.draneria.base.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Description  数据类型为数组
 */
data class ListEntity<T : Parcelable>(
    /**
     * 总条数
     */
    val total: Int,
    /**
     * 数组
     */
    val list: MutableList<T>? = ArrayList(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        // For example, an empty list writes the total, then 1, then 0, so it comes back empty
        // rather than null.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (l in list) parcel.writeParcelable(l, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField

        val CREATOR = object : Parcelable.Creator<ListEntity<Parcelable>> {
            // Items are read with ListEntity's class loader. A size of 0 makes the range 1..0
            // empty, so the list comes back empty.
            override fun createFromParcel(p: Parcel) = with(p) {
                val total = readInt()
                // a leading 0 marks a null list, otherwise the size and the items follow
                val list: MutableList<Parcelable?>? =
                    if (readInt() == 0) null else
                        (1..readInt()).mapTo(ArrayList()) { readParcelable<Parcelable>(ListEntity::class.java.classLoader) }
                // The cast is unchecked because the element type is erased and the items were read
                // as Parcelable?.
                @Suppress("UNCHECKED_CAST")
                ListEntity(total, list as MutableList<Parcelable>?)
            }

            override fun newArray(size: Int): Array<ListEntity<Parcelable>?> {
                return arrayOfNulls<ListEntity<Parcelable>>(size)
            }
        }
    }

}
