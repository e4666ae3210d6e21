/*
 * An ARouter provider contract that lets other modules reach this operation without depending on
 * its implementation.
 */
package com.draneria.home_export.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 首页对外接口
 */
interface IHomeService : IProvider {

    /**
     * Because the caller passes its own launcher, any result goes to the caller's registered
     * callback.
     */
    fun startPrescriptionDetail(launcher: ActivityResultLauncher<Intent>, mContext: Context, mBundle: Bundle)
}
