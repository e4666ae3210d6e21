/*
 * Backs the business-card view with two actions. getCardInfoData fetches the card bean inside
 * loadNetwork and hands it to the view. share downloads a QR-code image on an IO thread, turns it
 * into a bitmap on the main thread and passes it to WxUtil for WeChat sharing. Download
 * subscriptions go into the CompositeDisposable that detachView clears. share reports to the view
 * through beforeNetwork, then a success or failure callback, then afterNetwork when the stream
 * completes.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PathUtils
import com.download.library.DownloadImpl
import com.drake.net.Get
import com.draneria.base.BaseApplication
import com.draneria.base.http.loadNetwork
import com.draneria.base.utils.wx.OnWeChatShareListener
import com.draneria.base.utils.wx.WxUtil
import com.draneria.jbzy.pharmacist.mine.bean.BusinessCardBean
import com.draneria.jbzy.pharmacist.mine.contract.BusinessCardContract
import com.draneria.jbzy.pharmacist.mine.model.BusinessCardModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.HttpManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.draneria.utils.show

import java.io.File

class BusinessCardPresenter: BaseMVPPresenter<BusinessCardContract.View, BusinessCardContract.Model>() {


    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): BusinessCardContract.Model {
        return BusinessCardModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }



    fun getCardInfoData(owner: LifecycleOwner) {
        loadNetwork(owner) {
            // await suspends until the response is parsed into a BusinessCardBean, and the result
            // goes straight to view.success.
            Get<BusinessCardBean>("/shopstore/phar/userGift/phar/card").await().let {
                view.success(it)
            }
        }
    }

    fun share(shareType: Int,qrType:Int) {
        view.beforeNetwork("正在生成图片")
        // The blocking get() runs inside create on the IO scheduler, so an exception thrown there
        // reaches onError and does not crash the caller. The file name comes from the current time
        // in milliseconds, so each call writes a new .png under the external pictures path.
        Observable.create<File> {
            it.onNext(DownloadImpl.with(BaseApplication.application)
                .target(File(PathUtils.getExternalPicturesPath(), "${System.currentTimeMillis()}.png"))
                .setUniquePath(false)
                //强制重新下载
                .setForceDownload(true)
                //隐藏下载进度通知栏
                .setEnableIndicator(false)
                //自动打开
                .autoOpenIgnoreMD5()
                .url("${HttpManager.baseUrl}shopstore/doctor/userGift/invite/qrcode?type=${qrType}")
                .get())
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<File> {
                override fun onSubscribe(d: Disposable) {
                    // Registering here lets detachView cancel a download that is still running.
                    compositeDisposable.add(d)
                }

                override fun onNext(t: File) {
                    // The whole downloaded file is read into memory before it is decoded.
                    val bitmap = ConvertUtils.bytes2Bitmap(t.readBytes())
                    // If shareImage returns false, this is reported as onFailed(null).
                    if (!WxUtil.shareImage(getContext(), bitmap, shareType,object :OnWeChatShareListener{
                            override fun onWeChatShareStart() {

                            }

                            override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?) {
                                show("分享成功")
                                view.shareSuccess(shareType)
                            }

                            override fun onWeChatShareCancel(resp: SendMessageToWX.Resp?) {
                                show("取消分享")
                                view.onFailed(null)
                            }

                            // Unlike the other failure outcomes, a denied share shows no toast and
                            // passes its text to onFailed.
                            override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp?) {
                                view.onFailed("拒绝分享")
                            }

                            override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp?) {
                                show("分享失败")
                                view.onFailed(null)
                            }

                            override fun onWeChatShareError(resp: SendMessageToWX.Resp?) {
                                view.onFailed(null)
                            }

                        })) {
                        view.onFailed(null)
                    }
                }

                // A failed download ends here with onFailed. afterNetwork is called only from
                // onComplete, which never follows an error.
                override fun onError(e: Throwable) {
                    view.onFailed(e.message)
                }

                override fun onComplete() {
                    view.afterNetwork()
                }
            })
    }
}
