/*
 * Loads one page of audit records for the current day. Today's date is used as both the start and
 * the end of the range, and the paging strings are passed on to the model. Results come back
 * through a BaseResponse callback. A loading dialog is built from the context before the request,
 * shown when the network call starts, and closed on failure or on any success path. Each started
 * request's Disposable is stored so that detachView can clear it.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.jbzy.pharmacist.mine.bean.AuditListBean
import com.draneria.jbzy.pharmacist.mine.contract.TodayCountContract
import com.draneria.jbzy.pharmacist.mine.model.TodayCountModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.response.BaseResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class TodayCountPresenter : BaseMVPPresenter<TodayCountContract.View, TodayCountContract.Model>() {
    private val compositeDisposable = CompositeDisposable()

    /**
     * This stays null when no context is available, so every use goes through a safe call.
     */
    var loading: LoadingDialog?=null
    override fun createModel(): TodayCountContract.Model = TodayCountModel()

    //下面的方法是在不需要的时候一定要做的一件事，就是解绑操作
    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }

    fun getMyTodayAuditData(pageSizeStr: String, pageIndexStr: String){
        context?.let { loading = LoadingDialog(it) }
        // Formats the local date as a four-digit year, month and day joined by hyphens; using the
        // same string for endTime limits the query to one calendar day.
        val startTime =LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val endTime = startTime
        model.getMyTodayAuditData(pageSizeStr,pageIndexStr,startTime,endTime, object :BaseResponse<AuditListBean>(AuditListBean::class.java){
            override fun onFailure(message: String?) {
                loading?.close()
                view.onFailed(message)
            }
            override fun onStartNetwork(d: Disposable) {
                // Holding the Disposable here lets compositeDisposable.clear in detachView dispose
                // of a request that is still pending.
                compositeDisposable.add(d)
                loading?.show("加载中")
            }

            override fun onFinishNetwork() {

            }
            override fun onSuccess(json: String?) {
                super.onSuccess(json)
                loading?.close()
            }
            // Only this overload hands data to the view.
            override fun onSuccess(entity: AuditListBean) {
                // toMutableList copies the entity's list into a new mutable list before it reaches
                // the view.
                view.success(entity.list.toMutableList())
                loading?.close()
            }
            // The list overload only dismisses the dialog; the entities it receives are not passed
            // on.
            override fun onSuccess(entity: MutableList<AuditListBean>?) {
                loading?.close()
            }
        })
    }
}
