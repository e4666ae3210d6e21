/*
 * Gates saving the QR image behind the two external storage permissions. The check either calls
 * saveImg at once or requests both permissions. The two-argument result handler, called from the
 * activity's override, calls saveImg only if every result is granted. Both functions share the
 * request code and the permission list.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// Saves the QR image if storage permissions are granted, otherwise requests them
fun BusinessCardActivity.saveImgWithPermissionCheck() {
    // 这里会先 hasSelfPermissions(READ,WRITE)
    if (PermissionUtils.hasSelfPermissions(
            this,
            *PERMISSION_SAVEIMG
        )
    ) {

        // 验证通过即调用业务代码
        saveImg()
    } else {

        // 验证失败即请求授权
        ActivityCompat.requestPermissions(
            this,
            PERMISSION_SAVEIMG,
            REQUEST_SAVEIMG
        )
    }
}



fun BusinessCardActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {

    when (requestCode) {

        // Results for other request codes are ignored.
        REQUEST_SAVEIMG -> {

            // 判断验证的权限
            if (PermissionUtils.verifyPermissions(*grantResults)) {

                this.saveImg()
            }
        }
        else -> {
        }
    }
}


private const val REQUEST_SAVEIMG = 0

private val PERMISSION_SAVEIMG =
    arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
