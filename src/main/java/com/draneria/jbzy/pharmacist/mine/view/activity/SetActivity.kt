/*
 * Settings screen for a pharmacist account. It shows the avatar, the name and a masked phone
 * number, and sends each row tap to profile editing, notification settings, cache clearing,
 * version checks, account cancellation or logout. initView injects ossService and wires every row
 * to onClick. onResume asks the presenter for profile data, which returns through
 * success(OrgDoctorInfoVO) and fills userInfo, which the phone and password rows need. Changing
 * the avatar runs a storage-permission flow, then pick-and-crop, an OSS upload and
 * presenter.editAvatarAndNickName, whose success reloads the profile.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.Manifest
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PermissionUtils
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.draneria.base.bean.BaseEntity
import com.draneria.base.bean.CommonBean
import com.draneria.base.bean.OrgDoctorInfoVO
import com.draneria.base.bean.VersionBean
import com.draneria.base.dialog.LoginOutDialog
import com.draneria.base.dialog.VersionUpdateDialog
import com.draneria.base.http.BaseResponse
import com.draneria.base.listener.CallBackListener
import com.draneria.base.server.UpdateService
import com.draneria.base.utils.CacheDataManager
import com.draneria.base.utils.SPUtil
import com.draneria.base.utils.takePhoto
import com.draneria.image_glide.GlideUtil
import com.draneria.jbzy.pharmacist.mine.R
import com.draneria.jbzy.pharmacist.mine.contract.SetContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivitySetBinding
import com.draneria.jbzy.pharmacist.mine.presenter.SetPresenter
import com.draneria.login_export.entity.OSSEntity
import com.draneria.login_export.service.OSSService
import com.draneria.mvp.BaseMVPActivity
import com.draneria.mvp.manager.AppManager
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.utils.RetrofitUtils
import com.draneria.utils.GlideUtils
import com.draneria.utils.ScreenUtils
import com.draneria.utils.ToastUtil
import com.draneria.utils.show
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import java.io.File
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class SetActivity : BaseMVPActivity<SetPresenter, ActivitySetBinding>(), SetContract.View,
    View.OnClickListener {

    /**
     * Must stay a plain public field because the ARouter injector assigns it directly. It is null
     * until initView calls inject, and while it is null avatar uploads are skipped but the local
     * preview still shows.
     */
    @JvmField
    var ossService: OSSService? = null
    /**
     * Latest profile from success(OrgDoctorInfoVO), null until the first fetch returns. The phone
     * and password rows check its mobile before navigating.
     */
    var userInfo: OrgDoctorInfoVO? = null
    /**
     * Compared with the result code, not a request code: the nickname screen must finish with
     * resultCode 101 for the new name to be applied.
     */
    private val JUMP_EDT_NICK = 101

    /**
     * Key of the last uploaded avatar, parsed from the upload response and passed to postInfo.
     */
    var imgUrl: String = ""

    private val localPath: MutableMap<Int, List<LocalMedia>> = LinkedHashMap()

    /**
     * Registered at construction because result launchers must be registered before the activity
     * is started. Only result code JUMP_EDT_NICK (101) updates the displayed name.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == JUMP_EDT_NICK) {
                result.data?.hasExtra("name")
                binding.tvName.text = result.data?.getStringExtra("name")
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before anything else so ossService is set before any avatar upload can start.
        ARouter.getInstance().inject(this)
        titleName = getString(R.string.mine_title_set)
        initClick()
    }


    override fun obtainData() {
        // The cache size is read only once here; the clear action later overwrites this label with
        // a fixed value instead of reading it again.
        binding.tvCachSize.text = CacheDataManager.getTotalCacheSize(activity)
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so coming back from the nickname, phone or password screens
        // shows fresh data and refills userInfo.
        presenter.getPharmacistData(this)
    }

    private fun initClick() {
        binding.llayoutNick.setOnClickListener(this)
        binding.llayoutEdtPhone.setOnClickListener(this)
        binding.llayoutEdtPassword.setOnClickListener(this)
        binding.llayoutAboutUs.setOnClickListener(this)
        binding.llayoutNoticeSet.setOnClickListener(this)
        binding.imgHead.setOnClickListener(this)
        binding.tvOutlogin.setOnClickListener(this)
        binding.llayoutClear.setOnClickListener(this)
        binding.checkNew.setOnClickListener(this)
        binding.llayoutZhuxiaozhanghao.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Each id handled here matches a view wired in initClick; any other id does nothing.
        when (v?.id) {
            R.id.img_head -> {
                permissionDialog()
            }
            R.id.llayout_nick -> {
                // Passes the current name so the edit screen can prefill it; the reply comes back
                // through launcher.
                launcher.launch(Intent(this, EdtNickActivity::class.java).putExtra("name", binding.tvName.text.toString()))
            }
            R.id.llayout_edt_phone -> {
                // A null or empty mobile triggers a refetch and a toast instead of navigation,
                // because the code-sending screen is given the phone number as an extra.
                if (userInfo?.mobile == null || userInfo?.mobile == "") {
                    presenter.getPharmacistData(this)
                    ToastUtil.showShort("手机号码为空,正在为您重新获取")
                } else {
                    // Same target as the password row; the fromPage extra (2 here, 1 there) is the
                    // only thing that tells the two flows apart.
                    startActivity(
                        Intent(this, EdtPwdSendCodeActivity::class.java)
                            .putExtra("phone", userInfo?.mobile)
                            .putExtra("fromPage", 2)
                    )
                }
            }
            R.id.llayout_edt_password -> {
                if (userInfo?.mobile == null || userInfo?.mobile == "") {
                    presenter.getPharmacistData(this)
                    ToastUtil.showShort("手机号码为空,正在为您重新获取")
                } else {
                    startActivity(
                        Intent(this, EdtPwdSendCodeActivity::class.java)
                            .putExtra("phone", userInfo?.mobile)
                            .putExtra("fromPage", 1)
                    )
                }
            }
            R.id.llayout_about_us -> {
                ARouter.getInstance()
                    .build("/mine/aboutUsActivity")
                    .withString("type", "27")
                    .navigation()
            }
            R.id.llayout_notice_set -> {
                // One Intent is reused: if the notification-settings launch throws, the fallback
                // changes its action and data but keeps the extras already added.
                val intent = Intent()
                try {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    // The platform extra keys and the app_package/app_uid keys are both set, so
                    // the intent carries the package and uid under either naming.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                    intent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo.uid)
                    intent.putExtra("app_package", packageName)
                    intent.putExtra("app_uid", applicationInfo.uid)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    //出现异常则跳转到应用设置界面
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.putExtra("package", packageName)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            }
            R.id.tv_outlogin -> {
                val dialog = LoginOutDialog(this)
                dialog.setOnClickListener(object : LoginOutDialog.OnClickListener {
                    override fun onClick(type: Int) {
                        // Only type 1 from the dialog sends the logout request; any other value
                        // does nothing here.
                        if (type == 1) {
                            RetrofitUtils.getInstance()
                            val observer: Observer<ResponseBody> = object :
                                BaseResponse<BaseEntity>(BaseEntity::class.java) {
                                // Only a successful server reply clears the token, finishes every
                                // activity tracked by AppManager and then opens the login screen,
                                // so no earlier screen survives the logout.
                                override fun onSuccess(entity: BaseEntity) {
                                    SPUtil.token = ""
                                    AppManager.getInstance().finishAllActivity()
                                    ARouter.getInstance().build("/login/loginActivity").navigation()
                                }

                                override fun onSuccess(entity: List<BaseEntity>) {

                                }

                                // On failure the token and open screens stay as they are; only a
                                // toast is shown.
                                override fun onFailure(message: String) {
                                    "退出登录失败".show()
                                }

                                override fun onFinishNetwork() {
                                }

                                override fun onStartNetwork(disposable: Disposable) {
                                }

                            }
                            val params = LinkedHashMap<String, Any?>()
                            // 过滤掉值为空的参数
                            val query = LinkedHashMap<String, Any>()
                            // Copies only the entries with non-null values into query, which is
                            // the map the GET request receives.
                            params.forEach { (key, value) ->
                                if (value != null) {
                                    query[key] = value
                                }
                            }
                            // Sends the GET to the logout path with query as its parameters;
                            // observer handles the reply.
                            HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
                                .get("/system/api/pharmacist/logout", query)
                                .compose(HttpManager.rxUd())
                                .subscribe(observer)
                        }
                    }
                })
                dialog.show(supportFragmentManager, "loginOutDialog")
            }
            R.id.llayout_clear -> {
                // After clearing, the label is set to a fixed 0.0M rather than being recomputed
                // from CacheDataManager.
                CacheDataManager.clearAllCache(activity)
                binding.tvCachSize.text = "0.0M"
            }
            R.id.check_new -> {
                // The answer arrives in success(VersionBean?), which compares it with the
                // installed version name.
                presenter.getVersionCode(this, "prod", "药师端安卓")
            }
            R.id.llayout_zhuxiaozhanghao -> {
                startActivity(Intent(activity, CancelAccountActivity::class.java))
            }
        }

    }


    override fun success(result: OrgDoctorInfoVO) {
        // Stored before any view update, so the phone and password rows can use it even when the
        // fields below are null.
        userInfo = result

        // Each field is applied only when it is non-null, so a missing value leaves the view
        // showing what it showed before.
        result.avatar?.let { GlideUtils.circleImg(binding.imgHead, R.drawable.default_img, it) }
        if (result.name != null) {
            binding.tvName.text = result.name
        }
        if (result.mobile != null) {
            binding.tvPhone.text = dealPhoneNumber(result.mobile.toString())
        }
    }

    /**
     * Masks indexes 3 to 6 with asterisks and adds a space after indexes 2 and 6 unless that index
     * is the last one. Example: 13812345678 becomes 138 **** 5678. A 3-character input gets no
     * space, and 1234567 becomes 123 **** with no trailing space.
     */
    private fun dealPhoneNumber(phoneNumber: String): String {
        val length = phoneNumber.length
        val sb = StringBuilder()
        for (i in 0 until length) {
            when {
                i > 2 && i < 7 -> {
                    sb.append("*")
                }
                else -> {
                    sb.append(phoneNumber[i])
                }
            }
            if ((i == 2 || i == 6) && i != length - 1) {
                sb.append(" ")
            }
        }
        return sb.toString()
    }


    /**
     * Opens the picker with cropping enabled, uploads the first item's cropped file as the avatar
     * and shows it locally at once. The stored avatar changes only after the upload's
     * onSuccess(String) posts the new key.
     */
    private fun clickHead() {
        takePhoto(this, 1, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                // A null or empty result, like onCancel, leaves the avatar untouched.
                if (result.isNullOrEmpty()) return
                ossService?.upload(
                    File(result[0].cutPath),
                    "avatar",
                    "0",
                    object : OSSService.Callback {
                        override fun onSubscribe() {
                            super<OSSService.Callback>.onSubscribe()
                            // beforeNetwork here is paired with afterNetwork in both
                            // onSuccess(String) and onError, so either outcome closes it.
                            beforeNetwork()
                        }

                        override fun onSuccess(entity: OSSEntity) {
                        }

                        override fun onSuccess(url: String) {
                            // The string callback carries JSON, and only its key field is used.
                            // toString turns a null key into the text "null".
                            val bean: CommonBean = Gson().fromJson(url, CommonBean::class.java)
                            imgUrl = bean.key.toString()
                            postInfo(imgUrl)
                            afterNetwork()
                        }

                        override fun onError(error: String) {
                            afterNetwork()
                        }
                    })
                // The preview runs right after the upload starts and uses the local cropped path,
                // so it shows even if ossService is null or the upload fails. A null path becomes
                // an empty string.
                GlideUtil.loadImageCircle(binding.imgHead, result[0].cutPath ?: "", ScreenUtils.dp2px(8F))
            }

            override fun onCancel() {
            }
        }, null, isEnableCrop = true)

    }

    /**
     * Shows the explanation dialog first only when storage access is not yet granted. Both
     * branches end in takePhotoWithPermissionCheck, PermissionsDispatcher's checked entry point to
     * takePhoto.
     */
    private fun permissionDialog() {
        if (!PermissionUtils.isGranted(
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE
            )
        ) {
            MaterialDialog(this).apply {
                title(text = "提示")
                message(
                    text = "需要授予建标互联网医院药师端文件读写权限和相机权限，以正常使用上传头像功能。"
                )
                positiveButton(text = "确定") {
                    takePhotoWithPermissionCheck()
                }
                negativeButton(text = "取消")
                show()
            }
        } else {
            takePhotoWithPermissionCheck()
        }
    }

    @NeedsPermission(
        READ_EXTERNAL_STORAGE,
        WRITE_EXTERNAL_STORAGE
    )
    /**
     * Reached only through takePhotoWithPermissionCheck, and only once both storage permissions
     * are granted.
     */
    fun takePhoto() {
        clickHead()
    }

    @OnShowRationale(
        READ_EXTERNAL_STORAGE,
        WRITE_EXTERNAL_STORAGE
    )
    /**
     * Called by PermissionsDispatcher when a rationale is due. proceed asks for the permissions
     * again, and cancel ends in onTakeDenied.
     */
    fun takeRationale(request: PermissionRequest) {
        MaterialDialog(this).apply {
            title(text = "提示")
            message(
                text = "需要授予建标互联网医院药师端文件读写权限和相机权限，以正常使用上传头像功能。"
            )
            positiveButton(text = "确定") {
                request.proceed()
            }
            negativeButton(text = "取消") {
                request.cancel()
            }
            show()
        }
    }

    @OnPermissionDenied(
        READ_EXTERNAL_STORAGE,
        WRITE_EXTERNAL_STORAGE
    )
    /**
     * A denial opens a dialog that cannot be cancelled, and its confirm button asks again.
     */
    fun onTakeDenied() {
        permissionDeniedDialog()
    }

    @OnNeverAskAgain(
        READ_EXTERNAL_STORAGE,
        WRITE_EXTERNAL_STORAGE
    )
    /**
     * Once the system will no longer prompt, this dialog's positive button leads to the app
     * settings page.
     */
    fun onTakeNever() {
        permissionNeverDialog()
    }

    private fun permissionDeniedDialog() {
        MaterialDialog(this).apply {
            title(text = "提示")
            cancelable(false)
            message(text = "文件读写权限或相机权限获取失败，需重新获取，以正常使用上传头像功能。")
            positiveButton {
                // Restarts the whole checked flow, so granting now goes straight on to takePhoto.
                takePhotoWithPermissionCheck()
                dismiss()
            }
            negativeButton {
                dismiss()
            }
            show()
        }
    }

    private fun permissionNeverDialog() {
        MaterialDialog(this).apply {
            title(text = "提示")
            cancelable(false)
            message(text = "文件读写权限或相机权限被拒绝，请到设置页面开启，以正常使用上传头像功能。")
            positiveButton {
                // Opens this app's system details page, where the permissions can be granted by
                // hand.
                PermissionUtils.launchAppDetailsSettings()
                dismiss()
            }
            negativeButton {
                dismiss()
            }
            show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to PermissionsDispatcher, which calls takePhoto, onTakeDenied or
        // onTakeNever. Without this forward, none of those methods would run after a system
        // prompt.
        onRequestPermissionsResult(requestCode, grantResults)
    }


    @NeedsPermission(Manifest.permission.CAMERA)
    fun applyCamera() {

    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onCameraDenied() {

    }

    fun postInfo(img: String) {
        // Passes the uploaded key with an empty string as the last argument; success returns
        // through onEdtUserInfoSuc.
        presenter.editAvatarAndNickName(this, img, "")
    }

    override fun onEdtUserInfoSuc() {
        "已修改".show()
        // Reloads the profile so success(OrgDoctorInfoVO) shows the avatar and name the server now
        // stores.
        presenter.getPharmacistData(this)
    }

    /**
     * A null result or an exact string match with the installed versionName counts as up to date.
     * Any other version string, including an older one, offers the update.
     */
    override fun success(entity: VersionBean?) {
        if (entity == null) {
            "已经是最新版本".show()
            return
        }
        if (entity.version == getVersionName()) {
            "已经是最新版本".show()
        } else {
            // With no download URL, the method returns without any message.
            if (entity.downloadUrl == null || entity.downloadUrl.toString().isEmpty()) return
            val dialog = VersionUpdateDialog(this, entity.changeLog.toString())
            dialog.setOnClickListener(object : VersionUpdateDialog.OnClickListener {
                override fun onClick(type: Int) {
                    if (type == 1) {
                        "已在后台下载，请等待下载完成后安装".show()
                        // Bound only to attach a progress listener, and that listener ignores the
                        // progress values.
                        val connection: ServiceConnection = object : ServiceConnection {
                            override fun onServiceConnected(
                                componentName: ComponentName,
                                iBinder: IBinder
                            ) {
                                val binder: UpdateService.Binder = iBinder as UpdateService.Binder
                                val mService = binder.service
                                if (mService != null) {
                                    mService.setUpdateProgressListener(object : CallBackListener {
                                        override fun CallBack(fromPosition: Int, toPosition: Int) {}
                                    })
                                }
                            }

                            override fun onServiceDisconnected(componentName: ComponentName) {}
                        }

                        // Passes the download URL as apkUrl; BIND_AUTO_CREATE starts the service
                        // if it is not already running.
                        val intent = Intent(context, UpdateService::class.java)
                        intent.putExtra("apkUrl", entity.downloadUrl)
                        context.bindService(intent, connection, BIND_AUTO_CREATE)
                    }
                }

            })
            dialog.show(supportFragmentManager, "versionUpdateDialog")
        }
    }

    /**
     * Returns the installed app's versionName, which may be null, for comparison with the server's
     * version.
     */
    private fun getVersionName(): String? {
        // 获取packagemanager的实例
        val packageManager = packageManager
        // packageName 是当前应用的包名，0 表示不请求额外信息
        val packInfo = packageManager.getPackageInfo(packageName, 0)
        return packInfo.versionName
    }

}
