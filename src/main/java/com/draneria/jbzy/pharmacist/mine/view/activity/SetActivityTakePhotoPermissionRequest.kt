/*
 * Lets the photo permission rationale resume or abandon the request for a SetActivity held only
 * weakly. proceed() re-requests the storage permissions, cancel() reports a denial, and both do
 * nothing if the activity is gone.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class SetActivityTakePhotoPermissionRequest(target: SetActivity) : PermissionRequest {

    private val weakTarget: WeakReference<SetActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onTakeDenied()
    }
}
