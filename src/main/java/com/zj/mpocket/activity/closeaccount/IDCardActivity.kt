/*
 * Second step of closing an account. The user enters an ID card number, which is checked locally
 * with CommonUtil.checkIdCard and then sent to the server through verifyMerchantByIdent. Only a 00
 * resultCode moves on to PhoneActivity. Other codes show the server's msg, and a failed request
 * shows a fixed error toast.
 */
package com.zj.mpocket.activity.closeaccount

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.kdgh.mpocket.R
import com.loopj.android.http.AsyncHttpResponseHandler
import com.zj.mpocket.NetApi
import com.zj.mpocket.base.BaseActivity
import com.zj.mpocket.utils.CommonUtil

import cz.msebera.android.httpclient.Header

import kotlinx.android.synthetic.main.activity_idcard.*

import org.json.JSONObject

/**
 * 身份证信息填写
 **/
class IDCardActivity : BaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int = com.zj.mpocket.R.layout.activity_idcard

    override fun getTitleResId(): Int = com.zj.mpocket.R.string.id_card_yz

    override fun isBackEnabled(): Boolean {
        return true
    }

    override fun initViews() {
        val sureText: TextView = findViewById(R.id.sure_text)
        sureText.setOnClickListener(this)
    }

    override fun getMenuResId(): Int = 0

    override fun onClick(v: View?) {
        if (R.id.sure_text == v?.id) {
            commitNext()
        }
    }

    /**
     * 提交操作
     */
    fun commitNext() {
        // Invalid input stops here with a toast, so no request is sent and no wait dialog is
        // shown.
        if (!CommonUtil.checkIdCard(card_edit.text.toString())) {
            showToast(getString(com.zj.mpocket.R.string.id_card_desc))
            return
        }
        upLoadInfo(card_edit.text.toString())
    }

    /**
     * 身份证校验
     */
    private fun upLoadInfo(idCard: String) {
        // Both callbacks hide the wait dialog before anything else, so it closes whatever the
        // outcome.
        showWaitDialog()
        NetApi.verifyMerchantByIdent(this, idCard, object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
                hideWaitDialog()
                val result = String(responseBody!!, Charsets.UTF_8)
                val res = JSONObject(result)
                val resultCode = res.getString("resultCode")
                val msg = res.getString("msg")
                if ("00" == resultCode) {
                    // This activity is not finished here, so it stays in the back stack beneath
                    // PhoneActivity.
                    startActivity(Intent(this@IDCardActivity, PhoneActivity::class.java))
                } else {
                    showToast(msg)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable?) {
                hideWaitDialog()
                showToast("请求出错")
            }
        })
    }
}
