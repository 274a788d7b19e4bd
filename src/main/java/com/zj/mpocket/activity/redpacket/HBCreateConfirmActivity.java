/*
 * Shows a summary of a red-packet activity built on the previous screen and submits it to the
 * server. The HBModel arrives as a serializable intent extra. initViews derives a display name
 * from the model's amounts and hands the model to HBInfoFragment. The submit button sends the same
 * model through NetApi.addPocketActivity. A resultCode of "00" closes the screen with RESULT_OK so
 * the caller can close as well, while any other code or a JSON error only shows a toast.
 */
package com.zj.mpocket.activity.redpacket;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.fragment.memberhb.HBInfoFragment;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class HBCreateConfirmActivity extends BaseActivity {
    HBModel model;

    /**
     * Callers should start this screen through this intent, because initViews reads the model back
     * under the same "model" key and dereferences it at once.
     */
    public static Intent getIntent(Context context, HBModel model) {
        Intent intent = new Intent(context, HBCreateConfirmActivity.class);
        intent.putExtra("model", model);
        return intent;
    }

    @Override
    protected void initViews() {
        model = (HBModel) getIntent().getSerializableExtra("model");
        String[] hbInfoTitle=getResources().getStringArray(R.array.hb_create_comfirm_title);
        // An activity_type of 7 selects the first title in the array, and every other value
        // selects the second.
        setTitle(model.getActivity_type()==7?hbInfoTitle[0]:hbInfoTitle[1]);

        //设置红包活动名字
        if (model.getPocket_type() == 2) {
            // Pocket type 2 gets a name built from its min and max amounts, and type 1 gets one
            // built from the regular amount. Any other type keeps whatever name the model already
            // carries.
            model.setAcitvity_name(StringUtils.getDouble(model.getMin_amount()) + "至" + StringUtils.getDouble(model.getMax_amount()) + "元随机红包");
        } else if (model.getPocket_type() == 1) {
            model.setAcitvity_name(StringUtils.getDouble(model.getRegular_amount()) + "元定额红包");
        }
        // The fragment is created after the name is set, so the model it receives already holds
        // the derived name.
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame, HBInfoFragment.newInstance(model))
                .commit();
    }

    @OnClick(R.id.tvSubmit)
    public void onClick() {
        showWaitDialog("提交数据中...");
        NetApi.addPocketActivity(this, model, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    hideWaitDialog();
                    // With a null body the dialog is hidden and nothing else happens, so the
                    // screen stays open.
                    if (bytes != null) {
                        String result = new String(bytes);
                        LogUtil.log("addPocketActivity----" + result);
                        JSONObject obj = new JSONObject(result);
                        if ("00".equals(obj.getString("resultCode"))) {
                            showToast(obj.getString("msg"));
                            // RESULT_OK makes HBCreateDetailActivity, which started this screen
                            // with request code 1, finish with RESULT_OK in turn.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(obj.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    showToast("提交失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                // A failure without a body only hides the dialog and shows no message.
                if (bytes != null) {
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
        return R.layout.activity_hbcreate_confirm;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_hb_confirm_title;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
