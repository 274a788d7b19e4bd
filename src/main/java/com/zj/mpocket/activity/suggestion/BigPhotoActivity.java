/*
 * Full-screen image viewer that pages through a list of image URLs passed in the launching intent,
 * starting at a given index. It keeps a "current/total" counter in step with the pager. Images are
 * loaded by BigPhotoAdapter through a BizService set to the private bucket. The adapter calls back
 * here when an image is tapped, which closes the screen, and when a download fails, which shows a
 * toast.
 */
package com.zj.mpocket.activity.suggestion;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zj.mpocket.COSutils.BizService;
import com.zj.mpocket.Constant;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.BigPhotoAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.PhotoViewPager;

import java.util.ArrayList;

public class BigPhotoActivity extends BaseActivity implements BigPhotoAdapter.OnImageClickListener, BigPhotoAdapter.OnPicDownFailListener {
    @BindView(R.id.view_pager)
    PhotoViewPager viewPager;
    @BindView(R.id.page)
    TextView page;
    BizService bizService;

    ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * Holds -1 until initViews reads the intent; a missing "position" extra gives 0.
     */
    int position = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_photo;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setHeaderVisiblitt(View.GONE);
        position = getIntent().getIntExtra("position", 0);
        // The list supplied by the caller replaces the empty default, and this same object backs
        // both the adapter and the page counter.
        imgUrls = getIntent().getStringArrayListExtra("imgUrls");
        LogUtil.error("path" + imgUrls);

        bizService = BizService.instance();
        // The bucket is set before init is called and before the service is handed to the adapter.
        bizService.bucket = Constant.BUCKET_PRIVATE;
        bizService.init(getApplicationContext());

        BigPhotoAdapter adapter = new BigPhotoAdapter(this, imgUrls, bizService, this);
        adapter.setOnImageClickListener(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // The counter is 1-based, so index 0 of 5 images shows "1/5". It is set here because the
        // page listener is added only after setCurrentItem, so the listener never sees the initial
        // page.
        page.setText((position + 1) + "/" + imgUrls.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                page.setText((position + 1) + "/" + imgUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onImageClick() {
        // Tapping any image closes the viewer.
        onBackPressed();
    }

    @Override
    public void onPicDownFail() {
        showToast("图片下载失败");
    }
}
