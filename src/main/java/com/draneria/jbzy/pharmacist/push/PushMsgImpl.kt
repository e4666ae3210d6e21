/*
 * Wraps the mPaaS MPPush calls the app makes, each against the application context: SDK setup,
 * badge handling, the privacy-consent broadcast and unbinding the device. unBind depends on the
 * token saved by MyPushMsgService and on the user having agreed to the privacy terms, which
 * privacyAgree reports to the SDK.
 */
package com.draneria.jbzy.pharmacist.push

import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil
import com.mpaas.mps.adapter.api.MPPush
import com.draneria.base.BaseApplication
import com.draneria.base.utils.SPUtil
import com.draneria.jbzy.pharmacist.view.activity.SplashActivity

object PushMsgImpl {
    /**
     * 初始化消息推送
     */
    fun init(){
        MPPush.init(BaseApplication.getApplication())
    }

    fun bind(){
    }


    /**
     * 清除角标
     */
    fun cleanBadge(){
        // Badges are tied to SplashActivity and set to auto-clear, and then the current badges are
        // cleared.
        MPPush.setBadgeActivityClassName(BaseApplication.getApplication(), SplashActivity::class.java.name)
        MPPush.setBadgeAutoClearEnabled(BaseApplication.getApplication(), true);
        MPPush.clearBadges(BaseApplication.getApplication())
    }

    /**
     * 隐私协议同意
     */
    fun privacyAgree(){
        // 移动端组件用户同意隐私协议广播, context-应用上下文
        QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(BaseApplication.getApplication())
    }


    /**
     * 解绑设备与用户之间的绑定关系
     */
    fun unBind() {
        // Nothing happens until privacy consent is recorded and a push token is stored.
        if (QuinoxlessPrivacyUtil.isUserAgreed(BaseApplication.getApplication())){
            SPUtil.pushToken?.let{
                // The unbind call runs on a new thread, not on the caller's thread.
                Thread {
                    MPPush.unbind(BaseApplication.getApplication(),it)
                }.start()
            }
        }
    }

}
