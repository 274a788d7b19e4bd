/*
 * First step of password recovery. It checks that the three inputs are filled and the phone is
 * valid. It then asks the server for the shops matching the ID card and phone, and keeps the one
 * whose login account equals the typed account. Next it requests that shop's payment provider.
 * Only when both replies carry resultCode "00" does it load the shop's ids, the phone and the
 * payment into the host's second fragment and swap it in. The wait dialog opened in next stays up
 * across both requests until whichever reply ends the flow hides it.
 */
package com.zj.mpocket.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.FindPasswordActivity;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.MerchantInfo;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码 第一步: the login account, the owner's ID card and phone. When they match a shop, the
 * second step opens with the shop's ids, the phone and its payment provider.
 */
public class FindPassword1Fragment extends BaseFragment {

    /**
     * Looked up with findViewById in initView rather than bound by ButterKnife.
     */
    EditText etAccount;
    EditText etIdCard;
    EditText etTellphone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password1;
    }

    @Override
    protected void initView(View view) {
        etAccount = (EditText) view.findViewById(R.id.etAccount);
        etIdCard = (EditText) view.findViewById(R.id.etIdCard);
        etTellphone = (EditText) view.findViewById(R.id.etTellphone);
        view.findViewById(R.id.tvNextStep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void next() {
        // Trimmed, so input of only spaces counts as empty and stray spaces cannot break the exact
        // account match below. The values are final because the async handler reads them after
        // next returns.
        final String account = etAccount.getText().toString().trim();
        final String idCard = etIdCard.getText().toString().trim();
        final String phone = etTellphone.getText().toString().trim();
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(idCard) || StringUtils.isEmpty(phone)) {
            showToast("资料未填完整");
            return;
        }
        // StringUtils.isMyMobileNO checks the phone format only after all three fields are known
        // to be non-empty.
        if (!StringUtils.isMyMobileNO(phone)) {
            showToast("手机号码填写错误");
            return;
        }
        showWaitDialog();
        NetApi.findPasswordAccountNew(getActivity(), idCard, phone, 1, 20, account, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject json = new JSONObject(new String(responseBody));
                    // Any resultCode other than "00" ends the flow here with the server's msg.
                    if (!"00".equals(json.getString("resultCode"))) {
                        hideWaitDialog();
                        showToast(json.getString("msg"));
                        return;
                    }
                    // Only a shop whose loginAccount equals the typed account exactly moves on,
                    // and the first such shop wins.
                    for (MerchantInfo shop : JSON.parseArray(json.getString("list"), MerchantInfo.class)) {
                        if (account.equals(shop.getLoginAccount())) {
                            // The return skips the mismatch toast; the wait dialog stays up until
                            // getPayment's reply.
                            getPayment(shop, phone);
                            return;
                        }
                    }
                    // Reached when the list is empty or no shop's account matched.
                    hideWaitDialog();
                    showToast("账号与身份信息不符");
                } catch (JSONException e) {
                    hideWaitDialog();
                    e.printStackTrace();
                    showToast("请求失败，清稍后重试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("请求失败，清稍后重试");
            }
        });
    }

    private void getPayment(final MerchantInfo shop, final String phone) {
        NetApi.getPayment(getActivity(), shop.getLoginAccount(), null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Hidden first because each branch below ends the flow.
                hideWaitDialog();
                try {
                    JSONObject json = new JSONObject(new String(responseBody));
                    if (!"00".equals(json.getString("resultCode"))) {
                        showToast(json.getString("msg"));
                        return;
                    }
                    // Carries the matched shop's operator id, ids and login account, the phone
                    // from this step, and the payment value from this reply.
                    Bundle args = new Bundle();
                    args.putString("loginAccountId", shop.getOperatorId());
                    args.putString("merchantId", shop.getIds());
                    args.putString("loginAccount", shop.getLoginAccount());
                    args.putString("tellphone", phone);
                    args.putString("payment", json.getString("payment"));
                    // The host has to be FindPasswordActivity. Its secondFragment field receives
                    // the arguments before it is shown.
                    FindPasswordActivity activity = (FindPasswordActivity) getActivity();
                    activity.secondFragment.setArguments(args);
                    // replace puts the second step into content_frame with slide animations. No
                    // back-stack entry is added, so the fragment manager has no step to pop back
                    // to.
                    activity.getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_leftx)
                            .replace(R.id.content_frame, activity.secondFragment).commit();
                    activity.setEnterNext(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("获取支付服务商失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("获取支付服务商失败");
            }
        });
    }
}
