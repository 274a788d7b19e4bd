/*
 * Shows the details of a settlement push message. getIntent stores a PushMsgModel under the
 * "model" argument. onViewCreated reads it back and parses its message_text JSON into a
 * MessageText with fastjson. It then fills the trade date, trade amount, fee, settled amount and
 * remark views, and picks a title from the stored user role.
 */
package com.zj.mpocket.fragment.msgdetailfragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.zj.mpocket.PocketApplication
import com.zj.mpocket.R
import com.zj.mpocket.base.BaseFragment
import com.zj.mpocket.model.MessageText
import com.zj.mpocket.model.PushMsgModel
import com.zj.mpocket.utils.PreferenceUtil
import com.zj.mpocket.utils.StringUtils
import kotlinx.android.synthetic.main.clear_msg_fragment.*

class ClearMsgFragment : BaseFragment() {

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only getIntent stores this argument, so the fragment should be created through the
        // companion factory.
        val model = arguments!!.getSerializable("model") as PushMsgModel
        val messageText = JSON.parseObject(model.message_text, MessageText::class.java)
        tv_info.setText(messageText.getTradeDate())
        // Each amount passes through StringUtils.getDouble and gets a yuan sign in front.
        tv_money.setText("￥" + StringUtils.getDouble(messageText.getTradeAmount()))
        tv_charge.setText("￥" + StringUtils.getDouble(messageText.getFee()))
        tv_clear.setText("￥" + StringUtils.getDouble(messageText.getSettleAmount()))
        tv_detail.setText(messageText.getRemark())
        // title depends on the stored user role
        when (PreferenceUtil.getPrefInt(
            PocketApplication.getContext(),
            "user_info_gh",
            Context.MODE_PRIVATE,
            "role",
            0
        )) {
            // Only roles 1, 2, 4 and 5 set a title. Any other stored value, including the default
            // 0 when no role is saved, leaves the layout's own title text.
            1 -> tv_title.setText(getString(R.string.kldq_title_msg))
            2 -> tv_title.setText(getString(R.string.kldq_dz_msg))
            4 -> tv_title.setText(getString(R.string.kldq_dy_msg))
            5 -> tv_title.setText(getString(R.string.kldq_syy_msg))
        }
    }

    override fun initView(view: View?) {
    }

    override fun getLayoutId(): Int = R.layout.clear_msg_fragment

    companion object {
        /**
         * The "model" key written here must match the one onViewCreated reads.
         */
        fun getIntent(model: PushMsgModel): ClearMsgFragment {
            val fragment = ClearMsgFragment()
            val bundle = Bundle()
            bundle.putSerializable("model", model)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
