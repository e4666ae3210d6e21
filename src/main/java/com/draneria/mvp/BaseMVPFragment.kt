/*
 * Connects a fragment to its presenter and view binding, and shows the loading dialog and error
 * toasts that the presenter requests through IBaseView. onCreate creates the presenter, registers
 * it as a lifecycle observer and attaches it; onCreateView inflates the binding; onViewCreated
 * runs initView and then obtainData. The presenter getter throws until onCreate has run.
 */
package com.draneria.mvp

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import com.draneria.mvp.base.IBasePresenter
import com.draneria.mvp.base.IBaseView
import com.draneria.mvp.dialog.LoadingDialog
import com.dylanc.viewbinding.base.ViewBindingUtil
import java.lang.reflect.ParameterizedType

/**
 * The fragment twin of BaseMVPActivity: the presenter is built from the first type argument of
 * the fragment's superclass, the binding from the second.
 */
abstract class BaseMVPFragment<P : IBasePresenter, VB : ViewBinding> : Fragment(), IBaseView {
    private var _presenter: P? = null
    val presenter: P
        @JvmName("presenter") get() = _presenter!!

    lateinit var binding: VB

    private var loading: LoadingDialog? = null

    fun getPresenter(): P = presenter

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    abstract fun obtainData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Works only if the direct superclass carries a concrete presenter class with a public
        // no-argument constructor; a generic subclass of a subclass fails this cast.
        @Suppress("UNCHECKED_CAST")
        _presenter = ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<P>)
            .newInstance()
        // Assumes the presenter is also a LifecycleObserver, as BaseMVPPresenter is, so its
        // ON_DESTROY handler runs with this fragment.
        lifecycle.addObserver(presenter as LifecycleObserver)
        presenter.attachView(this, requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        obtainData()
    }

    override fun beforeNetwork(text: String, isShowDialog: Boolean) {
        if (isShowDialog) {
            // The dialog is created once and reused; showing it again only replaces the text.
            if (loading == null) loading = LoadingDialog(requireContext())
            loading?.show(text)
        }
    }

    override fun afterNetwork() {
        loading?.close()
    }

    override fun onFailed(errorMsg: String?) {
        loading?.close()
        // A null message closes the dialog with no log and no toast.
        if (null == errorMsg) {
            return
        }
        Log.e("NetworkLogError", errorMsg)
        Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        loading?.close()
        super.onDestroyView()
    }
}
