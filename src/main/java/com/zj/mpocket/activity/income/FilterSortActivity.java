/*
 * Builds a filter screen for an order list and returns the choices to the caller as extras on the
 * result Intent. The filters are a pay method, a trade state and a trade target. initViews sets
 * the defaults and reads the stored role. For a role other than 5, getTargetList loads the account
 * list from the server, puts an entry labelled "全部" first and turns each entry into a checkbox
 * label in flPosition. selectedPosition is the single shared selection: label clicks, reset and
 * the load callback change it, and setchange makes the checkboxes match it. The unionpay button is
 * kept apart from the other pay buttons by hand in onClick.
 */
package com.zj.mpocket.activity.income;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.PocketApplication;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.PayTargetAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.McerchAccountModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.CustomRadioButton;
import com.zj.mpocket.view.FlowLayout;
import com.zj.mpocket.view.WrapContentGridView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterSortActivity extends BaseActivity {

    @BindView(R.id.flPosition)
    FlowLayout flPosition;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.state_lin)
    LinearLayout state_lin;
    @BindView(R.id.pay_for_wx)
    CustomRadioButton wxPay;
    @BindView(R.id.pay_for_alipay)
    CustomRadioButton aliPay;
    @BindView(R.id.trade_target_grid)
    WrapContentGridView tradeTargetGrid;
    @BindView(R.id.no_data)
    ImageView noDataView;
    @BindView(R.id.ll_pay_target)
    LinearLayout payTargetLayout;
    /**
     * Index 0 is the prepended entry once loading succeeds, and index i matches the i-th label in
     * flPosition, so selectedPosition can index both.
     */
    private List<McerchAccountModel> models = new ArrayList<>();
    private PayTargetAdapter mAdapter;
    /**
     * Nothing in this class changes pageNo, so only the first page of up to pageSize (200)
     * accounts is ever requested.
     */
    int pageNo = 1;
    int pageSize = 200; // 查询条目
    private List<Boolean> flags = new ArrayList<>();
    /**
     * -1 means no target chosen and every label unchecked; 0 is the prepended entry, which is also
     * the default once labels exist.
     */
    int selectedPosition = 0;
    /**
     * Read from preferences in initViews. It is -1 when nothing is stored; 5 hides the target
     * section.
     */
    int userRole;
    @BindView(R.id.all_trade)
    RadioButton allTrade;
    @BindView(R.id.trade_wx)
    RadioButton tradeWx;
    @BindView(R.id.trade_alipay)
    RadioButton tradeAlipay;
    @BindView(R.id.pay_for_all)
    RadioButton payAll;

    /**
     * Shown only when the "unionpay" preference is "true". onClick keeps it exclusive with the
     * buttons in radioGroup.
     */
    @BindView(R.id.pay_for_unionpay)
    CustomRadioButton unionpayPay;

    /**
     * Receives clicks from the six views wired by the generated binding, and tells them apart by
     * view id.
     */
    @OnClick({R.id.reset, R.id.tv_sure, R.id.pay_for_all,
            R.id.pay_for_alipay, R.id.pay_for_wx,R.id.pay_for_unionpay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset:
                payAll.setChecked(true);
                allTrade.setChecked(true);
                unionpayPay.setChecked(false);
                // Role 5 has no labels, so -1 leaves nothing to check; other roles go back to the
                // prepended entry at 0.
                if (userRole == 5)
                    selectedPosition = -1;
                else
                    selectedPosition = 0;

                // Must run after selectedPosition changes, or the checked label would still show
                // the old choice.
                setchange();

                if (wxPay.isChecked()) {
                    wxPay.setChecked(false);
                }
                if (aliPay.isChecked()) {
                    aliPay.setChecked(false);
                }

                // Clears every adapter flag in place and pushes the list back so the grid redraws
                // unchecked.
                if (mAdapter != null) {
                    flags = mAdapter.getFlags();
                    for (int i = 0; i < flags.size(); i++) {
                        flags.set(i, false);
                    }
                    mAdapter.setFlags(flags);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_sure:
                // Each filter writes one extra, and later checks overwrite earlier ones under the
                // same key.
                Intent intent = new Intent(this, OrderListActivity.class);
                // 支付方式筛选
                if (payAll.isChecked()) {
                    intent.putExtra("way", "all");
                }
                // If unionpay is also checked, the later unionpay check replaces this, so "way"
                // ends up "unionpayPay".
                if (wxPay.isChecked()) {
                    intent.putExtra("way", "wx");
                }
                if (aliPay.isChecked()) {
                    intent.putExtra("way", "ali");
                }
                if(unionpayPay.isChecked()){
                    intent.putExtra("way", "unionpayPay");
                }

                // 交易状态参数设置
                if (allTrade.isChecked()) {
                    // State values sent: "all", then "P" for tradeWx and "R" for tradeAlipay; the
                    // last checked button wins.
                    intent.putExtra("state", "all");
                }
                if (tradeWx.isChecked()) {
                    intent.putExtra("state", "P");
                }
                if (tradeAlipay.isChecked()) {
                    intent.putExtra("state", "R");
                }
                // 设置交易对象
                if (selectedPosition != -1 && selectedPosition < models.size()) {
                    // With selectedPosition 0, the target is the prepended entry carrying the ids
                    // stored in preferences. When the selection is -1, or past the end because the
                    // list has not loaded, only "way" and "state" are returned.
                    intent.putExtra("targetId", models.get(selectedPosition).getIds());
                    intent.putExtra("name", models.get(selectedPosition).getUsername());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            // Picking any of the other pay buttons unchecks unionpay so that only one pay method
            // stays checked.
            case R.id.pay_for_all:
                unionpayPay.setChecked(false);
                break;
            case R.id.pay_for_alipay:
                unionpayPay.setChecked(false);
                break;
            case R.id.pay_for_wx:
                unionpayPay.setChecked(false);
                break;
            case R.id.pay_for_unionpay:
                if(unionpayPay.isChecked()){
                    // Clears whichever button in radioGroup is checked, leaving unionpay as the
                    // only pay method.
                    radioGroup.clearCheck();
                }
                break;
        }

    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_sort;
    }

    @Override
    protected int getTitleResId() {
        return R.string.select;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // 左侧按钮 显示 "<" 图标
        setLeftImagViewIcon(R.drawable.analysis_arrow_left);

        // A caller that passes "merchant" hides the trade-state section, so the result still
        // carries the default "all" state.
        if (this.getIntent().hasExtra("merchant")) {
            state_lin.setVisibility(View.GONE);
        }

        payAll.setChecked(true);
        allTrade.setChecked(true);

        // A missing role gives -1, which skips both branches below: no request is made and the
        // target area stays visible but empty.
        userRole = PreferenceUtil.getPrefInt(this, "user_info_gh", Context.MODE_PRIVATE, "role", -1);
        if (userRole != -1) {
            if (userRole != 5) {
                getTargetList();
            } else {
                payTargetLayout.setVisibility(View.GONE);
                selectedPosition = -1;
            }
        }

        // The empty check comes first; then only the exact string "true" shows the unionpay
        // option.
        String unionpay = PreferenceUtil.getPrefString(PocketApplication.getContext(),
                "user_info_gh", Context.MODE_PRIVATE,
                "unionpay", "");
        if (!StringUtils.isEmpty(unionpay) && unionpay.equals("true")) {
            unionpayPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the wait dialog and requests accounts with pageNo, pageSize and 5. On resultCode "00"
     * it replaces models, prepends the entry, builds the labels and checks the current selection.
     * On failure it shows the server's msg or a default message. Every callback path hides the
     * dialog first.
     */
    private void getTargetList() {
        showWaitDialog();
        // 获取账户信息列表
        NetApi.getMcerchAccountList(this, pageNo, pageSize, 5, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody == null) {
                    return;
                }
                String result = new String(responseBody);
                try {
                    JSONObject obj = new JSONObject(result);
                    LogUtil.log("getAccountList 111", result);
                    if ("00".equals(obj.getString("resultCode"))) {
                        List<McerchAccountModel> list = JSON.parseArray(obj.getString("merList"), McerchAccountModel.class);
                        // A missing "merList" can parse to null. It becomes an empty list so the
                        // prepend below still works.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // models is replaced rather than merged, and list is the same object, so
                        // the prepend below also changes list.
                        models = list;
                        String merchantIds = PreferenceUtil.getPrefString(FilterSortActivity.this, "user_info_gh", Context.MODE_PRIVATE, "ids", null);

                        // Its ids come from the stored "ids" preference and may be null. Choosing
                        // it sends those ids as targetId.
                        McerchAccountModel model = new McerchAccountModel();
                        model.setUsername("全部");
                        model.setIds(merchantIds);
                        models.add(0, model);

                        // Both branches build the labels. An empty reply still shows the single
                        // prepended label, because list already contains it.
                        if (list.size() > 0 && list != null) {
                            updateFlowLayout(models);
                        } else {
                            updateFlowLayout(models);
                        }
                        // Checks the label at selectedPosition, which is 0 here unless a reset
                        // happened during the request.
                        setchange();
                    }

                } catch (JSONException e) {
                    // Malformed JSON or a missing resultCode is only printed. The dialog is
                    // already hidden and no labels are built.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                hideWaitDialog();
                if (responseBody == null) {
                    return;
                }
                String result = new String(responseBody);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Shows the server's own message when the error body has one, otherwise a
                    // generic reload prompt.
                    if (obj.has("msg")) {
                        showToast(obj.getString("msg"));
                    } else {
                        showToast("加载数据失败，请重新加载");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Appends one inflated label per model to flPosition without removing existing children, so
     * label order follows the list order.
     */
    private void updateFlowLayout(List<McerchAccountModel> objects) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < objects.size(); i ++) {
            // A final copy is captured so each listener keeps its own index.
            final int position = i;
            // setchange casts each child to LinearLayout and its first child to CheckBox, so this
            // layout must keep that shape.
            View layout = inflater.inflate(R.layout.item_position_flow_label, null);
            CheckBox button = (CheckBox) layout.findViewById(R.id.btnPosition);
            button.setText(objects.get(position).getUsername());

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself before this listener runs. Clicking the
                    // already-checked label unchecks it, then setchange checks it again, so a
                    // selection cannot be cleared by clicking it.
                    selectedPosition = position;
                    setchange();
                }
            });

            flPosition.addView(layout);
        }
    }

    /**
     * Makes the selection single-choice: only the child at selectedPosition is checked. With -1,
     * or an index past the children, all are unchecked.
     */
    private void setchange() {
        for (int i = 0; i < flPosition.getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) flPosition.getChildAt(i);
            CheckBox bt = (CheckBox) childAt.getChildAt(0);
            if (selectedPosition == i) {
                bt.setChecked(true);
            } else {
                bt.setChecked(false);
            }
        }
    }

}
