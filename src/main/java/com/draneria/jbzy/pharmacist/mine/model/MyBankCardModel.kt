/*
 * Sends a card's fields as a JSON POST to add or update the pharmacist's bank card, after merging
 * the shared fields from publicParams and dropping null values. The outcome goes to the BaseEntity
 * response supplied by the caller, and detachView has nothing to release.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.alibaba.fastjson.JSONObject
import com.draneria.base.bean.BaseEntity
import com.draneria.base.utils.publicParams
import com.draneria.jbzy.pharmacist.mine.bean.CardInfoEntity
import com.draneria.jbzy.pharmacist.mine.contract.MyBankCardContract
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import com.draneria.utils.dataToMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class MyBankCardModel : MyBankCardContract.Model {

    override fun putChangeBankCardData(cardInfo: CardInfoEntity, baseResponse: BaseResponse<BaseEntity>) {
        RetrofitUtils.instance
        var param: MutableMap<String, Any?> = mutableMapOf()
        param.putAll(cardInfo.dataToMap())
        // Runs after the card fields are copied in, so any key it writes replaces a card field
        // with the same name.
        publicParams(param)
        // drop entries without a value
        var nonNullParam = mutableMapOf<String, Any>()
        param.map {
            it.value?.let { value -> nonNullParam[it.key] = value }
        }

        // fastjson serializes the filtered map into one JSON object, which is sent with a UTF-8
        // JSON media type.
        var jsonBody = JSONObject.toJSONString(nonNullParam)
            .toRequestBody("application/json; charset=utf-8".toMediaType());
        HttpManager.instance.instanceRetrofit(RequestApi::class.java)
            .post(
                "/user/pharmacist/bank/card/addOrUpdate", jsonBody
            )
                .compose(HttpManager.rxUd()).subscribe(baseResponse)
    }



    override fun detachView() {
    }
}
