/*
 * Binds each MsgBean to an item_system_msg row with a fixed type label, creation time, title and a
 * state view.
 */
package com.draneria.jbzy.pharmacist.message.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draneria.jbzy.pharmacist.message.R
import com.draneria.jbzy.pharmacist.message.bean.MsgBean

class SystemMsgAdapter : BaseQuickAdapter<MsgBean, BaseViewHolder> {
    constructor(data: MutableList<MsgBean>) : super(R.layout.item_system_msg, data)

    override fun convert(baseViewHolder: BaseViewHolder, item: MsgBean) {
        baseViewHolder.getView<TextView>(R.id.tv_news_type).text = "系统消息"
        // toString turns a null createTime or title into the text "null"; tv_state stays visible
        // for a null status or any value other than 1.
        baseViewHolder.getView<TextView>(R.id.tv_time).text = item.createTime.toString()
        baseViewHolder.getView<TextView>(R.id.tv_title).text = item.title.toString()
        // The state view is hidden when status is 1
        baseViewHolder.setGone(R.id.tv_state, item.status == 1)
    }
}
