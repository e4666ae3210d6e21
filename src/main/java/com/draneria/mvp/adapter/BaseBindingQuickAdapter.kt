package com.draneria.mvp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.base.ViewBindingUtil

/**
 * A BRVAH adapter whose rows are inflated from the binding class VB.
 */
abstract class BaseBindingQuickAdapter<T, VB : ViewBinding> :
    BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseBindingHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val binding: VB = ViewBindingUtil.inflateWithGeneric(this, LayoutInflater.from(parent.context), parent, false)
        return BaseBindingHolder(binding)
    }

    abstract override fun convert(holder: BaseBindingHolder, item: T)

    /**
     * A row's holder; the (View) form is the one BRVAH builds for its header, footer and empty
     * views, which have no binding.
     */
    class BaseBindingHolder(view: View) : BaseViewHolder(view) {
        private var binding: ViewBinding? = null

        constructor(binding: ViewBinding) : this(binding.root) {
            this.binding = binding
        }

        @Suppress("UNCHECKED_CAST")
        fun <VB : ViewBinding> getViewBinding(): VB = binding as VB
    }
}
