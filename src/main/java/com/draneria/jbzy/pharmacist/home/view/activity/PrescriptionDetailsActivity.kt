/*
 * Shows one prescription for a pharmacist to review, and lets them reject it with a reason or
 * approve it and then sign. The prescription id comes from the intent extras. Every onResume asks
 * the presenter for details, and success() redraws the whole screen from the returned object. A
 * reject or approve tap calls presCheck; when that succeeds the details are fetched again, and an
 * approval goes on to request a signing URL, which signSuccess opens in a web page. Once any
 * action has succeeded, the result code is 101 instead of 0.
 */
package com.draneria.jbzy.pharmacist.home.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import com.draneria.base.view.MyLayoutManager
import com.draneria.base.web.FdadaSignWeb2
import com.draneria.jbzy.pharmacist.home.R
import com.draneria.jbzy.pharmacist.home.adapter.PrescDetailsXyDrugsAdapter
import com.draneria.jbzy.pharmacist.home.adapter.PrescDetailsZyDrugsAdapter
import com.draneria.jbzy.pharmacist.home.bean.PresPharmacistDetailVO
import com.draneria.jbzy.pharmacist.home.contract.PrescriptionDetailsContract
import com.draneria.jbzy.pharmacist.home.databinding.ActivityPrescriptionDetailsBinding
import com.draneria.jbzy.pharmacist.home.presenter.PrescriptionDetailsPresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.utils.GlideUtils
import com.draneria.utils.ToastUtil

