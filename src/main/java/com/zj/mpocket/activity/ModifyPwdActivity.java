/*
 * Changes the login password. savePwd checks the three fields locally, then sends the old and new
 * password to the server. On success it updates the stored copy when saving passwords is on, and
 * closes the screen.
 */
package com.zj.mpocket.activity;

import android.content.Context;
import android.widget.EditText;

import butterknife.BindView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the login password: the old one, the new one and its confirmation, checked by the
 * backend against the old one.
 */
public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected int getTitleResId() {
        return R.string.modify_pwd;
    }

    /**
     * The checks run in order and stop at the first failure: an empty old password, then an empty
     * new one, then a confirmation that differs. Values are trimmed first, so "abc " and "abc"
     * count as the same.
     */
    void savePwd() {
        String oldPwd = etOldPwd.getText().toString().trim();
        // Final because the success handler stores it.
        final String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        if (oldPwd.isEmpty()) {
            showToast("请输入原密码");
        } else if (newPwd.isEmpty()) {
            showToast("请输入新密码");
        } else if (!newPwd.equals(confirmPwd)) {
            showToast("两次输入的新密码不一致");
        } else {
            // Shown only after the local checks pass; both callbacks hide it.
            showWaitDialog();
            NetApi.updatePwd(this, oldPwd, newPwd, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    hideWaitDialog();
                    try {
                        JSONObject json = new JSONObject(new String(responseBody));
                        if ("00".equals(json.getString("resultCode"))) {
                            // The saved password fills the login screen at the next start, when the user chose to save it.
                            if (PreferenceUtil.getPrefBoolean(ModifyPwdActivity.this, "user_info_gh", Context.MODE_PRIVATE, "save_password", false)) {
                                PreferenceUtil.setPrefString(ModifyPwdActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", newPwd);
                            }
                            showToast("密码修改成功");
                            finish();
                        } else {
                            // Any code other than "00" toasts the server's msg and keeps the
                            // screen open for another try.
                            showToast(json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Reached when the body is not JSON or lacks resultCode or msg; the dialog
                        // is already hidden by then.
                        showToast("请求失败，请稍后重试");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    hideWaitDialog();
                    showToast("请求失败，请稍后重试");
                }
            });
        }
    }
}
