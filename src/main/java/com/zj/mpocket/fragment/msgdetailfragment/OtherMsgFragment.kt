/*
 * Shows a push message whose content is displayed as plain text. getIntent stores the PushMsgModel
 * under "model". onViewCreated reads it, parses message_text with fastjson into a MessageText,
 * shows its content and picks a title from the stored user role.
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
import kotlinx.android.synthetic.main.other_msg_fragment.*

/**
 * 单纯显示消息内容
 */
class OtherMsgFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.other_msg_fragment

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = arguments!!.getSerializable("model") as PushMsgModel
        val messageText = JSON.parseObject(model.message_text, MessageText::class.java)
        tv_info.setText(messageText.getContent())
        // title depends on the stored user role
        when (PreferenceUtil.getPrefInt(
            PocketApplication.getContext(),
            "user_info_gh",
            Context.MODE_PRIVATE,
            "role",
            0
        )) {
            // Roles other than 1, 2, 4 and 5, including the default 0, set no title, so the
            // layout's text stays.
            1 -> tv_title.setText(getString(R.string.kldq_title_msg))
            2 -> tv_title.setText(getString(R.string.kldq_dz_msg))
            4 -> tv_title.setText(getString(R.string.kldq_dy_msg))
            5 -> tv_title.setText(getString(R.string.kldq_syy_msg))
        }
    }

    override fun initView(view: View?) {
    }

    companion object {
        /**
         * The "model" key must match the one read in onViewCreated.
         */
        fun getIntent(model: PushMsgModel): OtherMsgFragment {
            val fragment = OtherMsgFragment()
            val bundle = Bundle()
            bundle.putSerializable("model", model)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
