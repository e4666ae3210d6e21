/*
 * Implements the exported home service, so callers holding only IHomeService can open the
 * prescription details screen for a result.
 */
package com.draneria.jbzy.pharmacist.home.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import com.draneria.home_export.service.IHomeService
import com.draneria.jbzy.pharmacist.home.view.activity.PrescriptionDetailsActivity

/**
 * @Description: 首页
 */
class HomeServiceImpl : IHomeService {

    /**
     * Does nothing; no setup is performed here.
     */
    override fun init(context: Context) {

    }

    override fun startPrescriptionDetail(
        launcher: ActivityResultLauncher<Intent>,
        mContext: Context,
        mBundle: Bundle
    ) {
        val toDetail = Intent(mContext, PrescriptionDetailsActivity::class.java)
        // Every extra in the bundle is copied onto the intent, and the result comes back to the
        // launcher's callback.
        toDetail.putExtras(mBundle)
        launcher.launch(toDetail)
    }
}
