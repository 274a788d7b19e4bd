/*
 * Collects a free-text appeal reason, shows a live character counter, and submits the reason
 * through NetApi.getfkApply when the commit view is tapped. Butter Knife binds the views and
 * routes the click to onClick, which calls illParams. illParams stores the text in reason and
 * shows a wait dialog, and both response callbacks hide that dialog again. A resultCode of "00"
 * closes the screen; any other code, or a body that fails to parse, leaves it open and shows a
 * toast.
 */
package com.zj.mpocket.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class FKActivity extends BaseActivity {

    @BindView(R.id.et_reason)
    EditText etSuggestion;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Holds the text read by the latest illParams call; it is overwritten on each commit attempt.
     */
    String reason;
    @Override
    protected void initViews() {
        // Seeds the counter because the watcher below only reports later edits, not the initial
        // empty text.
        tvCount.setText("0/200");
        etSuggestion.setMaxEms(200);
        etSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole current text, not just the edit; for example, after typing 12
                // characters the label reads "12/200". The 200 is a fixed literal in the label.
                int length = s.length();
                tvCount.setText(length + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fk_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.fk_title;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @OnClick(R.id.tv_commit)
    public void onClick(View view) {
        // tv_commit is the only view routed here by the binding, so the switch has a single case.
        switch (view.getId()){
            case R.id.tv_commit:
                illParams();
                break;
        }

    }

    private void illParams() {
        reason = etSuggestion.getText().toString();
        // Empty input, as judged by StringUtils.isEmpty, sends no request and only shows a prompt
        // toast.
        if (!StringUtils.isEmpty(reason)){
            showWaitDialog("提交中...");
            NetApi.getfkApply(this, reason, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    hideWaitDialog();
                    // A null body on success only hides the dialog: no toast is shown and the
                    // screen stays open.
                    if (responseBody != null) {
                        String result = new String(responseBody);
                        LogUtil.log("getfkApply----" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // A missing resultCode throws JSONException, which is caught below, so
                            // the screen stays open and a failure toast is shown.
                            String resultCode = object.getString("resultCode");
                            // Only "00" counts as accepted, and finish closes this screen.
                            if ("00".equals(resultCode)) {
                                finish();
                            } else {
                                // Prefers the server's resultMsg; without it the raw code is
                                // shown, e.g. a code of "05" is appended to the toast text.
                                if (object.has("resultMsg"))
                                    showToast(object.getString("resultMsg"));
                                else showToast("返回的响应码：" + resultCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("提交意见反馈失败");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Transport or HTTP failures hide the dialog and show a generic failure toast,
                    // and the typed reason stays in the field for another attempt.
                    hideWaitDialog();
                    showToast("提交意见反馈失败");
                }
            });
        }else {
            showToast("请输入您的信用卡限额申诉理由");
        }
    }
}
