/*
 * Shows audit statistics as two swipeable tabs, one fragment per tab, and opens on the tab index
 * passed in the launching intent. initView reads that index first, then builds both fragments,
 * wires the tab strip to the pager and selects the page. The fragment list and the title list are
 * both read by the same position, so their order must match. The tab and page listener methods are
 * registered but do nothing.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.draneria.jbzy.pharmacist.mine.contract.AuditMainContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivityAuditMainBinding
import com.draneria.jbzy.pharmacist.mine.presenter.AuditMainPresenter
import com.draneria.jbzy.pharmacist.mine.view.fragment.AllCountFragment
import com.draneria.jbzy.pharmacist.mine.view.fragment.TodayCountFragment
import com.draneria.mvp.BaseMVPActivity

class AuditMainActivity :
    BaseMVPActivity<AuditMainPresenter, ActivityAuditMainBinding>(),
    AuditMainContract.View,
    OnTabSelectListener, ViewPager.OnPageChangeListener {

    /**
     * Stays 0 when the intent has no extras; getInt also returns 0 when the key is missing.
     */
    private var changeType: Int = 0 // index of the tab to open first
    /**
     * Filled once in initFragment: position 0 holds TodayCountFragment and position 1 holds
     * AllCountFragment, matching the order of tabTitleList.
     */
    private var mFragments: ArrayList<Fragment> = ArrayList<Fragment>()
    private var todayCountFg: TodayCountFragment? = null
    private var allCountFg: AllCountFragment? = null

    private val tabTitleList: List<String> = listOf("今日审单数", "总审单数")

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("审单数据")
        // Must run before initFragment, because the last step of initFragment reads changeType.
        getExtraData()
        initFragment()
    }

    private fun getExtraData() {
        intent.extras?.let {
            changeType = it.getInt("changeType")
        }
    }

    private fun initFragment() {
        todayCountFg = TodayCountFragment()
        allCountFg = AllCountFragment()
        todayCountFg?.let { mFragments.add(it) }
        allCountFg?.let { mFragments.add(it) }
        binding.mTabLayout.setOnTabSelectListener(this)
        binding.mViewPager.addOnPageChangeListener(this)
        // A limit equal to the tab count keeps both fragments alive while the user swipes between
        // them.
        binding.mViewPager.offscreenPageLimit = tabTitleList.size
        binding.mViewPager.adapter = MyPagerAdapter(supportFragmentManager)
        binding.mTabLayout.setViewPager(binding.mViewPager)
        binding.mViewPager.setCanScroll(true)
        // ViewPager clamps an out-of-range index, so a changeType of 5 opens the last tab, at
        // position 1.
        binding.mViewPager.currentItem = changeType
    }

    override fun obtainData() {
    }

    inner class MyPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitleList[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

    }
    override fun onTabSelect(position: Int) {}

    override fun onTabReselect(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {}
}
