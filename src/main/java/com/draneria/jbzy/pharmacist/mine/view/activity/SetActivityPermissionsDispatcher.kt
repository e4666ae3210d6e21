/*
 * Permission checks for SetActivity. Each ...WithPermissionCheck call runs the action at once if
 * every permission in its group is granted. Otherwise it asks the system using that group's
 * request code. The camera group asks directly. The photo group first offers a rationale through
 * takeRationale when the system says one should be shown. onRequestPermissionsResult must be
 * forwarded the system's result, and it picks the branch by request code.
 */
@file:JvmName("SetActivityPermissionsDispatcher")

package com.draneria.jbzy.pharmacist.mine.view.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * These codes route onRequestPermissionsResult to the matching branch. REQUEST_TAKEPHOTO is also
 * used by SetActivityTakePhotoPermissionRequest.proceed.
 */
private const val REQUEST_APPLYCAMERA = 1
internal const val REQUEST_TAKEPHOTO = 2

private val PERMISSION_APPLYCAMERA = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

/**
 * Asks for camera, audio and both storage permissions together. A refusal ends in onCameraDenied.
 */
fun SetActivity.applyCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_APPLYCAMERA)) {
        applyCamera()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_APPLYCAMERA, REQUEST_APPLYCAMERA)
    }
}


internal val PERMISSION_TAKEPHOTO = arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

/**
 * The rationale path hands SetActivityTakePhotoPermissionRequest to the activity, which later
 * calls proceed or cancel.
 */
fun SetActivity.takePhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_TAKEPHOTO)) {
        takePhoto()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO)) {
        takeRationale(SetActivityTakePhotoPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO)
    }
}


/**
 * Request codes other than the two here are ignored.
 */
fun SetActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_APPLYCAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                applyCamera()
            } else {
                onCameraDenied()
            }
        }
        REQUEST_TAKEPHOTO -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                takePhoto()
            } else {
                // No rationale after a refusal is treated as "never ask again", so onTakeNever
                // runs instead of onTakeDenied.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO)) {
                    onTakeNever()
                } else {
                    onTakeDenied()
                }
            }
        }
    }
}
