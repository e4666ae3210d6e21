/*
 * Wraps three IBaseService requests, each built from HttpManager's Retrofit instance and composed
 * with HttpManager.rxUd() before subscribing. systemInfo and helpInfo pass their results to
 * caller-supplied lambdas and also report a count through addCount. Their failure and network
 * start/finish callbacks are empty, so callers get no signal when a request fails.
 */
package com.draneria.base.view

import com.alibaba.fastjson.JSONObject
import com.draneria.base.activity.IBaseService
import com.draneria.base.bean.BaseEntity
import com.draneria.base.bean.SystemInfoEntity
import com.draneria.network.HttpManager
import com.draneria.network.response.BaseResponse
import io.reactivex.rxjava3.disposables.Disposable

object RichTextImpl {

    /**
     * Sends the count request for the id and ignores the result; only a success consumer is
     * supplied.
     */
    fun addCount(id: String) {
        HttpManager.getInstance().instanceRetrofit(IBaseService::class.java).addCount(id)
            .compose(HttpManager.rxUd())
            .subscribe {

            }
    }

    /**
     * Fetches system info for the given type; of the BaseResponse callbacks, only the
     * single-entity onSuccess does any work.
     */
    fun systemInfo(type: Int, systemInfoEntity: (SystemInfoEntity) -> Unit) {
        HttpManager.getInstance().instanceRetrofit(IBaseService::class.java).systemInfo(type)
            .compose(HttpManager.rxUd())
            .subscribe(object : BaseResponse<SystemInfoEntity>(SystemInfoEntity::class.java) {
                override fun onSuccess(entity: SystemInfoEntity) {
                    systemInfoEntity(entity)
                    // Runs after the caller's lambda; a null id is sent as an empty string.
                    addCount(entity.id ?: "")
                }

                override fun onSuccess(entity: List<SystemInfoEntity>) {

                }

                override fun onFailure(message: String) {

                }

                override fun onStartNetwork(disposable: Disposable) {

                }

                override fun onFinishNetwork() {

                }

            })
    }

    fun helpInfo(id: String, info: (name: String, content: String) -> Unit) {
        HttpManager.getInstance().instanceRetrofit(IBaseService::class.java).helpInfo(id)
            .compose(HttpManager.rxUd())
            .subscribe(object : BaseResponse<BaseEntity>(BaseEntity::class.java) {
                // Works on the raw JSON string instead of a parsed entity, after first calling the
                // base implementation.
                override fun onSuccess(json: String) {
                    super.onSuccess(json)
                    // The count is sent for the requested id before the code check, so it goes out
                    // even when the response code is not 200.
                    addCount(id)
                    val jsonObject = JSONObject.parseObject(json)
                    // The lambda runs only for code 200, with name and content read from the data
                    // object; any other code reports nothing to the caller.
                    if (jsonObject.getIntValue("code") == 200) {
                        info.invoke(
                            jsonObject.getJSONObject("data").getString("name"),
                            jsonObject.getJSONObject("data").getString("content")
                        )
                    }
                }

                override fun onSuccess(entity: BaseEntity) {

                }

                override fun onSuccess(entity: List<BaseEntity>) {

                }

                override fun onFailure(message: String) {

                }

                override fun onStartNetwork(disposable: Disposable) {

                }

                override fun onFinishNetwork() {

                }

            })
    }
}
