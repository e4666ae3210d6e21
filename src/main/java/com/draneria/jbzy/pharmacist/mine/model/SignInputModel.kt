/*
 * Saves a signature value and its id through a form POST to the autograph add-or-update endpoint,
 * after merging publicParams and dropping nulls; detachView does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.base.bean.CommonBean
import com.draneria.base.utils.publicParams
import com.draneria.jbzy.pharmacist.mine.contract.SignInputContract
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

class SignInputModel : SignInputContract.Model {

    override fun detachView() {
    }

    override fun signAddEdt(autograph: String, id: String, baseResponse: BaseResponse<CommonBean>){
        RetrofitUtils.instance
        var param: MutableMap<String, Any?> = mutableMapOf()
        // Both values are non-null Strings, so only entries that publicParams adds can be removed
        // by the filter below.
        param["autograph"] = autograph
        param["id"] = id
        publicParams(param)
        // drop entries without a value
        var nonNullParam = mutableMapOf<String, Any>()
        param.map {
            it.value?.let { value -> nonNullParam[it.key] = value }
        }

        // Unlike the bank card model, the filtered map goes straight to formPost instead of being
        // serialized into a JSON body.
        HttpManager.instance.instanceRetrofit(RequestApi::class.java)
                .formPost(
                        "/hospital/doctor/autograph/addOrUpdate", nonNullParam
                ).compose(HttpManager.rxUd()).subscribe(baseResponse)
    }


}
