/*
 * Builds each screen's content in onCreate in a fixed order: initBindingView, then the layout,
 * then initView and obtainData, so initView can reach the views and obtainData runs once they
 * exist. The title bar is a single lazily inflated view behind titleName, tvBarRight and
 * ibBarBack. Setting titleName on a screen whose titleLayoutView() is null still inflates the bar,
 * but the bar is never shown.
 */
package com.draneria.mvp

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Builds the screen's content: the title bar (unless titleLayoutView() is null) over the view
 * from initLayoutView(), then runs initView and obtainData.
 */
abstract class BaseContentViewActivity : BaseDialogActivity() {
    /**
     * Inflated without a parent, so the layout's own root params are dropped; the width and height
     * come from addView in onCreate.
     */
    private val titleBar: View by lazy { layoutInflater.inflate(R.layout.base_title_bar, null) }

    val tvBarRight: TextView by lazy { titleBar.findViewById(R.id.tvBarRight) }

    val ibBarBack: ImageButton by lazy { titleBar.findViewById(R.id.ibBarBack) }

    var titleName: String = ""
        /**
         * Renamed on the JVM so the generated setter does not clash with setTitleName below.
         */
        @JvmName("assignTitleName") set(value) {
            field = value
            titleBar.findViewById<TextView>(R.id.tvBarTitle).text = value
        }

    fun setTitleName(name: String) {
        titleName = name
    }

    abstract fun initLayoutView(): View

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun obtainData()

    /**
     * The title bar shown above the content; null means the screen has none.
     */
    open fun titleLayoutView(): View? = titleBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBindingView()
        val title = titleLayoutView()
        if (title == null) {
            setContentView(initLayoutView())
        } else {
            val root = LinearLayout(this)
            root.orientation = LinearLayout.VERTICAL
            root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            root.addView(initLayoutView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setContentView(root)
            ibBarBack.setOnClickListener { finish() }
        }
        initView(savedInstanceState)
        obtainData()
    }
}
