/*
 * Presenter for the edit-password contract. It creates an EditPasswordModel and, when the view
 * detaches, runs the base detach and then clears its CompositeDisposable. It starts no requests
 * itself.
 */
package com.draneria.jbzy.pharmacist.login.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.jbzy.pharmacist.login.contract.EditPasswordContract
import com.draneria.jbzy.pharmacist.login.model.EditPasswordModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * 修改密码模块Presenter
 */
class EditPasswordPresenter : BaseMVPPresenter<EditPasswordContract.View, EditPasswordContract.Model>() {

    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): EditPasswordContract.Model = EditPasswordModel()

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
