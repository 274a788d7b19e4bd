/*
 * Shows an existing staff account for editing and saves the changes. The account passed in the
 * "bean" extra fills the name, phone, role and refund toggle. initViews then fetches the
 * merchant's role list, which fills roleNames and the name-to-number map roleNums. On submit,
 * reciseData checks the fields, turns the displayed role name into its number and sends the
 * update. A successful update hands the server's updated account back to the caller and finishes.
 * Until the role list arrives, tapping the role field does nothing and submit returns without a
 * message.
 */
package com.zj.mpocket.activity.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.McerchAccountModel;
import com.zj.mpocket.model.MerchantRoleModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.pickerView.OptionsPickerView;
import com.zj.mpocket.view.wheel.WheelMain;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WheelMain.WheelMainListener so the wheel popup built in initPopupWindow can report a
 * pick through getIndustry.
 */
public class PermissionReviseActivity extends BaseActivity implements WheelMain.WheelMainListener {

    @BindView(R.id.tvRole)
    TextView tvRole;
    @BindView(R.id.tvName)
    EditText tvName;
    @BindView(R.id.tvPhone)
    EditText tvPhone;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.checkbox_toggle)
    CheckBox checkRefund;

    PopupWindow popupWindow;
    WheelMain wheelMain;
    ArrayList<String> roleNames;
    /**
     * Maps each role's display name to its role number, filled from the server list; reciseData
     * looks it up by tvRole's current text, and a duplicate name keeps the number seen last.
     */
    Map<String,Integer> roleNums = new HashMap<String,Integer>();
    OptionsPickerView rolePicker;
    /**
     * String form of the role number sent with the update, set only in reciseData.
     */
    public String role;
    McerchAccountModel merchantAccount;
    /**
     * "A" when refunds are allowed and "I" when not; starts as the account's own canRefund value.
     */
    String refundFlag;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_recise;
    }

    @Override
    protected int getTitleResId() {
        return R.string.edit_revise;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setRightText(R.string.help);
        // The help text is hidden, but header_right still opens the help page when tapped.
        tvRight.setVisibility(View.GONE);
        setRightTextColor(getResources().getColor(R.color.col_666666));
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                startActivity(
                        WebViewActivity.getInstance(PermissionReviseActivity.this, "http://www.help.example/WxO2O/merchant/role/role.html", true, false));
            }
        });
        // The "bean" extra must hold a McerchAccountModel; without it merchantAccount is null and
        // the next line throws.
        merchantAccount = (McerchAccountModel) getIntent().getSerializableExtra("bean");
        tvName.setText(merchantAccount.getUsername());
        tvPhone.setText(merchantAccount.getPhone());
        tvRole.setText(merchantAccount.getRole_name());
        refundFlag = merchantAccount.getCanRefund();
        // When canRefund is empty, the checkbox keeps its layout state and refundFlag stays empty
        // until toggled. Any value other than "A" unchecks the box, but a value such as "X" is
        // still sent unchanged unless the user toggles.
        if(!StringUtils.isEmpty(refundFlag)){
            if(refundFlag.equals("A")){//有退款权限
                checkRefund.setChecked(true);
            }else{
                checkRefund.setChecked(false);
            }
        }
        getMerchantRoleList();

        // Attached after the initial setChecked, so loading the saved state does not overwrite
        // refundFlag.
        checkRefund.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    refundFlag = "A";
                }else{
                    refundFlag = "I";
                }
            }
        });
    }

    /**
     * Validates, then submits. The name must be non-empty, and the trimmed phone must be exactly
     * 11 characters: 11 digits pass, 10 fail, and inner spaces count. The role text must be a key
     * in roleNums, otherwise it returns silently.
     */
    private void reciseData(){
        String phone = tvPhone.getText().toString().trim();
        String userName = tvName.getText().toString().trim();
        String roleName = tvRole.getText().toString().trim();
        if (CommonUtil.isEmpty(userName)) {
            showToast("请填写完整资料");
            return;
        }
        if(phone.length() != 11){
            showToast("手机号码填写错误");
            return;
        }
        if(roleNums.get(roleName) == null){
            return;
        }
        // Example: a role_num of 3 gives role "3".
        role = 	"" + String.valueOf(roleNums.get(roleName));
        showWaitDialog();
        NetApi.getReviseRole(PermissionReviseActivity.this,
                merchantAccount.getIds(), userName, phone, role, refundFlag, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        hideWaitDialog();
                        if (bytes != null) {
                            try {
                                String result = new String(bytes);
                                LogUtil.log("result----"+result);
                                JSONObject object = new JSONObject(result);
                                // getString throws JSONException when a key is missing; that is
                                // caught below after the dialog is already hidden.
                                String code = object.getString("resultCode");
                                String msg = object.getString("msg");
                                if ("00".equals(code)) {
                                    showToast("修改成功");
                                    String loginInfo = object.getString("loginInfo");
                                    final McerchAccountModel model = JSON.parseObject(loginInfo, McerchAccountModel.class);
                                    // Carries the whole parsed model and also its main fields as
                                    // separate extras, so the caller can read either form.
                                    Intent intent = new Intent();
                                    intent.putExtra("model",model);
                                    intent.putExtra("role_name",model.getRole_name());
                                    intent.putExtra("ids",model.getIds());
                                    intent.putExtra("role",model.getRole());
                                    intent.putExtra("username",model.getUsername());
                                    intent.putExtra("phone",model.getPhone());
                                    intent.putExtra("login_account",model.getLogin_account());
                                    setResult(0,intent);
                                    finish();
                                }else {
                                    CommonUtil.showToastMessage(PermissionReviseActivity.this, msg);
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only printed; the screen stays open with no
                                // message.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] baseBytes, Throwable error) {
                        // A network failure hides the dialog and logs any body, but shows the user
                        // nothing.
                        hideWaitDialog();
                        if (baseBytes != null){
                            LogUtil.log("result----"+new String(baseBytes));
                        }
                    }
                });

    }

    /**
     * Loads the roles that the picker and reciseData depend on; on success it replaces roleNames
     * but keeps adding into the existing roleNums.
     */
    private void getMerchantRoleList(){
        showWaitDialog();
        NetApi.getMerchantRoleList(PermissionReviseActivity.this, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("result----"+result);
                        JSONObject object = new JSONObject(result);
                        String code = object.getString("resultCode");
                        String msg = object.getString("msg");
                        if ("00".equals(code)) {
                            String roleList = object.getString("roleList");
                            if(!CommonUtil.isEmpty(roleList)){
                                List<MerchantRoleModel> list = JSON.parseArray(roleList, MerchantRoleModel.class);
                                if (list != null && list.size() > 0) {
                                    roleNames = new ArrayList<String>();
                                    for (int i=0 ;i<list.size() ;i++){
                                        MerchantRoleModel model = list.get(i);
                                        roleNames.add(model.getRole_name());
                                        roleNums.put(model.getRole_name(), model.getRole_num());
                                    }
                                    // The wheel popup is built only once names exist, because
                                    // initPickerView2 needs them.
                                    initPopupWindow();
                                    tvSubmit.setClickable(true);
                                }
                            }
                        }else {
                            // Any code other than "00" shows the server message and closes the
                            // screen, since editing needs the role list.
                            CommonUtil.showToastMessage(PermissionReviseActivity.this, msg);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] baseBytes, Throwable error) {
                hideWaitDialog();
                if (baseBytes != null){
                    LogUtil.log("result----"+new String(baseBytes));
                }
            }
        });
    }

    @OnClick({R.id.tvRole, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRole:
                closeSoftKeybord(tvRole, this);
                closeSoftKeybord(tvRole, PermissionReviseActivity.this);
                // The picker opens only after getMerchantRoleList has filled roleNames.
                if (roleNames != null && roleNames.size() > 0)
                {
                    initPop();
                }
                break;
            case R.id.tvSubmit:
                reciseData();
        }
    }

    /**
     * Hides the soft keyboard attached to the window of the given view.
     */
    public static void closeSoftKeybord(TextView mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**带滚动的弹出层*/
    private void initPop() {
        // A new picker is built on every tap. options1 is the picked index into roleNames; the
        // other columns are ignored.
        rolePicker = new OptionsPickerView(this);
        rolePicker.setPicker(roleNames);
        rolePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {//设置点击事件
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvRole.setText("" + roleNames.get(options1));
            }
        });
        rolePicker.show();
    }


    /**
     * 显示popupwindow
     */
    private void showPopupWindow() {
        // Returns while roles are not loaded; otherwise each call toggles the popup between shown
        // at the bottom and dismissed.
        if(roleNames == null){
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // 这里是位置显示方式,在屏幕的底部
            popupWindow.showAtLocation((View) findViewById(R.id.lly_permission_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0, 0);
        }
    }

    public void initPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.layout_class_picker, null);

        // Returns the wheel popup's picks to this activity through the WheelMainListener callback
        // getIndustry.
        wheelMain = new WheelMain(contentView);
        wheelMain.setListener(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        wheelMain.screenheight = dm.widthPixels;
        wheelMain.wheel_text_proportion = (int) getResources().getDimension(R.dimen.wheel_text_proportion);
        wheelMain.initPickerView2(roleNames);
        // Full width and a quarter of the screen height plus 100 px tall, e.g. 1920 px gives 580
        // px.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels / 4+100);

        popupWindow.setFocusable(true);

        // ARGB color with alpha 0xb0 (176 of 255): black at about 69% opacity behind the wheel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
    }

    /**
     * Shows the picked name in tvRole; the number looked up here is only logged, since reciseData
     * derives the submitted role from tvRole's text.
     */
    @Override
    public void getIndustry(String str, String personnel, String adress) {
        tvRole.setText(personnel);
        String role = 	"" + String.valueOf(roleNums.get(personnel));
        LogUtil.error("role"+role);
    }
}
