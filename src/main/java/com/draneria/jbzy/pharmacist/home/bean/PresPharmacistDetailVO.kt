/*
 * Holds a decoded record as a tree of kotlinx.serialization data classes: a top-level object with
 * a list of Child items and an optional HerbalChild, which in turn carries a list of HerbalDrug
 * entries. The classes only carry data; decoding fills them and nothing in them validates or
 * derives values.
 */
package com.draneria.jbzy.pharmacist.home.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON key that is absent decodes to that default instead of
 * failing. A missing key and an explicit empty string, zero or false therefore look the same.
 * herbalChild is the only nullable field and stays null when absent, so callers must null-check
 * it, while child falls back to an empty list.
 */
@Serializable
data class PresPharmacistDetailVO(
    val allergicHistory: String = "",
    val child: List<Child> = arrayListOf(),
    val code: String = "",
    val diagnosis: String = "",
    val doctorAdvice: String = "",
    val doctorName: String = "",
    val doctorSignature: String = "",
    val familyhis: String = "",
    val fpFertility: String = "",
    val herbalChild: HerbalChild? = null,
    val historyContent: String = "",
    val imgUrl: String = "",
    val isDiabetes: Boolean = false,
    val isDislipidemia: Boolean = false,
    val isDrink: Boolean = false,
    val isFeritin: Boolean = false,
    val isSmoking: Boolean = false,
    val openTime: String = "",
    val patientAge: Int = 0,
    val patientName: String = "",
    val patientPhone: String = "",
    val patientSex: String = "",
    val pharName: String = "",
    val pharSignature: String = "",
    val pharType: Int = 0,
    val plfPharSignature: String = "",
    val prId: Long = 0,
    val presType: Int = 0,
    val reason: String = "",
    val status: Int = 0,
) {
    /**
     * Element type of the child list; a count or dosage of 0 may mean either a missing key or a
     * real zero.
     */
    @Serializable
    data class Child(
        val commonName: String = "",
        val days: Int = 0,
        val frequency: String = "",
        val name: String = "",
        val sgDosage: Int = 0,
        val sgDosageUnit: String = "",
        val specs: String = "",
        val total: Int = 0,
        val totalUnit: String = "",
        val usaged: String = "",
    )
    /**
     * Present only when herbalChild is sent; herbalChildList defaults to empty, so an empty list
     * does not prove the object was absent.
     */
    @Serializable
    data class HerbalChild(
        val decoctingMethod: String = "",
        val decoctingMethodId: String = "",
        val dosage: Int = 0,
        val dosageForm: String = "",
        val dosageFormId: String = "",
        val dosageValue: String = "",
        val dosageValueId: String = "",
        val frequency: String = "",
        val frequencyId: String = "",
        val frying: Int = 0,
        val herbalChildList: List<HerbalDrug> = arrayListOf(),
        val shopId: Long = 0,
        val shopName: String = "",
        val skuPrice: Int = 0,
    ) {
        /**
         * Element of herbalChildList; its Long ids default to 0 like the other numbers, so 0
         * cannot be told apart from an absent id.
         */
        @Serializable
        data class HerbalDrug(
            val batchNumber: String = "",
            val code: String = "",
            val doctorMutexSignature: String = "",
            val id: Long = 0,
            val imgUrl: String = "",
            val name: String = "",
            val num: Int = 0,
            val pkUnit: String = "",
            val pkUnitId: String = "",
            val prId: Long = 0,
            val price: Int = 0,
            val shopId: Long = 0,
            val shopName: String = "",
            val skuId: Long = 0,
            val status: Int = 0,
            val stock: Int = 0,
            val totalMoney: Int = 0,
            val usageId: Long = 0,
            val usaged: String = "",
        )
    }
}
