/*
 * Shared helpers: stamping the platform type into request maps, closing a SmartRefreshLayout page
 * and choosing its footer or empty view, turning sex codes, birth dates and fen amounts into
 * display text, and choosing a picked media's path by Android version.
 */
package com.draneria.base.utils

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.draneria.base.R
import java.io.File
import java.math.BigDecimal
import java.util.Calendar

/**
 * 请求参数
 */
//增加公共参数
fun MutableMap<String, in Any>.publicParams() {
    // Every map passed here gets device = 1, and an existing "device" key is replaced.
    put("device", device)
}

@JvmName("publicParamsOf")
fun publicParams(params: MutableMap<String, in Any>) = params.publicParams()

/**
 * 判断列表是否结束，是显示更多或者暂无数据
 */
fun SmartRefreshLayout.finish(list: List<*>, adapter: BaseQuickAdapter<*, *>) {
    // Fewer than 10 items marks the last page: the footer is shown, load-more is turned off, and
    // an empty page also gets the empty view; 7 items stop loading, while 10 keep it on.
    if (list.size < 10) {
        adapter.removeAllFooterView()
        adapter.addFooterView(getFooterView(context, adapter.recyclerView))
        setEnableLoadMore(false)
        if (list.isEmpty()) {
            adapter.setEmptyView(getEmptyView(context, adapter.recyclerView))
        }
    } else {
        adapter.removeAllFooterView()
        setEnableLoadMore(true)
    }
    // Both finish calls run on either path, so the refresh and load-more spinners stop.
    finishLoadMore()
    finishRefresh()
}

/**
 * The parent is used only for layout params; attachToRoot false leaves placing the view to the
 * adapter.
 */
fun getEmptyView(context: Context, recyclerView: RecyclerView): View =
    LayoutInflater.from(context)
        .inflate(R.layout.global_empty_layout, (recyclerView.parent as ViewGroup), false)

fun getFooterView(context: Context, recyclerView: RecyclerView): View =
    LayoutInflater.from(context)
        .inflate(R.layout.adapter_footer, (recyclerView.parent as ViewGroup), false)



//平台类型
private const val device = 1

fun String?.sex(): String {
    return if (this == "1") {
        "男"
    } else if (this == "2") {
        "女"
    } else {
        ""
    }
}

/**
 * Null, empty or future birth dates give an empty string. Otherwise one year is dropped if the
 * birthday is still ahead this year: if the years differ by 24, now is month 6 day 10 and birth is
 * month 6 day 15, the result is 23岁.
 */
fun String?.age(): String {
    if (this.isNullOrEmpty()) {
        return ""
    }
    val date = TimeUtils.string2Date(this, "yyyy-MM-dd")
    val cal = Calendar.getInstance()
    if (cal.time.before(date)) {
        return ""
    }
    val yearNow = cal[Calendar.YEAR]
    val monthNow = cal[Calendar.MONTH]
    val dayOfMonthNow = cal[Calendar.DAY_OF_MONTH]
    cal.time = date
    val yearBirth = cal[Calendar.YEAR]
    val monthBirth = cal[Calendar.MONTH]
    val dayOfMonthBirth = cal[Calendar.DAY_OF_MONTH]
    var age = yearNow - yearBirth
    if (monthNow <= monthBirth) {
        if (monthNow == monthBirth) {
            if (dayOfMonthNow < dayOfMonthBirth) {
                age--
            }
        } else {
            age--
        }
    }
    return "$age" + "岁"
}

/**
 * 分转元
 */
fun Int?.f2y(): String {
    // Exact division keeps only the scale it needs: 150 gives 1.5 and 12345 gives 123.45.
    return if (this == null || this == 0) {
        "0.00"
    } else {
        BigDecimal.valueOf(this.toLong()).divide(BigDecimal(100)).toString()
    }
}

fun Long?.f2y(): String {
    return if (this == null || this == 0L) {
        "0.00"
    } else {
        BigDecimal.valueOf(this).divide(BigDecimal(100)).toString()
    }
}


/**
 * 获取图片路径
 */
fun LocalMedia.path(): String {
    // From Android Q a non-empty androidQToPath wins; otherwise realPath is used, as on older
    // versions.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !this.androidQToPath.isNullOrEmpty()) {
        this.androidQToPath
    } else {
        this.realPath
    }
}

/**
 * 获取文件路径
 */
fun LocalMedia.pathToFile(): File {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !this.androidQToPath.isNullOrEmpty()) {
        File(this.androidQToPath)
    } else {
        File(this.realPath)
    }
}
