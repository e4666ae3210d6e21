/*
 * Shows the page from the "url" extra (an empty string when absent) inside BaseWebActivity under
 * the shared title layout, then pads the status bar by that title's first child, with dark
 * status-bar icons.
 */
package com.draneria.base.web

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.draneria.base.R
import com.draneria.common_ui.BaseWebActivity

class FdadaSignWeb2 : BaseWebActivity() {
    override fun titleView(): Int {
        return R.layout.global_web_title
    }

    override fun getUrl(): String {
        return intent.extras?.getString("url") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            titleBar(binding.flWebTitle.getChildAt(0))
            statusBarDarkFont(true)
            init()
        }.init()
        initLayout()
    }

    private fun initLayout() {
    }
}
