/*
 * Implements IWebAuth by posting to the auth-certificate endpoint through RetrofitUtils and
 * turning the reply into a callback. Only the raw-JSON onSuccess hook does any work: it parses the
 * body into BaseEntity, then either reports success with a boolean or reports failure with a
 * message. The typed onSuccess overloads and the network start and finish hooks are left empty.
 */
package com.draneria.base.activity.impl

import com.alibaba.fastjson.JSONObject
import com.draneria.base.bean.BaseEntity
import com.draneria.base.http.BaseResponse
import com.draneria.base.impl.IWebAuth
import com.draneria.network.utils.RetrofitUtils

import io.reactivex.rxjava3.disposables.Disposable

class WebAuthImpl : IWebAuth {
    override fun isAuth(callback: IWebAuth.Callback) {
        // The !! throws a NullPointerException if RetrofitUtils has no instance.
        RetrofitUtils.getInstance()!!.post("/hospital/fdd/auth/authCertApply",
            object : BaseResponse<BaseEntity?>(BaseEntity::class.java) {
                override fun onSuccess(entity: BaseEntity?) {}
                override fun onSuccess(entity: List<BaseEntity?>) {}
                override fun onSuccess(json: String) {
                    super.onSuccess(json)
                    var entity=JSONObject.parseObject(json,BaseEntity::class.java)
                    if (entity.code==200){
                        // parseBoolean gives true only for "true" in any letter case, so data of
                        // null or other text is reported as false.
                        callback.onSuccess(java.lang.Boolean.parseBoolean(entity.data))
                    }else{
                        // A null server message is passed on as an empty string.
                        callback.onFail(entity.message ?: "")
                    }
                }

                override fun onFailure(message: String) {
                    callback.onFail(message)
                }

                override fun onStartNetwork(disposable: Disposable) {}
                override fun onFinishNetwork() {}
            })
    }
}
