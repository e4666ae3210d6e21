/*
 * Shows the user's business card with a QR code from the server, and lets the user switch the QR
 * type, share it or save it to the pictures folder. obtainData wires the radio group, the share
 * sheet and the buttons, then loadData requests the QR image and the card details, which arrive in
 * success. loadQr stores the URL it requested as a tag on the QR view, and saveImg downloads from
 * that tag, so the saved file matches the last type requested. Saving goes through the storage
 * permission check first.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter
import com.download.library.Extra
import com.gyf.immersionbar.ImmersionBar
import com.draneria.base.BaseApplication
import com.draneria.base.utils.shareDialog
import com.draneria.image_glide.GlideUtil
import com.draneria.jbzy.pharmacist.mine.R
import com.draneria.jbzy.pharmacist.mine.bean.BusinessCardBean
import com.draneria.jbzy.pharmacist.mine.contract.BusinessCardContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivityBusinessCardBinding
import com.draneria.jbzy.pharmacist.mine.presenter.BusinessCardPresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.network.HttpManager
import com.draneria.utils.show

class BusinessCardActivity : BaseMVPActivity<BusinessCardPresenter, ActivityBusinessCardBinding>(),
    BusinessCardContract.View {
    /**
     * Set to 1 by rbPatient and 2 by rbDoctor. The starting value 2 decides the first QR that
     * loadData loads, and the value is also passed to presenter.share.
     */
    private var qrType:Int = 2

    /**
     * Built lazily on first access in obtainData, when the activity is available as its context.
     */
    private val shareDialog by lazy {
        MaterialDialog(
            this,
            BottomSheet(LayoutMode.WRAP_CONTENT)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.setStatusBarView(this, binding.viewPadding)
        if (Build.VERSION.SDK_INT >= 21) BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_26C9DE))
    }

    override fun titleLayoutView(): View? = null

    override fun obtainData() {
        binding.ivbBack.setOnClickListener { finish() }
        // Each change reloads the QR for the new type. Ids other than the two radio buttons are
        // ignored.
        binding.topRg.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rbPatient->{
                    qrType = 1
                    loadQr()
                }
                R.id.rbDoctor->{
                    qrType = 2
                    loadQr()
                }
            }
        }
        // presenter.share gets 0 from the weChat view and 1 from weChatPyq, together with the
        // current qrType. The sheet closes after either one.
        shareDialog.shareDialog { weChat, weChatPyq ->
            weChat.setOnClickListener { presenter.share(0,qrType);shareDialog.dismiss() }
            weChatPyq.setOnClickListener { presenter.share(1,qrType);shareDialog.dismiss()  }
        }
        binding.tvRight.setOnClickListener {
        }
        binding.btnShare.setOnClickListener { shareDialog.show() }
        // Goes through the permission check instead of calling saveImg directly, so storage access
        // is granted before the download starts.
        binding.btnSave.setOnClickListener { saveImgWithPermissionCheck() }
        loadData()
    }

    private fun loadQr(){
        loading()
        // With qrType 1, the configured base URL is followed by a path ending in qrcode?type=1.
        val url = "${HttpManager.baseUrl}shopstore/phar/userGift/invite/qrcode?type=$qrType"
        GlideUtil.loadImage(binding.ivQrCode,url, object : RequestListener<Bitmap>{
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                dismissLoading()
                // Returning false lets Glide carry on with its default handling of the target;
                // this listener only clears the loading indicator.
                return false
            }

            override fun onResourceReady(
                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                dismissLoading()
                return false
            }
        })
        // The tag is set right after the load starts, so saveImg sees the newest URL even before
        // the image arrives.
        binding.ivQrCode.setTag(R.id.tag_view_content_id,url)
    }

    fun saveImg() {
        // Reads the URL stored by loadQr. An empty tag only shows a failure toast.
        val url = binding.ivQrCode.getTag(R.id.tag_view_content_id) as String
        if (url.isNotEmpty()){
            loading("正在保存中")
            // Fetches the image again from the URL into a file named by the current time in
            // milliseconds, so each save creates a new file.
            DownloadImpl
                .with(BaseApplication.application)
                .target(PathUtils.getExternalPicturesPath()+"/"+System.currentTimeMillis()+".png")
                .setUniquePath(false)
                .setForceDownload(true)
                .setEnableIndicator(true)
                .autoOpenIgnoreMD5()
                .url(url)
                .enqueue(object :DownloadListenerAdapter(){
                    override fun onResult(
                        throwable: Throwable?,
                        path: Uri?,
                        url: String,
                        extra: Extra?
                    ): Boolean {
                        dismissLoading()
                        if (throwable != null) {
                            "保存失败".show()
                            return true
                        }
                        // Scanning the new file makes it visible to gallery apps. The success
                        // toast waits until the scan finishes.
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(path?.path),
                            null
                        ) { _, _ -> "保存成功".show() }
                        return true
                    }

                })
        }else {
            "图片获取失败".show()
        }
    }

    fun onDenied() {
        "权限获取失败，无法存储图片".show()
    }

    private fun loadData() {
        loadQr()
        presenter.getCardInfoData(this)

    }

    override fun success(entity: BusinessCardBean) {
        GlideUtil.loadImage(binding.ivUser,entity.avatar?:"")
        binding.tvUserName.text = entity.name
        binding.tvUserJobName.text = entity.titleName
        binding.tvUserHospital.text = entity.hospitalName
    }

    override fun shareSuccess(type: Int) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the dispatcher extension, which calls saveImg when the save request
        // is granted.
        onRequestPermissionsResult(requestCode,grantResults)
    }
}
