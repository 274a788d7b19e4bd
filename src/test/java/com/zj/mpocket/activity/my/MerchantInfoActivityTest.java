/*
 * Runs the merchant info screen for a signed-in merchant whose model holds one store photo. It
 * then uploads a second photo through Merchant.pickPhoto and checks that the backend, the screen
 * and the edit intent all see the new photo list. The backend starts once for the class.
 */
package com.zj.mpocket.activity.my;

import static com.zj.mpocket.activity.my.Merchant.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.MerchantModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantInfoActivityTest {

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
    public void showsTheMerchantAddsAStorePhotoAndOpensTheEdit() throws Exception {
        Merchant.signIn();
        // shopimage holds a single path, so only the first store photo slot is filled.
        Intent intent = new Intent().putExtra("merInfo", Merchant.model("\"shopimage\":\"s/1.jpg\""));
        final MerchantInfoActivity a = Robolectric.buildActivity(MerchantInfoActivity.class, intent).setup().get();
        assertEquals("河南省郑州市", ((TextView) a.findViewById(R.id.tvLocation)).getText().toString());
        // The eleven-digit phone keeps its first three and last four digits, with four stars
        // between them.
        assertEquals("138****0000", ((TextView) a.findViewById(R.id.tvTellphone)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.ivStorePic2).getVisibility());
        // The grid's adapter is set only after a backend answer; 2 is the count it holds for this
        // data.
        Backends.idleUntil(() -> ((GridView) a.findViewById(R.id.gridView)).getAdapter() != null);
        assertEquals(2, ((GridView) a.findViewById(R.id.gridView)).getAdapter().getCount());

        Merchant.pickPhoto(a, a.findViewById(R.id.btnUploadStorePic));
        // The second photo slot shows once the upload answer arrives.
        Backends.idleUntil(() -> a.findViewById(R.id.ivStorePic2).getVisibility() == View.VISIBLE);
        String uploaded = backend.records("images").getJSONObject(0).getString("path");
        // The stored shopimage joins the old path and the new upload path with a comma, old path
        // first.
        assertEquals("s/1.jpg," + uploaded, backend.find("merchants", "merchant_id", "M1001").getString("shopimage"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The upload button hides once the second photo is in place.
        assertEquals(View.GONE, a.findViewById(R.id.btnUploadStorePic).getVisibility());

        click(a.findViewById(R.id.tvChange));
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(MerchantInfoEditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the model with the updated photo list, not the one the test
        // passed in.
        assertEquals("s/1.jpg," + uploaded, ((MerchantModel) edit.getSerializableExtra("merInfo")).getShopimage());
    }
}
