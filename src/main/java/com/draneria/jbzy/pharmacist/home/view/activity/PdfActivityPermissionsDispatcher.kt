/*
 * Decides how to get both storage permissions for PdfActivity and sends the system's answer back
 * to its callbacks. The check either calls accessStorage at once, shows the rationale, or asks the
 * system directly. The answer arrives under REQUEST_ACCESSSTORAGE and leads to accessStorage,
 * onAccessStorageDenied or onAccessStorageNever.
 */
@file:JvmName("PdfActivityPermissionsDispatcher")

package com.draneria.jbzy.pharmacist.home.view.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Results that carry any other request code are ignored by the result handler.
 */
internal const val REQUEST_ACCESSSTORAGE = 0

internal val PERMISSION_ACCESSSTORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun PdfActivity.accessStorageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ACCESSSTORAGE)) {
        accessStorage()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ACCESSSTORAGE)) {
            accessStorageRationale(PdfActivityAccessStoragePermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_ACCESSSTORAGE, REQUEST_ACCESSSTORAGE)
        }
    }
}

fun PdfActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ACCESSSTORAGE -> {
            // True only when every grant result is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                accessStorage()
            } else {
                // No rationale shown any more means the user chose "never ask again"
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ACCESSSTORAGE)) {
                    onAccessStorageNever()
                } else {
                    onAccessStorageDenied()
                }
            }
        }
    }
}
