/*
 * Shows one branch-binding request and lets the user agree to it or refuse it. initViews reads the
 * "Ids" extra, marks any pushed message read and calls getData, which fetches the branch through
 * NetApi, decrypts the body with AES and draws the screen according to the returned status. The
 * agree and refuse buttons are wired through the view binding to onClick. Each asks for
 * confirmation and then posts a review for the same ids with code 0 or 3, redrawing the header in
 * place when it succeeds. onNewIntent reloads for new ids, and onBackPressed reopens
 * MerchantManageActivity when the newTask flag was set.
 */
package com.zj.mpocket.activity.branch;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.MerchantManageActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.BranchModel;
import com.zj.mpocket.model.PushMsgModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.TwoBtnDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class BranchBindDetailActivity extends BaseActivity {
    @BindView(R.id.iv_apply_status)
    ImageView applyStatus;
    @BindView(R.id.tv_status_detail)
    TextView statusDeatil;
    @BindView(R.id.tv_store_name)
    TextView storeName;
    @BindView(R.id.tv_owner)
    TextView owner;
    @BindView(R.id.tv_phone)
    TextView phone;
    @BindView(R.id.tv_address)
    TextView address;
    /**
     * Row holding the agree and refuse buttons. It is made INVISIBLE rather than GONE once a
     * decision exists, so the layout below it does not shift.
     */
    @BindView(R.id.ll_apply_able)
    LinearLayout applyAble;
    /**
     * Request id from the "Ids" extra, sent by both the fetch and the review calls; onNewIntent
     * replaces it.
     */
    String ids;
    PushMsgModel pushMsg;
    /**
     * Assigned only inside getData, so it stays false when no "Ids" extra arrived, and back then
     * just leaves.
     */
    boolean newTask;
    /**
     * This id comes from com.kdgh.mpocket.R, not from this package's R like the other bound views.
     */
    @BindView(com.kdgh.mpocket.R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds merchant_branch_ids from the last successful fetch.
     */
    String merchantBranchIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_bind;
    }

    @Override
    protected int getTitleResId() {
        return R.string.bind_title;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }


    @Override
    protected void initViews() {
        pushMsg = (PushMsgModel) getIntent().getSerializableExtra("model");
        ids = getIntent().getStringExtra("Ids");
        // The push record is marked read only when the extra exists and is non-empty; this runs
        // independently of the branch fetch below.
        if (getIntent().hasExtra("msg_push_record_id")) {
            String msg_pushRecord = getIntent().getStringExtra("msg_push_record_id");
            if (!StringUtils.isEmpty(msg_pushRecord)) {
                readMessage(msg_pushRecord);
            }
        }
        // Without ids nothing is fetched, and the views keep whatever the layout shows.
        if (ids != null) {
            getData();
        }

        // The back arrow goes through onBackPressed so that the newTask check there also applies
        // to it.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Role comes from the "user_info_gh" preferences and defaults to 0. Only 1, 2, 4 and 5
        // replace tvTitle's text; any other value leaves it unchanged.
        int role = PreferenceUtil.getPrefInt(this, "user_info_gh", Context.MODE_PRIVATE, "role", 0);
        switch (role) {
            case 1:
                tvTitle.setText(R.string.kldq_title_msg);
                break;
            case 2:
                tvTitle.setText(R.string.kldq_dz_msg);
                break;
            case 4:
                tvTitle.setText(R.string.kldq_dy_msg);
                break;
            case 5:
                tvTitle.setText(R.string.kldq_syy_msg);
                break;
        }

    }

    /**
     * Marks the given push record read. On success it broadcasts "action.umeng.push.app" for any
     * listening receiver, and a failure is silently ignored.
     */
    private void readMessage(String msg_pushRecord) {
        NetApi.readMessageAll(this, msg_pushRecord, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                sendBroadcast(new Intent("action.umeng.push.app"));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * The wait dialog opened here is closed first thing in both callbacks. A success with a null
     * body therefore closes it and leaves the screen untouched.
     */
    private void getData() {
        newTask = getIntent().getBooleanExtra("newTask", false);
        showWaitDialog();
        NetApi.getBranchInfo(this, ids, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    try {
                        // If decryption throws, the error is only printed and the raw response
                        // text goes on to be logged and parsed as JSON.
                        result = EncryptUtils.decryptByAES(result, "YOUR_AES_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtil.log("getBranchInfo----", result);
                    try {
                        JSONObject object = new JSONObject(result);
                        // getString throws when resultCode is absent; that JSONException, and any
                        // from a malformed body, is caught at the end and only printed.
                        String resultCode = object.getString("resultCode");
                        // Only "00" counts as success. Any other code shows the server's msg as a
                        // toast when it is present and otherwise does nothing.
                        if ("00".equals(resultCode)) {
                            BranchModel model = JSON.parseObject(object.getString("merchantBranch"), BranchModel.class);
                            int status = model.getStatus();
                            merchantBranchIds = model.getMerchant_branch_ids();
                            //0:同意申请 1: 拒绝申请 2: 申请中
                            if (status == 0) {
                                applyStatus.setImageResource(R.drawable.bind_apply_pass);
                                statusDeatil.setText(model.getMessageText());
                                statusDeatil.setTextColor(getResources().getColor(R.color.main_black));
                                // The cast requires storeName's parent to be a RelativeLayout; any
                                // other parent throws ClassCastException at runtime.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) storeName.getLayoutParams();
                                layoutParams.topMargin = CommonUtil.dip2px(BranchBindDetailActivity.this, 30);
                                storeName.setLayoutParams(layoutParams);
                                storeName.setText(model.getName());
                                owner.setText(model.getContacts());
                                phone.setText(model.getTellphone());
                                address.setText(model.getAddr());
                                applyAble.setVisibility(View.INVISIBLE);
                            } else if (status == 1) {
                                applyStatus.setImageResource(R.drawable.bind_apply_no_pass);
                                statusDeatil.setText(model.getMessageText());
                                statusDeatil.setTextColor(getResources().getColor(R.color.main_black));
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) storeName.getLayoutParams();
                                layoutParams.topMargin = CommonUtil.dip2px(BranchBindDetailActivity.this, 30);
                                storeName.setLayoutParams(layoutParams);
                                storeName.setText(model.getName());
                                owner.setText(model.getContacts());
                                phone.setText(model.getTellphone());
                                address.setText(model.getAddr());
                                applyAble.setVisibility(View.INVISIBLE);
                            } else if (status == 2) {
                                applyStatus.setImageResource(R.drawable.applying);
                                statusDeatil.setText(model.getMessageText());
                                storeName.setText(model.getName());
                                owner.setText(model.getContacts());
                                phone.setText(model.getTellphone());
                                address.setText(model.getAddr());
                            } else if (status == 3) {
                                applyStatus.setImageResource(R.drawable.bind_apply_no_pass);
                                statusDeatil.setText(model.getMessageText());
                                statusDeatil.setTextColor(getResources().getColor(R.color.main_black));
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) storeName.getLayoutParams();
                                layoutParams.topMargin = CommonUtil.dip2px(BranchBindDetailActivity.this, 30);
                                storeName.setLayoutParams(layoutParams);
                                storeName.setText(model.getName());
                                owner.setText(model.getContacts());
                                phone.setText(model.getTellphone());
                                address.setText(model.getAddr());
                                applyAble.setVisibility(View.INVISIBLE);
                            } else if (status == 4) {
                                applyStatus.setImageResource(R.drawable.bind_apply_no_pass);
                                statusDeatil.setText(model.getMessageText());
                                statusDeatil.setTextColor(getResources().getColor(R.color.main_black));
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) storeName.getLayoutParams();
                                layoutParams.topMargin = CommonUtil.dip2px(BranchBindDetailActivity.this, 30);
                                storeName.setLayoutParams(layoutParams);
                                storeName.setText(model.getName());
                                owner.setText(model.getContacts());
                                phone.setText(model.getTellphone());
                                address.setText(model.getAddr());
                                applyAble.setVisibility(View.INVISIBLE);
                            }


                        } else {
                            if (object.has("msg")) {
                                CommonUtil.showToastMessage(BranchBindDetailActivity.this, object.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A network or HTTP failure closes the dialog and shows the raw response body as a
            // toast when one came back.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                    error) {
                hideWaitDialog();
                if (responseBody != null) {
                    CommonUtil.showToastMessage(BranchBindDetailActivity.this, new String(responseBody));
                }
            }
        });
    }


    /**
     * Both buttons open a confirm dialog, and only its positive button sends
     * NetApi.merchantBranchReview. The codes sent, 0 to agree and 3 to refuse, are among the
     * status values that getData draws.
     */
    @OnClick({R.id.tv_agree, R.id.tv_refuse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                TwoBtnDialog.createTwoBtnHasTitleDialog(BranchBindDetailActivity.this,
                        "确定", "取消", "确定要同意绑定吗?", "提示", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showWaitDialog();
                                NetApi.merchantBranchReview(BranchBindDetailActivity.this, ids, 0, new AsyncHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                        hideWaitDialog();
                                        if (responseBody != null) {
                                            // The outer try catches parse errors and also a
                                            // missing "msg", because getString throws. Such a
                                            // response, even one with code "00", closes the dialog
                                            // and changes nothing on screen.
                                            try {
                                                String results = new String(responseBody);
                                                try {
                                                    results = EncryptUtils.decryptByAES(results, "YOUR_AES_KEY");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                LogUtil.log("merchantBranchReview----" + results);
                                                JSONObject object = new JSONObject(results);
                                                String resultCode = object.getString("resultCode");
                                                String msg = object.getString("msg");
                                                if ("00".equals(resultCode)) {
                                                    // On success the header is redrawn locally without
                                                    // refetching: a fixed "agreed" text, the apply_pass
                                                    // icon (not the bind_apply_pass icon getData uses),
                                                    // the 30 margin and a hidden button row. The name,
                                                    // owner, phone and address keep their fetched
                                                    // values.
                                                    showToast("操作成功");
                                                    applyStatus.setImageResource(R.drawable.apply_pass);
                                                    statusDeatil.setText("已同意申请");
                                                    statusDeatil.setTextColor(getResources().getColor(R.color.main_black));
                                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) storeName.getLayoutParams();
                                                    layoutParams.topMargin = CommonUtil.dip2px(BranchBindDetailActivity.this, 30);
                                                    storeName.setLayoutParams(layoutParams);
                                                    applyAble.setVisibility(View.INVISIBLE);
                                                } else {
                                                    CommonUtil.showToastMessage(BranchBindDetailActivity.this, msg);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                        hideWaitDialog();
                                        if (responseBody != null) {
                                            // Failures show the raw response body through
                                            // showToast, unlike getData, which uses CommonUtil.
                                            showToast(new String(responseBody));
                                        }
                                    }
                                });
                            }
                        }).show();
                break;
            case R.id.tv_refuse:
                TwoBtnDialog.createTwoBtnHasTitleDialog(BranchBindDetailActivity.this,
                        "确定", "取消", "确定要拒绝绑定吗?", "提示", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showWaitDialog();
                                // Same flow as agree, but it sends review code 3.
                                NetApi.merchantBranchReview(BranchBindDetailActivity.this, ids, 3, new AsyncHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                        hideWaitDialog();
                                        if (responseBody != null) {
                                            try {
                                                String results = new String(responseBody);
                                                try {
                                                    results = EncryptUtils.decryptByAES(results, "YOUR_AES_KEY");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                LogUtil.log("merchantBranchReview----" + results);
                                                JSONObject object = new JSONObject(results);
                                                String resultCode = object.getString("resultCode");
                                                String msg = object.getString("msg");
                                                if ("00".equals(resultCode)) {
                                                    showToast("操作成功");
                                                    // A refusal uses the same no-pass icon that getData
                                                    // shows for statuses 1, 3 and 4.
                                                    applyStatus.setImageResource(R.drawable.bind_apply_no_pass);
                                                    statusDeatil.setText("已拒绝申请");
                                                    statusDeatil.setTextColor(getResources().getColor(R.color.main_black));
                                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) storeName.getLayoutParams();
                                                    layoutParams.topMargin = CommonUtil.dip2px(BranchBindDetailActivity.this, 30);
                                                    storeName.setLayoutParams(layoutParams);
                                                    applyAble.setVisibility(View.INVISIBLE);
                                                } else {
                                                    CommonUtil.showToastMessage(BranchBindDetailActivity.this, msg);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                        hideWaitDialog();
                                        if (responseBody != null) {
                                            showToast(new String(responseBody));
                                        }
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

    /**
     * When this activity receives a new intent, only "Ids" is read again and refetched. The push
     * record and "model" extras are not reread, while newTask is refreshed inside getData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ids = intent.getStringExtra("Ids");
        if (ids != null) {
            getData();
        }
    }

    /**
     * When the intent carried newTask=true, MerchantManageActivity is started before this screen
     * finishes, so that screen is opened on the way back.
     */
    @Override
    public void onBackPressed() {
        if (newTask) {
            startActivity(new Intent(this, MerchantManageActivity.class));
        }
        super.onBackPressed();
    }
}
