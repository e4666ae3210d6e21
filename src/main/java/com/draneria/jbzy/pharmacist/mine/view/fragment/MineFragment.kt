/*
 * Shows the pharmacist's profile and prescription counts, and sends taps to the settings,
 * signature, audit-list and bank-card screens. Data is asked of MinePresenter on every onResume
 * and on pull-to-refresh. The presenter answers through the two success overloads or through
 * onFailed, and each of these ends the refresh animation. The signature row opens nothing directly
 * and waits for the presenter to call onSignatureChecked. The audit-list and bank-card launches
 * share one Intent field.
 */
package com.draneria.jbzy.pharmacist.mine.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.base.bean.OrgDoctorInfoVO
import com.draneria.base.events.GetUserInfoSucEventbus
import com.draneria.base.utils.intent
import com.draneria.image_glide.GlideUtil
import com.draneria.jbzy.pharmacist.mine.R
import com.draneria.jbzy.pharmacist.mine.bean.PresCountBean
import com.draneria.jbzy.pharmacist.mine.contract.MineContract
import com.draneria.jbzy.pharmacist.mine.databinding.FragmentMineBinding
import com.draneria.jbzy.pharmacist.mine.presenter.MinePresenter
import com.draneria.jbzy.pharmacist.mine.view.activity.AuditMainActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.MyBankCardActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SetActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SignatureActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SignatureManagerActivity
import com.draneria.mvp.BaseMVPFragment
import org.greenrobot.eventbus.EventBus

class MineFragment : BaseMVPFragment<MinePresenter, FragmentMineBinding>(), MineContract.View, View.OnClickListener {

    /**
     * Each launch sets a new target with setClass, but extras that toAuditMainAct puts on this
     * object stay on it.
     */
    val intent = Intent()

    /**
     * Asks for both the profile and the counts each time the fragment resumes, so a return from a
     * launched screen shows fresh data.
     */
    override fun onResume() {
        super.onResume()
        presenter.getPharmacistData(this)
        presenter.getPresCount(this)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initClick()
        // Only pull-to-refresh is in use here, and with load-more off the layout does not call
        // onLoadMore.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            // Makes the same two requests as onResume, and whichever success or onFailed arrives
            // ends the refresh.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.getPharmacistData(this@MineFragment)
                presenter.getPresCount(this@MineFragment)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
    }

    private fun initClick() {
        binding.flayoutSet.setOnClickListener(this)
        binding.llayoutSignInput.setOnClickListener(this)
        binding.llTodayCount.setOnClickListener(this)
        binding.llAllCount.setOnClickListener(this)
        binding.llMineWdyhk.setOnClickListener(this)

    }

    /**
     * A null view gives a null id, which matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.flayout_set -> {
                startActivity(Intent(activity, SetActivity::class.java))
            }
            // Opens no screen here. The presenter answers through onSignatureChecked, which picks
            // the screen.
            R.id.llayout_sign_input -> {
                // The request is made only while the fragment is attached to an activity.
                activity?.let {
                    presenter.getSignatureData(this@MineFragment)
                }
            }
            R.id.ll_today_count -> {
                // Sends changeType 0 from the today row and 1 from the all-count row.
                toAuditMainAct(0)
            }
            R.id.ll_all_count -> {
                toAuditMainAct(1)
            }
            R.id.ll_mine_wdyhk->{
                activity?.let {
                    intent.setClass(it, MyBankCardActivity::class.java)
                    startActivity(intent)

                }
            }
        }
    }

    /**
     * The Int extra "changeType" goes into the shared intent before the activity check, so it is
     * added even when nothing gets started.
     */
    private fun toAuditMainAct(changeType: Int) {
        val bundle = Bundle()
        bundle.putInt("changeType", changeType)
        intent.putExtras(bundle)
        activity?.let {
            intent.setClass(it, AuditMainActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        // Passing false marks the refresh as failed and stops the header animation.
        binding.refreshLayout.finishLoadMore(false)
        binding.refreshLayout.finishRefresh(false)
    }

    override fun obtainData() {

    }

    override fun success(entity: PresCountBean) {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
        // Shows both counts through toString; for example, a value of 0 shows as "0".
        binding.tvTodayCount.text = entity.today.toString()
        binding.tvAllCount.text = entity.all.toString()
    }

    override fun success(result: OrgDoctorInfoVO) {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
        // Posts the profile id as a string to EventBus subscribers before the views are filled.
        EventBus.getDefault().post(GetUserInfoSucEventbus(result.id.toString()))
        GlideUtil.loadImageCircle(binding.imgHead, result.avatar)//加载头像
        var name = result.name
        // Type 1 appends the Western-medicine pharmacist title and type 2 the Chinese-medicine
        // one; any other type leaves the bare name.
        when (result.medicinerType) {
            1 -> name = "$name 执业西药师"
            2 -> name = "$name 执业中药师"
        }
        binding.tvName.text = name
        binding.tvPhone.text = result.mobile
        // The badge shows only for status 1. Every other value uses GONE, which also removes the
        // badge's space.
        if (result.authenticationStatus == 1) {
            binding.imgAuth.visibility = View.VISIBLE
        } else {
            binding.imgAuth.visibility = View.GONE
        }
    }

    /**
     * The true branch uses requireActivity, which throws if the fragment is detached. The false
     * branch passes the nullable activity.
     */
    override fun onSignatureChecked(hasSignature: Boolean) {
        if (hasSignature) {
            startActivity(intent(
                requireActivity(),SignatureManagerActivity::class.java)
            )
        } else {
            startActivity(intent(activity, SignatureActivity::class.java))
        }
    }
}
