/*
 * Loads the pharmacist profile, edits the avatar or nickname, and fetches the latest app version.
 * Each request runs inside loadNetwork, scoped to the LifecycleOwner that is passed in. The result
 * is awaited and then handed to the view.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Get
import com.drake.net.Post
import com.draneria.base.bean.BaseNetEntity
import com.draneria.base.bean.OrgDoctorInfoVO
import com.draneria.base.bean.VersionBean
import com.draneria.base.http.loadNetwork
import com.draneria.jbzy.pharmacist.mine.contract.SetContract
import com.draneria.jbzy.pharmacist.mine.model.SetModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SetPresenter : BaseMVPPresenter<SetContract.View, SetContract.Model>() {

    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): SetContract.Model = SetModel()

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }

    fun getPharmacistData(owner: LifecycleOwner) {
        loadNetwork(owner) {
            val result = Get<OrgDoctorInfoVO>("/user/phar/doctor/info").await()
            // The same success callback also receives the nullable VersionBean from
            // getVersionCode.
            view.success(result)
        }
    }

    /**
     * 修改nickname或者 头像
     */
    fun editAvatarAndNickName(owner: LifecycleOwner, avatar: String, nickName: String) {
        loadNetwork(owner) {
            val response = Post<BaseNetEntity<String?>>("/user/phar/doctor/edit") {
                val map = mutableMapOf<String, String>()
                // An empty argument is left out of the body, so avatar "" and nickName "Li" send
                // {"nickName":"Li"}, and two empty values send {}.
                if (avatar.isNotEmpty()) {
                    map["avatar"] = avatar
                }
                if (nickName.isNotEmpty()) {
                    map["nickName"] = nickName
                }
                json(map)
            }.await()
            // Reached only after the await returns.
            view.onEdtUserInfoSuc()
        }
    }

    /**
     * 获取app 最新版本更新信息
     * @param env 环境
     * @param platform 平台
     */
    fun getVersionCode(owner: LifecycleOwner, env: String, platform: String) {
        loadNetwork(owner) {
            // For example, platform "android" and env "prod" give
            // "/system/p/version/latest/android/prod".
            val path = "/system/p/version/latest/$platform/$env"
            val result = Get<VersionBean?>(path).await()
            view.success(result)
        }
    }
}
