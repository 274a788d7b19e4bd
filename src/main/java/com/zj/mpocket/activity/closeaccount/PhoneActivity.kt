/*
 * Lets the user close the account by entering a phone number and an SMS verification code. Tapping
 * number_text checks the number and requests a code. If the request succeeds, a CountdownThread of
 * 60 runs on a background thread and posts to mhandler, which shows msg.arg1 seconds for what 100
 * and restores the button for what 101. Tapping sure_text checks the number and code again,
 * submits them, decrypts the reply with AES and acts on its resultCode. The shared flag
 * Globe.isFinish is set true before each code request, and mhandler ignores every message while it
 * is false.
 */
package com.zj.mpocket.activity.closeaccount

import android.app.NotificationManager
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView

import com.loopj.android.http.AsyncHttpResponseHandler
import com.zj.mpocket.Globe
import com.zj.mpocket.NetApi
import com.zj.mpocket.R
import com.zj.mpocket.base.BaseActivity
import com.zj.mpocket.presenter.MManagePresenter
import com.zj.mpocket.thread.CountdownThread
import com.zj.mpocket.utils.EncryptUtils
import com.zj.mpocket.utils.LogUtil
import com.zj.mpocket.utils.StringUtils

import cz.msebera.android.httpclient.Header

import kotlinx.android.synthetic.main.activity_phone.*

import org.json.JSONObject

class PhoneActivity : BaseActivity(), View.OnClickListener {
    /**
     * The Handler is built while the activity's fields are initialized, so it is bound to that
     * thread's Looper and touches views there, not on the countdown thread.
     */
    internal var mhandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!Globe.isFinish) {
                return
            }
            when (msg.what) {
                100 -> {
                    number_text.text = "${msg.arg1}秒"
                }
                101 -> {
                    number_text.text = getString(R.string.getcode)
                    number_text.isEnabled = true
                }
            }
        }
    }


    override fun isBackEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_phone
    }


    override fun getTitleResId(): Int {
        return R.string.phone_title
    }

    override fun getMenuResId(): Int {
        return 0
    }

    override fun initViews() {
        // number_text and sure_text are looked up through com.kdgh.mpocket.R, while cancle_text
        // uses this package's R. onClick matches each id against the same class.
        val numberText: TextView = findViewById(com.kdgh.mpocket.R.id.number_text)
        val sureText: TextView = findViewById(com.kdgh.mpocket.R.id.sure_text)
        val cancleText: TextView = findViewById(R.id.cancle_text)
        cancleText.setOnClickListener(this)
        numberText.setOnClickListener(this)
        sureText.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            com.kdgh.mpocket.R.id.number_text -> getCode()
            com.kdgh.mpocket.R.id.sure_text -> upInfo()
            R.id.cancle_text -> finish()
        }
    }

    private fun upInfo() {
        // A blank number, or one that fails isMyMobileNO, shows the phone_card_desc toast and
        // sends nothing.
        if (StringUtils.isEmpty(phone_number.text.toString()) || !StringUtils.isMyMobileNO(phone_number.text.toString())) {
            showToast(getString(R.string.phone_card_desc))
            return
        }

        if (StringUtils.isEmpty(card_edit.text.toString())) {
            showToast("验证码不能为空")
            return
        }

        showWaitDialog()

        NetApi.getRemoveAccountInfo(this, phone_number.text.toString(), card_edit.text.toString(), object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
                hideWaitDialog()
                // A null body throws NullPointerException out of the callback instead of being
                // parsed.
                if (responseBody == null) {
                    throw NullPointerException()
                }
                var result = String(responseBody)
                // If decryption throws, result keeps the raw body text, and that text is parsed as
                // JSON.
                try {
                    result = EncryptUtils.decryptByAES(result, EncryptUtils.loginAESSecretKey)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                LogUtil.log("result" + result)
                // getString throws JSONException when resultCode or msg is missing from the reply.
                val jsonObject = JSONObject(result)
                val resultCode = jsonObject.getString("resultCode")
                val msg = jsonObject.getString("msg")

                // "00" opens SuccessActivity. "RL" asks the user to close again. "ES" shows the
                // server msg in a dialog whose OK button does nothing. Any other code is shown as
                // a toast.
                if ("00" == resultCode) {
                    startActivity(Intent(this@PhoneActivity, SuccessActivity::class.java))
                } else if ("RL" == resultCode) {
                    val builder = android.support.v7.app.AlertDialog.Builder(this@PhoneActivity)
                    builder.setTitle(R.string.tip)
                    builder.setMessage(R.string.colse_again)
                    // setCancelable(false) makes this button the only way out. It calls
                    // closeAccount on a new MManagePresenter and cancels notification 10001.
                    builder.setPositiveButton(R.string.sure) { dialogInterface, i ->
                        MManagePresenter().closeAccount(this@PhoneActivity)
                        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        manager.cancel(10001)
                    }
                    builder.setCancelable(false)
                    builder.create().show()
                } else if ("ES" == resultCode) {
                    val builder = android.support.v7.app.AlertDialog.Builder(this@PhoneActivity)
                    builder.setTitle(R.string.tip)
                    builder.setMessage(msg)
                    builder.setPositiveButton(R.string.sure) { dialogInterface, i ->
                    }
                    builder.setCancelable(false)
                    builder.create().show()
                } else {
                    showToast(msg)
                }
            }

            // A failed request only hides the wait dialog, so the user sees no message.
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable?) {
                hideWaitDialog()
            }
        })
    }

    /**
     * Holds the latest countdown runnable and is replaced on each successful code request.
     */
    private var countdownThread: CountdownThread? = null

    fun getCode() {
        if (StringUtils.isEmpty(phone_number.text.toString()) || !StringUtils.isMyMobileNO(phone_number.text.toString())) {
            showToast(getString(R.string.phone_card_desc))
            return
        }
        // The button stays disabled during the request. It is enabled again on failure, on a code
        // other than "00", or when message 101 arrives.
        number_text.isEnabled = false
        Globe.isFinish = true
        showWaitDialog()
        NetApi.getSMSCode(this, phone_number.text.toString(), "B07", object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
                hideWaitDialog()
                if (responseBody == null) {
                    throw NullPointerException()
                }
                // Unlike upInfo, this reply is parsed as plain JSON with no AES decryption.
                val result = String(responseBody)
                val jsonObject = JSONObject(result)
                val resultCode = jsonObject.getString("resultCode")
                val msg = jsonObject.getString("msg")
                if ("00" == resultCode) {
                    showToast(getString(R.string.sms_code_sucess))
                    // The thread is given mhandler and 60, and each message it posts reaches the
                    // handler only while Globe.isFinish is true.
                    countdownThread = CountdownThread(mhandler, 60)
                    val thread = Thread(countdownThread)
                    thread.start()

                } else {
                    number_text.isEnabled = true
                    showToast(msg)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable?) {
                hideWaitDialog()
                number_text.isEnabled = true
            }
        })
    }
}
