/*
 * Binds each MsgBean to an item_shenfang_msg row, showing a fixed type label and the message
 * title.
 */
package com.draneria.jbzy.pharmacist.message.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draneria.jbzy.pharmacist.message.R
import com.draneria.jbzy.pharmacist.message.bean.MsgBean

class ShenFangMsgAdapter : BaseQuickAdapter<MsgBean, BaseViewHolder> {
    constructor(data: MutableList<MsgBean>) : super(R.layout.item_shenfang_msg, data)

    /**
     * Only title is read from the item; a null title leaves the text view empty.
     */
    override fun convert(baseViewHolder: BaseViewHolder, item: MsgBean) {
        baseViewHolder.getView<TextView>(R.id.tv_news_type).text = "审方通知"
        baseViewHolder.getView<TextView>(R.id.tv_title).text = item.title
    }

}
