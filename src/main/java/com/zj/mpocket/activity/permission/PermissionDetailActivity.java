/*
 * Shows one staff account, received as the "bean" extra, together with its "position" in the
 * caller's list. The header's right text deletes the account and the buttons reset its password,
 * dial its phone or open the edit screen. Delete and reset each ask for confirmation, then call
 * the server; a "00" answer either returns RESULT_OK with the position or opens
 * PermissionSuccessActivity with the new credentials. After an edit, onActivityResult replaces
 * account and branchId, refreshes the labels and reports the updated model back.
 */
package com.zj.mpocket.activity.permission;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.McerchAccountModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.SureDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionDetailActivity extends BaseActivity {

    @BindView(R.id.real_name)
    TextView realName;
    @BindView(R.id.real_js)
    TextView realJs;
    @BindView(R.id.real_login_zh)
    TextView realZh;
    @BindView(R.id.real_phone)
    TextView realPhone;
    @BindView(R.id.tv_authorize_refund)
    TextView authorizeRefund;
    /**
     * The server id used by delete and reset. It is refreshed from the edited model after
     * PermissionReviseActivity returns.
     */
    String branchId;
    McerchAccountModel account;
    /**
     * List position from the caller, sent back as a string when the account is deleted.
     */
    int position;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.detail;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        setRightText(R.string.delete);
        setRightTextColor(getResources().getColor(R.color.col_666666));

        // Both extras are required, because getExtras() and account are used right away.
        account = (McerchAccountModel) getIntent().getSerializableExtra("bean");
        position = getIntent().getExtras().getInt("position");
        LogUtil.error("position"+position);
        branchId = account.getIds();
        // The header's right text acts as the delete button, and deletion happens only after the
        // dialog is confirmed.
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SureDialog.createTwoBtnDialog(PermissionDetailActivity.this, "确定", "取消",
                        "确定删除该店员？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteBranch(branchId);
                            }
                        }).show();
            }
        });
        initText();
    }

    /**
     * No wait dialog is shown, and a network failure shows a message. On "00" the screen closes with
     * RESULT_OK and the list position.
     */
    private void deleteBranch(String branchId) {
        NetApi.reqDeleteBranch(this, branchId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {

                    if (bytes != null) {
                        final String s = new String(bytes);
                        LogUtil.log("result----" + s);
                        JSONObject jsonMain = new JSONObject(s);

                        String resultCode = jsonMain.getString("resultCode");
                        String msg = jsonMain.getString("msg");

                        // The same "00" success code as the other permission requests. Any other
                        // code shows the server's msg and keeps the screen open.
                        if ("00".equals(resultCode)) {
                            Intent intent = new Intent(PermissionDetailActivity.this,PermissionActivityNew.class);
                            // The position travels back as a string, so position 4 becomes "4".
                            intent.putExtra("position",""+position);
                            setResult(RESULT_OK,intent);
                            finish();
                            CommonUtil.showToastMessage(PermissionDetailActivity.this, "删除成功");
                        } else {
                            CommonUtil.showToastMessage(PermissionDetailActivity.this, msg);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                CommonUtil.showToastMessage(PermissionDetailActivity.this, "删除失败");
            }
        });
    }

    /**
     * canRefund "A" shows the yes label and any other non-empty value shows no. An empty or null
     * value leaves the label as the layout set it.
     */
    private void initText() {
        realName.setText(account.getUsername());
        realJs.setText(account.getRole_name());
        realZh.setText(account.getLogin_account());
        realPhone.setText(account.getPhone());
        String canRefund = account.getCanRefund();
        if(!StringUtils.isEmpty(canRefund)){
            if(canRefund.equals("A")){
                authorizeRefund.setText("是");
            }else{
                authorizeRefund.setText("否");
            }
        }
    }

    @OnClick({R.id.reset_password, R.id.real_phone,R.id.revise_butten})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_password:
                SureDialog.createTwoBtnDialog(this, "确定", "取消",
                        "确定重置密码？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resetPassword(branchId);
                            }
                        }).show();
                break;
            case R.id.real_phone:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. Nothing happens when the phone is empty.
                if(!StringUtils.isEmpty(account.getPhone())){
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + account.getPhone());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
                case R.id.revise_butten:
                    Intent intent = new Intent(PermissionDetailActivity.this,PermissionReviseActivity.class);
                    intent.putExtra("bean",account);
                    // Request code 0 is the code onActivityResult checks for.
                    startActivityForResult(intent,0);
                break;
        }
    }

    /**
     * On "00" it reads the new credentials from the nested loginInfo JSON and opens the success
     * screen with type 0, where the add screen uses 1. The detail screen itself stays open.
     */
    private void resetPassword(String branchId) {
        showWaitDialog("正在重置密码...");
        NetApi.resetBranchPassword(this, branchId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    hideWaitDialog();

                    if (bytes != null) {
                        final String s = new String(bytes);
                        LogUtil.log("result----" + s);
                        JSONObject jsonMain = new JSONObject(s);

                        String resultCode = jsonMain.getString("resultCode");
                        String msg = jsonMain.getString("msg");

                        if ("00".equals(resultCode)) {
                            String loginInfo = jsonMain.getString("loginInfo");
                            JSONObject jsonObject = new JSONObject(loginInfo);

                            Intent intent = new Intent(PermissionDetailActivity.this,PermissionSuccessActivity.class);
                            intent.putExtra("login_account", jsonObject.getString("login_account"));
                            intent.putExtra("login_password", jsonObject.getString("login_password"));
                            intent.putExtra("type", 0);
                            startActivity(intent);
                        } else {
                            CommonUtil.showToastMessage(PermissionDetailActivity.this, msg);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A failure only hides the dialog, with no message shown.
                hideWaitDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked: any returned intent with request code 0 replaces account with
        // its "model" extra.
        if(requestCode == 0 && data != null){
            account = (McerchAccountModel) data.getSerializableExtra("model");
            realName.setText(account.getUsername());
            realJs.setText(account.getRole_name());
            realZh.setText(account.getLogin_account());
            realPhone.setText(account.getPhone());
            String canRefund = account.getCanRefund();
            if(!StringUtils.isEmpty(canRefund)){
                if(canRefund.equals("A")){
                    authorizeRefund.setText("是");
                }else{
                    authorizeRefund.setText("否");
                }
            }
            branchId = account.getIds();
            // Passes the updated model to this screen's caller under "model", with result code 0.
            Intent intent = new Intent();
            intent.putExtra("model",account);
            setResult(0,intent);
        }

    }
}
