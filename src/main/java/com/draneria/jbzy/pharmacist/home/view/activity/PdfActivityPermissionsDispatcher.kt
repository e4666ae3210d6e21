@file:JvmName("PdfActivityPermissionsDispatcher")

package com.draneria.jbzy.pharmacist.home.view.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * This is the request code matched in onRequestPermissionsResult; results for any other code are
 * ignored.
 */
internal const val REQUEST_TAKEPHOTO = 0

internal val PERMISSION_TAKEPHOTO = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun PdfActivity.takePhotoWithPermissionCheck() {
    // Both permissions must already be held. Otherwise explain first when the system suggests it,
    // else ask directly.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_TAKEPHOTO)) {
        takePhoto()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO)) {
            takeRationale(PdfActivityTakePhotoPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO)
        }
    }
}

fun PdfActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_TAKEPHOTO -> {
            // Continues only when every requested permission was granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                takePhoto()
            } else {
                // No rationale shown any more means the user chose "never ask again"
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO)) {
                    onTakeNever()
                } else {
                    onTakeDenied()
                }
            }
        }
    }
}
