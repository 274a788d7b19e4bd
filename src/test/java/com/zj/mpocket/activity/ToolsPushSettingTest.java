/*
 * Opens the push settings of one device for a stored merchant and waits for its three records to
 * load. Ticking the unchecked box in the third row changes that record's playStatus to ON in the
 * backend. Typing a name into the search field then narrows the records to the one matching entry.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsPushSettingTest {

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
    public void switchesWhosePaymentsTheDeviceAnnounces() throws Exception {
        // The merchant id must be stored before the activity is built, because the records it
        // loads depend on it.
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        final ToolsPushSetting a = Robolectric.buildActivity(ToolsPushSetting.class, new Intent().putExtra("snNo", "SN10001")).setup().get();
        // records fills only after the backend replies, so the test waits for its size before
        // reading rows.
        Backends.idleUntil(() -> a.records.size() == 3);
        // Takes the row at adapter position 2 of searchStoreList through
        // JToolsManagerActivityTest.row and gets its check box.
        CheckBox check = (CheckBox) JToolsManagerActivityTest.row((RecyclerView) a.findViewById(R.id.searchStoreList), 2).findViewById(R.id.check);
        assertFalse(check.isChecked());
        check.performClick();
        // The backend's play_settings list is indexed the same as the screen's rows, so index 2 is
        // the record behind the ticked box.
        Backends.idleUntil(() -> "ON".equals(backend.records("play_settings").getJSONObject(2).getString("playStatus")));

        ((EditText) a.findViewById(R.id.et_search)).setText("小李");
        // Setting the text alone starts the search; no button is pressed, and the list shrinks to
        // one record.
        Backends.idleUntil(() -> a.records.size() == 1);
        assertEquals("13800000001", a.records.get(0).getMerchantLoginId());
    }
}
