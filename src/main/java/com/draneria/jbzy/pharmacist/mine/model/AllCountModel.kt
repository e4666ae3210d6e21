/*
 * Builds query parameters for one page of reviewer data between a start and end time, with status
 * fixed to "2", adds the shared fields from publicParams, strips null values and sends a GET to
 * the reviewer data list endpoint. The result or error is handed to the BaseResponse the caller
 * passes in. detachView does nothing because no request handle is stored.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.base.utils.publicParams
import com.draneria.jbzy.pharmacist.mine.bean.AuditListBean
import com.draneria.jbzy.pharmacist.mine.contract.AllCountContract
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

class AllCountModel : AllCountContract.Model {
    override fun getMyAllCountData(pageSizeStr: String, pageIndexStr: String, startTimeStr: String, endTimeStr: String, baseResponse: BaseResponse<AuditListBean> ) {
        RetrofitUtils.instance
        var param: MutableMap<String, Any?> = mutableMapOf()
        param.put("limit", pageSizeStr)
        param.put("page", pageIndexStr)
        param.put("status", "2")
        //开始时间
        param.put("startTime", startTimeStr)
        //结束时间
        param.put("endTime", endTimeStr)

        publicParams(param)
        // drop entries without a value
        var nonNullParam = mutableMapOf<String, Any>()
        // map is used only as a loop here; the list it returns is discarded.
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
