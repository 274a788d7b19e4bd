package com.zj.mpocket.activity.member;

import static com.zj.mpocket.activity.member.MemberManagerListActivityTest.click;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zj.mpocket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreSettingActivityTest {

    @Test
    public void settingsCountSwitchAndSubmitForReview() {
        StoreSettingActivity a = Robolectric.buildActivity(StoreSettingActivity.class).setup().get();
        assertEquals("0/1000", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        ((EditText) a.findViewById(R.id.store_count)).setText("本店新鲜水果");
        assertEquals("6/1000", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        ((RadioButton) a.findViewById(R.id.h5_button)).setChecked(true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.h5_lin).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.img_lin).getVisibility());
        assertEquals(1, ((GridView) a.findViewById(R.id.grid)).getAdapter().getCount());
        click(a.findViewById(R.id.sure));
        Intent result = shadowOf(a).getNextStartedActivity();
        ResultStoreUpActivity r = Robolectric.buildActivity(ResultStoreUpActivity.class, result).setup().get();
        assertEquals("提交成功，我们将在1-3个工作日内完成审核", ((TextView) r.findViewById(R.id.result_text)).getText().toString());
    }
}
