package com.zj.mpocket.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zj.mpocket.R;
import com.zj.mpocket.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of most screens: a header (back arrow, title, right slot) above the content layout of
 * getLayoutId, ButterKnife binding, then initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The header's right slot: text from getMenuResId/setRightText, icon from getRightIconRes. */
    protected TextView tvRight;
    /** The header's back arrow. */
    protected ImageView ivLeft;
    /** When true, leaving the screen opens the main screen instead of going back. */
    protected boolean isGotoMain;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected int getTitleResId() {
        return 0;
    }

    protected int getMenuResId() {
        return 0;
    }

    protected int getRightIconRes() {
        return 0;
    }

    protected boolean isBackEnabled() {
        return true;
    }

    protected boolean isTitleBarEnabled() {
        return true;
    }

    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        setHeaderVisiblitt(isTitleBarEnabled() ? View.VISIBLE : View.GONE);
        if (getTitleResId() != 0) {
            ((TextView) findViewById(R.id.header_title)).setText(getTitleResId());
        }
        ivLeft = (ImageView) findViewById(R.id.header_left);
        ivLeft.setVisibility(isBackEnabled() ? View.VISIBLE : View.INVISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvRight = (TextView) findViewById(R.id.header_right);
        if (getRightIconRes() != 0) {
            tvRight.setBackgroundResource(getRightIconRes());
        }
        if (getMenuResId() != 0) {
            setRightText(getMenuResId());
        }
        initHeader();
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    /** Runs once the header is set up, before the content is bound; subclasses add to it. */
    public void initHeader() {
    }

    @Override
    public void onBackPressed() {
        if (isGotoMain) {
            CommonUtil.gotoMainActivity(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        hideWaitDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** The title also shows in the header. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        ((TextView) findViewById(R.id.header_title)).setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    public void setRightText(int resId) {
        tvRight.setText(resId);
        tvRight.setVisibility(View.VISIBLE);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setLeftImagViewIcon(int resId) {
        ((ImageView) findViewById(R.id.header_left)).setImageResource(resId);
    }

    public void setHeaderGone() {
        setHeaderVisiblitt(View.GONE);
    }

    public void setHeaderVisiblitt(int visibility) {
        findViewById(R.id.lly_all_header).setVisibility(visibility);
    }

    public void showToast(String msg) {
        CommonUtil.showToastMessage(this, msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    /** A failed request's reply body: shows its msg when it has one. */
    public void showErrorResponse(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            if (reply.has("msg")) {
                showToast(reply.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showWaitDialog() {
        showWaitDialog("");
    }

    public void showWaitDialog(int resId) {
        showWaitDialog(getString(resId));
    }

    public void showWaitDialog(String text) {
        CommonUtil.showWaitDialog(this, text);
    }

    /** Shows the wait dialog with this text (replacing one that is showing). */
    public void setWaitDialogMessage(String text) {
        showWaitDialog(text);
    }

    public void hideWaitDialog() {
        CommonUtil.hideWaitDialog();
    }
}
