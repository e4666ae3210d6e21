/*
 * Captures a signature, scales it to 128 pixels wide, saves it as a PNG under the app's external
 * pictures directory and uploads it through the injected OSSService. With type 1 the uploaded key
 * goes back to the caller as the imgUrl extra; otherwise the presenter saves it and success()
 * closes with RESULT_OK. Both the toolbar back button and the back key go through handleBack,
 * where canBack decides between a forced-sign dialog and a plain close. Fields are filled by
 * ARouter injection in initView before any click can use them.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.draneria.base.utils.AreaAveragingScale
import com.draneria.base.utils.SPUtil
import com.draneria.base.utils.intent
import com.draneria.jbzy.pharmacist.mine.R
import com.draneria.jbzy.pharmacist.mine.contract.SignatureContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivitySignatureBinding
import com.draneria.jbzy.pharmacist.mine.presenter.SignaturePresenter
import com.draneria.login_export.entity.OSSEntity
import com.draneria.login_export.service.OSSService
import com.draneria.mvp.BaseMVPActivity
import com.draneria.mvp.manager.AppManager
import com.draneria.utils.show

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class SignatureActivity : BaseMVPActivity<SignaturePresenter,ActivitySignatureBinding>(), SignatureContract.View {


    //type=1 直接返回图片地址，其他值调用保存签名接口
    @JvmField
    var type = 0
    /**
     * Read from the "canBack" extra. When true, leaving is blocked by a dialog whose only way out
     * is logging out.
     */
    @JvmField
    var canBack = false
    @JvmField
    var ossService : OSSService?=null

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        titleName = getString(R.string.mine_sigature)
        initClick()
    }

    override fun obtainData() {

    }
    override fun screenDesignWidth(): Int = 812
    private fun initClick() {
        ibBarBack.setOnClickListener { handleBack() }
        binding.tvClean.setOnClickListener { binding.signaturePath.reset() }
        // Taps within 3000 ms of an accepted one are dropped, so one signature is not uploaded
        // twice.
        ClickUtils.applySingleDebouncing(binding.tvSave, 3000L) { saveSignature() }
    }

    private fun saveSignature() {
        val bitmap = ConvertUtils.view2Bitmap(binding.signaturePath)
        // A 1024x600 capture gives widthRatio 8 and a 128x75 result, with the height truncated.
        val widthRatio = bitmap!!.width / 128f
        val finalBmp = AreaAveragingScale(bitmap).getScaledBitmap(
            128,
            (bitmap.height / widthRatio).toInt()
        )
        val path = savePic(finalBmp)
        ossService?.upload(FileUtils.getFileByPath(path),"other",0,object :
            OSSService.Callback {
            // A null key ends the flow silently. Any non-null key is either returned to the caller
            // or handed to the presenter, depending on type.
            override fun onSuccess(entity: OSSEntity) {
                entity.key?.let {
                    if (type == 1) {
                        setResult(Activity.RESULT_OK, intent {
                            putExtra("imgUrl", it)
                        })
                        finish()
                    } else {
                        presenter.saveSignature(this@SignatureActivity, it)
                    }
                }
            }

            override fun onError(error: String) {
                // Only shows the message, and the screen stays open for another try.
                error.show()
            }

            override fun onSuccess(url: String) {

            }

            override fun onSubscribe() {
                super.onSubscribe()

            }
        })
    }
    //获取绘制的图片
    private fun savePic(b: Bitmap): String {
        val fileDirs = File("${PathUtils.getExternalAppPicturesPath()}/signature/img")
        if (!fileDirs.isDirectory) {
            try {
                fileDirs.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val fileName = fileDirs.absolutePath + "/" + TimeUtils.getNowString() + ".png"
        // Write failures are only printed, and the path is returned anyway and passed to the
        // upload.
        try {
            FileOutputStream(fileName).use { fos ->
                b.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return fileName
    }
    override fun success() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun handleBack() {
        if (canBack) {
            MaterialDialog(activity).show {
                title(text = "签名提示")
                message(text = "您必须要完成签名工作，不然无法进行后面操作！")
                positiveButton(text = "退出系统") {
                    // Clears the token, closes every activity and opens login, so the user can
                    // leave without a signature only by logging out.
                    SPUtil.token = ""
                    AppManager.instance.finishAllActivity()
                    ARouter.getInstance().build("/login/loginActivity").navigation()
                }
                negativeButton(text = "去签名") {
                    it.dismiss()
                }
            }
        } else {
            // This is the same RESULT_OK with no data as success(), so the result code alone does
            // not tell the caller that nothing was saved.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed, so back always goes through handleBack;
        // other keys keep their usual handling.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isSwipeBack() = false


}
