package com.draneria.base.utils.wx

import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.ConvertUtils
import com.draneria.base.R
import com.draneria.utils.show
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信分享
 */
object WxUtil {

    private const val THUMB_SIZE = 150

    /**
     * The listener of the share in progress; WXEntryActivity hands WeChat's answer to it once.
     */
    private var shareListener: OnWeChatShareListener? = null

    /**
     * The open SDK's API for this app, registered with the app id from R.string.wx_app_id.
     */
    @JvmStatic
    fun api(context: Context): IWXAPI {
        val appId = context.getString(R.string.wx_app_id)
        return WXAPIFactory.createWXAPI(context.applicationContext, appId, true).apply { registerApp(appId) }
    }

    /**
     * Shares an image to a WeChat chat (shareType 0) or to Moments (1). False when the share
     * could not start: no context or image, or the SDK finds no WeChat app or refuses the request.
     */
    @JvmStatic
    fun shareImage(context: Context?, bitmap: Bitmap?, shareType: Int, listener: OnWeChatShareListener): Boolean {
        if (context == null || bitmap == null) return false
        val api = api(context)
        if (!api.isWXAppInstalled) {
            "您还未安装微信客户端".show()
            return false
        }
        val msg = WXMediaMessage(WXImageObject(bitmap))
        val thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE * bitmap.height / bitmap.width.coerceAtLeast(1), true)
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 80)
        val req = SendMessageToWX.Req()
        req.transaction = "img" + System.currentTimeMillis()
        req.message = msg
        req.scene = if (shareType == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        shareListener = listener
        listener.onWeChatShareStart()
        val sent = api.sendReq(req)
        if (!sent) {
            shareListener = null
            "分享失败".show()
        }
        return sent
    }

    /**
     * WeChat's answer to the last share, from WXEntryActivity.
     */
    @JvmStatic
    fun onResp(resp: BaseResp) {
        val listener = shareListener ?: return
        shareListener = null
        val shareResp = resp as? SendMessageToWX.Resp
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> listener.onWeChatShareSuccess(shareResp)
            BaseResp.ErrCode.ERR_USER_CANCEL -> listener.onWeChatShareCancel(shareResp)
            BaseResp.ErrCode.ERR_AUTH_DENIED -> listener.onWeChatShareAuthDenied(shareResp)
            BaseResp.ErrCode.ERR_SENT_FAILED -> listener.onWeChatShareSentFailed(shareResp)
            else -> listener.onWeChatShareError(shareResp)
        }
    }
}
