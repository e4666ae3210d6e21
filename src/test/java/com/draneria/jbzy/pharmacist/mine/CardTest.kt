package com.draneria.jbzy.pharmacist.mine

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PathUtils
import com.draneria.base.RoutePath
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.start
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.mine.SignFlow.SIGNED
import com.draneria.jbzy.pharmacist.mine.SignFlow.app
import com.draneria.jbzy.pharmacist.mine.SignFlow.data
import com.draneria.jbzy.pharmacist.mine.SignFlow.logInAs
import com.draneria.jbzy.pharmacist.mine.SignFlow.requests
import com.draneria.jbzy.pharmacist.mine.SignFlow.waitForStart
import com.draneria.jbzy.pharmacist.mine.view.activity.BusinessCardActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.MyBankCardActivity
import com.draneria.jbzy.pharmacist.mine.view.fragment.MineFragment
import com.draneria.jbzy.pharmacist.view.activity.MainActivity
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

/** The bank card and the business card of the seeded, signed pharmacist. */
@RunWith(RobolectricTestRunner::class)
class CardTest {

    /** 我的 -> 我的银行卡, once the saved card is shown. */
    private fun openBankCard(): MyBankCardActivity {
        logInAs(SIGNED)
        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        main.findViewById<View>(R.id.llayout_mine).performClick()
        idle()
        (main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment).binding.llMineWdyhk.performClick()
        val card = start(waitForStart(MyBankCardActivity::class.java)) as MyBankCardActivity
        waitUntil { card.binding.editBankCard.text.toString().isNotEmpty() }
        return card
    }

    private fun EditText.type(text: String) = setText(text)

    @Test
    fun bankCardShowsTheSavedOneAndSavesTheEditedOne() {
        val card = openBankCard()
        val b = card.binding
        assertEquals("6222020200112233445", b.editBankCard.text.toString())
        assertEquals("工商银行", b.editBankName.text.toString())
        assertEquals("北京海淀支行", b.editNewBankName.text.toString())
        assertEquals("李明", b.editMasterBankName.text.toString())
        assertEquals("110101199001011234", b.editPersonCard.text.toString())

        b.editBankCard.type("4111111111111111")
        b.editBankName.type("招商银行")
        b.editNewBankName.type("上海分行")
        b.editPersonCard.type("11010119900307002X")
        b.tvSave.performClick()
        waitUntil { card.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(card).resultCode)
        val saved = data("user/pharmacist/bank/card/info").getAsJsonObject("data")
        assertEquals("5001", saved["id"].asString)
        assertEquals("4111111111111111", saved["cardId"].asString)
        assertEquals("招商银行", saved["bankName"].asString)
        assertEquals("上海分行", saved["bankAddress"].asString)
        assertEquals("11010119900307002X", saved["idCardNo"].asString)
    }

    @Test
    fun cardNumberChecksumAndIdNumberAreCheckedBeforeAsking() {
        val card = openBankCard()
        val b = card.binding
        fun refusal(cardNo: String, id: String): String? {
            b.editBankCard.type(cardNo)
            b.editPersonCard.type(id)
            ShadowToast.reset()
            b.tvSave.performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("银行卡号不能为空", refusal("", "110101199001011234"))
        // The saved card's own number fails the check digit.
        assertEquals("银行卡号不正确", refusal("6222020200112233445", "110101199001011234"))
        assertEquals("银行卡号不正确", refusal("6", "110101199001011234"))
        for (id in listOf("11010119900101123", "1101011990010112345", "11010119900101123Y", "110101189901011234", "110101199013011234", "110101199001321234")) {
            assertEquals(id, "身份证号不正确", refusal("4111111111111111", id))
        }
        assertFalse(card.isFinishing)
        assertTrue(requests("bank/card/addOrUpdate").isEmpty())
    }

    @Test
    fun businessCardShowsTheServersCardSavesTheQrCodeAndSharesThroughWeChat() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        logInAs(SIGNED)
        ARouter.getInstance().build(RoutePath.businessCardPath).navigation()
        val screen = start(waitForStart(BusinessCardActivity::class.java)) as BusinessCardActivity
        val b = screen.binding
        waitUntil { b.tvUserName.text.toString() == "李明" }
        assertEquals("主管药师", b.tvUserJobName.text.toString())
        assertEquals("示例互联网医院", b.tvUserHospital.text.toString())
        val qr = server.baseUrl() + "shopstore/phar/userGift/invite/qrcode?type="
        assertEquals(qr + "2", b.ivQrCode.getTag(R.id.tag_view_content_id))
        b.rbPatient.performClick()
        assertEquals(qr + "1", b.ivQrCode.getTag(R.id.tag_view_content_id))
        waitUntil { requests("phar/userGift/invite/qrcode?type=1").isNotEmpty() }

        b.btnSave.performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE"))
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        waitUntil { ShadowMediaScannerConnection.getSavedPaths().isNotEmpty() }
        val image = File(ShadowMediaScannerConnection.getSavedPaths().single())
        assertEquals(PathUtils.getExternalPicturesPath(), image.parent)
        assertEquals("PNG", String(image.readBytes(), 1, 3))

        b.btnShare.performClick()
        val sheet = ShadowDialog.getLatestDialog() as MaterialDialog
        sheet.getCustomView().findViewById<View>(R.id.weChat).performClick()
        waitUntil { ShadowToast.showedToast("您还未安装微信客户端") }
        assertTrue(requests("doctor/userGift/invite/qrcode?type=1").isNotEmpty())
    }
}
