package com.draneria.base.web

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// permissions.dispatcher processor. DO NOT EDIT!

private const val REQUEST_TAKEPHOTO = 3

private val PERMISSION_TAKEPHOTO = arrayOf(
	android.Manifest.permission.READ_EXTERNAL_STORAGE,
	android.Manifest.permission.CAMERA,
	android.Manifest.permission.RECORD_AUDIO )


fun WebviewUrlFDD2.takePhotoWithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_TAKEPHOTO)) {
		takePhoto()
	} else {
		ActivityCompat.requestPermissions(this, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO)
	}
}

fun WebviewUrlFDD2.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
	when (requestCode) {
		REQUEST_TAKEPHOTO -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				takePhoto()
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO)) {
					onTakeNever()
				} else {
					onTakeDenied()
				}
			}
		}
	}
}
