/*
 * Binds each herbal drug entry to one numbered text made from its position, name, num and pkUnit.
 */
package com.draneria.jbzy.pharmacist.home.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draneria.jbzy.pharmacist.home.R
import com.draneria.jbzy.pharmacist.home.bean.PresPharmacistDetailVO

class PrescDetailsZyDrugsAdapter(data:MutableList<PresPharmacistDetailVO.HerbalChild.HerbalDrug>) :
    BaseQuickAdapter<PresPharmacistDetailVO.HerbalChild.HerbalDrug, BaseViewHolder>(R.layout.item_presc_details_zy_drugs,data){

    override fun convert(holder: BaseViewHolder, item: PresPharmacistDetailVO.HerbalChild.HerbalDrug) {
        val tv_name = holder.getView<TextView>(R.id.tv_name)

        val nameText = StringBuilder()
        // The number is the item's position plus one, so the third item starts with 3、.
        nameText.append((getItemPosition(item)+1).toString()+"、")
        item?.name?.apply {
            nameText.append(this)
        }
        // num sits between name and unit with no separator, so name X, num 10 and unit g read
        // X10g.
        nameText.append(item?.num)
        item?.pkUnit?.apply {
            nameText.append(this)
        }

        tv_name.text = nameText.toString()
    }

}
