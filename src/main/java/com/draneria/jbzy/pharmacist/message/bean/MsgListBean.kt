/*
 * Wraps an optional list of MsgBean for a Parcel, writing a presence flag, the size and then each
 * item through MsgBean's own writer.
 */
package com.draneria.jbzy.pharmacist.message.bean

import android.os.Parcel
import android.os.Parcelable

data class MsgListBean(val list: List<MsgBean>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size and each item
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (bean in list) {
                // Items are written without a class name, so the reader must build them with
                // MsgBean.CREATOR directly.
                bean.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MsgListBean> {
        override fun createFromParcel(parcel: Parcel): MsgListBean {
            val list: ArrayList<MsgBean>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(MsgBean.CREATOR.createFromParcel(parcel))
                }
            }
            return MsgListBean(list)
        }

        override fun newArray(size: Int): Array<MsgListBean?> {
            return arrayOfNulls(size)
        }
    }
}
