/*
 * Requests one page of reviewer data for a time range from the same reviewer data list endpoint as
 * AllCountModel. It differs only in sending status "1" instead of "2". Parameters are merged with
 * publicParams, filtered of nulls and sent as a GET query, and the result or error goes to the
 * caller's BaseResponse.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.base.utils.publicParams
import com.draneria.jbzy.pharmacist.mine.bean.AuditListBean
import com.draneria.jbzy.pharmacist.mine.contract.TodayCountContract
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

class TodayCountModel : TodayCountContract.Model {
    override fun getMyTodayAuditData(
        pageSizeStr: String,
        pageIndexStr: String,
        startTimeStr: String,
        endTimeStr: String,
        baseResponse: BaseResponse<AuditListBean>
    ) {
        RetrofitUtils.instance
        var param: MutableMap<String, Any?> = mutableMapOf()
        param["limit"] = pageSizeStr
        param["page"] = pageIndexStr
        param["status"] = "1"
        //开始时间
        param["startTime"] = startTimeStr
        //结束时间
        param["endTime"] = endTimeStr
        // publicParams runs after the five fixed keys are set, so any key it writes under one of
        // those names replaces that value.
        publicParams(param)
        // drop entries without a value
        var nonNullParam = mutableMapOf<String, Any>()
        // Null values never reach nonNullParam, so those keys are omitted from the query.
        param.map {
            it.value?.let { value -> nonNullParam[it.key] = value }
        }

        HttpManager.instance.instanceRetrofit(RequestApi::class.java)
            .get("/hospital/pharmacist/pres/reviewerDataList", nonNullParam)
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }

    override fun detachView() {

    }


}
