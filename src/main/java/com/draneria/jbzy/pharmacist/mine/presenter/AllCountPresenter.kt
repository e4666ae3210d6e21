/*
 * Loads a page of audit records for a time range and passes the list to the view, showing a
 * loading dialog while the request runs. getMyAllCountData hands its four string arguments
 * unchanged to the model, together with a BaseResponse callback. That callback registers the
 * request's Disposable in the shared CompositeDisposable, which detachView clears, and it closes
 * the dialog on every outcome it handles.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner

import com.draneria.jbzy.pharmacist.mine.bean.AuditListBean
import com.draneria.jbzy.pharmacist.mine.contract.AllCountContract
import com.draneria.jbzy.pharmacist.mine.model.AllCountModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.response.BaseResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class AllCountPresenter : BaseMVPPresenter<AllCountContract.View, AllCountContract.Model>() {


    private val compositeDisposable = CompositeDisposable()
    /**
     * Each call that has a context replaces this with a new dialog. With a null context it keeps
     * any dialog an earlier call left, or stays null, and then the ?. calls do nothing.
     */
    var loading: LoadingDialog?=null;
    override fun createModel(): AllCountContract.Model? {
        return AllCountModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }

    fun getMyAllCountData(pageSizeStr: String, pageIndexStr: String, startTimeStr: String, endTimeStr: String) {
        if (getContext() != null)  loading = LoadingDialog(getContext())
        getModel().getMyAllCountData(pageSizeStr,pageIndexStr,startTimeStr,endTimeStr,object:BaseResponse<AuditListBean>(AuditListBean::class.java){
            override fun onStartNetwork(disposable: Disposable) {
                compositeDisposable.add(disposable)
                loading?.show("加载中")
            }

            // Only this overload forwards data to the view. The list overload just closes the
            // dialog; a failure also goes to the view.
            override fun onSuccess(entity: AuditListBean) {
                // The view gets a new mutable copy of entity.list, and gets it before the dialog
                // closes.
                getView().success(entity.list.toMutableList())
                loading?.close()
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
            }

            override fun onFailure(message: String) {
                loading?.close()
                getView().onFailed(message)
            }

            override fun onSuccess(entity: MutableList<AuditListBean>) {
                loading?.close()
            }

            override fun onFinishNetwork() {

            }
        })
    }
}
