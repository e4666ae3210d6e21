/*
 * Feeds a ViewPager2 from a caller-supplied list of fragments, held by reference.
 */
package com.draneria.jbzy.pharmacist.article.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One page per fragment, in the order given.
 */
class ConsultationVPAdapter(activity: FragmentActivity, private val fragments: MutableList<Fragment>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Hands back the stored instance for position, which ranges from 0 until getItemCount.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
