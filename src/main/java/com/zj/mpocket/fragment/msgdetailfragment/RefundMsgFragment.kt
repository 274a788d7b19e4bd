/*
 * Shows a refund push message and lets the user open the full refund record. onViewCreated parses
 * the message JSON into the messageText field, fills in the order id, refund time, amount and
 * remark, and hides the refund button when there is no refund order id. onClick reads that same
 * field, so it relies on onViewCreated having run first. It then fetches the refund detail through
 * NetApi, decrypts and checks the reply, and starts RefundActivity with the result.
 */
package com.zj.mpocket.fragment.msgdetailfragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.loopj.android.http.AsyncHttpResponseHandler
import com.zj.mpocket.NetApi
import com.zj.mpocket.PocketApplication
import com.zj.mpocket.R
import com.zj.mpocket.activity.income.RefundActivity
import com.zj.mpocket.base.BaseFragment
import com.zj.mpocket.model.MessageText
import com.zj.mpocket.model.PushMsgModel
import com.zj.mpocket.model.RefundDetail
import com.zj.mpocket.utils.EncryptUtils
import com.zj.mpocket.utils.LogUtil
import com.zj.mpocket.utils.PreferenceUtil
import com.zj.mpocket.utils.StringUtils
import com.zj.mpocket.utils.TimeUtils
import cz.msebera.android.httpclient.Header
import kotlinx.android.synthetic.main.refund_msg_fragment.*
import org.json.JSONException
import org.json.JSONObject

class RefundMsgFragment : BaseFragment(), View.OnClickListener {

    /**
     * Starts as an empty MessageText and is replaced in onViewCreated. onClick reads the refund
     * time and refund order id from it.
     */
    var messageText : MessageText=MessageText()
    /**
     * Sent to RefundActivity as the "come_from_manger" extra; it defaults to false.
     */
    internal var come_from_manager: Boolean = false

    override fun onClick(v: View?) {
        // The refund time goes through TimeUtils.getFormatDate with the pattern yyyyMMddHHmmss.
        // The result serves as both the request date and the "date" extra passed on.
        val date =
            TimeUtils.getFormatDate("yyyyMMddHHmmss", messageText.getRefundTime())
        val billId =
            messageText.getRefundOrderId()
        goRefundAc(billId, date)
    }

    private fun goRefundAc(billId: String, date: String) {
        // Both onSuccess and onFailure close this dialog, so either outcome of the request ends
        // it.
        showWaitDialog()
        NetApi.getRefundDetail(activity, billId, date, object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
                hideWaitDialog()
                if (responseBody != null) {
                    var json = String(responseBody)
                    try {
                        // If AES decryption throws, the raw response text is kept and parsed as it
                        // is.
                        json = EncryptUtils.decryptByAES(json, EncryptUtils.loginAESSecretKey)
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }

                    LogUtil.log("refund~~$json")
                    try {
                        val jsonObject = JSONObject(json)
                        val resultCode = jsonObject.getString("resultCode")
                        // "00" is the only success code. Any other code shows the server's "msg"
                        // when it is present, and otherwise does nothing.
                        if ("00" == resultCode) {
                            // The nested refundDetail is a JSON string of its own and is parsed
                            // separately. A null result is still passed to the activity.
                            val refundDetail: RefundDetail? = JSON.parseObject(jsonObject.getString("refundDetail"), RefundDetail::class.java)
                            val intent = Intent(activity, RefundActivity::class.java)
                            intent.putExtra("refundDetail", refundDetail)
                                .putExtra("come_from_manger", come_from_manager)
                                .putExtra("merchant_branch_id", "")
                                .putExtra("date", date)
                            startActivity(intent)
                        } else {
                            if (jsonObject.has("msg")) {
                                showToast(jsonObject.getString("msg"))
                            }
                        }
                    } catch (e: JSONException) {
                        // A reply that is not valid JSON, or that lacks resultCode, only prints
                        // the stack trace and shows the user nothing.
                        e.printStackTrace()
                    }

                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
                hideWaitDialog()
                showToast("请求失败，请稍后重试")
            }
        })
    }

    override fun initView(view: View?) {
    }

    override fun getLayoutId(): Int = R.layout.refund_msg_fragment

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = arguments!!.getSerializable("model") as PushMsgModel
        messageText = JSON.parseObject(model.message_text, MessageText::class.java)
        tv_ids.setText(getString(R.string.orderId) + messageText.getOrderId())
        tv_time.setText(getString(R.string.refund_time) + messageText.getRefundTime())
        tv_money.setText(getString(R.string.refund_money_f) + StringUtils.getDouble(messageText.getAmount()))
        tv_info.setText("资金已原路返回到消费者账户上")
        tv_detail.setText(messageText.getRemark())
        // title depends on the stored user role
        when (PreferenceUtil.getPrefInt(
            PocketApplication.getContext(),
            "user_info_gh",
            Context.MODE_PRIVATE,
            "role",
            0
        )) {
            1 -> tv_title.setText(getString(R.string.kldq_title_msg))
            2 -> tv_title.setText(getString(R.string.kldq_dz_msg))
            4 -> tv_title.setText(getString(R.string.kldq_dy_msg))
            5 -> tv_title.setText(getString(R.string.kldq_syy_msg))
        }
        tv_refund.setOnClickListener(this)
        // Hiding the button keeps onClick from running when there is no refund order id to
        // request.
        if (StringUtils.isEmpty(messageText.getRefundOrderId())) {
            tv_refund.visibility = View.GONE
        }
    }

    companion object {
        fun getIntent(model: PushMsgModel): RefundMsgFragment {
            val fragment = RefundMsgFragment()
            val bundle = Bundle()
            bundle.putSerializable("model", model)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
