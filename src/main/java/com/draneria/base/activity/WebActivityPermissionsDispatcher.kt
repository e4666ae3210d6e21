/*
 * Gates WebActivity.takePhoto behind the storage, camera and audio runtime permissions.
 * takePhotoWithPermissionCheck calls takePhoto at once when all three are held, otherwise it asks
 * the system for them under request code 1. The activity must pass its permission result into
 * onRequestPermissionsResult, which calls takePhoto only when the grants verify and onTakeNever
 * otherwise.
 */
@file:JvmName("WebActivityPermissionsDispatcher")

package com.draneria.base.activity

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_TAKEPHOTO = 1

private val PERMISSION_TAKEPHOTO =
    arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )

fun WebActivity.takePhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this,
            *PERMISSION_TAKEPHOTO
        )
    ) {
        takePhoto()
        return
    }
    ActivityCompat.requestPermissions(
        this,
        PERMISSION_TAKEPHOTO,
        REQUEST_TAKEPHOTO
    )
}

fun WebActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results carrying any other request code are ignored.
    when (requestCode) {
        REQUEST_TAKEPHOTO -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                takePhoto()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *PERMISSION_TAKEPHOTO
                )
            ) {
                onTakeNever()
            } else {
                onTakeNever()
            }
        }
    }
}
