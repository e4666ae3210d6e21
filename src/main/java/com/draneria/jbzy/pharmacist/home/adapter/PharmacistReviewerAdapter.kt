/*
 * Binds each PresBean to a prescription review row. It builds a type label from presType, frying
 * and dosageForm, fills the patient, doctor, diagnosis, time and code texts, maps status to a
 * label, and wires the look button. The click reads onClickListener only when it fires, so a
 * listener set after binding still gets clicks, and with none set the click does nothing.
 */
package com.draneria.jbzy.pharmacist.home.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draneria.jbzy.pharmacist.home.R
import com.draneria.jbzy.pharmacist.home.bean.PresBean

class PharmacistReviewerAdapter(data:MutableList<PresBean>) :
    BaseQuickAdapter<PresBean, BaseViewHolder>(R.layout.item_yaoshi_shenfang,data){

    var onClickListener:OnClickListener? = null

    fun setOnLookClickListener(onClickListener:OnClickListener) {
        this.onClickListener = onClickListener
    }
    override fun convert(holder: BaseViewHolder, item: PresBean) {
        val tvLook=holder.getView<TextView>(R.id.tv_look)
       val imgHead = holder.getView<ImageView>(R.id.img_head)
        val tv_patient_name = holder.getView<TextView>(R.id.tv_patient_name)
        val tv_doctor_name = holder.getView<TextView>(R.id.tv_doctor_name)
        val tv_zhenduan = holder.getView<TextView>(R.id.tv_zhenduan)
        val tv_kaifang_time = holder.getView<TextView>(R.id.tv_kaifang_time)
        val tv_code = holder.getView<TextView>(R.id.tv_code)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        val tvChufang = holder.getView<TextView>(R.id.tv_chufang)
        var presTypeText = ""
        var dosageForm:String = ""
        if (1== item.presType){//1:中药
            var frying:String = ""
            // Only frying equal to 1 gives the 代煎 suffix; any other value gives 自煎.
            if (1==item.frying){
                frying = "、代煎"
            }else{
                frying = "、自煎"
            }
            presTypeText = "中药处方$frying"
        }else{
            presTypeText = "西药处方"
        }
        dosageForm = item.dosageForm.toString()
        // The dosage form is appended with no separator. For example, presType 1 with frying 1
        // gives 中药处方、代煎 followed directly by the form, and any other presType gives 西药处方 plus the
        // form.
        tvChufang.text = presTypeText+dosageForm
        tv_patient_name.text = item.patientName
        tv_doctor_name.text = item.doctorName
        tv_zhenduan.text = item.diagnosis
        tv_kaifang_time.text = "处方开具时间："+item.openTime
        tv_code.text = "处方编号："+item.code
        // A status outside 1 to 3 clears the text, so a recycled row shows no other row's status.
        if (item.status==1){
            tvStatus.text = "待审核"
        }else if (item.status==2){
            tvStatus.text = "已通过"
        }else if (item.status==3){
            tvStatus.text = "已驳回"

        }else{
            tvStatus.text = ""
        }
        // The listener is set again on every bind, so a recycled row reports the id of the item it
        // shows now.
        tvLook.setOnClickListener {
            onClickListener?.onLook(item.id)
        }
    }
    interface OnClickListener{

        fun onLook(id:String?)

    }

}
