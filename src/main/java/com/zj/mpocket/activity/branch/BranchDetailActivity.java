/*
 * Shows one branch from the "BranchIncomeModel" extra and offers three actions: calling its phone,
 * opening its income list and unbinding it. initViews fills in the texts and stores the branch id
 * and phone in fields that onClick uses later. When the merchant_id saved in preferences equals
 * the branch's merchant_branch_ids, the labels switch to store wording and the unbind button is
 * hidden. A confirmed unbind calls NetApi.deleteBranch, and a "00" reply sets RESULT_OK and
 * finishes the screen.
 */
package com.zj.mpocket.activity.branch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.income.IncomeListActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.BranchIncomeModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.view.TwoBtnDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class BranchDetailActivity extends BaseActivity {
    @BindView(R.id.tv_store_name)
    TextView storeName;
    @BindView(R.id.tv_address)
    TextView address;
    @BindView(R.id.tv_owner)
    TextView owner;
    @BindView(R.id.tv_phone)
    TextView phone;
    @BindView(R.id.tv_cancel_bind)
    TextView cancelBind;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_own)
    TextView tvOwn;
    /**
     * tellphone and merchantBranchId stay null when no model extra arrived. The call row then does
     * nothing, and the income list receives a null branch id.
     */
    String tellphone, merchantId, merchantBranchId;
    BranchIncomeModel incomeModel;
    /**
     * Always true here; it is passed to IncomeListActivity as "come_from_branch".
     */
    boolean comeFromBranch = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.branch_detail;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        // Defaults to null when no merchant id is stored, so the comparison below fails and the
        // unbind button stays visible.
        merchantId = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
        incomeModel = (BranchIncomeModel) getIntent().getSerializableExtra("BranchIncomeModel");
        if (incomeModel != null) {
            storeName.setText(incomeModel.getName());
            address.setText(incomeModel.getAddr());
            owner.setText(incomeModel.getContacts());
            phone.setText(incomeModel.getTellphone());
            merchantBranchId = incomeModel.getMerchant_branch_ids();
            tellphone = incomeModel.getTellphone();
            // The null check comes first so equals is never called on null. For example, merchant
            // "12" viewing branch ids "12" is treated as its own store, and the unbind button is
            // hidden.
            if (merchantId != null && merchantId.equals(merchantBranchId)) {
                tvName.setText("店铺名称");
                tvAddr.setText("店铺地址");
                tvOwn.setText("店铺负责人");
                cancelBind.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.rl_call, R.id.tv_income_detail, R.id.tv_cancel_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_call:
                if (tellphone != null) {
                    // ACTION_DIAL with a "tel:" URI opens the dialer with the number filled in; it
                    // does not place the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + tellphone);
                    intent.setData(data);
                    startActivity(intent);
                }

                break;
            case R.id.tv_income_detail:
                // The income list gets merchantBranchId, while the unbind call below sends the
                // model's separate ids value.
                Intent intent = new Intent(this, IncomeListActivity.class);
                intent.putExtra("merchant_branch_id",merchantBranchId);
                intent.putExtra("come_from_branch", comeFromBranch);
                startActivity(intent);
                break;
            case R.id.tv_cancel_bind:
                TwoBtnDialog.createTwoBtnHasTitleDialog(BranchDetailActivity.this, "确定", "取消",
                        "是否解除绑定分店?", "解除绑定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showWaitDialog();
                                NetApi.deleteBranch(BranchDetailActivity.this, incomeModel.getIds(),
                                        new AsyncHttpResponseHandler() {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                                hideWaitDialog();
                                                if (responseBody != null) {
                                                    try {
                                                        // Unlike the bind detail screen, this response is
                                                        // parsed as plain JSON with no AES step.
                                                        String result = new String(responseBody);
                                                        LogUtil.log("result----" + result);
                                                        JSONObject object = new JSONObject(result);
                                                        String resultCode = object.getString("resultCode");
                                                        // optString returns an empty string when "msg" is
                                                        // missing, so a failure code without a message still
                                                        // reaches the else branch instead of throwing.
                                                        String msg = object.optString("msg");
                                                        if ("00".equals(resultCode)) {
                                                            showToast("解除成功");
                                                            // RESULT_OK signals the unbind to whichever activity
                                                            // started this one for a result.
                                                            setResult(RESULT_OK);
                                                            finish();
                                                        } else {
                                                            CommonUtil.showToastMessage(BranchDetailActivity.this, msg);
                                                        }

                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        showToast("解除绑定失败，请重试");
                                                    }
                                                }
                                            }

                                            // A network failure shows the same retry message and
                                            // ignores any response body.
                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                                hideWaitDialog();
                                                showToast("解除绑定失败，请重试");
                                            }
                                        });

                            }
                        }).show();
                break;
        }
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }
}
