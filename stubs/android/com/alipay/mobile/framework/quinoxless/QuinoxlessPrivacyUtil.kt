// Stand-in for mPaaS's com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil (the vendor SDK
// cannot be had here): records that the user agreed to the privacy policy, announces it with a
// package-local broadcast and lets the MPPush stand-in deliver its token.
package com.alipay.mobile.framework.quinoxless

import android.content.Context
import android.content.Intent
import com.mpaas.mps.adapter.api.MPPush
import com.mpaas.mps.adapter.api.PushState

object QuinoxlessPrivacyUtil {

    /** Action of the broadcast sent when the user agrees. */
    const val ACTION_PRIVACY_AGREED = "com.alipay.mobile.framework.quinoxless.PRIVACY_AGREED"

    @JvmStatic
    fun sendPrivacyAgreedBroadcast(context: Context) {
        PushState.prefs(context).edit().putBoolean(PushState.KEY_AGREED, true).commit()
        context.sendBroadcast(Intent(ACTION_PRIVACY_AGREED).setPackage(context.packageName))
        MPPush.onPrivacyAgreed(context)
    }

    @JvmStatic
    fun isUserAgreed(context: Context): Boolean =
        PushState.prefs(context).getBoolean(PushState.KEY_AGREED, false)
}
