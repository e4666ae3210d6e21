/*
 * Activity base that builds its presenter by reflection from the first generic type argument. It
 * registers the presenter as a lifecycle observer and attaches it as the view. The binding is
 * inflated from the second type argument, and network start, end and failure go to the loading
 * dialog and optional toasts.
 */
package com.draneria.mvp

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.draneria.mvp.base.IBasePresenter
import com.draneria.mvp.base.IBaseView
import java.lang.reflect.ParameterizedType
import me.jessyan.autosize.AutoSizeCompat

abstract class BaseMVPActivity<P : IBasePresenter, VB : ViewBinding> : BaseContentViewActivity(),
    IBaseView {

    private var _presenter: P? = null
    val presenter: P
        get() = _presenter!!

    lateinit var binding: VB

    val activity: Activity by lazy { this }
    val context: Context by lazy { this }

    /**
     * This runs before super.onCreate, so the presenter already exists for anything the superclass
     * calls. The presenter must implement LifecycleObserver or the cast fails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        _presenter = initPresenter()
        lifecycle.addObserver(presenter as LifecycleObserver)
        presenter.attachView(this, this)
        Log.d("CurrentActivity:====", this::class.java.simpleName)
        super.onCreate(savedInstanceState)
    }

    override fun initBindingView() {
        super.initBindingView()
        // binding is only set once this runs, and initLayoutView reads it.
        binding = ViewBindingUtil.inflateWithGeneric(
            this,
            this.layoutInflater
        )
    }

    override fun initLayoutView(): View {
        return binding.root
    }


    /**
     * Reads the direct superclass's type arguments, so the concrete activity must extend
     * BaseMVPActivity with concrete types. The first type must have a public no-arg constructor; a
     * null result makes presenter throw in onCreate.
     */
    private fun initPresenter(): P? {
        if (BaseMVPActivity::class.java == javaClass.genericSuperclass) {
            return null
        }
        if (javaClass.genericSuperclass?.toString() == "") {
            return null
        }
        return (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0].let { it as Class<P> }.newInstance()
    }

    override fun beforeNetwork(text: String, isShowDialog: Boolean) {
        if (isShowDialog) {
            loading(text)
        }
    }

    override fun afterNetwork() {
        dismissLoading()
    }

    override fun onFailed(errorMsg: String?) {
        dismissLoading()
        if (null == errorMsg) {
            return
        }
        Log.e("NetworkLogError", errorMsg)
        if (getISettingActivity().isErrorToast()) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getResources(): Resources {
        // runOnUiThread converts at once on the main thread but only posts the work from other
        // threads.
        runOnUiThread {
            AutoSizeCompat.autoConvertDensity(
                super.getResources(),
                screenDesignWidth().toFloat(),
                isWidth()
            )
        }
        return super.getResources()
    }
}
