/*
 * Helpers for the merchant screen tests. INFO holds one merchant's details as JSON, and signIn
 * writes that merchant and its payment settings into the "user_info_gh" preferences. model builds
 * a MerchantModel from INFO with some fields overridden, while click and pickPhoto act as a user
 * would. pickPhoto builds on click, then answers the gallery activity that the tapped view started
 * with a temporary PNG file.
 */
package com.zj.mpocket.activity.my;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: the merchant M1001 signed in (bank B01, payment 40011, settling T+1). */
public final class Merchant {

    /**
     * Screen tests take their expected texts from this. The phone has eleven digits and the id
     * card eighteen characters, which fixes the masked forms the tests assert.
     */
    public static final String INFO = "{\"name\":\"小王水果店\",\"nike_name\":\"小王\",\"province\":\"河南省\",\"city\":\"郑州市\","
            + "\"addr\":\"花园路1号\",\"industry_name\":\"水果\",\"attribute\":\"企业商户\",\"contacts\":\"王小明\","
            + "\"tellphone\":\"13800000000\",\"phone\":\"037100000000\",\"identity_card\":\"410100199001011234\","
            + "\"email\":\"wang@example.com\",\"bank_acc\":\"王小明\",\"bank_num\":\"6216600000000000001\",\"bank_type\":\"中国银行\","
            + "\"bank_branch\":\"花园路支行\",\"wx_no\":\"wxwang\",\"wx_sub_mchid\":\"1900000001\",\"id_card_image\":\"a/1.jpg\","
            + "\"id_card_opposite_image\":\"a/2.jpg\",\"bank_image\":\"a/3.jpg\",\"merchant_license\":\"a/4.jpg\"}";

    private Merchant() {
    }

    public static void signIn() {
        Context c = RuntimeEnvironment.getApplication();
        // Each pair is written into the same private preference file, so calling signIn again
        // resets any value a test changed, such as payment.
        String[][] prefs = {{"merchant_id", "M1001"}, {"phone", "13800000000"}, {"nike_name", "小王"}, {"payment", "40011"},
                {"payment_name", "口袋"}, {"bank_id", "B01"}, {"cal_way", "T1"}, {"merchant_info", INFO}};
        for (String[] p : prefs) {
            PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, p[0], p[1]);
        }
    }

    /** The signed-in merchant's details, with changes given as JSON fields ("\"attribute\":\"单一商户\""). */
    public static MerchantModel model(String changes) {
        JSONObject json = JSON.parseObject(INFO);
        // putAll replaces the keys present in both objects, so a field given here wins over INFO
        // and every unlisted key keeps its INFO value.
        json.putAll(JSON.parseObject("{" + changes + "}"));
        return json.toJavaObject(MerchantModel.class);
    }

    /** A click as a user makes it (ButterKnife lets the next one through once the looper ran). */
    public static void click(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted, so any dialog or toast it causes
        // exists when the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks v, picks "相册" in the dialog it opens and returns a small photo from the gallery. */
    public static void pickPhoto(Activity a, View v) throws Exception {
        // The camera and storage permissions are granted before the click, so the tap runs with
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(v);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 is the second item of the dialog's list; performItemClick runs the list's
        // item listener with that position.
        items.performItemClick(items.getChildAt(1), 1, 1);
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 ARGB bitmap written as a PNG gives a real, small image file for the screen
            // to load and upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result answers the intent the item click started and carries the file path under
        // "imgPath"; receiveResult hands it to the activity's result callback.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("imgPath", photo.getPath()));
    }
}
