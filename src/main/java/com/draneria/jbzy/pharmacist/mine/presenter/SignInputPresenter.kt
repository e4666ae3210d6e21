/*
 * Submits a signature image reference with an id through SignInputModel and maps the model's
 * callbacks onto the view. An empty autograph is rejected before any request is made. Each started
 * request's Disposable is added to compositeDisposable, so clearing it in detachView also disposes
 * a request still in flight. The view shows its progress state when the request starts and hides
 * it when the request finishes.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner

import com.alibaba.fastjson.JSONObject
import com.draneria.base.bean.CommonBean
import com.draneria.jbzy.pharmacist.mine.contract.SignInputContract
import com.draneria.jbzy.pharmacist.mine.model.SignInputModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.response.BaseResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class SignInputPresenter : BaseMVPPresenter<SignInputContract.View, SignInputContract.Model>(){

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()


    override fun createModel(): SignInputContract.Model {
        return SignInputModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }


    fun  signAddEdt(autograph : String,id:String) {

        // This check only catches an empty string; a blank autograph and the id pass through
        // unchecked.
        if (autograph.isEmpty()){
            view.onFailed("签名图片地址为空")
            return
        }
        model.signAddEdt(autograph,id,object : BaseResponse<CommonBean>(CommonBean::class.java){
            override fun onSuccess(entity: CommonBean) {

            }

            override fun onSuccess(entity: MutableList<CommonBean>) {

            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                val body: CommonBean = JSONObject.parseObject(json, CommonBean::class.java)
                // Only a body with code 200 reaches view.success with its requestId; any other
                // code ends with neither a success nor a failure call to the view.
                if (body.code == 200){
                    view.success(body.requestId)
                }

            }

            override fun onFailure(message: String) {
                view.onFailed(message)
            }

            override fun onStartNetwork(disposable: Disposable) {
                compositeDisposable.add(disposable)
                view.beforeNetwork("提交中...")
            }

            override fun onFinishNetwork() {
                view.afterNetwork()
            }


        })
    }
}
