/*
 * Refreshes the login token on a delayed background job and reschedules itself while the user
 * stays logged in. refreshTokenTask builds a named executor with logging hooks. It then runs a job
 * that calls the refresh endpoint with the stored refresh token and writes the returned access and
 * refresh tokens back into SPUtil. When the job finishes, the success hook calls refreshTokenTask
 * again if the user is still logged in, so each run schedules the next one. Logging out ends the
 * chain.
 */
package com.draneria.jbzy.pharmacist.task

import com.draneria.base.task.ExecutorManager
import com.draneria.base.utils.SPUtil
import com.draneria.jbzy.pharmacist.login.entity.UserInfoEntity
import com.draneria.network.HttpManager
import com.draneria.network.response.BaseResponse

import io.reactivex.rxjava3.disposables.Disposable

import com.draneria.utils.LogUtil

/**
 * 安全令牌刷新
 */
fun refreshTokenTask(){
    val refreshTokenThread = ExecutorManager
        .newBuilder(2)
        .setName("refreshToken")
        .setPriority(Thread.NORM_PRIORITY)
        .build()
        .onStart { threadName: String ->
            LogUtil.d(
                "RefreshTokenThread",
                "$threadName 线程已启动"
            )
        }
        .onSuccess { threadName: String ->
            LogUtil.d(
                "RefreshTokenThread",
                "$threadName 线程已执行完毕"
            )
            if (SPUtil.Login.isLogin){
                refreshTokenTask()
            }
        }
        .onError { threadName: String, throwable: Throwable ->
            LogUtil.e("RefreshTokenThread", "发生线程错误：" + threadName + " ==== " + throwable.localizedMessage)
        }

    // 1000 * 60L * 20 = 1,200,000, which as milliseconds is twenty minutes before each refresh.
    refreshTokenThread.setDelay(1000 * 60L * 20)
        .execute{
        // Checking again at run time skips the request if the user logged out during the delay.
        if (!SPUtil.Login.isLogin){
            return@execute
        }
        // A missing refresh token is sent as an empty string instead of null.
        HttpManager.getInstance().instanceRetrofit(UrlService::class.java).refreshToken(SPUtil.Login.refreshToken ?: "")
            .compose(HttpManager.rxUd())
            .subscribe(object : BaseResponse<UserInfoEntity>(UserInfoEntity::class.java){
                override fun onSuccess(entity: UserInfoEntity) {
                    // The new access token goes into both token fields, so code reading either one
                    // sees it.
                    SPUtil.token = entity.access_token
                    SPUtil.Login.token = entity.access_token
                    SPUtil.refreshToken = entity.refresh_token
                }

                override fun onFailure(message: String) {
                }

                override fun onFinishNetwork() {
                }

                override fun onStartNetwork(disposable: Disposable) {
                }

                override fun onSuccess(entity: MutableList<UserInfoEntity>) {
                }
            })
    }
}
