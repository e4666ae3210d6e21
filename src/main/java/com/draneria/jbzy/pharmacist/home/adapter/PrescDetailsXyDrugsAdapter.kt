/*
 * Binds each PresPharmacistDetailVO.Child to a row with two texts: a name line and a usage line.
 * The usage line joins frequency, per-dose amount with unit, usage and the day count.
 */
package com.draneria.jbzy.pharmacist.home.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draneria.jbzy.pharmacist.home.R
import com.draneria.jbzy.pharmacist.home.bean.PresPharmacistDetailVO

class PrescDetailsXyDrugsAdapter(data:MutableList<PresPharmacistDetailVO.Child>) :
    BaseQuickAdapter<PresPharmacistDetailVO.Child, BaseViewHolder>(R.layout.item_presc_details_xy_drugs,data){

    override fun convert(holder: BaseViewHolder, item: PresPharmacistDetailVO.Child) {
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        val tv_yongfa_yongliang = holder.getView<TextView>(R.id.tv_yongfa_yongliang)

        val nameText = StringBuilder()
        item.name?.apply {
            nameText.append(this)
        }
        // With name A and total 2 this shows A*2，; a null name leaves just *2，.
        tv_name.text = nameText.append("*"+item.total+"，").toString()

        val usageText = StringBuilder()
        item.frequency?.apply {
            usageText.append(this)
        }
        // The per-dose part appears only when sgDosageUnit is set; dosage 1 with a unit U gives
        // 每次1U，.
        item.sgDosageUnit?.apply {
            usageText.append("每次" + item.sgDosage + this+"，")
        }

        item.usaged?.apply {
            usageText.append(this)
        }

        tv_yongfa_yongliang.text = "用法用量："+usageText.append(";  用药天数：" + item.days)
    }

}
