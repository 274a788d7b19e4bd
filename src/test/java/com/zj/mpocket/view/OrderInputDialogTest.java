/*
 * Shows an OrderInputDialog and uses its msg view as a message line. setMsgAndVisiblity sets the
 * text and visibility together, and dissmissMsg hides the view with GONE, so it takes up no space.
 */
package com.zj.mpocket.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zj.mpocket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderInputDialogTest {

    @Test
    public void showsAndHidesItsMessage() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The click listener does nothing; only the message line is tested.
        OrderInputDialog dialog = OrderInputDialog.createInputDialog(a, "商品属性", "请输入商品分类名称", v -> { });
        dialog.show();
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        dialog.setMsgAndVisiblity("名称已存在", View.VISIBLE);
        assertEquals("名称已存在", msg.getText().toString());
        assertEquals(View.VISIBLE, msg.getVisibility());
        dialog.dissmissMsg();
        assertEquals(View.GONE, msg.getVisibility());
    }
}
