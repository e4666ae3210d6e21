/*
 * Receives the push token from the mPaaS push SDK and saves it in SPUtil.pushToken, where
 * PushMsgImpl.unBind later reads it.
 */
package com.draneria.jbzy.pharmacist.push

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter
import com.draneria.base.utils.SPUtil
import com.draneria.utils.LogUtil

class MyPushMsgService :MPPushMsgServiceAdapter(){
    override fun onTokenReceive(token: String?) {
        super.onTokenReceive(token)
        SPUtil.pushToken = token
        LogUtil.d("Push Token = $token")
    }
}
