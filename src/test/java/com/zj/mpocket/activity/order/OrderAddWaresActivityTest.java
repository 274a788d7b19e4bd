/*
 * Tests the goods screens: choosing a class, adding a goods item with a property, editing one with
 * a new picture, the read-only view, and the album permission. open first writes merchant_id and
 * cos_dishes_path into the user_info_gh preferences, because the screens read them, and then
 * starts the activity with the given extras. The class chooser, the album and the crop step hand
 * their data back through receiveResult, the way a started-for-result activity would. The editing
 * test uploads a cropped picture and downloads it again from the public storage host to compare
 * its bytes with the local thumbnail.
 */
package com.zj.mpocket.activity.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.soundcloud.android.crop.Crop;
import com.zj.mpocket.Backends;
import com.zj.mpocket.COSutils.BizService;
import com.zj.mpocket.activity.GalleryActivity;
import com.zj.mpocket.R;
import com.zj.mpocket.model.OrderGoodsContent;
import com.zj.mpocket.model.OrderType;
import com.zj.mpocket.utils.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderAddWaresActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Sets the class on the intent so callers pass only extras; the preferences must be written
     * before setup, which runs onCreate.
     */
    private static <T extends Activity> T open(Class<T> type, Intent extras) {
        Context c = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, "cos_dishes_path", "/dishes");
        return Robolectric.buildActivity(type, extras.setClass(c, type)).setup().get();
    }

    /**
     * Unlike Merchant.click, this idles the main looper after the click so posted work, dialogs
     * and started activities are in place before the next assertion.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Writes a real 300 by 300 JPEG at quality 90, so decoding, cropping and uploading get valid
     * image bytes.
     */
    private static void jpeg(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void choosesAClass() throws Exception {
        final OrderChooseClassActivity a = open(OrderChooseClassActivity.class, new Intent());
        final GridView grid = (GridView) a.findViewById(R.id.sub_category_grid);
        Backends.idleUntil(() -> grid.getAdapter() != null);
        // Three classes are loaded.
        assertEquals(3, grid.getAdapter().getCount());
        // Confirming with nothing ticked gives a toast and no result.
        click(a.findViewById(R.id.header_right));
        assertEquals("请选择一个门店分类", ShadowToast.getTextOfLatestToast());
        ((CheckBox) grid.getAdapter().getView(1, null, grid).findViewById(R.id.name)).performClick();
        click(a.findViewById(R.id.header_right));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result carries the chosen OrderType as a serializable extra.
        assertEquals("凉菜", ((OrderType) shadowOf(a).getResultIntent().getSerializableExtra("goodsClass")).getType_name());
    }

    @Test
    public void addsAGoodsItemWithAPropertyAndPutsItOnSale() throws Exception {
        OrderAddWaresActivity a = open(OrderAddWaresActivity.class, new Intent());
        // Saving with no class is the first check to fail.
        click(a.findViewById(R.id.text_up));
        assertEquals("商品分类不能为空", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.goods_class));
        Intent choose = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderChooseClassActivity.class.getName(), choose.getComponent().getClassName());
        OrderType cold = new OrderType();
        cold.setIds("T2");
        cold.setType_name("凉菜");
        // Delivers the chooser's reply directly: class T2 with its name, which the screen then
        // shows.
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("goodsClass", cold));
        assertEquals("凉菜", ((TextView) a.findViewById(R.id.text_goods_class)).getText().toString());
        type(a, R.id.goods_name, "凉拌木耳");
        type(a, R.id.et_budget_all, "18");

        // Adds a property group named in the dialog's field; its value and price start out empty.
        click(a.findViewById(R.id.add_text));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("口味");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        click(a.findViewById(R.id.text_up));
        // A property group with no value or price blocks saving.
        assertEquals("属性名称或者价格不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.text_content, "酸辣");
        type(a, R.id.sale_price, "1");
        // Saving through text_up stores the item with status 0; the editing test saves through
        // text_sure and keeps status 1.
        click(a.findViewById(R.id.text_up));
        Backends.idleUntil(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject d = backend.find("dishes", "dishes_name", "凉拌木耳");
        assertEquals("0", d.getString("dishes_status"));
        assertEquals("T2", d.getString("dishes_type"));
        // The property is stored nested: the first property type, then the name of its first
        // property.
        assertEquals("酸辣", d.getJSONArray("propertytypes").getJSONObject(0).getJSONArray("propertys").getJSONObject(0).getString("name"));
    }

    @Test
    public void editsAGoodsItemWithANewPictureThatTheGoodsListThenLoads() throws Exception {
        OrderGoodsContent fish = new OrderGoodsContent();
        fish.setIds("D2");
        fish.setDishes_type("T1");
        fish.setType_name("热菜");
        fish.setDishes_name("鱼香肉丝");
        fish.setSale_price("26");
        fish.setDishes_status("1");
        // Granting these before opening lets the album choice start the gallery without asking,
        // unlike the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Backends.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();  // the main screen the login asks for
        BizService.instance().cosClient = null; // it reads its settings once per process: let it read the login's
        // Passing content opens the screen in edit mode, with the title and fields filled from the
        // item.
        final OrderAddWaresActivity a = open(OrderAddWaresActivity.class, new Intent().putExtra("content", fish));
        assertEquals("编辑商品", a.getTitle().toString());
        assertEquals("鱼香肉丝", ((EditText) a.findViewById(R.id.goods_name)).getText().toString());

        click(a.findViewById(R.id.btn_add));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);  // 相册
        Intent album = shadowOf(a).getNextStartedActivity();
        File picked = new File(a.getCacheDir(), "picked.jpg");
        jpeg(picked);
        // The album returns the file path as imgPath; the screen then starts the crop screen for a
        // result.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("imgPath", picked.getPath()));
        Backends.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult().requestCode == Crop.REQUEST_CROP);   // the crop screen, registered for its result
        Intent crop = shadowOf(a).getNextStartedActivity();
        // Writes the cropped image where the crop intent asked for its output, as the crop screen
        // would.
        jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // Keeps the current drawable so the wait below ends once the cropped thumbnail replaces
        // it.
        final Object before = ((ImageView) a.findViewById(R.id.btn_add)).getDrawable();
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Backends.idleUntil(() -> ((ImageView) a.findViewById(R.id.btn_add)).getDrawable() != before);
        type(a, R.id.goods_name, "鱼香肉丝（大）");
        click(a.findViewById(R.id.text_sure));
        Backends.idleUntil(a::isFinishing);
        JSONObject d = backend.find("dishes", "ids", "D2");
        assertEquals("鱼香肉丝（大）", d.getString("dishes_name"));
        // Saving uploads the picture under the cos_dishes_path prefix and stores that path as
        // dishes_img.
        assertTrue(d.getString("dishes_img").startsWith("/dishes/"));
        assertEquals("1", d.getString("dishes_status"));
        // The public storage host that the login saved in preferences.
        String pub = PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "cos_PATH_PUB", null);
        File loaded = new File(a.getCacheDir(), "loaded.jpg");
        try (java.io.InputStream in = new java.net.URL("http://" + pub + d.getString("dishes_img")).openStream()) {  // as OrderContentAdapter loads it
            Files.copy(in, loaded.toPath());
        }
        // The downloaded bytes must equal the local thumbnail file, which shows the upload comes
        // back unchanged.
        assertArrayEquals(Files.readAllBytes(new File(a.thumbnailPath).toPath()), Files.readAllBytes(loaded.toPath()));
    }

    @Test
    public void showsAGoodsItemOpensItsEditorAndClosesWhenGoodsChange() {
        OrderGoodsContent d = new OrderGoodsContent();
        d.setDishes_name("鱼香肉丝");
        d.setType_name("热菜");
        d.setSale_price("26");
        d.setDishes_status("1");
        d.setPropertytypes(new java.util.ArrayList<com.zj.mpocket.model.Propertytype>());
        OrderAddWaresEditActivity a = open(OrderAddWaresEditActivity.class, new Intent().putExtra("content", d));
        // The sale price 26 is shown with two decimals, as 26.00.
        assertEquals("26.00", ((TextView) a.findViewById(R.id.et_budget_price)).getText().toString());
        assertEquals("热菜", ((TextView) a.findViewById(R.id.type_name)).getText().toString());
        click(a.findViewById(R.id.header_right));
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderAddWaresActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("鱼香肉丝", ((OrderGoodsContent) edit.getSerializableExtra("content")).getDishes_name());
        // The screen finishes on this broadcast once the looper has delivered it.
        a.sendBroadcast(new Intent("order_templet_getdata"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void opensTheAlbumOnceItsPermissionIsGranted() {
        OrderAddWaresActivity a = open(OrderAddWaresActivity.class, new Intent());
        click(a.findViewById(R.id.btn_add));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);  // 相册
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // New int arrays are zero-filled, and PackageManager.PERMISSION_GRANTED is 0.
        int[] granted = new int[asked.requestedPermissions.length];  // all PERMISSION_GRANTED
        // Answers the exact request the screen made, as the system would once the user agrees.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), album.intent.getComponent().getClassName());
        // The gallery is started for a result with the activity's SD-card image request code.
        assertEquals(OrderAddWaresActivity.REQUEST_CODE_GETIMAGE_BY_SDCARD, album.requestCode);
    }
}
