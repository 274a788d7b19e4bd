/*
 * Tests the hot-sale deal list and the add/edit form against a test backend. The explosions and
 * explosion_items tables are saved as JSON when the backend starts and restored before each test,
 * because the tests delete, edit and add deals. open stores merchant id M1001 in preferences and
 * builds the activity from the given intent. The tests cover listing and deleting E1, editing E1's
 * name and favorable price, and adding a deal. The added deal gets two lines and a picture taken
 * through the gallery and the crop screen.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soundcloud.android.crop.Crop;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.HotSaleModel;
import com.zj.mpocket.utils.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hot-sale deals: the list (HotSaleMainActivity) and the add/edit form (HotSaleAddActivity). */
@RunWith(RobolectricTestRunner.class)
public class HotSaleActivityTest {

    private static Backend backend;

    /**
     * Seed data as JSON text, captured before any test runs. Each reseed parses it afresh, so no
     * two tests share mutable record objects.
     */
    private static String deals;
    private static String lines;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
        deals = backend.records("explosions").toJSONString();
        lines = backend.records("explosion_items").toJSONString();
    }

    @Before
    public void reseed() {
        backend.records("explosions").clear();
        backend.records("explosions").addAll(JSON.parseArray(deals));
        backend.records("explosion_items").clear();
        backend.records("explosion_items").addAll(JSON.parseArray(lines));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static <T extends Activity> T open(Class<T> type, Intent extras) {
        Context c = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        // Points the caller's intent at the activity, so extras such as type and hotsale reach it
        // through its launch intent.
        return Robolectric.buildActivity(type, extras.setClass(c, type)).setup().get();
    }

    /**
     * Drains the main looper after the click, so its handler has run before the next assertion.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills the name, quantity and price fields and taps add. An invalid value raises a toast
     * instead of adding a line.
     */
    private static void addLine(Activity a, String name, String num, String price) {
        type(a, R.id.et_name, name);
        type(a, R.id.et_num, num);
        type(a, R.id.et_price, price);
        click(a.findViewById(R.id.tv_add));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listsDealsOpensThemAndDeletesOne() throws Exception {
        final HotSaleMainActivity a = open(HotSaleMainActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 2);        // E1 and the add cell
        // Measuring and laying out by hand creates the row views, so getChildAt can return them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.header_right).getVisibility());
        click(list.getChildAt(0));
        Intent edit = shadowOf(a).getNextStartedActivity();
        // Tapping a deal opens the form in edit mode, type 1, with the deal passed as a
        // serializable HotSaleModel. The add cell opens the form with type 0.
        assertEquals(1, edit.getIntExtra("type", -1));
        assertEquals("E1", ((HotSaleModel) edit.getSerializableExtra("hotsale")).getIds());
        click(list.getChildAt(1));
        assertEquals(0, shadowOf(a).getNextStartedActivity().getIntExtra("type", -1));

        click(list.getChildAt(0).findViewById(R.id.iv_delete));
        // Confirming the delete removes E1 and its lines, after which the empty list raises the
        // no-records toast.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.idleUntil(() -> "暂无数据记录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.find("explosions", "ids", "E1"));
        assertEquals(0, backend.records("explosion_items").size());
    }

    @Test
    public void editsADealKeepingItsPicture() throws Exception {
        HotSaleModel e1 = new HotSaleModel();
        e1.setIds("E1");
        // Only the ids is set; the form loads the rest from the backend, so the test waits until
        // the name field is filled.
        final HotSaleAddActivity a = open(HotSaleAddActivity.class, new Intent().putExtra("type", 1).putExtra("hotsale", e1));
        Backends.idleUntil(() -> text(a, R.id.et_hotsale_name).length() > 0);
        assertEquals("双人套餐", text(a, R.id.et_hotsale_name));
        // The total is shown with the currency sign and two decimals.
        assertEquals("￥88.00元", text(a, R.id.tv_all_price));
        assertEquals(2, ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount());

        // A favorable price of 100 is above the 88.00 total, so saving is refused with a toast,
        // while 60 is accepted below.
        type(a, R.id.et_favorable_amt, "100");
        click(a.findViewById(R.id.tvOK));
        assertEquals("口袋特惠价格不能高于门市价", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_favorable_amt, "60");
        type(a, R.id.et_hotsale_name, "双人特惠");
        click(a.findViewById(R.id.tvOK));
        Backends.idleUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("双人特惠", backend.find("explosions", "ids", "E1").getString("name"));
        // favorable_amt is stored as entered, "60", not reformatted to two decimals.
        assertEquals("60", backend.find("explosions", "ids", "E1").getString("favorable_amt"));
    }

    @Test
    public void addsADealWithLinesAndAPicture() throws Exception {
        // Grants the camera and storage permissions up front, so picking a picture does not stop
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final HotSaleAddActivity a = open(HotSaleAddActivity.class, new Intent().putExtra("type", 0));
        // 1.234 has three decimals and is rejected, while 98 and 20.5 are accepted.
        addLine(a, "烤鸭", "1", "1.234");
        assertEquals("套餐价格填写有误,至多保留两位小数", ShadowToast.getTextOfLatestToast());
        addLine(a, "烤鸭", "1", "98");
        addLine(a, "啤酒", "2", "20.5");
        // The total is 98 × 1 + 20.5 × 2 = 118.50.
        assertEquals("￥118.50元", text(a, R.id.tv_all_price));
        type(a, R.id.et_hotsale_name, "烤鸭套餐");
        type(a, R.id.et_content, "整只烤鸭");
        type(a, R.id.et_favorable_amt, "99");
        type(a, R.id.et_other_content, "含酒水");
        type(a, R.id.et_notice, "周末可用");
        click(a.findViewById(R.id.tvOK));
        // Every text field is valid, so only the missing picture stops the save.
        assertEquals("爆款图片不能为空", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.btn_add));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 相册
        // A real JPEG is written to the cache dir and returned as the gallery pick's imgPath.
        File picked = new File(a.getCacheDir(), "deal.jpg");
        jpeg(picked);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("imgPath", picked.getPath()));
        Backends.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult().requestCode == Crop.REQUEST_CROP);   // the crop screen, registered for its result
        Intent crop = shadowOf(a).getNextStartedActivity();
        // The crop result is read from the URI passed in EXTRA_OUTPUT, so a JPEG is written there
        // before success is reported.
        jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // Captured before the crop result is delivered: a different drawable afterwards shows that
        // the cropped image was loaded.
        final Object before = ((android.widget.ImageView) a.findViewById(R.id.show_image)).getDrawable();
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Backends.idleUntil(() -> ((android.widget.ImageView) a.findViewById(R.id.show_image)).getDrawable() != before);

        click(a.findViewById(R.id.tvOK));
        Backends.idleUntil(a::isFinishing);
        assertEquals("添加爆款成功", ShadowToast.getTextOfLatestToast());
        JSONObject deal = backend.find("explosions", "name", "烤鸭套餐");
        // amt is the line total with two decimals, 118.50, not the favorable price of 99.
        assertEquals("118.50", deal.getString("amt"));
        assertFalse(deal.getString("url").isEmpty());
        // Both lines must be saved and linked to the new deal through explosion_id.
        assertEquals(2, backend.records("explosion_items").stream()
                .filter(o -> deal.getString("ids").equals(((JSONObject) o).getString("explosion_id"))).count());
    }

    /**
     * Writes a 320×180 bitmap as a JPEG at quality 90, so the picture steps get a real decodable
     * file.
     */
    private static void jpeg(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
