package com.draneria.base.web

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// permissions.dispatcher processor. DO NOT EDIT!

private const val REQUEST_APPLYCAMERA = 0

private val PERMISSION_APPLYCAMERA = arrayOf(
	android.Manifest.permission.CAMERA,
	android.Manifest.permission.RECORD_AUDIO,
	android.Manifest.permission.READ_EXTERNAL_STORAGE )


fun FdadaSignWeb.applyCameraWithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_APPLYCAMERA)) {
		applyCamera()
	} else {
		ActivityCompat.requestPermissions(this, PERMISSION_APPLYCAMERA, REQUEST_APPLYCAMERA)
	}
}

fun FdadaSignWeb.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
	when (requestCode) {
		REQUEST_APPLYCAMERA -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				applyCamera()
			} else {
				onCameraDenied()
			}
		}
	}
}
