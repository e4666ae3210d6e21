/*
 * Defines the MVP pair for a paged, date-bounded list of audit records.
 */
package com.draneria.jbzy.pharmacist.mine.contract

import com.draneria.jbzy.pharmacist.mine.bean.AuditListBean
import com.draneria.jbzy.pharmacist.mine.bean.MyAuditBean
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView
import com.draneria.network.response.BaseResponse

interface TodayCountContract {
    /**
     * Takes every paging and time value as a string; the result goes to the BaseResponse argument.
     */
    interface Model : IBaseModel {
        /**
         * 获取我的今日审方
         */
        fun getMyTodayAuditData(
            pageSizeStr: String,
            pageIndexStr: String, startTimeStr: String, endTimeStr: String,
            baseResponse: BaseResponse<AuditListBean>
        )
    }

    /**
     * Takes the MyAuditBean list, not the AuditListBean, so the list is extracted first.
     */
    interface View : IBaseView {
        /**
         * 获取成功
         */
        fun success(entity: MutableList<MyAuditBean>)
    }
}
