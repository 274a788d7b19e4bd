/*
 * Tests the store info screen against a backend that starts once for the class. The merchant signs
 * in before each test, so a payment value one test changes does not leak into the next. The tests
 * cover the default view, saving a new short name through the header save button, refusing an
 * unchanged or blank name, and copying wx_sub_mchid. They also cover the single-merchant layout
 * under another payment value and the contact name shown when contacts is empty.
 */
package com.zj.mpocket.activity.my;

import static com.zj.mpocket.activity.my.Merchant.click;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewStoreInfoActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void signIn() {
        Merchant.signIn();
    }

    private static NewStoreInfoActivity open(String changes) {
        Intent intent = new Intent().putExtra("merInfo", Merchant.model(changes));
        return Robolectric.buildActivity(NewStoreInfoActivity.class, intent).setup().get();
    }

    private static String text(NewStoreInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoreAndSavesANewShortName() throws Exception {
        final NewStoreInfoActivity a = open("");
        assertEquals("小王水果店", text(a, R.id.storeName));
        assertEquals("河南省郑州市", text(a, R.id.province_city));
        assertEquals("138****0000", text(a, R.id.phone_number));
        // wx_sub_mchid is set in INFO and its row shows; with no ali_sub_mchid, the Alipay row
        // stays hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.wx_rel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.yore_alipay_merchant_number_layout).getVisibility());
        assertEquals("花园路支行", text(a, R.id.bank_branch));
        View save = a.findViewById(R.id.header_right);
        // The save button shows only after the short-name field is clicked.
        assertEquals(View.GONE, save.getVisibility());
        click(a.findViewById(R.id.storeSimpleName));
        assertEquals(View.VISIBLE, save.getVisibility());
        ((EditText) a.findViewById(R.id.storeSimpleName)).setText(" 王记鲜果 ");
        click(save);
        Backends.idleUntil(() -> "门店简称修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王记鲜果", backend.find("merchants", "merchant_id", "M1001").getString("nike_name"));
        // The new name reaches both the backend record and the nike_name preference.
        assertEquals("王记鲜果", PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "nike_name", null));
        // The save button hides again after success.
        assertEquals(View.GONE, save.getVisibility());
    }

    @Test
    public void refusesAnEmptyOrUnchangedNameAndCopiesTheSubMerchantId() {
        NewStoreInfoActivity a = open("");
        EditText name = a.findViewById(R.id.storeSimpleName);
        click(name);
        // This is the current short name from sign-in and INFO, so the save is refused as
        // unchanged.
        name.setText("小王");
        click(a.findViewById(R.id.header_right));
        assertEquals("简称修改前后不能一致", ShadowToast.getTextOfLatestToast());
        // A name made only of spaces counts as empty, so trimming happens before the empty check.
        name.setText("  ");
        click(a.findViewById(R.id.header_right));
        assertEquals("门店简称不能为空", ShadowToast.getTextOfLatestToast());
        // Clicking the id copies its value to the clipboard and shows a toast.
        click(a.findViewById(R.id.wx_sub_mchid));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1900000001", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aSingleMerchantShowsItsWeixinNumberAndAServiceProvider() {
        // Set before open because the screen reads payment when it starts; the @Before sign-in
        // restores it for the other tests.
        PreferenceUtil.setPrefString(org.robolectric.RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "payment", "40021");
        // With this payment value, an empty wx_sub_mchid and an ali_sub_mchid set, the Weixin row
        // hides and the Alipay row shows the id.
        NewStoreInfoActivity a = open("\"attribute\":\"单一商户\",\"wx_sub_mchid\":\"\",\"ali_sub_mchid\":\"2088001\"");
        assertEquals("服务商信息", text(a, R.id.t13));
        assertEquals("微信号", text(a, R.id.t10));
        assertEquals("wxwang", text(a, R.id.email));
        assertEquals(View.GONE, a.findViewById(R.id.rl_bank_branch).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.wx_rel).getVisibility());
        assertEquals("2088001", text(a, R.id.yore_alipay_merchant_number_content));
    }

    @Test
    public void showsTheAccountHolderOfAMerchantWithoutAContact() {
        NewStoreInfoActivity a = open("\"contacts\":\"\"");
        // With contacts empty, the contact row shows bank_acc, which holds the same name in INFO.
        assertEquals("王小明", text(a, R.id.contact_name));
    }
}
