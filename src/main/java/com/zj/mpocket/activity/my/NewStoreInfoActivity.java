/*
 * Shows a store's details, contact, bank and sub-merchant numbers from a MerchantModel passed in
 * the starting intent, and lets the user edit only the store short name. initViews fills every
 * view once. Focus on the short-name field decides whether the header save view is shown, and
 * tapping the field gives it focus. Saving compares the trimmed input with the name stored in
 * preferences and posts it through NetApi.changeNikeName. On a "00" result code it writes the new
 * name to preferences and to the model. Tapping either sub-merchant number copies it to the
 * clipboard.
 */
package com.zj.mpocket.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/*
 **   商户信息
 */
public class NewStoreInfoActivity extends BaseActivity {
    @BindView(R.id.wx_sub_mchid)
    TextView  wx_sub_mchid;
    @BindView(R.id.yore_alipay_merchant_number_layout)
    RelativeLayout yore_alipay_merchant_number_layout;
    @BindView(R.id.yore_alipay_merchant_number_content)
    TextView yore_alipay_merchant_number_content;
    
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.storeSimpleName)
    EditText storeSimpleName;
    @BindView(R.id.province_city)
    TextView provinceCity;
    @BindView(R.id.address_detail)
    TextView address;
    @BindView(R.id.store_classification)
    TextView storeClassification;
    @BindView(R.id.store_attribute)
    TextView storeAttr;
    @BindView(R.id.i1)
    ImageView paint;
    @BindView(R.id.wx_rel)
    RelativeLayout wx_rel;

    @BindView(R.id.real_name)
    TextView realName;
    @BindView(com.kdgh.mpocket.R.id.phone_number)
    TextView phone;
    @BindView(R.id.id_card)
    TextView idCard;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.t10)
    TextView emailOrWeixin;
    @BindView(R.id.rl_bank_branch)
    RelativeLayout rlBankBranch;
    @BindView(R.id.bank_branch)
    TextView bankBranch;
    @BindView(R.id.t13)
    TextView t13;


    /**
     * Header save view. It stays hidden until the short-name field gains focus, and its click
     * sends the rename.
     */
    View headerRightView;

    /**
     * Store attribute text. It is compared with the single_merchant string to choose which contact
     * value and rows are shown.
     */
    String attribute;

    /**
     * Short name read from preferences at start to prefill the field. The save handler rereads
     * preferences instead of using this value.
     */
    String nikeName;

    /**
     * Taken from the intent extra "merInfo" and read without a null check, so every caller must
     * supply it. It receives the new short name after a successful save.
     */
    MerchantModel merchantInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strore_info_new;
    }

    @Override
    protected int getTitleResId() {
        return R.string.store_info;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    protected boolean isHeaderRightVisible() {
        return true;
    }

    @Override
    protected void initViews() {
        // The save view starts hidden even though isHeaderRightVisible returns true. Only the
        // focus listener below shows it.
        setRightText(R.string.save);
        headerRightView = findViewById(R.id.header_right);
        headerRightView.setVisibility(View.GONE);

        // A missing payment preference yields null. The literal-first equals treats null as no
        // match, so t13 keeps its layout text.
        String strpayment = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "payment", null);

        if ("40021".equals(strpayment)) {
            t13.setText(R.string.shop_fws);
        }

        merchantInfo = (MerchantModel) getIntent().getSerializableExtra("merInfo");

        nikeName = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "nike_name", null);

        storeName.setText(StringUtils.isEmpty(merchantInfo.getName()) ? "" : merchantInfo.getName());
        storeSimpleName.setText(StringUtils.isEmpty(nikeName) ? "" : nikeName);




        String nikeNameStr = storeSimpleName.getText().toString().trim();
        // Puts the cursor after the prefilled name. When no name is stored the field is empty, so
        // the position is 0.
        storeSimpleName.setSelection(nikeNameStr.length());

        String province = merchantInfo.getProvince();
        String city = merchantInfo.getCity();
        // Both parts must be non-empty, or provinceCity keeps its layout text. Province and city
        // are joined with no separator.
        if (!StringUtils.isEmpty(province) && !StringUtils.isEmpty(city)) {
            provinceCity.setText(province + city);
        }
        address.setText(StringUtils.isEmpty(merchantInfo.getAddr()) ? "" : merchantInfo.getAddr());
        storeClassification.setText(StringUtils.isEmpty(merchantInfo.getIndustry_name()) ? "" : merchantInfo.getIndustry_name());
        storeAttr.setText(StringUtils.isEmpty(merchantInfo.getAttribute()) ? "" : merchantInfo.getAttribute());

        storeSimpleName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus hides the paint image and shows the save view. Losing focus
                // reverses both, and that includes the clearFocus call after a successful save.
                if (hasFocus) {
                    paint.setVisibility(View.GONE);
                    headerRightView.setVisibility(View.VISIBLE);
                } else {
                    paint.setVisibility(View.VISIBLE);
                    headerRightView.setVisibility(View.GONE);
                }
            }
        });

        // A null or empty wx_sub_mchid hides its whole row, so its copy listener below cannot be
        // tapped.
        if (merchantInfo.getWx_sub_mchid() == null || StringUtils.isEmpty(merchantInfo.getWx_sub_mchid())) {
            wx_rel.setVisibility(View.GONE);
        } else {
            wx_rel.setVisibility(View.VISIBLE);
            wx_sub_mchid.setText(merchantInfo.getWx_sub_mchid());
        }

        if (merchantInfo.getAli_sub_mchid() == null || StringUtils.isEmpty(merchantInfo.getAli_sub_mchid())) {
            yore_alipay_merchant_number_layout.setVisibility(View.GONE);
        } else {
            yore_alipay_merchant_number_layout.setVisibility(View.VISIBLE);
            yore_alipay_merchant_number_content.setText(merchantInfo.getAli_sub_mchid());
        }

        // Copies whatever text the view shows at tap time, with a null clip label.
        wx_sub_mchid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("微信子商户号 点击内容：" + wx_sub_mchid.getText().toString());
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText(null, wx_sub_mchid.getText().toString()));
                showToast("复制成功");
            }
        });

        yore_alipay_merchant_number_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("支付宝子商户号 点击内容：" + yore_alipay_merchant_number_content.getText().toString());
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText(null, yore_alipay_merchant_number_content.getText().toString()));
                showToast("复制成功");
            }
        });

        storeSimpleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();

                // 过滤输入内容，有变化时写回过滤后的文本
                String stringWithoutEmoji = CommonUtil.stringFilter(str);
                // Rewrites only when filtering changed something. setText calls this watcher
                // again, and on that nested pass the text already equals its filtered form, so no
                // further write follows as long as the filter returns filtered text unchanged. The
                // cursor is then moved to the end.
                if (!str.equals(stringWithoutEmoji)) {
                    storeSimpleName.setText(stringWithoutEmoji);
                    storeSimpleName.setSelection(stringWithoutEmoji.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        headerRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                final String nikeNameStr = storeSimpleName.getText().toString().trim();
                // Rereads the stored name on each click, so the comparison uses the name from the
                // last successful rename rather than the value loaded at start. This local shadows
                // the field of the same name.
                String nikeName = PreferenceUtil.getPrefString(NewStoreInfoActivity.this, "user_info_gh", MODE_PRIVATE, "nike_name", null);
                if (!StringUtils.isEmpty(nikeNameStr)) {
                    // Sending the same name as the stored one is refused locally, and no request
                    // is made.
                    if (!nikeNameStr.equals(nikeName)) {
                        showWaitDialog();
                        NetApi.changeNikeName(NewStoreInfoActivity.this, nikeNameStr, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                                hideWaitDialog();
                                // With a null body the wait dialog closes and nothing else
                                // happens. A body that is not JSON, or that lacks resultCode, only
                                // prints a stack trace.
                                if (bytes != null) {
                                    String msg = new String(bytes);
                                    LogUtil.log("changeNikeName----", msg);
                                    try {
                                        JSONObject resObj = new JSONObject(msg);
                                        String resultCode = resObj.getString("resultCode");
                                        // On "00", focus is cleared first, which hides the save
                                        // view through the focus listener. Preferences get the
                                        // user's trimmed input, while the field and the model get
                                        // the server's nike_name, so the two can differ if the
                                        // server returns a different name.
                                        if ("00".equals(resultCode)) {
                                            storeSimpleName.clearFocus();
                                            CommonUtil.showToastMessage(NewStoreInfoActivity.this, "门店简称修改成功");
                                            merchantInfo.setNike_name(resObj.getString("nike_name"));
                                            PreferenceUtil.setPrefString(NewStoreInfoActivity.this, "user_info_gh", MODE_PRIVATE, "nike_name", nikeNameStr);
                                            storeSimpleName.setText(merchantInfo.getNike_name());
                                        } else {
                                            if (resObj.has("msg")) {
                                                CommonUtil.showToastMessage(NewStoreInfoActivity.this, resObj.getString("msg"));
                                            } else {
                                                CommonUtil.showToastMessage(NewStoreInfoActivity.this, "修改简称未成功");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                                hideWaitDialog();
                                // A failure body is shown only when it parses as JSON. The
                                // server's msg is preferred over the fixed text.
                                if (bytes != null) {
                                    String msg = new String(bytes);
                                    try {
                                        JSONObject resObj = new JSONObject(msg);
                                        if (resObj.has("msg")) {
                                            CommonUtil.showToastMessage(NewStoreInfoActivity.this, resObj.getString("msg"));
                                        } else {
                                            CommonUtil.showToastMessage(NewStoreInfoActivity.this, "修改简称未成功");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else {
                        showToast("简称修改前后不能一致");
                    }
                } else {
                    CommonUtil.showToastMessage(NewStoreInfoActivity.this, "门店简称不能为空");
                }
            }
        });



        realName.setText(CommonUtil.isEmpty(merchantInfo.getContacts()) ? "" : merchantInfo.getContacts());
        // The number is masked below: any run of three, four and four digits keeps its outer
        // groups and stars the middle, so 13812345678 shows as 138****5678. Text with no such run
        // is shown unchanged.
        String tellphone = merchantInfo.getTellphone();

        // 手机号中间四位打码
        phone.setText(CommonUtil.isEmpty(tellphone) ? "" : tellphone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        String id_card = merchantInfo.getIdentity_card();
        idCard.setText(CommonUtil.isEmpty(id_card) ? "" : id_card);


        // contactName is filled from getBank_acc, while the contacts value went to realName above.
        contactName.setText(CommonUtil.isEmpty(merchantInfo.getBank_acc()) ? "" : merchantInfo.getBank_acc()); //开户人
        String bank_num = merchantInfo.getBank_num();

        account.setText(CommonUtil.isEmpty(bank_num) ? "" : bank_num);//账号
        bankName.setText(CommonUtil.isEmpty(merchantInfo.getBank_type()) ? "" : merchantInfo.getBank_type());// 银行名称


        attribute = merchantInfo.getAttribute();

        // An empty attribute skips both branches. The label, the email view and the visibility of
        // the branch row then stay as the layout sets them.
        if (!CommonUtil.isEmpty(attribute)) {
            // When the attribute matches the single_merchant string, the label switches to
            // weixin_number and email shows wx_no. Any other attribute shows the email address and
            // reveals the bank branch row.
            if (attribute.equals(getResources().getString(R.string.single_merchant))) {
                emailOrWeixin.setText(getResources().getString(R.string.weixin_number));
                //联系方式为微信号
                email.setText(CommonUtil.isEmpty(merchantInfo.getWx_no()) ? "" : merchantInfo.getWx_no());

            } else {
                email.setText(CommonUtil.isEmpty(merchantInfo.getEmail()) ? "" : merchantInfo.getEmail());

                rlBankBranch.setVisibility(View.VISIBLE);
                bankBranch.setText(CommonUtil.isEmpty(merchantInfo.getBank_branch()) ? "" : merchantInfo.getBank_branch());
            }
        }
    }

    /**
     * Tapping the short-name field makes it focusable and requests focus. This fires the focus
     * listener, which shows the save view.
     */
    @OnClick(R.id.storeSimpleName)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.storeSimpleName:
                storeSimpleName.setFocusable(true);
                storeSimpleName.setFocusableInTouchMode(true);
                storeSimpleName.requestFocus();
                storeSimpleName.findFocus();
                break;
        }
    }
}
