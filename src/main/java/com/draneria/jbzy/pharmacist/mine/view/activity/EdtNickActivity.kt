/*
 * Lets the user replace a nickname. The current name arrives as the "name" intent extra and is
 * shown read-only, and the typed name is sent through EdtUserInfoP. On success the new name goes
 * back to the caller as a result. The activity is its own click and update listener, so the name
 * field carries the value from commit to the success callback.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.os.Bundle
import android.view.View
import com.draneria.base.presenter.EdtUserInfoP
import com.draneria.jbzy.pharmacist.mine.R
import com.draneria.jbzy.pharmacist.mine.contract.EdtNickContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivityEdtNickBinding
import com.draneria.jbzy.pharmacist.mine.presenter.EdtNickPresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.utils.ToastUtil
import com.draneria.utils.show

class EdtNickActivity : BaseMVPActivity<EdtNickPresenter, ActivityEdtNickBinding>(),EdtNickContract.View, View.OnClickListener,
    EdtUserInfoP.OnEdtUserInfoListener {

    var name = ""
    override fun initView(savedInstanceState: Bundle?){
        setTitleName(getString(R.string.mine_title_edt_nick))
        tvBarRight.text = getString(R.string.mine_txt_cancel)
        tvBarRight.visibility = View.VISIBLE
        initClick()
        // getStringExtra returns null for a missing extra, and toString then gives the text
        // "null".
        name = getIntent().getStringExtra("name").toString()
        binding.tvOldName.text = name
    }

    private fun initClick() {
        binding.flayoutDel.setOnClickListener(this)
        binding.tvCommit.setOnClickListener(this)
        tvBarRight.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.flayout_del -> {
                binding.edtName.setText("")
            }
            R.id.tv_commit -> {
                name = binding.edtName.text.toString()
                // Only an empty string is refused with a toast; a name made only of spaces is not
                // empty and is sent.
                name.takeIf { it.isNotEmpty() }?.let { postInfo(it) } ?: ToastUtil.showShort("请输入昵称")
            }
            R.id.tvBarRight -> {
                finish()
            }
        }
    }
    fun postInfo(name: String){
       val p =  EdtUserInfoP(this)
        p.setOnEdtUserInfoListener(this)
        p.edtUserInfo(name,"")
    }
    override fun obtainData() {
    }

    override fun onEdtUserInfoSuc(result: String) {
        // Uses the field set at commit time and writes it into the launching intent, which
        // setResult hands back with code 101.
        intent.putExtra("name",name)
        setResult(101,intent)
        finish()
        "已修改".show()
    }
    override fun onEdtUserInfoFailed(result: String) {
        result.show()
    }
}
