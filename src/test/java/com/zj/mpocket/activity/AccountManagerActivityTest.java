/*
 * Checks three things on the account-manager screen: it shows the bank contact number passed in
 * its intent, it lists the one manager the backend returns for the logged-in merchant, and it
 * opens the dialer for either number. One backend serves every test of the class; it is started
 * before them and stopped after them.
 */
package com.zj.mpocket.activity;

import static com.zj.mpocket.Rows.click;
import static com.zj.mpocket.Rows.row;
import static com.zj.mpocket.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.Rows;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void showsMyAccountManagersAndDialsThem() throws Exception {
        // Must come before buildActivity, because the screen sends its list request during setup.
        Rows.login();
        Intent start = new Intent().putExtra("phone", "95588");
        AccountManagerActivity a = Robolectric.buildActivity(AccountManagerActivity.class, start).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.saleRec);
        // Replies arrive on the main looper, so this idles the looper until exactly one row is in.
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sale_info).getVisibility());
        // Looked up under the content root, because the text helper searches from a View rather
        // than an Activity.
        assertEquals("银行联系人:95588", text(a.findViewById(android.R.id.content), R.id.phone));
        View manager = row(list, 0);
        assertEquals("姓名  陈经理", text(manager, R.id.name_text));
        assertEquals("电话  13700000000", text(manager, R.id.phone_text));

        // The row's phone icon must produce an ACTION_DIAL intent, which the shadow records
        // instead of opening a dialer.
        click(manager.findViewById(R.id.imgPhone));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000000", dial.getDataString());
        // The header phone icon dials the number from the intent extra instead.
        click(a.findViewById(R.id.imgPhone));
        assertEquals("tel:95588", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
