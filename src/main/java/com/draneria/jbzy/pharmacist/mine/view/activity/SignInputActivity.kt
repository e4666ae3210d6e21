/*
 * Captures a handwritten signature, scales it to 128 pixels wide, and writes it as a PNG under the
 * app's external files directory. It then uploads the PNG through the injected OSSService and
 * passes the returned key to the presenter's signAddEdt. On start, obtainData runs a real-name
 * check: a status of 200 opens a web page through the result launcher, and a failure shows a tips
 * dialog. A successful save routes to the main screen and closes this one.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.draneria.base.bean.CommonBean
import com.draneria.base.dialog.AuthTipsDialog
import com.draneria.base.presenter.PharRealNameAuthP
import com.draneria.base.utils.AreaAveragingScale
import com.draneria.base.web.WebviewUrlFDD2
import com.draneria.jbzy.pharmacist.mine.R
import com.draneria.jbzy.pharmacist.mine.contract.SignInputContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivitySignInputBinding
import com.draneria.jbzy.pharmacist.mine.presenter.SignInputPresenter
import com.draneria.login_export.entity.OSSEntity
import com.draneria.login_export.service.OSSService
import com.draneria.mvp.BaseMVPActivity
import com.draneria.utils.LogUtil
import com.draneria.utils.ToastUtil

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**签名录入*/
class SignInputActivity : BaseMVPActivity<SignInputPresenter, ActivitySignInputBinding>(),SignInputContract.View,
    View.OnClickListener {

    /**
     * Filled by the ARouter inject call in initView. If it stays null, save still writes the PNG
     * but skips the upload and everything after it.
     */
    @JvmField
    var ossService: OSSService?=null
    var imgUrl = ""


    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        titleName = "签名录入"
        setClick()
    }
    override fun screenDesignWidth(): Int  = 812
    override fun obtainData() = checkRealNameAuth()
    fun setClick()
    {
        binding.tvClear.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_clear -> {
                binding.pathpointview.reset()
            }
            R.id.tv_save -> {
                val bitmap = ConvertUtils.view2Bitmap(binding.pathpointview)
                // Keeps the aspect ratio: a 1024x600 capture gives widthRatio 8 and a 128x75
                // result, with the height truncated by toInt. The !! throws if view2Bitmap
                // returned null.
                val widthRatio = bitmap!!.width / 128f
                val finalBmp = AreaAveragingScale(bitmap).getScaledBitmap(
                    128,
                    (bitmap.height / widthRatio).toInt()
                )
                val path = savePic(finalBmp)
                ossService?.upload(FileUtils.getFileByPath(path),"other","0",object :
                    OSSService.Callback {
                    // The response arrives here as JSON, and its key becomes imgUrl, which goes to
                    // signAddEdt with an empty second argument. The OSSEntity overload below is
                    // empty, so results delivered there are ignored.
                    override fun onSuccess(path: String) {
                        val result: CommonBean = Gson().fromJson(path, CommonBean::class.java)
                        imgUrl = result.key.toString()
                        presenter.signAddEdt(imgUrl,"")
                        afterNetwork()
                    }

                    override fun onSubscribe() {
                        super.onSubscribe()
                        // Starts the loading state that both onSuccess and onError end with
                        // afterNetwork.
                        beforeNetwork()

                    }
                    override fun onError(error: String) {
                        afterNetwork()
                        ToastUtil.showShort(error)
                    }

                    override fun onSuccess(entity: OSSEntity) {
                    }
                })
            }
            else -> {}
        }
    }
    //获取绘制的图片
    fun savePic(b: Bitmap?): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US)
        val fileDirs = File("${getExternalFilesDir(null)}/jec/image")
        if (!fileDirs.isDirectory) {
            try {
                fileDirs.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Names have one-second resolution, so two saves in the same second write to the same path
        // and the later one overwrites the earlier.
        val fileName = fileDirs.absolutePath + "/" + sdf.format(Date()) + ".png"
        // Write errors are only printed and the path is returned anyway. A null bitmap leaves an
        // empty file.
        try {
            FileOutputStream(fileName).use { fos ->
                b?.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
            }

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return fileName
    }
    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
    }

    /**
     * View callback for a completed save: it opens the main screen by route, shows a toast and
     * closes this screen.
     */
    override fun success(requestId: String?) {
        ARouter.getInstance().build("/app/mainActivity").navigation()
        ToastUtil.showShort("签名录入成功")
        finish()
    }

    fun checkRealNameAuth() {
        PharRealNameAuthP(this).run {
            setOnPharRealNameAuthListener(object : PharRealNameAuthP.OnPharRealNameAuthListener {
                // Only status 200 opens data as a url in WebviewUrlFDD2; other statuses do
                // nothing.
                override fun onPharRealNameAuthSuc(data: String, status: Int) {
                    if (status == 200) {
                        val intent = Intent(activity, WebviewUrlFDD2::class.java);
                        intent.putExtra("url", data)
                        launcher.launch(intent)
                    }
                }

                override fun onPharRealNameAuthFailed(error: String) {
                    // The error is shown with a note to contact the administrator, and the
                    // dialog's button does nothing.
                    val tipsDialog = AuthTipsDialog(activity, "${error}请联系管理员")
                    tipsDialog.setOnClickListener(object : AuthTipsDialog.OnClickListener {
                        override fun onClick(confirm: Int) {
                        }
                    })
                    tipsDialog.show(supportFragmentManager, "authTipsDialog")
                }
            })
            pharRealNameAuth()
        }
    }
    /**
     * Registered during construction, as the Activity Result API requires before the activity
     * starts. Both result codes are ignored, so returning from the web page changes nothing here.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                RESULT_OK -> {
                }
                RESULT_CANCELED -> {

                }
            }
        }

    private fun scaleCreateBitmap(bitmap: Bitmap): Bitmap {
        val oldwidth = bitmap.width
        val oldheight = bitmap.height
        LogUtil.i("oldwith===${bitmap.width}oldheight===${bitmap.height}")
        // Same scaling with filtering: a 512x256 bitmap gives scaleWidth 4 and a 128x64 result.
        val scaleWidth = oldwidth / 128f
        val scaleHeight = oldheight / oldheight
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight.toFloat())

         val newBitmap = Bitmap.createScaledBitmap(
            bitmap,
            128,
            (oldheight / scaleWidth).toInt(),
            true
        )
        LogUtil.i("newwith===${newBitmap.width}height===${newBitmap.height}")
        return newBitmap

    }
}
