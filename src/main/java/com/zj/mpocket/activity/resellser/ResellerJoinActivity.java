/*
 * Handles a form for joining as a reseller or, in edit mode, for changing reseller details.
 * initViews reads the mode from the intent. Edit mode prefills from NetApi.getResellerInfo and
 * locks the phone field, while join mode prefills from cached merchant info only when the stored
 * role is 1. Submit checks the fields in a fixed order, stops at the first failure with a toast,
 * then calls reportJoin or reportUpdate. On a "00" result it opens a success screen, calls
 * NetApi.resellerLogin (true after joining, false after editing) and finishes. submit stores the
 * trimmed inputs in fields that the two request methods then read.
 */
package com.zj.mpocket.activity.resellser;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.SuccessTipActivity;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.model.RMerchantModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ResellerJoinActivity extends BaseActivity{
    /**
     * Extra key for the edit-mode flag written by getInstance.
     */
    public static final String PARAM1 = "param1";
    /**
     * Defaults to false, the join mode, when the extra is absent.
     */
    boolean editMode;
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etTellphone)
    EditText etTellphone;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.etAccountName)
    EditText etAccountName;
    @BindView(R.id.etAccountNum)
    EditText etAccountNum;
    @BindView(R.id.tv_join_protocol)
    TextView tvJoinProtocol;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    /**
     * Filled by submit only after each value passes its check; joinInfo and changeInfo read these
     * fields instead of the views.
     */
    String realName;
    String phone;
    String bankName;
    String accountName;
    String accountNumber;

    /**
     * editMode is stored as PARAM1 and read back in initViews; true opens the edit form.
     */
    public static Intent getInstance(Context context, boolean editMode){
        Intent i = new Intent(context, ResellerJoinActivity.class);
        i.putExtra(PARAM1, editMode);
        return i;
    }
    @Override
    protected void initViews() {
        editMode = getIntent().getBooleanExtra(PARAM1, false);
        // The agreement box starts selected; submit refuses to send while it is deselected.
        tvCheck.setSelected(true);

        if(editMode){
            setTitle(getString(R.string.reseller_change_info));
            // The phone number cannot be edited in edit mode; submit also skips the mobile-format
            // check in this mode.
            etTellphone.setFocusable(false);
            fillingData();
        }else{
            fillBoxData();
        }



    }

    private void fillBoxData() {

        // Role comes from the "user_info_gh" preferences with 0 as default, so the prefill happens
        // only when role 1 is stored.
        int role = PreferenceUtil.getPrefInt(this, "user_info_gh", Context.MODE_PRIVATE, "role", 0);
        if(role==1)
        {
            // Cached merchant info is stored as a JSON string and mapped into the form; for
            // example, bank_type fills the bank name field and bank_acc fills the account name
            // field.
            MerchantModel merchantModel = JSON.parseObject(PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "merchant_info", null), MerchantModel.class);

            etAccountNum.setText(merchantModel.getBank_num());
            etBankName.setText(merchantModel.getBank_type());
            etTellphone.setText(merchantModel.getTellphone());
            etAccountName.setText(merchantModel.getBank_acc());
            etRealName.setText(merchantModel.getName());
        }


    }

    @TargetApi(Build.VERSION_CODES.M)
    private void fillingData() {
        // In edit mode the bank name field takes bank_branch; submit later requires that field to
        // contain a fixed substring.
        RMerchantModel rMerchantModel = NetApi.getResellerInfo(this);

        etAccountNum.setText(rMerchantModel.getBank_num());
        etBankName.setText(rMerchantModel.getBank_branch());
        etTellphone.setText(rMerchantModel.getPhone());
        etAccountName.setText(rMerchantModel.getBank_acc());
        etRealName.setText(rMerchantModel.getName());
        etTellphone.setFocusable(false);
    }

    @OnClick({R.id.tv_join_protocol, R.id.tvSubmit, R.id.tv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_join_protocol:
                // Opens the agreement page in WebViewActivity; the two booleans are passed as they
                // stand.
                startActivity(WebViewActivity.getInstance(this, "http://reseller.example/page/merchant/deal.html", true, false));
                break;
            case R.id.tvSubmit:
                submit();
                break;
            case R.id.tv_check:
                // Toggles the agreement state by flipping the view's selected flag; submit checks
                // that same flag.
                tvCheck.setSelected(!tvCheck.isSelected());
                break;
        }
    }

    private void submit() {
        // The checks run in order: name, phone, phone format, bank name, bank substring, account
        // name, account number, agreement. For example, with both name and phone empty, only the
        // name tip appears.
        realName = etRealName.getText().toString().trim();
        if(CommonUtil.isEmpty(realName)){
            showToast(getString(R.string.reseller_join_tip1));
            return;
        }
        phone = etTellphone.getText().toString().trim();
        if(CommonUtil.isEmpty(phone)){
            showToast(getString(R.string.reseller_join_tip2));
            return;
        }
        // The format check applies only in join mode; in edit mode the locked phone value is
        // accepted as loaded.
        if(!StringUtils.isMyMobileNO(phone)&&!editMode){
            showToast("手机号码格式错误");
            return;
        }
        bankName = etBankName.getText().toString().trim();
        if(CommonUtil.isEmpty(bankName)){
            showToast(getString(R.string.reseller_join_tip3));
            return;
        }

        // The bank name must contain a fixed substring; any other non-empty text is rejected with
        // its own toast.
        if(!bankName.contains("支行")){
            showToast("请输入开户支行");
            return;
        }

        accountName = etAccountName.getText().toString().trim();
        if(CommonUtil.isEmpty(accountName)){
            showToast(getString(R.string.reseller_join_tip4));
            return;
        }
        accountNumber = etAccountNum.getText().toString().trim();
        if(CommonUtil.isEmpty(accountNumber)){
            showToast(getString(R.string.reseller_join_tip5));
            return;
        }
        if(!tvCheck.isSelected()){
            showToast(getString(R.string.reseller_join_tip6));
            return;
        }

        // The dialog is shown only once every check has passed, and it is hidden again in both
        // callbacks of whichever request runs.
        showWaitDialog("正在提交申请...");

        if(editMode){
            changeInfo();
        }else{
            joinInfo();
        }
    }


    private void joinInfo() {
        // bankName fills two argument positions and an empty string fills the next one, taking the
        // values stored by submit.
        NetApi.reportJoin(this, realName, phone, bankName, accountName, accountNumber, bankName, "", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    hideWaitDialog();
                    if(bytes!=null){
                        String response = new String(bytes);
                        LogUtil.log("reportJoin----"+response);
                        JSONObject jsonRsp = new JSONObject(response);
                        String rspCode = jsonRsp.getString("resultCode");
                        String msg = jsonRsp.getString("msg");

                        // On success the user goes to the success screen, then resellerLogin(true)
                        // runs and this form closes; any other code shows the server msg and
                        // leaves the form open.
                        if ("00".equals(rspCode)) {
                            SuccessTipActivity.newInstance(ResellerJoinActivity.this, 1, "保存成功","加入报备");
                            NetApi.resellerLogin(ResellerJoinActivity.this, true);
                            finish();
                        } else {
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                // A failure with no body only closes the dialog; the form stays filled in so the
                // user can try again.
                if(bytes!=null){
                    LogUtil.error(new String(bytes));
                    showToast(new String(bytes));
                }
            }
        });
    }

    private void changeInfo() {
        // Same flow as joinInfo, but it calls reportUpdate, shows a different success text, and
        // passes false to resellerLogin.
        NetApi.reportUpdate(this, realName, phone, bankName, accountName, accountNumber, bankName, "", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    hideWaitDialog();
                    if(bytes!=null){
                        String response = new String(bytes);
                        LogUtil.log("reportJoin----"+response);
                        JSONObject jsonRsp = new JSONObject(response);
                        String rspCode = jsonRsp.getString("resultCode");
                        String msg = jsonRsp.getString("msg");

                        if ("00".equals(rspCode)) {
                            SuccessTipActivity.newInstance(ResellerJoinActivity.this, 1, "保存成功","修改成功");
                            NetApi.resellerLogin(ResellerJoinActivity.this, false);
                            finish();
                        } else {
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                if(bytes!=null){
                    LogUtil.error(new String(bytes));
                    showToast(new String(bytes));
                }
            }
        });
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reseller_join;
    }

    @Override
    protected int getTitleResId() {
        // Default title; edit mode replaces it in initViews with the change-info string.
        return R.string.reseller_my_join;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
