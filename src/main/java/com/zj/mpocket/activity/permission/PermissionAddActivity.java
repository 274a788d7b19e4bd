/*
 * Lets the user add a staff account, choosing its role from a list loaded from the server.
 * initViews starts the role request, which fills roleNames and roleNumMap and makes tvSubmit
 * clickable. Tapping tvRole opens a picker over roleNames that writes the chosen name into tvRole,
 * and the checkbox keeps refundFlag at "A" or "I". submit() checks the form, turns the chosen name
 * back into a role number through roleNumMap, and sends the add request. When the server answers
 * "00", it opens PermissionSuccessActivity with the returned login info and closes with RESULT_OK.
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
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MerchantRoleModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.pickerView.OptionsPickerView;
import com.zj.mpocket.view.wheel.WheelMain;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionAddActivity extends BaseActivity implements WheelMain.WheelMainListener {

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
    /**
     * Role names in server order, null until the role list loads. A picker index maps straight
     * into this list.
     */
    ArrayList<String> roleNames;
    OptionsPickerView picker;
    WheelMain wheelMain;
    PopupWindow popupWindow;
    /**
     * Maps each role name to its role number. It is filled by getMerchantRoleList and read by
     * submit. If two roles share a name, the later one overwrites the earlier.
     */
    Map<String,Integer> roleNumMap = new HashMap<>();
    /**
     * Set by submit to the role number as text (number 3 gives "3") and passed on as the "role"
     * extra. The local variable of the same name in submit holds the role's display name instead.
     */
    public String role;
    String refundFlag = "I";//A--允许退款,I--不允许

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_add;
    }

    @Override
    protected int getTitleResId() {
        return R.string.permission_manage_add;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }


    @Override
    protected void initViews() {
        setRightTextColor(getResources().getColor(R.color.col_666666));
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The role list has to arrive before the picker can open or submit can resolve a role,
        // because both read the collections that this request fills.
        getMerchantRoleList();

        // Keeps refundFlag matching the checkbox. submit sends the flag with the request and
        // passes it to the success screen as "canRefund".
        checkRefund.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    refundFlag = "A";
                } else {
                    refundFlag = "I";
                }
            }
        });
    }

    /**
     * Reached through the debouncing listeners set up in PermissionAddActivity_ViewBinding, for
     * both tvRole and tvSubmit.
     */
    @OnClick({R.id.tvRole, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRole:
                closeSoftKeybord(tvRole,this);
                closeSoftKeybord(tvRole, PermissionAddActivity.this);
                // Until the role list has loaded with at least one entry, tapping the role field
                // only hides the keyboard.
                if (roleNames != null && roleNames.size() > 0) {
                    initPop();
                }
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }



    /**
     * Builds a new picker on every tap. The first option index selects from roleNames, so picking
     * the second entry puts roleNames.get(1) into tvRole. submit later looks that exact text up in
     * roleNumMap.
     */
    private void initPop() {
        picker = new OptionsPickerView(this);

        picker.setPicker(this.roleNames);
        picker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvRole.setText(""+roleNames.get(options1));
            }
        });
        picker.show();
    }

    /**
     * Hides the soft keyboard using the given view's window token, with no extra flags.
     */
    public static void closeSoftKeybord(TextView view, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the wheel popup at the bottom of lly_permission_main, or closes it if it is already
     * showing. It needs popupWindow to have been created by initPopupWindow, which runs only after
     * roles load.
     */
    private void showPopupWindow() {
        if (roleNames != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAtLocation((View) findViewById(R.id.lly_permission_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Inflates the wheel picker layout, fills it with roleNames and registers this activity for
     * wheel selections through getIndustry. The popup is full width and a quarter of the screen
     * height plus 100 px tall, so a 1920 px screen gives 580 px. It is focusable, so it takes
     * touches while shown.
     */
    public void initPopupWindow() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View v = mLayoutInflater.inflate(R.layout.layout_class_picker, null);
        wheelMain = new WheelMain(v);
        wheelMain.setListener(this);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics display = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(display);
        wheelMain.screenheight = display.widthPixels;
        wheelMain.wheel_text_proportion = (int) getResources().getDimension(R.dimen.wheel_text_proportion);
        wheelMain.initPickerView2(roleNames);
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, (display.heightPixels / 4) + 100);
        popupWindow.setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
    }

    /**
     * Expects JSON with resultCode and msg, and with roleList as an array string that fastjson
     * parses into MerchantRoleModel items. Any other result code shows msg and closes the screen.
     * A JSONException is only printed, so the screen stays open without roles.
     */
    private void getMerchantRoleList() {
        showWaitDialog();
        NetApi.getMerchantRoleList(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        final String s = new String(bytes);
                        LogUtil.log("result----" + s);
                        JSONObject jsonMain = new JSONObject(s);

                        String resultCode = jsonMain.getString("resultCode");
                        String msg = jsonMain.getString("msg");

                        if ("00".equals(resultCode)) {

                            String roleList = jsonMain.getString("roleList");

                            if (!CommonUtil.isEmpty(roleList)) {
                                List<MerchantRoleModel> list = JSON.parseArray(roleList, MerchantRoleModel.class);
                                if (list != null && list.size() > 0) {
                                    // roleNames is replaced on every successful load, but
                                    // roleNumMap is only added to and never cleared.
                                    roleNames = new ArrayList<>();
                                    for (int i1 = 0; i1 < list.size(); i1++) {
                                        MerchantRoleModel model = list.get(i1);
                                        roleNames.add(model.getRole_name());
                                        roleNumMap.put(model.getRole_name(),model.getRole_num());
                                    }
                                    // The wheel is initialised from roleNames, so the popup can
                                    // only be built after the list is filled.
                                    initPopupWindow();
                                    LogUtil.error("dadad" + role + "000");
                                    tvSubmit.setClickable(true);
                                }
                            }

                        } else {
                            CommonUtil.showToastMessage(PermissionAddActivity.this, msg);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                if (bytes != null) {
                    final String s = new String(bytes);
                    LogUtil.log("result----" + s);
                }
            }
        });
    }

    /**
     * Wheel callback. The selected value goes into tvRole, so submit resolves it through
     * roleNumMap just like a picker choice.
     */
    @Override
    public void getIndustry(String region, String industry, String industryCode) {
        tvRole.setText(industry);
    }

    /**
     * Runs its checks in order and stops at the first one that fails: empty fields, then phone
     * length, then an unknown role.
     */
    private void submit() {
        final String role = tvRole.getText().toString();
        final String name = tvName.getText().toString();
        final String phone = tvPhone.getText().toString();

        if (CommonUtil.isEmpty(role) || CommonUtil.isEmpty(name) || CommonUtil.isEmpty(phone)) {
            showToast("请填写完整资料");
            return;
        }

        // Only the length is checked. "1380013800" has 10 characters and is rejected, while any 11
        // characters pass.
        if (phone.length() != 11) {
            showToast("手机号码填写错误");
            return;
        }


        // Returns without a message when the role text matches no loaded role name, for example
        // before the role list has arrived.
        if(roleNumMap.get(role)==null){
            return;
        }
        this.role = ""+String.valueOf(roleNumMap.get(role));

        showWaitDialog();
        // Sends the role number looked up from the name, plus refundFlag as it is at the moment of
        // submitting.
        NetApi.reqAddBranch(this, name, phone,"",roleNumMap.get(role),refundFlag, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    hideWaitDialog();

                    if (bytes != null) {
                        final String s = new String(bytes);
                        LogUtil.log("reqAddBranch---result----" + s);
                        JSONObject jsonMain = new JSONObject(s);

                        String resultCode = jsonMain.getString("resultCode");
                        String msg = jsonMain.getString("msg");

                        if ("00".equals(resultCode)) {
                            // loginInfo arrives as a JSON string and is parsed a second time to
                            // read the account fields.
                            String loginInfo = jsonMain.getString("loginInfo");
                            JSONObject jsonObject = new JSONObject(loginInfo);

                            Intent intent = new Intent(PermissionAddActivity.this,PermissionSuccessActivity.class);
                            intent.putExtra("ids", jsonObject.getString("ids"));
                            intent.putExtra("username", jsonObject.getString("username"));
                            intent.putExtra("login_account", jsonObject.getString("login_account"));
                            intent.putExtra("login_password", jsonObject.getString("login_password"));
                            // "role_name" carries the display name the user picked, and "role"
                            // carries the role number as a string.
                            intent.putExtra("role_name",role);
                            intent.putExtra("role",PermissionAddActivity.this.role);
                            intent.putExtra("phone",phone);
                            intent.putExtra("type", 1);
                            intent.putExtra("canRefund",refundFlag);
                            startActivity(intent);
                            // The caller receives RESULT_OK with the same intent, so it sees the
                            // new account's extras while the success screen is opening.
                            setResult(RESULT_OK,intent);
                            finish();
                        } else {
                            CommonUtil.showToastMessage(PermissionAddActivity.this, msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request only logs the body, if there is one, and gives the user no message.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                if (bytes != null) {
                    final String s = new String(bytes);
                    LogUtil.log("result----" + s);
                }
            }
        });
    }

}
