/*
 * Types into the edit dialog from SureDialog.createEditDialog and presses ok. onEditClick must
 * receive the typed text with its surrounding spaces removed.
 */
package com.zj.mpocket.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.zj.mpocket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SureDialogTest {

    private String typed;

    @Test
    public void theEditDialogReportsWhatWasTyped() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // onEditMemberClick is left empty; this dialog is expected to report through onEditClick
        // only.
        Dialog dialog = SureDialog.createEditDialog(a, "确定", "取消", "请输入", v -> { }, new SureDialog.OnEditViewListener() {
            public void onEditClick(String inputText) { typed = inputText; }
            public void onEditMemberClick(String numberCount, String reasonText) { }
        });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.pwd)).setText(" 备注 ");
        // The field holds " 备注 " with a space on each side; the listener must get the text without
        // them.
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("备注", typed);
    }
}
