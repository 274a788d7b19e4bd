/*
 * Shows the merchant's push messages as a paged list, 20 per request, with pull-down reload and
 * auto load-more; initView wires the views and starts the first load. onRefresh and onLoadMore
 * both go through getData, whose reply handler parses a page into messages, advances page and
 * turns auto-load on or off from totalPage. The page and refreshing fields are shared by all
 * three, and the host must be a MerchantManageActivity, whose presenter marks messages read and
 * counts unread ones.
 */
package com.zj.mpocket.fragment.home

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.alibaba.fastjson.JSON
import com.loopj.android.http.AsyncHttpResponseHandler
import com.zj.mpocket.NetApi
import com.zj.mpocket.R
import com.zj.mpocket.activity.MerchantManageActivity
import com.zj.mpocket.activity.WebViewActivity
import com.zj.mpocket.adapter.NotificationAdapter
import com.zj.mpocket.base.BaseFragment
import com.zj.mpocket.model.PushMsgModel
import com.zj.mpocket.utils.StringUtils
import com.zj.mpocket.view.LoadMoreRecyclerView
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection

import cz.msebera.android.httpclient.Header

import org.json.JSONException
import org.json.JSONObject

/**
 * 消息: the merchant's messages (of one app_msg_type when a push named one), newest first. Tapping
 * an unread one marks it read through the presenter; one with a link opens it.
 */
class NewNoticationFragment : BaseFragment(), NotificationAdapter.OnRecyclerViewListener,
        LoadMoreRecyclerView.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cast in initView, so a host activity of any other type throws ClassCastException there.
     */
    private var act: MerchantManageActivity? = null
    private var rvList: LoadMoreRecyclerView? = null
    private var swipe: SwipyRefreshLayout? = null
    private var noData: TextView? = null
    private var adapter: NotificationAdapter? = null
    /**
     * The adapter holds this same list, so it must be changed in place and then
     * notifyDataSetChanged called.
     */
    private var messages: MutableList<PushMsgModel> = ArrayList()
    /**
     * Next page to request: 1 after onRefresh, one higher after each parsed page.
     */
    private var page = 1
    /**
     * True from onRefresh until that request's success or failure handler runs.
     */
    private var refreshing = false

    override fun getLayoutId(): Int = R.layout.activity_notification_main

    override fun initView(view: View?) {
        act = activity as MerchantManageActivity
        rvList = view!!.findViewById(R.id.rvList)
        swipe = view.findViewById(R.id.swiperefreshlayout)
        noData = view.findViewById(R.id.no_data)
        swipe!!.setDirection(SwipyRefreshLayoutDirection.TOP)
        swipe!!.setOnRefreshListener(this)
        rvList!!.layoutManager = LinearLayoutManager(activity)
        rvList!!.setLoadMoreListener(this)
        adapter = NotificationAdapter(activity, messages)
        adapter!!.setOnRecyclerViewListener(this)
        rvList!!.adapter = adapter
        onRefresh()
    }

    /** Reloads when the presenter counts unread messages (the tab was selected). */
    fun refreshPage() {
        // With no unread messages, the list and the notification tray are left as they are.
        if (act != null && act!!.mPresenter.unReadMessage > 0) {
            onRefresh()
            JPushInterface.clearAllNotifications(activity)
        }
    }

    override fun onRefresh() {
        // Skips a second reload while one is still in flight.
        if (!refreshing) {
            refreshing = true
            page = 1
            getData()
        }
    }

    override fun onLoadMore() {
        // Waiting out a pending reload keeps page from moving past 1 before the reload's reply
        // clears the list.
        if (!refreshing) getData()
    }

    override fun onItemClick(position: Int) {
        val msg = messages[position]
        // An empty read_time means unread; setting it to "0" locally stops a second tap from
        // calling readMessage again.
        if (StringUtils.isEmpty(msg.read_time)) {
            act!!.mPresenter.readMessage(activity, msg.id)
            msg.read_time = "0"
            adapter!!.notifyDataSetChanged()
        }
        if (!StringUtils.isEmpty(msg.url)) {
            startActivity(WebViewActivity.getInstance(activity, msg.url, true, false))
        }
    }

    private fun getData() {
        // The page at send time, kept because onRefresh may reset page before the reply comes.
        val p = page
        NetApi.getnNewMessageList(activity, page, 20, arguments!!.getString("app_msg_type"), object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
                // A later page that arrives while a reload is pending is dropped.
                if (p > 1 && refreshing) return
                refreshing = false
                swipe?.isRefreshing = false
                rvList?.setLoadingMore(false)
                try {
                    val json = JSONObject(String(responseBody!!))
                    if ("00" != json.getString("resultCode")) {
                        showToast(json.getString("msg"))
                        return
                    }
                    val list = JSON.parseArray(json.getString("datalist"), PushMsgModel::class.java)
                    // Page 1 replaces the list and later pages append. If a page-2 reply got
                    // through during a reload, it would raise page to 2, and the page-1 reply
                    // would then append instead of clearing.
                    if (page == 1) {
                        messages.clear()
                    }
                    messages.addAll(list)
                    // Page 1 with totalPage 3 gives more true and page 2; page 3 of 3 gives false
                    // and stops auto-load.
                    val more = page < json.getString("totalPage").toInt()
                    page++
                    adapter!!.refreshData(messages)
                    adapter!!.notifyDataSetChanged()
                    rvList!!.setAutoLoadMoreEnable(more)
                    // Tests the whole list, not just this page.
                    noData!!.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable?) {
                // Page is not advanced on failure, so the next load-more asks for the same page
                // again.
                if (p > 1 && refreshing) return
                refreshing = false
                swipe?.isRefreshing = false
                rvList?.setLoadingMore(false)
            }
        })
    }

    companion object {
        /**
         * Whatever is stored here, null included, is passed to NetApi on every request.
         */
        fun getInstance(appMsgType: String?): NewNoticationFragment {
            val fragment = NewNoticationFragment()
            val args = Bundle()
            args.putString("app_msg_type", appMsgType)
            fragment.arguments = args
            return fragment
        }
    }
}
