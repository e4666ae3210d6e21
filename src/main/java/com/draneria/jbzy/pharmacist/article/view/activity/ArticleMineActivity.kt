/*
 * Hosts the pharmacist's own articles in three horizontally paged fragment tabs, with a title
 * strip bound to the pager. The page-change callback keeps the swipe-back edge active only while
 * the first tab is showing.
 */
package com.draneria.jbzy.pharmacist.article.view.activity

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.draneria.jbzy.pharmacist.article.R
import com.draneria.jbzy.pharmacist.article.contract.ArticleMineContract
import com.draneria.jbzy.pharmacist.article.databinding.ActivityArticleMineBinding
import com.draneria.jbzy.pharmacist.article.entity.ArticleEntity
import com.draneria.jbzy.pharmacist.article.presenter.ArticleMinePresenter
import com.draneria.jbzy.pharmacist.article.view.adapter.ConsultationVPAdapter
import com.draneria.jbzy.pharmacist.article.view.fragment.ArticleMineFragment
import com.draneria.mvp.BaseMVPActivity
import com.draneria.utils.ScreenUtils

class ArticleMineActivity : BaseMVPActivity<ArticleMinePresenter, ActivityArticleMineBinding>(), ArticleMineContract.View {

    override fun obtainData() {
    }

    /**
     * Titles and fragments pair by index: the first tab shows ArticleMineFragment(1), the second
     * ArticleMineFragment(0) and the third ArticleMineFragment(2).
     */
    private val titles = mutableListOf("审核通过", "待审核", "审核失败")
    private val fragments = mutableListOf<Fragment>(
        ArticleMineFragment(1),
        ArticleMineFragment(0),
        ArticleMineFragment(2)
    )

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName(getString(R.string.home_mine_article))
        initViewPager()
    }

    private fun initViewPager() {
        binding.vpContent.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.vpContent.adapter = adapter
        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if(position == 0) {
                    // Integer division, so on a 1080-pixel-wide screen this leaves a 108-pixel
                    // edge strip for swipe-back; on every other tab the edge size is 0 and
                    // swipe-back does not respond.
                    swipeBackLayout?.setEdgeSize(ScreenUtils.screenWidth/10)
                }else {
                    swipeBackLayout?.setEdgeSize(0)
                }
            }
        })
        // The tab strip receives a new ArrayList copied from titles, so later changes to titles do
        // not reach it.
        binding.tlTitle.setViewPager2(binding.vpContent, ArrayList(titles))
    }

    /**
     * Created lazily on first use in initViewPager, by which point fragments is already set.
     */
    private val adapter by lazy {
        ConsultationVPAdapter(
            this,
            fragments
        )
    }

    override fun success(list: List<ArticleEntity>) {
    }


    override fun deleteSuccess() {
    }

}
