/*
 * Builds an ARouter postcard for this path, fills a fresh Bundle through the block, then
 * navigates.
 */
package com.draneria.base.utils

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 路由跳转
 */
fun String.routeStart(block: (Bundle.() -> Unit) = {}) {
    val postcard = ARouter.getInstance().build(this)
    val bundle = Bundle().apply { block.let { it(this) } }
    postcard.with(bundle).navigation()
}
