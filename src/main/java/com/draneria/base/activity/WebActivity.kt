/*
 * Hosts an AgentWeb page whose title bar, back behaviour and result handling are chosen by an
 * integer `type` read from the launching intent. Callers build that intent's extras with one of
 * the `params` helpers. `onCreate` stores the extras, lets the base class build the web view from
 * `setAgentWebView`, and then adapts the title bar in `initLayout`. For the two authentication
 * types, the right-hand button checks authorisation and opens a signature screen for a result. A
 * successful result ends this screen with `RESULT_OK`. The strategy type instead preloads a share
 * image on a background thread and builds a share bottom sheet.
 */
package com.draneria.base.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient
import com.draneria.base.R
import com.draneria.base.activity.impl.WebAuthImpl
import com.draneria.base.bean.LoginEvent
import com.draneria.base.impl.IWebAuth
import com.draneria.base.utils.shareDialog
import com.draneria.base.view.RichTextImpl
import com.draneria.common_ui.BaseWebActivity
import com.draneria.utils.LogUtil
import com.draneria.utils.show

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class WebActivity : BaseWebActivity() {

    companion object {
        /**
         * These values are distinct from the 0x10 and 0x20 article types. The default 0 matches
         * none of them and falls into the plain `else` branches.
         */
        const val WEB_TYPE_FDD = 1
        const val WEB_TYPE_ADD_FDD = 4
        const val WEB_TYPE_SIGN = 8

        /**
         * Builds extras for a plain page. The type defaults to 0, so the title bar keeps its base
         * layout and back navigation behaves normally.
         */
        fun params(url: String, type: Int = 0): Bundle {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putInt("type", type)
            return bundle
        }

        fun params(
            type: Int,
            query: Map<String, Any>,
            shareTitle: String? = null,
            shareImg: String? = null
        ): Bundle {

            val bundle = Bundle()

            // The URL is formed by string concatenation. If the query lacks artId, Kotlin appends
            // the text "null"; any type other than the two article types gets an empty URL.
            val url = when (type) {
                WebUrlParam.Type.WEB_TYPE_ARTICLE -> WebUrlParam.URL_ARTICLE + query[WebUrlParam.Params.PARAM_ART_ID]
                WebUrlParam.Type.WEB_TYPE_STRATEGY -> WebUrlParam.URL_ARTICLE + query[WebUrlParam.Params.PARAM_ART_ID]
                else -> ""
            }

            bundle.putString("url", url)
            bundle.putInt("type", type)
            bundle.putString("shareTitle", shareTitle)
            bundle.putString("shareImg", shareImg)

            if (type == WebUrlParam.Type.WEB_TYPE_ARTICLE || type == WebUrlParam.Type.WEB_TYPE_STRATEGY) {
                // Runs when the extras are built, before the activity starts, and passes the id's
                // string form, which is "null" if the key is absent.
                RichTextImpl.addCount(query[WebUrlParam.Params.PARAM_ART_ID].toString())
            }

            return bundle
        }

        object WebUrlParam {

            object Type {
                const val WEB_TYPE_ARTICLE = 0x10
                const val WEB_TYPE_STRATEGY = 0x20
            }

            object Params {
                const val PARAM_ART_ID = "artId"
            }

            /**
             * Read once, on first access of WebUrlParam, so it captures HttpManager.baseUrl as it
             * is at that moment.
             */
            val URL_ARTICLE = com.draneria.network.HttpManager.baseUrl + "/h5/index.html?artId="
        }
    }

    private val iWebAuth = WebAuthImpl()

    /**
     * Tags the signature screen launch so onActivityResult can recognise its reply.
     */
    private val requestCode = 0x10
    private var type = 0
    /**
     * Created on first use as a bottom sheet that wraps its content. For the strategy type it is
     * configured once the image load finishes or fails.
     */
    internal val shareDialog: MaterialDialog by lazy { MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)) }
    private var url: String = ""
    var shareTitle: String = ""
    private var shareImg: String = ""
    private var subscribe: Disposable? = null
    private var permissionDialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate so that `type` is already set if the base class
        // consults titleView or getUrl during its own setup.
        initBundle()
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            titleBar(getBinding().flWebTitle.getChildAt(0))
            statusBarDarkFont(true)
            init()
        }.init()
        // Per the existing note, this keeps the page from being pushed up when the soft keyboard
        // opens.
        KeyboardUtils.fixAndroidBug5497(this)  //解决底部  被顶起的情况
        initLayout()
    }

    /**
     * The page fills llWeb and runs with strict security checks. Unknown URL schemes are
     * intercepted, the user is asked before another app opens, and the page at getUrl() is loaded
     * immediately.
     */
    override fun setAgentWebView(): AgentWeb {
        return AgentWeb.with(this)
            .setAgentWebParent(getBinding().llWeb, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator()
            .setWebChromeClient(webChromeClient())
            .setWebViewClient(webViewClient())
            .setMainFrameErrorView(errorView(), -1)
            .setPermissionInterceptor(null)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(webLayout())
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开 其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(getUrl())
    }

    private fun initBundle() {
        url = intent.extras?.getString("url") ?: ""
        // Bundle.getInt returns 0 for a missing key, and the elvis covers absent extras, so `type`
        // is never unset.
        type = intent.extras?.getInt("type") ?: 0
        shareTitle = intent.extras?.getString("shareTitle") ?: ""
        shareImg = intent.extras?.getString("shareImg") ?: ""

    }

    private fun initLayout() {
        when (type) {

            WEB_TYPE_FDD -> {
                getBinding().flWebTitle.findViewById<AppCompatTextView>(R.id.webTitle).text = "实名认证"
                getBinding().flWebTitle.findViewById<AppCompatTextView>(R.id.tvRight).apply {
                    this.text = "下一步"
                    this.visibility = View.VISIBLE
                    this.setOnClickListener { auth() }
                }
            }
            WEB_TYPE_ADD_FDD -> {
                getBinding().flWebTitle.findViewById<AppCompatTextView>(R.id.webTitle).text = "实名认证"
                // With close and back hidden, the only way out is the system back press, which
                // onBackPressed turns into the logout confirmation.
                getBinding().flWebTitle.findViewById<AppCompatImageButton>(R.id.webClose).visibility = View.GONE
                getBinding().flWebTitle.findViewById<AppCompatImageButton>(R.id.webBack).visibility = View.GONE
                getBinding().flWebTitle.findViewById<AppCompatTextView>(R.id.tvRight).apply {
                    this.text = "认证完成"
                    this.visibility = View.VISIBLE
                    this.setOnClickListener { auth() }
                }
            }
            WEB_TYPE_SIGN -> {
                getBinding().flWebTitle.findViewById<AppCompatImageButton>(R.id.webClose).visibility = View.VISIBLE
                getBinding().flWebTitle.findViewById<AppCompatImageButton>(R.id.webBack).visibility = View.VISIBLE
                getBinding().flWebTitle.findViewById<AppCompatTextView>(R.id.webTitle).text = "法大大签名"
            }
            WebUrlParam.Type.WEB_TYPE_STRATEGY -> {
                getBinding().flWebTitle.findViewById<AppCompatImageButton>(R.id.btnShare).setOnClickListener {
                    shareDialog.show()
                }
                // Glide's submit(150, 150).get() blocks, so the load runs on a new thread. The
                // dialog is then built on the main thread; `subscribe` keeps the Disposable.
                subscribe = Observable
                    .create<Bitmap> {
                        val bitmap = Glide
                            .with(this)
                            .asBitmap()
                            .load(shareImg)
                            .submit(150, 150)
                            .get()

                        it.onNext(bitmap)
                    }
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bitmap ->
                        shareDialog(shareDialog) { _, _ -> }
                    }, {
                        // The share panel does not use the image, so it is set up when the load
                        // fails too.
                        shareDialog(shareDialog) { _, _ -> }
                    })
            }
            else -> {

            }
        }
    }

    override fun getUrl(): String {
        // Re-reads the intent extra instead of the `url` field, so it works even if called before
        // initBundle.
        val url = intent.extras?.getString("url") ?: ""
        LogUtil.e("WebView Url：$url")
        return url
    }

    /**
     * Only the strategy type gets the title layout that contains btnShare, which initLayout looks
     * up for that type alone.
     */
    override fun titleView(): Int = if (type == WebUrlParam.Type.WEB_TYPE_STRATEGY) R.layout.global_web_title_share else R.layout.global_web_title

    override fun webViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                Log.d("Url===", view?.url ?: "")
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)

                // Runs on every resource load, so the viewBack overlay follows hash-route changes
                // inside a single-page app. It is shown only while the current URL contains the
                // "#/auto/info" fragment.
                if (view?.url?.contains("#/auto/info") == true) {
                    getBinding().root.findViewById<View>(R.id.viewBack).apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            onBackPressed()
                        }
                    }
                } else {
                    getBinding().root.findViewById<View>(R.id.viewBack).apply {
                        visibility = View.GONE
                    }
                }

                Log.d("加载URL===", view?.url ?: "")
            }
        }
    }

    fun takePhoto() {

    }

    /**
     * Shows a non-cancelable prompt. The positive button only dismisses it, while the negative
     * button also finishes the activity.
     */
    fun onTakeNever() {
        permissionNeverDialog()
    }

    private fun permissionNeverDialog() {
        MaterialDialog(this).apply dlg@{
            cancelable(false)
            message(null, "未授权必要权限, 请授权后使用")
            positiveButton(null, null, {
                this@dlg.dismiss()
            })
            negativeButton(null, null, {
                finish()
                this@dlg.dismiss()
            })
            show()
            // Kept so the dialog stays reachable after it is shown.
            permissionDialog = this@dlg
        }
    }

    private fun auth() {
        // On a positive check, opens the signature screen with `requestCode`. Its reply lands in
        // onActivityResult; a negative check or a failure only shows a toast message.
        iWebAuth.isAuth(object : IWebAuth.Callback {
            override fun onSuccess(isAuth: Boolean) {
                if (isAuth) {
                    val postcard = ARouter.getInstance().build("/mine/signatureActivity")

                    postcard.navigation(this@WebActivity, requestCode)
                } else {
                    "请先完成认证".show()
                }
            }

            override fun onFail(message: String) {
                message.show()
            }
        })
    }

    override fun onBackPressed() {
        // The two authentication types confirm before leaving; every other type uses the base back
        // handling.
        when (type) {
            WEB_TYPE_ADD_FDD -> {
                MaterialDialog(this).apply dlg@{
                    cancelable(false)
                    title(null, "提示")
                    message(null, "返回后将会退出登录，请确认是否退出。")
                    positiveButton(null, null, {
                        this@dlg.dismiss()
                        this@WebActivity.finish()
                        // After finishing, posts LoginEvent(1) on the default EventBus for
                        // whatever subscriber handles it, matching the dialog's warning that going
                        // back logs out.
                        EventBus.getDefault().post(LoginEvent(1))
                    })
                    negativeButton(null, null, {
                        this@dlg.dismiss()
                    })
                    show()
                }
            }
            WEB_TYPE_SIGN -> {
                MaterialDialog(this).apply dlg@{
                    cancelable(false)
                    title(null, "提示")
                    message(null, "是否取消签名？")
                    positiveButton(null, null, {
                        this@dlg.dismiss()
                        this@WebActivity.finish()
                    })
                    negativeButton(null, null, {
                        this@dlg.dismiss()
                    })
                    show()
                }
            }
            else -> super.onBackPressed()
        }
    }


    override fun onResume() {
        super.onResume()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For example, with type 4, request code 0x10 and RESULT_OK, this screen reports RESULT_OK
        // to its own caller and closes. A cancelled result, or any other type, leaves it open.
        if ((type == WEB_TYPE_FDD || type == WEB_TYPE_ADD_FDD) && requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }

    }
}
