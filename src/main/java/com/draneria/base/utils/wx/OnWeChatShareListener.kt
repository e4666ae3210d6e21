/*
 * Callbacks for one WeChat share: WxUtil.shareImage calls onWeChatShareStart, then WxUtil.onResp
 * calls exactly one of the rest by error code, passing SendMessageToWX.Resp or null.
 */
package com.draneria.base.utils.wx

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * 微信分享结果；WeChat's answer comes back through WXEntryActivity.
 */
interface OnWeChatShareListener {
    fun onWeChatShareStart()
    fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?)
    fun onWeChatShareCancel(resp: SendMessageToWX.Resp?)
    fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp?)
    fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp?)
    fun onWeChatShareError(resp: SendMessageToWX.Resp?)
}
