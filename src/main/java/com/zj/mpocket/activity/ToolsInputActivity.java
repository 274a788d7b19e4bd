/*
 * Reads the caller's type extra once in initViews, and the confirm handler captures it for the
 * next screen. The handler only moves on when the trimmed input is non-empty.
 */
package com.zj.mpocket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.yore.YoreBindSmartDeviceActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.StringUtils;

/**
 * Lets the user type a device ID and forwards it, along with the incoming "type" extra, to
 * BindToolsActivity for signing in (type "5") or else to YoreBindSmartDeviceActivity.
 */
public class ToolsInputActivity extends BaseActivity {

    @BindView(R.id.input_tools_number)
    EditText inputNumber;
    @BindView(R.id.sure)
    TextView srue;
    @Override
    protected int getLayoutId() {
        return R.layout.tools_input_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.input_tools;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // The launching intent must carry a "type" extra, because equals is called on it directly.
        String type = getIntent().getStringExtra("type");
        if(type.equals("5")){
            inputNumber.setHint("输入智能设备的ID可进行签到");
        }
        srue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed both for this check and for the forwarded "ids" extra. Input
                // made only of spaces is therefore rejected, and surrounding spaces never reach
                // the next screen.
                if (!StringUtils.isEmpty(inputNumber.getText().toString().trim())){
                    startActivity(new Intent(ToolsInputActivity.this,"5".equals(type) ? BindToolsActivity.class : YoreBindSmartDeviceActivity.class).putExtra("ids",inputNumber.getText().toString().trim()).putExtra("type",type));
                    // Finishing here removes the input step from the back stack, so going back
                    // from the next screen skips it.
                    finish();
                }else{
                    showToast("请先输入设备号");
                }
            }
        });
    }
}
