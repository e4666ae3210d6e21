// Stand-in for mPaaS's com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil (the vendor SDK
// cannot be had here): records that the user agreed to the privacy policy and lets the MPPush
// stand-in deliver its token.
package com.alipay.mobile.framework.quinoxless

import android.content.Context
import com.mpaas.mps.adapter.api.MPPush
import com.mpaas.mps.adapter.api.PushState

object QuinoxlessPrivacyUtil {

    @JvmStatic
    fun sendPrivacyAgreedBroadcast(context: Context) {
        PushState.prefs(context).edit().putBoolean(PushState.KEY_AGREED, true).commit()
        MPPush.onPrivacyAgreed(context)
    }

    @JvmStatic
    fun isUserAgreed(context: Context): Boolean =
        PushState.prefs(context).getBoolean(PushState.KEY_AGREED, false)
}
