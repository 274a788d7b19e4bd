/*
 * Shows one pushed message. The activity reads the message type and its PushMsgModel from the
 * launching intent, chooses a title and a detail fragment by that type, and adds the fragment to
 * the content frame once, in initViews. Types 1 and 2 get their own refund and clear fragments,
 * while types 0, 4 and 5 share the generic message fragment and title.
 */
package com.zj.mpocket.activity

import android.annotation.SuppressLint

import com.zj.mpocket.R
import com.zj.mpocket.base.BaseActivity
import com.zj.mpocket.fragment.msgdetailfragment.ClearMsgFragment
import com.zj.mpocket.fragment.msgdetailfragment.OtherMsgFragment
import com.zj.mpocket.fragment.msgdetailfragment.RefundMsgFragment
import com.zj.mpocket.model.PushMsgModel

/**
 * 消息推送详情页面
 **/
class MsgDetailActivity : BaseActivity() {

    override fun getMenuResId(): Int = 0

    override fun getLayoutId(): Int = R.layout.activity_msg_detail

    override fun getTitleResId(): Int = 0

    override fun isBackEnabled(): Boolean {
        return true
    }

    @SuppressLint("CommitTransaction")
    override fun initViews() {
        val type = intent.getStringExtra("type")
        // The model extra is required: if it is missing, this cast throws before any fragment is
        // added.
        val model = intent.getSerializableExtra("model") as PushMsgModel
        // Only the strings 0, 1, 2, 4 and 5 are handled. Any other type, or no type at all, leaves
        // the content frame empty and the title unset.
        when (type) {
            "0" -> {
                title = getString(R.string.push_msg)
                supportFragmentManager.beginTransaction()
                        .add(R.id.content_frame, OtherMsgFragment.getIntent(model))
                        .commit()
            }
            "1" -> {
                title = getString(R.string.push_title_refund)
                supportFragmentManager.beginTransaction()
                        .add(R.id.content_frame, RefundMsgFragment.getIntent(model))
                        .commit()
            }
            "2" -> {
                title = getString(R.string.push_title_clear)
                supportFragmentManager.beginTransaction()
                        .add(R.id.content_frame, ClearMsgFragment.getIntent(model))
                        .commit()
            }

            "4" -> {
                title = getString(R.string.push_msg)
                supportFragmentManager.beginTransaction()
                        .add(R.id.content_frame, OtherMsgFragment.getIntent(model))
                        .commit()
            }

            "5" -> {
                title = getString(R.string.push_msg)
                supportFragmentManager.beginTransaction()
                        .add(R.id.content_frame, OtherMsgFragment.getIntent(model))
                        .commit()
            }

        }
    }

}
