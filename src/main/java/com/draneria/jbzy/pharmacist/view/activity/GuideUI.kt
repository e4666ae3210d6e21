/*
 * Shows a swipeable intro of full-screen images with a page counter and an enter button. The pager
 * builds each page from LayoutGuideIndicatorBinding on demand and removes it when it leaves the
 * kept range; page changes drive showPosition, which updates the counter and the button.
 */
package com.draneria.jbzy.pharmacist.view.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.draneria.base.utils.SPUtil
import com.draneria.base.utils.intent
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.databinding.ActivityGuideBinding
import com.draneria.jbzy.pharmacist.databinding.LayoutGuideIndicatorBinding
import com.draneria.mvp.BaseMVPActivity
import com.draneria.mvp.NullObjectPresenter

/**
 * @Des:  首次启动的引导页
 * Entering the app marks the guide as seen (SPUtil.isFirst) and goes on to the splash screen.
 */
class GuideUI : BaseMVPActivity<NullObjectPresenter, ActivityGuideBinding>() {
    /**
     * The page count and the counter total both come from this array, so adding a drawable adds a
     * page.
     */
    private val pages = intArrayOf(R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3)

    override fun titleLayoutView(): View? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.mViewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            // instantiateItem returns the page root itself, so the key and the view are the same
            // object.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = LayoutGuideIndicatorBinding.inflate(layoutInflater, container, false)
                page.ivGuideBg.setImageResource(pages[position])
                container.addView(page.root)
                return page.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        binding.mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showPosition(position)
            }
        })
        // onPageSelected does not fire for the starting page, so this sets the counter and button
        // before any swipe.
        showPosition(0)
        binding.btnEnterApp.setOnClickListener {
            SPUtil.isFirst = true
            startActivity(intent(this, SplashActivity::class.java))
            // Closes the guide so Back from the splash screen does not return to it.
            finish()
        }
    }

    /**
     * The enter button shows on the last page only.
     */
    private fun showPosition(position: Int) {
        // e.g. position 2 of three pages shows "3/3" and reveals the button.
        binding.tvPosition.text = "${position + 1}/${pages.size}"
        binding.btnEnterApp.visibility = if (position == pages.size - 1) View.VISIBLE else View.GONE
    }

    override fun obtainData() {
    }
}
