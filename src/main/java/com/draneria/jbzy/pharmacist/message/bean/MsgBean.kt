/*
 * Message record that can travel in a Parcel: writeToParcel writes its ten fields in constructor
 * order, and CREATOR reads them back in exactly that order. The two nullable Int fields carry a
 * leading flag so null survives the round trip, while the strings rely on Parcel's own null
 * handling.
 */
package com.draneria.jbzy.pharmacist.message.bean

import android.os.Parcel
import android.os.Parcelable

data class MsgBean(  /*文本信息*/
    val content: String? = null, /*创建时间*/
    val createTime: String? = null, /*通用id*/
    val id: String? = null, /*模块类型*/
    val moduleType: Int? = null, /*父级通用id*/
    val parentId: String? = null, /*发送人id*/
    val sendUserId: String? = null, /*发送人头像*/
    val sendUserImg: String? = null, /*发送人*/
    val sendUserName: String? = null, /*消息状态*/
    val status: Int? = null, /*主题*/
    val title: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeString(id)
        // Nullable ints are written as a presence flag followed by the value
        if (moduleType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(moduleType)
        }
        parcel.writeString(parentId)
        parcel.writeString(sendUserId)
        parcel.writeString(sendUserImg)
        parcel.writeString(sendUserName)
        // For example, status 2 is written as 1 then 2, and null as a single 0; the reader must
        // consume the same one or two ints.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(title)
    }

    /**
     * Zero means the contents include no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MsgBean> {
        override fun createFromParcel(parcel: Parcel): MsgBean {
            // Kotlin evaluates these arguments left to right, so each read matches its write;
            // reordering fields on either side shifts every later value.
            return MsgBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MsgBean?> {
            return arrayOfNulls(size)
        }
    }
}
