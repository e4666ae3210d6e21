/*
 * Hosts three bottom tabs (home, article and mine) as fragments in fl_content, switching between
 * them by hiding and showing instead of replacing, so each fragment keeps its state. initView
 * resets the tab bar, highlights home, adds the fragments and wires the clicks; a click restyles
 * the bar and calls changeFragment. On every resume the presenter checks real-name authentication
 * and, when a token is stored, the signature status, answering through startSign, signError or
 * getSignInfoSuc. EventBus subscriptions last from onStart to onDestroy and react to a fetched
 * user id and to a forced re-login.
 */
package com.draneria.jbzy.pharmacist.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.activity.WebActivity
import com.draneria.base.bean.LoginEvent
import com.draneria.base.dialog.AuthTipsDialog
import com.draneria.base.events.GetUserInfoSucEventbus
import com.draneria.base.utils.ExitUtil
import com.draneria.base.utils.SPUtil
import com.draneria.base.utils.intent
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.article.view.fragment.ArticleFragment
import com.draneria.jbzy.pharmacist.databinding.ActivityMainBinding
import com.draneria.jbzy.pharmacist.home.view.fragment.HomeFragment
import com.draneria.jbzy.pharmacist.mine.view.activity.SignatureActivity
import com.draneria.jbzy.pharmacist.mine.view.fragment.MineFragment
import com.draneria.jbzy.pharmacist.presenter.MainPresenter
import com.draneria.jbzy.pharmacist.push.PushMsgImpl
import com.draneria.jbzy.pharmacist.task.refreshTokenTask
import com.draneria.jbzy.pharmacist.contract.MainContract
import com.draneria.mvp.BaseMVPActivity
import com.draneria.mvp.manager.AppManager
import com.draneria.utils.ToastUtil
import com.draneria.utils.show
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description 首页
 */
class MainActivity : BaseMVPActivity<MainPresenter, ActivityMainBinding>(), MainContract.View {

    /**
     * Stays null until initView creates it from the activity.
     */
    private var exitUtil: ExitUtil? = null
    /**
     * Holds the current tab as 1 home, 2 article or 3 mine; changeFragment sets it, and it starts
     * at 1 to match the default tab.
     */
    private var tabIndex = 1//首页
    /**
     * Looks the fragment up by the same tag initFragment adds it under, so a fragment restored
     * after recreation is reused; a new instance is made only when no fragment has that tag. The
     * other two fragments follow the same rule.
     */
    private val homeFragment: HomeFragment by lazy {
        supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment? ?: HomeFragment()
    }

    private val articleFragment: ArticleFragment by lazy {
        supportFragmentManager.findFragmentByTag("ArticleFragment") as ArticleFragment? ?: ArticleFragment()
    }
    private val mineFragment: MineFragment by lazy {
        supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment? ?: MineFragment()
    }

    override fun titleLayoutView(): View? {
        return null
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when an already registered subscriber registers again, and onStart runs
        // on every return to the foreground while unregistering waits for onDestroy, so the check
        // is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 绑定视图
     * 初始化控件
     * 操作View
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Order matters: tabDefault puts every tab in its inactive style, then initTab highlights
        // home, matching the changeFragment(1) that initFragment queues.
        tabDefault()
        initTab()
        initFragment()
        initClick()

        exitUtil = ExitUtil(activity)
    }

