// Stand-in for mPaaS push's com.alipay.pushsdk.content.MPPushMsgServiceAdapter (the vendor SDK cannot be
// had here). A plain Service: the MPPush stand-in starts it with a locally generated token (no push
// server is involved), and the token reaches onTokenReceive.
package com.alipay.pushsdk.content

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class MPPushMsgServiceAdapter : Service() {

    /** Called with this device's push token once push is initialised and privacy is agreed. */
    open fun onTokenReceive(token: String?) {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_TOKEN) {
            onTokenReceive(intent.getStringExtra(EXTRA_TOKEN))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** Action of the intent that carries a token; the token is in [EXTRA_TOKEN]. */
        const val ACTION_TOKEN = "com.alipay.pushsdk.content.action.TOKEN"
        const val EXTRA_TOKEN = "token"
    }
}
