/*
 * Tests the signed pharmacist's bank card form and business card screen against the test server.
 * openBankCard logs in, taps the profile row and waits until the form has been filled from the
 * server. The bank tests check what is shown, what is saved on the server, and that bad input
 * gives a toast without any request. The business card test follows the QR code tag through the
 * patient switch, a save behind the storage permission, a failed save and the share dialog.
 */
package com.draneria.jbzy.pharmacist.mine

import com.draneria.jbzy.pharmacist.app
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PathUtils
import com.draneria.base.RoutePath
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.start
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.mine.view.activity.BusinessCardActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.MyBankCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The signed pharmacist's bank card and business card. */
@RunWith(RobolectricTestRunner::class)
class CardTest : SignFlow() {

    /**
     * Waiting for the card number means the saved record has been loaded into every field.
     */
    private fun openBankCard(): MyBankCardActivity {
        logIn(SIGNED)
        mine().binding.llMineWdyhk.performClick()
        val card = start(waitForStart(MyBankCardActivity::class.java)) as MyBankCardActivity
        waitUntil { card.binding.editBankCard.text.toString().isNotEmpty() }
        return card
    }

    @Test
    fun bankCardShowsTheSavedOneAndSavesTheEditedOne() {
        val card = openBankCard()
        val b = card.binding
        // Field order: card number, bank, branch, holder, id number.
        val shown = listOf(b.editBankCard, b.editBankName, b.editNewBankName, b.editMasterBankName, b.editPersonCard).map { it.text.toString() }
        assertEquals(listOf("6222020200112233446", "工商银行", "北京海淀支行", "李明", "110101199001011237"), shown)

        b.editBankCard.setText("4111111111111111")
        b.editBankName.setText("招商银行")
        b.editNewBankName.setText("上海分行")
        b.editPersonCard.setText("11010119900307002X")
        // A valid save finishes the screen with RESULT_OK.
        b.tvSave.performClick()
        waitUntil { card.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(card).resultCode)
        val saved = data("user/pharmacist/bank/card/info").getAsJsonObject("data")
        // The server keeps the same record id and the unedited holder name, so the form updates
        // the existing card.
        assertEquals(listOf("5001", "4111111111111111", "招商银行", "上海分行", "李明", "11010119900307002X"),
            listOf("id", "cardId", "bankName", "bankAddress", "fullName", "idCardNo").map { saved[it].asString })
    }

    @Test
    fun cardNumberChecksumAndIdNumberAreCheckedBeforeAsking() {
        val card = openBankCard()
        val b = card.binding
        // Resets toasts first, so the latest toast belongs to this click; it returns null if no
        // toast was shown.
        fun refusal(cardNo: String, id: String): String? {
            b.editBankCard.setText(cardNo)
            b.editPersonCard.setText(id)
            ShadowToast.reset()
            b.tvSave.performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("银行卡号不能为空", refusal("", "110101199001011234"))
        // The saved card's number with a wrong check digit.
        assertEquals("银行卡号不正确", refusal("6222020200112233445", "110101199001011234"))
        // A one-digit number is refused by the same check.
        assertEquals("银行卡号不正确", refusal("6", "110101199001011234"))
        // These ids have 17 characters, or 18 with the year, month or day digits out of range; the
        // first argument names the failing id.
        for (id in listOf("11010119900101123", "110101189901011234", "110101199013011234", "110101199001321234")) {
            assertEquals(id, "身份证号不正确", refusal("4111111111111111", id))
        }
        assertFalse(card.isFinishing)
        // None of the refusals finished the screen or reached the save endpoint.
        assertTrue(requests("bank/card/addOrUpdate").isEmpty())
    }

    @Test
    fun businessCardShowsTheServersCardSavesTheQrCodeAndSharesThroughWeChat() {
        // Storage must read as mounted for the save to write a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        logIn(SIGNED)
        ARouter.getInstance().build(RoutePath.businessCardPath).navigation()
        val screen = start(waitForStart(BusinessCardActivity::class.java)) as BusinessCardActivity
        val b = screen.binding
        waitUntil { b.tvUserName.text.toString() == "李明" }
        assertEquals(listOf("主管药师", "示例互联网医院"), listOf(b.tvUserJobName.text.toString(), b.tvUserHospital.text.toString()))
        // The QR view's tag holds the URL it loads; type 2 is the default and the patient choice
        // switches it to 1.
        val qr = server.baseUrl() + "shopstore/phar/userGift/invite/qrcode?type="
        assertEquals(qr + "2", b.ivQrCode.getTag(R.id.tag_view_content_id))
        b.rbPatient.performClick()
        assertEquals(qr + "1", b.ivQrCode.getTag(R.id.tag_view_content_id))
        waitUntil { requests("phar/userGift/invite/qrcode?type=1").isNotEmpty() }

        // Saving asks for storage; then the QR image lands in Pictures for the media scanner.
        b.btnSave.performClick()
        // The screen asks for storage before saving, so the test grants it and passes the result
        // to the handler itself.
        val asked = shadowOf(screen).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE"))
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        waitUntil { ShadowMediaScannerConnection.getSavedPaths().isNotEmpty() }
        val image = File(ShadowMediaScannerConnection.getSavedPaths().single())
        assertEquals(PathUtils.getExternalPicturesPath(), image.parent)
        // A PNG file starts with one byte followed by the letters PNG, so bytes 1 to 3 show the
        // download was saved as an image.
        assertEquals("PNG", String(image.readBytes(), 1, 3))
        // A failed download says so and leaves nothing for the scanner.
        server.failNext("/shopstore/phar/userGift/invite/qrcode")
        b.btnSave.performClick()
        waitUntil { ShadowToast.showedToast("保存失败") }
        // The scanner still has only the first path.
        assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size)

        // No WeChat app here: the open SDK says so, and so does the message.
        b.btnShare.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView().findViewById<View>(R.id.weChat).performClick()
        waitUntil { ShadowToast.showedToast("您还未安装微信客户端") }
        assertTrue(requests("doctor/userGift/invite/qrcode?type=1").isNotEmpty())
    }
}