class PrescriptionDetailsActivity :
    BaseMVPActivity<PrescriptionDetailsPresenter, ActivityPrescriptionDetailsBinding>(),
    PrescriptionDetailsContract.View, View.OnClickListener {
    /**
     * Becomes true once a signing page has been opened, and stays true for the rest of this
     * activity's life.
     */
    private var fdadaSign = false
    /**
     * Set when presCheck or sign succeeds; it picks result code 101 over 0 on back and in
     * onDestroy.
     */
    private var isActionSuc = false;
    /**
     * Prescription id from the "id" extra, passed to every presenter call.
     */
    private var idStr = ""
    private var signPath = ""
    /**
     * Image URL from the latest details response; see_bigimg opens it in PdfActivity only when it
     * is non-empty.
     */
    private var url = ""
    /**
     * Last decision submitted: 3 rejects, 2 approves. presCheckSuccess reads it to decide whether
     * a signature is needed.
     */
    private var status = 3

    override fun onResume() {
        super.onResume()
        // Details are reloaded on every resume, so the screen is refreshed after returning from
        // PdfActivity or the signing page.
        presenter.getPresDetails(this,idStr)
        if (fdadaSign){
            // After a signing page has been opened, each resume also posts a second fetch 800 ms
            // later, so the details load twice.
            Handler().postDelayed(Runnable {
                presenter.getPresDetails(this,idStr)
            }, 800)
        }
    }
    override fun obtainData() {
    }
    override fun initView(savedInstanceState: Bundle?) {
        setTitleName(getString(R.string.home_txt_chufang_details))
        initClick()
        getExtraData()
        // Back returns 101 with the original intent if any check or sign call succeeded, otherwise
        // 0.
        ibBarBack.setOnClickListener {
            if (isActionSuc) {
                setResult(101,intent)
                finish()
            } else {
                setResult(0,intent)
                finish()
            }
        }
    }
    private fun getExtraData() {
        var extras = intent.extras
        if (extras != null) {
            idStr = extras.getString("id").toString()
        }
    }
    private fun initClick(){
        binding.tvBohui.setOnClickListener(this)
        binding.tvTongguo.setOnClickListener(this)
        binding.seeBigimg.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_bohui->{
                var reason = binding.edtBohuiResion.text.toString()
                // status is set before the reason is checked, so an empty reason shows a toast,
                // sends nothing and still leaves status at 3.
                status = 3
                if (reason.isEmpty()){
                    ToastUtil.showShort("请输入驳回原因")
                    return
                }
                // Reject sends code "3" with the typed reason; approve below sends "2" with an
                // empty reason.
                presenter.presCheck(this,idStr,reason,"3")
            }
            R.id.tv_tongguo->{
                status = 2
                presenter.presCheck(this,idStr,"","2")
            }
            R.id.see_bigimg->{
                if (url.isNotEmpty()){
                    startActivity(Intent(activity, PdfActivity::class.java).putExtra("url",url))
                }else {
                    ToastUtil.showShort("后台返回的url为null")
                }
            }
        }
    }
    /**
     * Builds the screen from one details object: status-specific sections first, then signatures,
     * patient line, history, diagnosis, drug lists and the herbal block.
     */
    override fun success(entity: PresPharmacistDetailVO) {
        url = entity.imgUrl
        binding.tvStatus.text = "审核中"
        // Only status 1, 2 and 3 have branches; any other value keeps the default status text and
        // leaves the section visibility unchanged.
        if (entity.status==1){
            binding.tvStatus.text = "审核中"
            binding.llayoutChufangshenhe.visibility = View.VISIBLE
            binding.llayoutTips.visibility = View.GONE
            binding.tvPharName.visibility = View.GONE
            binding.tvShenhejieguo.visibility = View.GONE
        }else if (entity.status==2){
            binding.tvStatus.text = "已通过"
            if (entity.pharSignature.length>0){
                GlideUtils.showImg(binding.imgPharSignature, entity.pharSignature,R.drawable.default_img)
                binding.llayoutYaoshiSign.visibility = View.VISIBLE
            } else{
                binding.llayoutYaoshiSign.visibility = View.GONE
            }
            binding.llayoutChufangshenhe.visibility = View.VISIBLE
            binding.llayoutBohuiReason.visibility = View.GONE
            binding.tvShenhejieguo.text = "审核结果：通过"
            binding.tvPharName.text = "审核药师：${entity.pharName}"

            binding.tvBohui.visibility = View.GONE
            binding.tvTongguo.visibility = View.GONE
            binding.tvPharName.visibility = View.VISIBLE
            binding.tvShenhejieguo.visibility = View.VISIBLE
        } else if (entity.status==3){
            binding.tvStatus.text = "不通过"
            binding.llayoutChufangshenhe.visibility = View.VISIBLE
            binding.tvShenhejieguo.text = "审核结果：不通过"
            binding.edtBohuiResion.setText(entity.reason)
            // For a rejected prescription the stored reason is shown in the input, and the input
            // is disabled so it cannot be edited.
            binding.edtBohuiResion.isEnabled=false
            binding.tvBohui.visibility = View.GONE
            binding.tvPharName.text = "审核药师：${entity.pharName}"

            binding.tvTongguo.visibility = View.GONE
            binding.tvPharName.visibility = View.VISIBLE
            binding.tvShenhejieguo.visibility = View.VISIBLE
        }
        // This runs for every status, so the pharmacist signature row depends only on whether
        // pharSignature is non-empty.
        if (entity.pharSignature.length>0){
            GlideUtils.showImg(binding.imgPharSignature, entity.pharSignature,R.drawable.default_img)
            binding.llayoutYaoshiSign.visibility = View.VISIBLE
        }else{
            binding.llayoutYaoshiSign.visibility = View.GONE
        }
        if (entity.plfPharSignature.length>0){
            binding.llayoutYaodianYaoshi.visibility = View.VISIBLE
            GlideUtils.showImg(binding.imgYaodianYaoshi, entity.plfPharSignature,R.drawable.default_img)
        }else{
            binding.llayoutYaodianYaoshi.visibility = View.GONE
        }
        // For approved or in-review prescriptions with a name, the label is rewritten with an
        // extra space after the colon.
        if ((entity.status==2||entity.status==1)&&entity.pharName.length>0){
            binding.tvPharName.text = "审核药师： ${entity.pharName}"
        }
        // 图片详情
        if (entity.imgUrl.length>0){
            GlideUtils.showImg(binding.imgPresc, entity.imgUrl,R.drawable.default_img)
        }
        // 医生姓名
        binding.tvDoctorName.text = entity.doctorName
        if (entity.openTime.length>0){
            binding.tvPrescOpenTime.text = "处方开具时间：${entity.openTime}"
        }
        if (entity.code.length>0){
            binding.tvPrescCode.text = "处方编号：${entity.code}"
        }
        // Example: name "A", sex "1", age 30, empty phone gives "A  男   30岁". Any non-empty sex
        // other than "1" shows 女, an empty sex adds nothing, and the age is always appended.
        var patientInfo:StringBuilder = StringBuilder()
        if (entity.patientName.length>0){
            patientInfo.append(entity.patientName)
        }
        if (entity.patientSex.length>0){
            if (entity.patientSex == "1"){
                patientInfo.append("  男")
            }else{
                patientInfo.append("  女")
            }
        }
        patientInfo.append("   ${entity.patientAge}岁")
        if (entity.patientPhone.length>0){
            patientInfo.append("   ${entity.patientPhone}")
        }
        binding.tvPatientInfo.text = patientInfo.toString()
        // 病史
        var history:StringBuilder = StringBuilder()
        if (entity.historyContent.length>0){
            binding.tvHistoryContent.text = entity.historyContent
            history.append("过往病史：${entity.historyContent}\n")
        }
        if (entity.allergicHistory.length>0){
            history.append("过敏史：${entity.allergicHistory}\n")
        }
        if (!entity.isSmoking){
            history.append("是否吸烟：否\n")
        }else{
            history.append("是否吸烟：是\n")
        }
        if (!entity.isDrink){
            history.append("是否喝酒：否\n")
        }else{
            history.append("是否喝酒：是\n")
        }
        if (!entity.isDislipidemia){
            history.append("是否血脂异常：否\n")
        }else{
            history.append("是否血脂异常：是\n")
        }
        if (!entity.isFeritin){
            history.append("是否高血压：否\n")
        }else{
            history.append("是否高血压：是\n")
        }
        if (!entity.isDiabetes){
            history.append("是否有糖尿病：否\n")
        }else{
            history.append("是否有糖尿病：是\n")
        }
        if (entity.familyhis.isNotEmpty()){
            history.append("疾病家族史：${entity.familyhis}\n")
        }
        if (entity.fpFertility.isNotEmpty()){
            history.append("生育状态及计划：${entity.fpFertility}\n")
        }
        // The history block shows whatever entries it has, past history or not; "暂无" only when
        // it has none.
        if (history.isNotEmpty()){
            binding.tvHistoryContent.text = history.toString()
        }else{
            binding.tvHistoryContent.text = "暂无"
        }
        // 诊断
        if (entity.diagnosis.isNotEmpty()){
            binding.tvDiagnosis.text = entity.diagnosis
        }else{
            binding.tvDiagnosis.text = "暂无"
        }
        // 西药药品
        if (entity.child.isNotEmpty()){
            val adapter = PrescDetailsXyDrugsAdapter(entity.child.toMutableList())
            // Scrolling is turned off on this layout manager, so the list's rows are laid out as
            // part of the page.
            var layoutManager = MyLayoutManager(activity)
            layoutManager.setScrollEnabled(false)
            binding.rvXyDrugs.layoutManager = layoutManager
            binding.rvXyDrugs.adapter = adapter
        }
        //医嘱
        if (entity.doctorAdvice.isNotEmpty()){
            binding.tvDoctorAdvice.text = "医嘱：${entity.doctorAdvice}"
            binding.tvDoctorAdvice.visibility = View.VISIBLE
        }else{
            binding.tvDoctorAdvice.visibility = View.GONE
        }
        //医生签名
        if (entity.doctorSignature.isNotEmpty()){
            binding.llayoutDoctor.visibility = View.VISIBLE
            GlideUtils.showImg(binding.imgDoctorSignature, entity.doctorSignature,R.drawable.default_img)
        }else{
            binding.llayoutDoctor.visibility = View.GONE
        }
        //中药
        if (entity.presType == 1){
            binding.llChufangZy.visibility = View.VISIBLE
            binding.rvXyDrugs.visibility = View.GONE
            val herbalChild = entity.herbalChild
            if (herbalChild != null){
                if (herbalChild.herbalChildList.isNotEmpty()){
                    val adapter = PrescDetailsZyDrugsAdapter(herbalChild.herbalChildList.toMutableList())
                    var layoutManager = MyLayoutManager(activity)
                    layoutManager.setScrollEnabled(false)
                    binding.rvZyDrugs.layoutManager = layoutManager
                    binding.rvZyDrugs.adapter = adapter
                }
                binding.tvZyjf.text = herbalChild.decoctingMethod
                binding.tvZydw.text = herbalChild.dosageForm
                binding.tvZysl.text = "付数：${herbalChild.dosage}付"
                binding.tvZypc.text = "频次：${herbalChild.frequency}"
                binding.tvZyff.text = "服法：${herbalChild.dosageValue}"
                // frying 0 shows 自煎; every other value shows 代煎.
                binding.tvJylx.text = "类型：${if (herbalChild.frying == 0) "自煎" else "代煎"}"
            }
        }else{
            binding.llChufangZy.visibility = View.GONE
            binding.rvXyDrugs.visibility = View.VISIBLE
        }
    }
    /**
     * The base class handles the failure first, then the message is shown as a toast.
     */
    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        ToastUtil.showShort(errorMsg)
    }
    /**
     * The result is set right away, so 101 is returned even if signing never finishes. The details
     * are fetched again, and only an approval (status 2) goes on to request a signature.
     */
    override fun presCheckSuccess() {
        isActionSuc = true
        setResult(101,intent)
        ToastUtil.showShort("已提交")
        presenter.getPresDetails(this,idStr)
        if (status==3){
            return
        }
        presenter.sign(this,idStr)
    }

    /**
     * isActionSuc is set even when the URL is empty. Only a non-empty URL opens the signing page
     * and arms the delayed refresh in onResume.
     */
    override fun signSuccess( result: String) {
        isActionSuc = true
        if (result.length!=0){
            startActivity(Intent(activity, FdadaSignWeb2::class.java).putExtra("url",result))
            fdadaSign = true
        }else{
            ToastUtil.showShort("返回的签名url为空")
        }
    }

    /**
     * If an action has succeeded, result 101 is set again here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isActionSuc){
            setResult(101,intent)
        }
    }
}
