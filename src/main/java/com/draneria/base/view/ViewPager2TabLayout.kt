/*
 * Keeps a CommonTabLayout and a ViewPager2 in step: setViewPager2 makes one tab without icons per
 * title, a tab tap sets the pager's current item, and a page change sets currentTab.
 */
package com.draneria.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * A text-only tab strip kept in step with a ViewPager2: a tapped tab turns the page, a turned page
 * selects its tab.
 */
class ViewPager2TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonTabLayout(context, attrs, defStyleAttr) {

    fun setViewPager2(viewPager2: ViewPager2, titles: ArrayList<String>) {
        setIconVisible(false)
        // Icon ids of 0, with icons hidden, leave titles only; tab i belongs to page i.
        setTabData(ArrayList<CustomTabEntity>(titles.map { title ->
            object : CustomTabEntity {
                override fun getTabTitle(): String = title
                override fun getTabSelectedIcon(): Int = 0
                override fun getTabUnselectedIcon(): Int = 0
            }
        }))
        setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager2.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // Each call registers one more callback, and it stays on the pager.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentTab = position
            }
        })
        // Matches the page already shown, because the callback hears only of later changes.
        currentTab = viewPager2.currentItem
    }
}
