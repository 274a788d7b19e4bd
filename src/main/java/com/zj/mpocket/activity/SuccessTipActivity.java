/*
 * Shows a result screen whose title, message and success-or-failure display come from the
 * launching intent. newInstance packs the type, message and title into extras. initViews reads
 * them back, sets the title and shows the message in either the success or the failure text view.
 * The single button only closes the screen.
 */
package com.zj.mpocket.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class SuccessTipActivity extends BaseActivity {
    /**
     * These extra keys are shared by newInstance and initViews, so both must keep using the same
     * three keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;

    private int type;
    private String tip;

    /**
     * Starts the screen directly instead of returning an object; type is expected to be SUCCESS or
     * FAIL.
     */
    public static void newInstance(Context context, int type,String tip,String title) {
        Intent intent=new Intent(context,SuccessTipActivity.class);
        intent.putExtra(ARG_PARAM1,type);
        intent.putExtra(ARG_PARAM2,tip);
        intent.putExtra(ARG_PARAM3,title);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_success_tip;
    }

    @Override
    protected int getTitleResId() {
        return R.string.tip;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        // A missing type extra reads as 0, which matches neither branch below. In that case both
        // text views keep their layout visibility and the tip text is not set.
        type=getIntent().getIntExtra(ARG_PARAM1,0);
        tip=getIntent().getStringExtra(ARG_PARAM2);
        String title=getIntent().getStringExtra(ARG_PARAM3);
        setTitle(title);
        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvSuccess=(TextView) findViewById(R.id.tvSuccess);
        TextView tvFail=(TextView) findViewById(R.id.tvFail);
        if(type==SUCCESS){
            tvSuccess.setVisibility(View.VISIBLE);
            tvSuccess.setText(tip);
            tvFail.setVisibility(View.GONE);
        }else if(type==FAIL){
            tvSuccess.setVisibility(View.GONE);
            tvFail.setVisibility(View.VISIBLE);
            tvFail.setText(tip);
        }
    }
}
