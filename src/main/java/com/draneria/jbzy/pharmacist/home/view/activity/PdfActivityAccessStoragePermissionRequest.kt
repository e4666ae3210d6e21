/*
 * Lets the rationale dialog either resume or drop the storage request: proceed asks again with the
 * same request code, and cancel reports a denial.
 */
package com.draneria.jbzy.pharmacist.home.view.activity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class PdfActivityAccessStoragePermissionRequest(target: PdfActivity) : PermissionRequest {
    /**
     * Held weakly so a pending request does not keep the activity alive; once the activity is
     * gone, both methods do nothing.
     */
    private val weakTarget: WeakReference<PdfActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_ACCESSSTORAGE, REQUEST_ACCESSSTORAGE)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onAccessStorageDenied()
    }
}
