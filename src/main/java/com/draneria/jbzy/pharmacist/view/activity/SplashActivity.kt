/*
 * Shows a full-screen splash with an image from the presenter and a skip countdown, then opens the
 * main screen or login depending on whether a token is stored. When SPUtil.isFirst is false, it
 * opens GuideUI at once instead. The countdown ending, a tap on the skip label and an empty image
 * list all lead to the same routing in startMain. onDestroy cancels the timer so it cannot fire
 * after the screen has closed.
 */
package com.draneria.jbzy.pharmacist.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.draneria.base.utils.SPUtil
import com.draneria.base.utils.TimerUtil
import com.draneria.base.utils.intent
import com.draneria.image_glide.GlideUtil
import com.draneria.jbzy.pharmacist.contract.SplashContract
import com.draneria.jbzy.pharmacist.databinding.ActivitySplashBinding
import com.draneria.jbzy.pharmacist.entity.SplashEntity
import com.draneria.jbzy.pharmacist.presenter.SplashPresenter
import com.draneria.login_export.service.LoginService
import com.draneria.mvp.BaseMVPActivity

/**
 * @Des:  开屏页面
 */
class SplashActivity : BaseMVPActivity<SplashPresenter, ActivitySplashBinding>(), SplashContract.View {
    /**
     * One timer is shared by the countdown, the skip tap, the empty-image path and onDestroy, so
     * any of them can stop it.
     */
    private val time = TimerUtil()

    @JvmField
    var loginService: LoginService? = null

    override fun titleLayoutView(): View? {
        return null
    }

    /**
     * 绑定视图
     * 初始化控件
     * 操作View
     */
    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // When isFirst is false, the guide opens and this screen finishes. obtainData repeats
        // the check so no timer or image request starts.
        if (!SPUtil.isFirst) {
            startActivity(intent(this, GuideUI::class.java))
            finish()
            return
        }
        // Hides both the status bar and the navigation bar so the splash image fills the screen.
        ImmersionBar.with(this).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }.init()
    }

    /**
     * 初始化加载数据
     */
    override fun obtainData() {
        if (!SPUtil.isFirst) return
        //开屏广告
        presenter.getSplashImg(3)

        // The countdown totals 3999 ms and ticks every 1000 ms. Each tick shows the whole seconds
        // left, which TimerUtil passes first, after the skip label.
        time.timerClick(3999, 1000) { secondsLeft, _, isFinished ->
            if (isFinished) {
                if (SPUtil.isFirst) {
                    startMain()
                } else {
                    startActivity(intent(this, SplashActivity::class.java))
                    finish()
                }
            } else {
                binding.tvTg.text = "跳过" + secondsLeft
            }
        }

        // A tap cancels the countdown first, so its finish branch cannot route a second time.
        binding.tvTg.setOnClickListener(View.OnClickListener {
            time.cancelTimer()
            if (SPUtil.isFirst) {
                startMain()
            } else {
                startActivity(intent(this, GuideUI::class.java))
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        time.cancelTimer()
    }

    override fun SplashImg(list: MutableList<SplashEntity>) {
        // An empty list stops the countdown and routes at once instead of waiting for the timer to
        // run out.
        if (list.size < 1) {
            time.cancelTimer()
            if (!SPUtil.isFirst) {
                startActivity(intent(this, GuideUI::class.java))
                finish()
            } else {//进行免登判断
                startMain()
            }
            return
        }

        if (list.size > 0) {
            // Only the first entry's image is loaded into the background view.
            GlideUtil.loadImage(binding.ivWelcomeBg, list[0].imgUrl ?: "")
        }
    }

    private fun startMain() {
        //判断是否登录
        val token = SPUtil.token
        // A non-empty token opens MainActivity and anything else opens the login route. Both paths
        // finish the splash so that back cannot return to it.
        if (token != null && token.isNotEmpty()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            ARouter.getInstance().build("/login/loginActivity").navigation()
            finish()
        }
    }

}
