/*
 * Checks that GoodsExchangeActivity's scan button starts the scanner for a result, that the
 * returned code lands in the search box, and that querying then opens ConfirmGoodsActivity. It
 * borrows the click and next helpers from MemberManagerListActivityTest, which idle the main
 * looper after each tap.
 */
package com.zj.mpocket.activity.member;

import static com.zj.mpocket.activity.member.MemberManagerListActivityTest.click;
import static com.zj.mpocket.activity.member.MemberManagerListActivityTest.next;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zj.mpocket.R;
import com.zj.mpocket.qrcode.toolsQrcode.ScanCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GoodsExchangeActivityTest {

    @Test
    public void aScannedCodeFillsTheSearchAndQueryConfirmsTheGoods() {
        GoodsExchangeActivity a = Robolectric.buildActivity(GoodsExchangeActivity.class).setup().get();
        click(a.findViewById(R.id.scan_img));
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScanCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner is started for a result with a "type" extra of "3".
        assertEquals("3", scan.intent.getStringExtra("type"));
        // receiveResult delivers a result for the scanner's intent, and the activity copies its
        // "ids" extra into et_search.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("ids", "DH20240601"));
        assertEquals("DH20240601", ((EditText) a.findViewById(R.id.et_search)).getText().toString());
        click(a.findViewById(R.id.query));
        assertEquals(ConfirmGoodsActivity.class.getName(), next(a));
    }
}
