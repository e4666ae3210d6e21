/*
 * Fills each audit row from a MyAuditBean: a prescription-kind label, patient, doctor, diagnosis,
 * time, code and a status word, and routes the row's look button to a listener with the item id.
 */
package com.draneria.jbzy.pharmacist.mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draneria.jbzy.pharmacist.mine.R
import com.draneria.jbzy.pharmacist.mine.bean.MyAuditBean

/**
 * 我的审单列表
 */
class AuditMainAdapter(data: MutableList<MyAuditBean>) :
    BaseQuickAdapter<MyAuditBean, BaseViewHolder>(R.layout.item_my_audit_main, data) {

    var onClickListener: OnClickListener? = null

    fun setOnLookClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun convert(holder: BaseViewHolder, item: MyAuditBean) {
        // e.g. presType 1 with frying 1 gives "中药处方、代煎", presType 1 with frying 0 gives "中药处方、自煎",
        // and any other presType gives "西药处方"; dosageForm is appended after.
        val presType = if (1 == item.presType) { //1:中药
            "中药处方" + if (1 == item.frying) "、代煎" else "、自煎"
        } else {
            "西药处方"
        }
        holder.setText(R.id.tv_chufang, presType + item.dosageForm)
            .setText(R.id.tv_patient_name, item.patientName)
            .setText(R.id.tv_doctor_name, item.doctorName)
            .setText(R.id.tv_zhenduan, item.diagnosis)
            .setText(R.id.tv_kaifang_time, "处方开具时间：" + item.openTime)
            .setText(R.id.tv_code, "处方编号：" + item.code)
        // Statuses other than 1 to 3 leave tv_status unchanged.
        when (item.status) {
            1 -> holder.setText(R.id.tv_status, "待审核")
            2 -> holder.setText(R.id.tv_status, "已通过")
            3 -> holder.setText(R.id.tv_status, "已驳回")
        }
        // With no listener set, taps do nothing.
        holder.getView<TextView>(R.id.tv_look).setOnClickListener {
            onClickListener?.onLook(item.id)
        }
    }

    interface OnClickListener {
        fun onLook(id: String)
    }
}
