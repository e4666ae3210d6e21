/*
 * Shows the user's current signature image and opens SignatureActivity so it can be changed.
 * obtainData asks the presenter for the signature once at start, and asks again whenever
 * SignatureActivity returns RESULT_OK through the launcher. The presenter answers through success
 * with an image path: an empty path hides the image view, and any other path is loaded into it
 * with Glide.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.draneria.base.BaseApplication
import com.draneria.base.utils.intent
import com.draneria.jbzy.pharmacist.mine.contract.SignatureManagerContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivitySignatureManagerBinding
import com.draneria.jbzy.pharmacist.mine.presenter.SignatureManagerPresenter
import com.draneria.mvp.BaseMVPActivity
import android.os.Bundle

class SignatureManagerActivity : BaseMVPActivity<SignatureManagerPresenter,ActivitySignatureManagerBinding>(), SignatureManagerContract.View{

    /**
     * The launcher is registered while fields are initialised, because the Activity Result API
     * needs registration before the activity is started.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                loadData()
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("签名管理")
    }

    override fun obtainData() {
        loadData()
        binding.llSignature.setOnClickListener {
            launcher.launch(intent(SignatureActivity::class.java))
        }
    }

    private fun loadData(){
        presenter.getDoctorSignature(this)
    }

    override fun success(imgPath: String) {
        // An empty path means there is no signature to show, so the view is hidden instead of
        // showing a stale or blank image.
        if (imgPath.isEmpty()) {
            binding.ivSignature.visibility = View.GONE
        } else {
            binding.ivSignature.visibility = View.VISIBLE
            // Glide is bound to the application context here, so the request follows the
            // application's lifecycle rather than this activity's.
            Glide.with(BaseApplication.application).asBitmap().load(imgPath).into(binding.ivSignature)
        }
    }

}
