/*
 * Robolectric tests of PdfActivity, the screen that downloads a prescription PDF and shows it.
 * They cover opening it from a passed prescription's details, a failed download, and each answer
 * in the storage-permission flow. answer reads the texts of the latest MaterialDialog and can tap
 * one of its buttons. system checks that the screen asked for both storage permissions and replays
 * the system's reply. Alternating the two walks the flow: an explanation dialog, the request, and
 * on denial a further dialog. openHome and tapRow come from HomeTest's file.
 */
package com.draneria.jbzy.pharmacist.home

import com.draneria.jbzy.pharmacist.app
import com.draneria.jbzy.pharmacist.toasted
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.pm.ResolveInfo
import android.provider.Settings
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.next
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.start
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.home.view.activity.PdfActivity
import com.draneria.jbzy.pharmacist.home.view.activity.PrescriptionDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PdfTest {

    /**
     * The order matters, because system compares the requested permissions to this list in order.
     */
    private val storage = arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)

    /** The latest dialog's texts, then a tap on its [button]. */
    private fun answer(button: WhichButton?): String {
        // Fails with a cast error if the latest dialog is not a MaterialDialog.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val texts = mutableListOf<String>()
        // Walks the view tree depth-first and collects only visible TextViews, so hidden texts
        // cannot satisfy a check.
        fun walk(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        // A null button only reads the dialog and leaves it open.
        button?.let { dialog.getActionButton(it).performClick() }
        idle()
        // The texts are joined with "|" so callers can search the whole dialog with contains.
        return texts.joinToString("|")
    }

    /** The system's answer to the screen's last permission request. */
    private fun system(pdf: PdfActivity, result: Int) {
        val request = shadowOf(pdf).lastRequestedPermission
        assertEquals(storage.toList(), request.requestedPermissions.toList())
        // Granting in the shadow app first keeps later permission checks in line with the reported
        // result. Both permissions receive the same result.
        if (result == PERMISSION_GRANTED) shadowOf(app).grantPermissions(*storage)
        pdf.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result, result))
        idle()
    }

    @Test
    fun viewLargeImageDownloadsThePrescriptionPdfAndHandsItToTheViewer() {
        val (_, home) = openHome()
        // Tab 1 is the passed queue.
        home.binding.mViewPager.currentItem = 1
        waitUntil { home.passed!!.pharmacistReviewerAdapter!!.data.isNotEmpty() }
        home.passed!!.binding.rvExamine.tapRow(0, R.id.tv_look)
        val details = next() as PrescriptionDetailsActivity
        waitUntil { details.binding.tvPatientInfo.text.isNotEmpty() }
        details.binding.seeBigimg.performClick()
        val pdf = next() as PdfActivity
        val url = pdf.intent.getStringExtra("url")!!
        assertTrue(url.startsWith(server.baseUrl() + "static/pres/"))

        // The explanation dialog comes before any request; its positive button goes on to ask the
        // system.
        assertTrue(answer(WhichButton.POSITIVE).contains("需要授予示例应用文件读写权限"))
        system(pdf, PERMISSION_GRANTED)
        // PDFView takes the downloaded file; its renderer (pdfium) has no JVM build, so opening the
        // file's content ends in the missing native library, which PDFView logs.
        waitUntil { ShadowLog.getLogsForTag("PDFView").isNotEmpty() }
        // The log holds the path without the base URL; removeSuffix("/") keeps the path's own
        // leading slash.
        assertTrue(server.requests().contains("GET " + url.removePrefix(server.baseUrl().removeSuffix("/"))))
        assertTrue(ShadowLog.getLogsForTag("PDFView").single().throwable is UnsatisfiedLinkError)
        // The renderer error leaves the screen open.
        assertFalse(pdf.isFinishing)
    }

    @Test
    fun aFailedDownloadSaysSoAndClosesTheLoading() {
        // Granting up front skips the permission dialogs, so the screen goes straight to the
        // download.
        shadowOf(app).grantPermissions(*storage)
        val path = "/static/pres/2201.pdf"
        server.failNext(path)
        start(Intent(app, PdfActivity::class.java).putExtra("url", server.baseUrl() + path.removePrefix("/")))
        // Done once the request was made and the loading dialog is no longer showing.
        waitUntil { "GET $path" in server.requests() && !ShadowDialog.getLatestDialog().isShowing }
        assertTrue(toasted("网络连接失败"))
    }

    @Test
    fun storagePermissionCancelRationaleDenialAndNeverAskPaths() {
        val url = server.baseUrl() + "static/pres/2201.pdf"
        fun open() = start(Intent(app, PdfActivity::class.java).putExtra("url", url)) as PdfActivity

        var pdf = open()
        // Refusing the first dialog finishes the screen without asking the system.
        answer(WhichButton.NEGATIVE)
        assertTrue(pdf.isFinishing)

        // The system says to explain: the rationale comes first, then the request; a denial
        // offers to ask again or leave.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true)
        pdf = open()
        answer(WhichButton.POSITIVE)
        assertTrue(answer(WhichButton.POSITIVE).contains("需要授予示例应用文件读写权限"))
        system(pdf, PERMISSION_DENIED)
        assertTrue(answer(WhichButton.NEGATIVE).contains("文件读写权限获取失败"))
        assertTrue(pdf.isFinishing)

        // Denied with "never ask again": only the settings page can grant it.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, false)
        // An activity is registered for the app-details settings intent so it resolves in the
        // shadow package manager.
        val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName))
        shadowOf(app.packageManager).addResolveInfoForIntent(settings, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppDetails" }
        })
        pdf = open()
        // With no rationale, the positive answer goes straight to the system request.
        answer(WhichButton.POSITIVE)
        system(pdf, PERMISSION_DENIED)
        assertTrue(answer(WhichButton.POSITIVE).contains("请到设置页面开启"))
        // Drains every started intent, because earlier ones from this test may still be queued
        // ahead of the settings page.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.action }.toList()
        assertTrue(Settings.ACTION_APPLICATION_DETAILS_SETTINGS in started)
        // None of the three paths downloaded the file.
        assertFalse(server.requests().any { "2201.pdf" in it })
    }
}
