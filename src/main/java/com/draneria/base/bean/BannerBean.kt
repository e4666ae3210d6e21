/*
 * Carries one carousel item for the XBanner widget and flattens it into an Android Parcel. The
 * order of writes in writeToParcel and the order of reads in CREATOR must match field for field,
 * or values land in the wrong properties.
 */
package com.draneria.base.bean

import android.os.Parcel
import android.os.Parcelable

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

/**
 * 轮播图
 * @property id String? id
 * @property name String? 名称
 * @property imgUrl String? 图片地址
 * @property sort Int? 排序
 * @property jumpType Int? 跳转类型
 * @property jumpId String? 跳转ID
 */
data class BannerBean(
    val id: String? = null,
    val name: String? = null,
    val imgUrl: String? = null,
    val sort: Int? = null,
    val jumpType: Int? = null,
    val jumpId: String? = null
) : SimpleBannerInfo(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        // A nullable Int is written as a flag and then a value. For example, sort = 3 writes 1 and
        // then 3, while null writes only 0. The reader checks the flag before it reads a value.
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        if (jumpType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jumpType)
        }
        parcel.writeString(jumpId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Supplies no URL through the XBanner hook, and imgUrl is not returned here.
     */
    override fun getXBannerUrl(): Any? {
        return null
    }

    companion object CREATOR : Parcelable.Creator<BannerBean> {
        override fun createFromParcel(parcel: Parcel): BannerBean {
            // Arguments follow the write order: three strings, sort, jumpType, jumpId. Each Int is
            // read as a flag first and then, only if the flag is non-zero, as the value.
            return BannerBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BannerBean?> {
            return arrayOfNulls(size)
        }
    }
}
