/*
 * Holds a response's status code, message and request ID plus optional data, key, md5 and url
 * strings, and copies them into an Android Parcel and back. writeToParcel and CREATOR must keep
 * the same field order, or values land in the wrong fields.
 */
package com.draneria.base.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Description 统一包装数据结构
 */
data class CommonBean(
    /**
     * 返回状态码
     */
    val code: Int,
    /**
     * 消息
     */
    val message: String,
    /**
     * 本次请求的ID
     */
    val requestId: String,

    var data: String? = null,
    val key: String? = null,
    val md5: String? = null,
    val url: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommonBean> {
            override fun createFromParcel(parcel: Parcel): CommonBean {
                // Reads the fields in the order writeToParcel writes them. message and requestId
                // are asserted non-null, so a null in either slot throws.
                return CommonBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<CommonBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeString(requestId)
        parcel.writeString(data)
        parcel.writeString(key)
        parcel.writeString(md5)
        parcel.writeString(url)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
