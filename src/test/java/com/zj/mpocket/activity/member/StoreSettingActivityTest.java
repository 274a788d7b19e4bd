/*
 * Checks the StoreSettingActivity description counter, its switch between the h5 and image panels,
 * submission to ResultStoreUpActivity, and adding a photo to the grid. The second test works in
 * order through the cover dialog, the grid's only cell and its list dialog. It then writes a real
 * 8 by 8 PNG to a temp file and hands the path to onActivityResult with the image request code.
 * The grid count going from 1 to 2 shows the photo was added.
 */
package com.zj.mpocket.activity.member;

import static com.zj.mpocket.activity.member.MemberManagerListActivityTest.click;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zj.mpocket.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreSettingActivityTest {

    @Test
    public void settingsCountSwitchAndSubmitForReview() {
        StoreSettingActivity a = Robolectric.buildActivity(StoreSettingActivity.class).setup().get();
        assertEquals("0/1000", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        ((EditText) a.findViewById(R.id.store_count)).setText("本店新鲜水果");
        // The six characters typed show as "6/1000", counted against a 1000 limit.
        assertEquals("6/1000", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        ((RadioButton) a.findViewById(R.id.h5_button)).setChecked(true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.h5_lin).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.img_lin).getVisibility());
        // Before any photo is added the grid holds one cell, the one the second test taps.
        assertEquals(1, ((GridView) a.findViewById(R.id.grid)).getAdapter().getCount());
        click(a.findViewById(R.id.sure));
        Intent result = shadowOf(a).getNextStartedActivity();
        // The result page is built from the intent the submit started, and that intent decides the
        // review message shown.
        ResultStoreUpActivity r = Robolectric.buildActivity(ResultStoreUpActivity.class, result).setup().get();
        assertEquals("提交成功，我们将在1-3个工作日内完成审核", ((TextView) r.findViewById(R.id.result_text)).getText().toString());
    }

    /** A cover choice given up, then a photo added through the grid: the photo joins the grid. */
    @Test
    public void aPhotoAddedAfterACancelledCoverChoiceJoinsTheGrid() throws Exception {
        StoreSettingActivity a = Robolectric.buildActivity(StoreSettingActivity.class).setup().get();
        click(a.findViewById(R.id.btn_add));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GridView grid = a.findViewById(R.id.grid);
        grid.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        File photo = File.createTempFile("shop", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real PNG is written so that the path points to a decodable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // onActivityResult is called directly with the request code, RESULT_OK and an "imgPath"
        // extra; afterwards the grid holds the added photo besides its first cell.
        a.onActivityResult(StoreSettingActivity.REQUEST_CODE_GETIMAGE_BY_SDCARD, Activity.RESULT_OK, new Intent().putExtra("imgPath", photo.getPath()));
        assertEquals(2, grid.getAdapter().getCount());
    }
}
