/*
 * Shows and edits the user's bank card details. On start it asks the presenter for the stored
 * card. success() fills the five fields and keeps the record id in idStr. The save button checks
 * each field in a fixed order and shows the first failing message. If all pass, it sends a
 * CardInfoEntity with the kept id to the presenter, and changeSuccess() returns RESULT_OK and
 * closes the screen.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.os.Bundle
import com.draneria.jbzy.pharmacist.mine.bean.CardInfoEntity
import com.draneria.jbzy.pharmacist.mine.contract.MyBankCardContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivityMyBankCardBinding
import com.draneria.jbzy.pharmacist.mine.presenter.MyBankCardPresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.utils.show

class MyBankCardActivity : BaseMVPActivity<MyBankCardPresenter, ActivityMyBankCardBinding>(), MyBankCardContract.View {

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("银行卡信息")
        loadData()
    }

    override fun obtainData() {
        binding.tvSave.setOnClickListener {
            val card = binding.editBankCard.text.toString().trim()
            val bankName = binding.editBankName.text.toString().trim()
            val newBankName = binding.editNewBankName.text.toString().trim()
            val masterName = binding.editMasterBankName.text.toString().trim()
            val identity = binding.editPersonCard.text.toString().trim()
            // The empty check must come before checkBankCard, because that function calls
            // substring(0, length - 1), which throws on an empty string.
            if (card.isEmpty()) {
                show("银行卡号不能为空")
                return@setOnClickListener
            }
            if (!checkBankCard(card)) {
                show("银行卡号不正确")
                return@setOnClickListener
            }
            if (bankName.isEmpty()) {
                show("银行名称不能为空")
                return@setOnClickListener
            }
            if (newBankName.isEmpty()) {
                show("开户行名称不能为空")
                return@setOnClickListener
            }
            if (masterName.isEmpty()) {
                show("卡主名称不能为空")
                return@setOnClickListener
            }
            if (identity.isEmpty()) {
                show("身份证号不能为空")
                return@setOnClickListener
            }
            if (!isIdNO(identity)) {
                show("身份证号不正确")
                return@setOnClickListener
            }
            // idStr is whatever the last success() stored, so a save made before loading finishes
            // sends the initial empty id.
            val entity = CardInfoEntity(newBankName, bankName, card, masterName, idStr, identity)
            this.presenter.putChangeBankCardData(this, entity)
        }
    }

    /**
     * Record id of the card loaded by success(); it is sent back unchanged on save.
     */
    private var idStr: String? = ""

    private fun loadData() {
        this.presenter.getMyBankCardData(this)
    }

    override fun success(entity: CardInfoEntity) {
        this.idStr = entity.id
        binding.editBankCard.setText(entity.cardId)
        binding.editBankName.setText(entity.bankName)
        binding.editNewBankName.setText(entity.bankAddress)
        binding.editMasterBankName.setText(entity.fullName)
        binding.editPersonCard.setText(entity.idCardNo)
    }

    override fun changeSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Strips spaces, then needs 17 digits plus a digit, x or X. Characters 7–10, 11–12 and 13–14
     * are read as year, month and day, and a year below 1900, a month above 12 or a day above 31
     * is rejected. For example, a number whose 7th–14th characters are 20001301 fails on month 13.
     */
    fun isIdNO(num: String): Boolean {
        val compactNum = num.replace(" ", "")
        val pattern: java.util.regex.Pattern =
            java.util.regex.Pattern.compile("(\\d{17}[0-9xX])")
        val matcher: java.util.regex.Matcher = pattern.matcher(compactNum)
        return if (matcher.matches()) {
            val pat = java.util.regex.Pattern.compile("\\d{6}(\\d{4})(\\d{2})(\\d{2}).*")
            val mat = pat.matcher(compactNum)
            var year: String
            var month: String
            var day: String
            if (mat.find()) {
                year = mat.group(1)
                month = mat.group(2)
                day = mat.group(3)

            } else {
                return false
            }
            if (year.toInt() < 1900) {
                return false
            }
            if (month.toInt() > 12) {
                return false
            }
            if (day.toInt() > 31) {
                return false
            }
            true // 合法身份证

        } else {
            false
        }
    }

    /**
     * The last character is taken as the check digit and compared with the one computed from all
     * the other characters.
     */
    fun checkBankCard(cardNo: String): Boolean {
        val bankCard = cardNo.substring(0, cardNo.length - 1)
        val code = getBankCardCheckCode(bankCard)
        return code != 'N' && cardNo[cardNo.length - 1] == code
    }

    /**
     * Computes a Luhn check digit. Walking right to left, the rightmost digit and every second one
     * after it are doubled. For 7992739871 the sum is 67, so it returns '3'.
     */
    private fun getBankCardCheckCode(nonCheckCodeCardId: String?): Char {
        if (nonCheckCodeCardId == null || nonCheckCodeCardId.trim { it <= ' ' }.isEmpty()) {
            //为空或空白时返回N
            return 'N'
        }
        val chs = nonCheckCodeCardId.trim { it <= ' ' }.toCharArray()
        var luhnSum = 0
        var i = chs.size - 1
        var j = 0
        while (i >= 0) {
            var k = chs[i] - '0'
            if (j % 2 == 0) {
                k *= 2
                // Sums the two digits of a doubled value (0–18), for example 16 → 1 + 6 = 7.
                k = k / 10 + k % 10
            }
            luhnSum += k
            i--
            j++
        }
        // Returns the digit that brings the sum up to a multiple of ten: 67 gives 10 − 7 = 3, and
        // a sum ending in 0 gives '0'.
        return if (luhnSum % 10 == 0) '0' else ((10 - luhnSum % 10) + '0'.code).toChar()
    }


}