    /**
     * 初始化加载数据
     */
    override fun obtainData() {
        refreshTokenTask()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUserInfoSucEventbus(event: GetUserInfoSucEventbus) {
        // Push setup through privacyAgree starts only once a non-empty user id arrives; an empty
        // id leaves push untouched.
        if (event.userid.isNotEmpty()) {
            PushMsgImpl.privacyAgree()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun login(event: LoginEvent) {
        // Only type 1 is handled: the stored token is cleared, AppManager closes its activities
        // and the login route opens. Any other type is ignored.
        if (event.type == 1) {
            SPUtil.token = ""
            AppManager.getInstance().finishAllActivity()
            ARouter.getInstance().build("/login/loginActivity").navigation()
        }
    }

    /**
     * 初始化
     */
    fun initTab() {
        // Home marks its selected state by showing the separate layout rlayoutTabHomeTrue, while
        // article and mine use the selected flag of their icons.
        binding.rlayoutTabHomeTrue.visibility = View.VISIBLE
        binding.txtHome.setTextColor(Color.parseColor("#218DFF"))
    }

    /**
     * 设置切换默认值
     */
    fun tabDefault() {
        // Every click handler calls this first, so only the tapped tab ends up in the active
        // color.
        binding.rlayoutTabHomeTrue.visibility = View.GONE
        binding.llayoutHome.visibility = View.VISIBLE
        binding.txtHome.setTextColor(Color.parseColor("#A2A2A2"))
        binding.imgTabArticle.isSelected = false
        binding.txtArticle.setTextColor(Color.parseColor("#A2A2A2"))
        binding.imgTabMine.isSelected = false
        binding.txtTabMine.setTextColor(Color.parseColor("#A2A2A2"))
    }

    private fun initClick() {
        // One shared listener serves all three tabs and dispatches on the view id.
        binding.llayoutHome.setOnClickListener(myOnClickListener)
        binding.llayoutArticle.setOnClickListener(myOnClickListener)
        binding.llayoutMine.setOnClickListener(myOnClickListener)

    }

    private fun initFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // commit() is asynchronous. The transaction queued by changeFragment(1) runs after this
        // one, so all three fragments are already added when it hides and shows them. After a
        // rotation the fragments the system restored are used, not added a second time.
        if (!homeFragment.isAdded) transaction.add(R.id.fl_content, homeFragment, "HomeFragment")
                .add(R.id.fl_content, articleFragment, "ArticleFragment")
                .add(R.id.fl_content, mineFragment, "MineFragment")
                .commit()
        changeFragment(1)
    }

    //切换显示的fragment
    private fun changeFragment(pageIndex: Int) {
        // Each call builds a fresh transaction. A pageIndex outside 1 to 3 still updates tabIndex,
        // but no transaction is committed, so the visible fragment stays the same.
        val transaction = supportFragmentManager.beginTransaction()
        tabIndex = pageIndex

        when (pageIndex) {
            1 -> {
                transaction.hide(mineFragment)
                transaction.hide(articleFragment)
                transaction.show(homeFragment)
                // commitAllowingStateLoss does not throw when the switch happens after the state
                // was saved, but the change can then be lost if the activity is recreated.
                transaction.commitAllowingStateLoss()
            }
            2 -> {
                transaction.hide(mineFragment)
                transaction.hide(homeFragment)
                transaction.show(articleFragment)
                transaction.commitAllowingStateLoss()
            }
            3 -> {
                transaction.show(mineFragment)
                transaction.hide(homeFragment)
                transaction.hide(articleFragment)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * As a property initializer it is assigned when the activity is constructed, which is before
     * initView calls initClick.
     */
    private val myOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.llayout_home -> {
                tabDefault()
                binding.rlayoutTabHomeTrue.visibility = View.VISIBLE
                // Only home swaps its layouts: it hides llayoutHome and shows rlayoutTabHomeTrue
                // in its place.
                binding.llayoutHome.visibility = View.GONE
                binding.txtHome.setTextColor(Color.parseColor("#218DFF"))
                changeFragment(1)
            }
            R.id.llayout_article -> {
                tabDefault()
                binding.imgTabArticle.isSelected = true
                binding.txtArticle.setTextColor(Color.parseColor("#218DFF"))
                changeFragment(2)

            }
            R.id.llayout_mine -> {
                tabDefault()
                binding.imgTabMine.isSelected = true
                binding.txtTabMine.setTextColor(Color.parseColor("#218DFF"))
                changeFragment(3)
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both checks run again on every resume, so coming back from SignatureActivity or the web
        // page checks the status anew.
        presenter.pharRealNameAuth(this)
        getSignInfo()
    }

    private fun getSignInfo() {
        // A null or empty token counts as logged out: a login prompt is shown and the signature
        // request is skipped.
        if (SPUtil.token == null || SPUtil.token.equals("")) {
            ToastUtil.showShort(getString(R.string.txt_please_login))
        } else {
            presenter.getSignInfo(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    /**
     * 开始签名
     */
    override fun startSign(url: String) {
        // The presenter calls this with a signing URL, which opens in WebActivity in the
        // WEB_TYPE_ADD_FDD mode.
        startActivity(intent(activity, WebActivity::class.java) {
            putExtras(WebActivity.params(url, WebActivity.WEB_TYPE_ADD_FDD))
        })
    }

    /**
     * 签名认证失败
     */
    override fun signError(error: String) {
        // The presenter's error text gets a suffix asking the user to contact an administrator,
        // and the dialog is shown under the tag authTipsDialog.
        val dialog = AuthTipsDialog(activity, error + "请联系管理员")
        dialog.setOnClickListener(object : AuthTipsDialog.OnClickListener {
            override fun onClick(type: Int) {

            }
        })
        dialog.show(supportFragmentManager, "authTipsDialog")
    }

    /**
     * 签名认证信息
     */
    override fun getSignInfoSuc(isSign: Boolean, signUrl: String?) {
        // Only an unsigned account is redirected, and signUrl is not read here. Because onResume
        // checks again, the prompt and SignatureActivity (opened with canBack true) come back on
        // each resume while the presenter reports no signature.
        if (!isSign) {
            show("请先设置您的签名")
            startActivity(intent(activity, SignatureActivity::class.java) {
                putExtra("canBack", true)
            })
        }
    }
}
