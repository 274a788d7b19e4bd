/*
 * Tests binding a smart device to the logged-in merchant together with an address; the device's
 * serial is passed as ids, with type 1. Province, city and district are chosen one level at a time
 * in a popup whose list is refilled from the backend after each pick. For that reason pick waits
 * for the wanted area name, lays out the popup's RecyclerView by hand and clicks the matching row.
 * Confirm checks the area and the detail address before sending, and the backend refuses a device
 * already bound to another merchant.
 */
package com.zj.mpocket.activity.yore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YoreBindSmartDeviceActivityTest {

    /**
     * Shared by the three tests; the SN20003 device added by one test stays in it.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Taps the area named in the address popup once the list shows it. */
    private static void pick(final YoreBindSmartDeviceActivity a, final String area) throws Exception {
        // Waiting for the area name itself, not only for a non-empty list, keeps pick from
        // clicking in the previous level's list before the next level has loaded.
        Backends.idleUntil(() -> a.addressList.size() > 0 && a.addressList.get(0).getAreaName() != null
                && a.addressList.stream().anyMatch(x -> x.getAreaName().equals(area)));
        RecyclerView list = (RecyclerView) a.addressPopup.getContentView().findViewById(R.id.recylerview);
        // Measured and laid out by hand at 1080 x 1920, so findViewHolderForAdapterPosition can
        // find a holder for the wanted row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < a.addressList.size(); i++) {
            if (a.addressList.get(i).getAreaName().equals(area)) {
                // Only the first row with that name is clicked.
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
    }

    private static YoreBindSmartDeviceActivity open(String snNo) {
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        return Robolectric.buildActivity(YoreBindSmartDeviceActivity.class,
                new Intent().putExtra("ids", snNo).putExtra("type", "1")).setup().get();
    }

    @Test
    public void bindsTheDeviceWithTheAddressItStandsAt() throws Exception {
        final YoreBindSmartDeviceActivity a = open("SN20001");
        a.findViewById(R.id.yore_confirm_layout).performClick();
        // Before any area is chosen, confirm stops with the choose-area toast.
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.yore_province_layout).performClick();
        pick(a, "江苏省");
        pick(a, "常州市");
        pick(a, "天宁区");
        // Picking the district closes the popup.
        assertFalse(a.addressPopup.isShowing());
        // The picked city appears on the form.
        assertEquals("常州市", ((TextView) a.findViewById(R.id.yore_city_textview)).getText().toString());
        a.findViewById(R.id.yore_confirm_layout).performClick();
        // With the area set, confirm next refuses the empty detail address.
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.yore_detail_address_edittext)).setText("延陵西路18号");
        a.findViewById(R.id.yore_confirm_layout).performClick();
        // The activity finishing marks the bind as answered.
        Backends.idleUntil(a::isFinishing);
        JSONObject device = backend.find("devices", "snNo", "SN20001");
        assertEquals("M1001", device.getString("merchant_id"));
        // The four parts are joined so that one assertion checks every address field stored.
        assertEquals("江苏省常州市天宁区延陵西路18号", device.getString("province") + device.getString("city")
                + device.getString("district") + device.getString("address"));
    }

    @Test
    public void aProvinceAloneDoesNotBind() throws Exception {
        // SN20003 is added with no merchant, so only the incomplete area can stop the bind.
        backend.records("devices").add(new JSONObject().fluentPut("snNo", "SN20003"));
        final YoreBindSmartDeviceActivity a = open("SN20003");
        a.findViewById(R.id.yore_province_layout).performClick();
        pick(a, "江苏省");
        // The city list arriving shows that the province pick took effect; then the popup is
        // cancelled.
        Backends.idleUntil(() -> a.addressList.stream().anyMatch(x -> "常州市".equals(x.getAreaName())));
        a.addressPopup.getContentView().findViewById(R.id.tv_cancel).performClick();
        ((EditText) a.findViewById(R.id.yore_detail_address_edittext)).setText("延陵西路18号");
        a.findViewById(R.id.yore_confirm_layout).performClick();
        // A province alone counts as no area chosen.
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aDeviceOfAnotherShopIsNotBound() throws Exception {
        final YoreBindSmartDeviceActivity a = open("SN20002");
        // The area fields are set directly, skipping the popup, since this test is about the
        // device's owner.
        a.province = "江苏省";
        a.city = "常州市";
        a.district = "天宁区";
        ((EditText) a.findViewById(R.id.yore_detail_address_edittext)).setText("延陵西路18号");
        a.findViewById(R.id.yore_confirm_layout).performClick();
        // SN20002 already belongs to another merchant, and the backend's message comes back as the
        // toast.
        Backends.idleUntil(() -> "该设备已被其他商户绑定".equals(ShadowToast.getTextOfLatestToast()));
        // The device keeps its owner, M2002.
        assertEquals("M2002", backend.find("devices", "snNo", "SN20002").getString("merchant_id"));
    }
}
