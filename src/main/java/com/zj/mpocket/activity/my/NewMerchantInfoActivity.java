/*
 * Shows the merchant's profile from the "merInfo" MerchantModel extra read-only, with the phone
 * number partly masked, and opens ChangePhoneActivity from the change-phone link. The merchant
 * attribute decides whether the extra row shows a WeChat id, or an email plus a bank branch.
 */
package com.zj.mpocket.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.ChangePhoneActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.CommonUtil;

public class NewMerchantInfoActivity extends BaseActivity
{
    @BindView(R.id.real_name)
    TextView realName;
    @BindView(com.kdgh.mpocket.R.id.phone_number)
    TextView phone;
    @BindView(R.id.id_card)
    TextView idCard;

    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.bank_branch)
    TextView bankBranch;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.email)
    TextView email;
    /**
     * Label of the email row, relabelled for the WeChat id when the attribute equals the
     * single-merchant string.
     */
    @BindView(R.id.t4)
    TextView emailOrWeixin;

    /**
     * Bank branch row, made visible only when the attribute is non-empty and is not the
     * single-merchant string.
     */
    @BindView(R.id.rl_bank_branch)
    RelativeLayout rlBankBranch;

    MerchantModel merchantInfo;
    String attribute;

    @Override
    protected void initViews()
    {
        // The extra is cast and used without a null check, so the caller must supply a
        // MerchantModel under "merInfo".
        merchantInfo= (MerchantModel) getIntent().getSerializableExtra("merInfo");
        realName.setText(CommonUtil.isEmpty(merchantInfo.getContacts())?"":merchantInfo.getContacts());
        String tellphone=merchantInfo.getTellphone();
        // Stars the middle four digits of the first eleven-digit run, so "12345678901" shows as
        // "123****8901". The ID card and bank numbers below are shown in full.
        phone.setText(CommonUtil.isEmpty(tellphone)?"":tellphone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
        String identifyCard=merchantInfo.getIdentity_card();
        idCard.setText(CommonUtil.isEmpty(identifyCard)?"":identifyCard);
        // The contact row is filled from the model's bank account holder field.
        contactName.setText(CommonUtil.isEmpty(merchantInfo.getBank_acc())?"":merchantInfo.getBank_acc());
        String bankNum=merchantInfo.getBank_num();
        account.setText(CommonUtil.isEmpty(bankNum)?"":bankNum);
        bankName.setText(CommonUtil.isEmpty(merchantInfo.getBank_type())?"":merchantInfo.getBank_type());
        attribute=merchantInfo.getAttribute();
        // An empty attribute skips both branches, leaving the email row and the branch row as the
        // layout defines them.
        if(!CommonUtil.isEmpty(attribute))
        {
            if(attribute.equals(getResources().getString(R.string.single_merchant))) {//单一商户显示微信号，不显示银行支行
                emailOrWeixin.setText(getResources().getString(R.string.weixin_number));
                email.setText(CommonUtil.isEmpty(merchantInfo.getWx_no())?"":merchantInfo.getWx_no());
            }
            else
            {
                email.setText(CommonUtil.isEmpty(merchantInfo.getEmail())?"":merchantInfo.getEmail());
                rlBankBranch.setVisibility(View.VISIBLE);
                bankBranch.setText(CommonUtil.isEmpty(merchantInfo.getBank_branch())?"":merchantInfo.getBank_branch());
            }
        }
    }
    @OnClick(R.id.tv_change_phone)
    public void toChangePhoneActivity()
    {
        // Starts ChangePhoneActivity with no extras, and this screen does not reload its data when
        // it returns.
        Intent intent=new Intent(this, ChangePhoneActivity.class);
        startActivity(intent);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_info_new;
    }

    @Override
    protected int getTitleResId() {
        return R.string.merchant_info;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
