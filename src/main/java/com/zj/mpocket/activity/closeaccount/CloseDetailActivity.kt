/*
 * First step of closing an account. Once its views are set up, the page fetches the closure
 * agreement text, then lets the user agree or decline. Agreeing opens IDCardActivity and declining
 * finishes the page. The server's resultCode decides what happens. Success fills in the text. A
 * pending closure offers to restart the closure. Any other reply or a failed request disables the
 * agree button, so the flow cannot go past this page.
 */
package com.zj.mpocket.activity.closeaccount

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView

import com.kdgh.mpocket.R
import com.loopj.android.http.AsyncHttpResponseHandler
import com.zj.mpocket.NetApi
import com.zj.mpocket.base.BaseActivity
import com.zj.mpocket.presenter.MManagePresenter
import com.zj.mpocket.utils.LogUtil

import cz.msebera.android.httpclient.Header

import kotlinx.android.synthetic.main.activity_close_detail.*

import org.json.JSONException
import org.json.JSONObject

/**
 * 注销详情页面
 **/
class CloseDetailActivity : BaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int = com.zj.mpocket.R.layout.activity_close_detail

    override fun initViews() {
        val sureText: TextView = findViewById(R.id.sure_text)
        val cancelText: TextView = findViewById(com.zj.mpocket.R.id.cancle_text)
        sureText.setOnClickListener(this)
        cancelText.setOnClickListener(this)
        // Runs on every initViews call. The agree button stays enabled until a reply arrives and
        // may disable it.
        initData()
    }

    override fun getMenuResId(): Int = 0

    override fun getTitleResId(): Int = com.zj.mpocket.R.string.setting_close_account

    override fun isBackEnabled(): Boolean {
        return true
    }

    /**
     * 注销协议数据请求
     */
    private fun initData() {
        NetApi.getRemoveAccountInfo(this, object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
                try {
                    val str_result = String(responseBody!!, Charsets.UTF_8)
                    LogUtil.error("menu~~~$str_result")
                    val obj = JSONObject(str_result)
                    // getString throws JSONException when resultCode or msg is absent. The catch
                    // below only prints the trace, which leaves the text empty and the agree
                    // button enabled.
                    val code = obj.getString("resultCode")
                    val msg = obj.getString("msg")
                    if ("00" == code) {
                        initView(obj)
                    } else {
                        if ("RL" == code) {// 当前有一笔注销在处理中业务
                            // The dialog cannot be dismissed by back or outside taps, so
                            // confirming is the only way out. Confirming calls closeAccount on a
                            // new MManagePresenter and then cancels the notification with id
                            // 10001.
                            val builer = AlertDialog.Builder(this@CloseDetailActivity)
                            builer.setTitle(com.zj.mpocket.R.string.tip)
                            builer.setMessage(com.zj.mpocket.R.string.colse_again)
                            builer.setPositiveButton(com.zj.mpocket.R.string.sure) { dialog, which ->// tag 关闭启动注销请求
                                MManagePresenter().closeAccount(this@CloseDetailActivity)
                                val notifiMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                notifiMgr.cancel(10001)
                            }
                            builer.setCancelable(false)
                            builer.create().show()
                        } else {
                            // Any other code stops the flow here: agree is disabled and the
                            // server's msg is shown to the user.
                            sure_text.isEnabled = false
                            showToast(msg)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
                val result = if (responseBody != null) String(responseBody, Charsets.UTF_8) else ""
                // A failed request also disables agree but shows nothing to the user. The body, or
                // an empty string when there is none, only goes to the log.
                sure_text.isEnabled = false
                LogUtil.log("result----$result")
            }
        })
    }


    /**
     * 页面内容填充
     */
    fun initView(obj: JSONObject) {
        //标题
        if (obj.has("title")) {
            // Each field is set only when its key is present. For example, a reply without line2
            // leaves line_2 as the layout defines it.
            title_text.text = obj.getString("title")
        }
        //第一行
        if (obj.has("line1")) {
            line_1.text = obj.getString("line1")
        }
        //第二行
        if (obj.has("line2")) {
            line_2.text = obj.getString("line2")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sure_text//同意
            -> startActivity(Intent(this@CloseDetailActivity, IDCardActivity::class.java))
            com.zj.mpocket.R.id.cancle_text//不同意
            -> finish()
        }
    }
}
