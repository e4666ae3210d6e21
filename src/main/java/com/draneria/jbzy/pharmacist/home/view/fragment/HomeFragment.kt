/*
 * Hosts the home screen: a header image, a message badge, and three swipeable tabs holding the
 * pending, passed and returned prescription lists. initFragment() builds the three child fragments
 * once, keeps them in mFragments, and wires them to the pager and the tab strip. MyPagerAdapter
 * serves pages and titles by index from mFragments and tabTitleList. Each page change swaps the
 * header image and tells the matching fragment to reload its first page. onResume() asks the
 * presenter for message counts, which come back through onGetMsgCountSuc() to show or hide the
 * badge.
 */
package com.draneria.jbzy.pharmacist.home.view.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.listener.OnTabSelectListener
import com.draneria.base.bean.MsgCountBean
import com.draneria.jbzy.pharmacist.home.R
import com.draneria.jbzy.pharmacist.home.contract.HomeContract
import com.draneria.jbzy.pharmacist.home.databinding.FragmentHomeBinding
import com.draneria.jbzy.pharmacist.home.presenter.HomePresenter
import com.draneria.mvp.BaseMVPFragment

import java.util.ArrayList

/**
 * 首页
 */
class HomeFragment : BaseMVPFragment<HomePresenter, FragmentHomeBinding>(), HomeContract.View,
    OnTabSelectListener, ViewPager.OnPageChangeListener {

    /**
     * 待审核
     */
    var examine: HomeExamineFragment? = null

    /**
     * 已经通过
     */
    var passed: HomePassedFragment? = null

    /**
     * 已经驳回
     */
    var returned: HomeReturnFragment? = null

    /**
     * 碎片集合
     */
    var mFragments = ArrayList<Fragment>()


    /**
     * tab栏
     */
    val tabTitleList: List<String> = listOf("待审核", "已通过", "已驳回")

    /**
     * 初始化
     **/
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initFragment()
    }

    override fun obtainData() {
        // The message list is opened by route string through ARouter, with no extras.
        binding.llMsg.setOnClickListener {
            ARouter.getInstance().build("/message/msgListActivity").navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge is refreshed after coming back from the message list
        // or from any other screen.
        getPresenter().getMsgCount(this)
    }

    /**
     * Fragment
     **/
    fun initFragment() {
        // Runs once from initView(). mFragments only grows here, so the adapter's count matches
        // the three titles only while this runs a single time.
        examine = HomeExamineFragment()
        passed = HomePassedFragment()
        returned = HomeReturnFragment()
        // Add order fixes the page positions: 0 pending, 1 passed, 2 returned. It must match
        // tabTitleList and the branches in onPageSelected().
        examine?.let { mFragments.add(it) }
        passed?.let { mFragments.add(it) }
        returned?.let { mFragments.add(it) }
        // Tab选择监听
        binding.mTabLayout.setOnTabSelectListener(this)

        // 滚动监听
        binding.mViewPager.addOnPageChangeListener(this)

        // 缓存的数量
        binding.mViewPager.setOffscreenPageLimit(tabTitleList.size)

        // fragment与viewPager绑定
        val adapter = MyPagerAdapter(activity?.supportFragmentManager)
        // The adapter gets the activity's fragment manager through !!, which throws if the
        // fragment has no activity. With the offscreen limit equal to the tab count (3), all three
        // pages stay created, so switching tabs does not rebuild a list.
        binding.mViewPager.setAdapter(adapter)

        // TabLayout绑定ViewPager
        binding.mTabLayout.setViewPager(binding.mViewPager)

        // ViewPager是否可以滚动
        binding.mViewPager.setCanScroll(true)

        // 设置当前页
        binding.mViewPager.setCurrentItem(0)
    }

    /**
     * Tab taps do nothing here; header changes and reloads are driven only by onPageSelected().
     */
    override fun onTabSelect(position: Int) {
    }

    override fun onTabReselect(position: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * For example, swiping to position 1 sets the green header and reloads page 1 of the passed
     * list. Positions outside 0..2 change nothing.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                binding.imgTitlebg.setImageResource(R.mipmap.home_bg_blue_1)
                examine?.updateData()

            }
            1 -> {
                binding.imgTitlebg.setImageResource(R.mipmap.homg_bg_green_1)
                passed?.updateData()

            }
            2 -> {
                binding.imgTitlebg.setImageResource(R.mipmap.home_bg_yellow_1)
                returned?.updateData()

            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * 自定义adapter
     */
    inner class MyPagerAdapter(fragmentManager: FragmentManager?) :
        FragmentPagerAdapter(fragmentManager!!) {

        /**
         * The count comes from mFragments, so it must stay equal to tabTitleList.size, or
         * getPageTitle() indexes past the titles.
         */
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitleList[position]
        }

        override fun getItem(position: Int): Fragment {
            // Returns the same instances held in mFragments, so the examine, passed and returned
            // fields refer to the fragments the pager shows.
            return mFragments[position]
        }

    }

    /**
     * The badge shows the sum of the two counts; for example, 2 and 3 show "5". A sum of 0 or less
     * hides the badge.
     */
    override fun onGetMsgCountSuc(result: MsgCountBean) {
        val count= result.xtCount + result.sfCount
        if (count>0){
            binding.tvMsg.visibility=View.VISIBLE
            binding.tvMsg.text=count.toString()

        }else{
            binding.tvMsg.visibility=View.GONE
        }
    }

}
