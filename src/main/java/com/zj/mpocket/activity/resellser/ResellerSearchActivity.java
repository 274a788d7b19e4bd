/*
 * Hosts ResellerHomeFragment, built with the argument 1, in content_frame as an agent search
 * screen. The shared header is hidden, and the base class supplies the title, back icon and
 * layout.
 */
package com.zj.mpocket.activity.resellser;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragmentActivity;
import com.zj.mpocket.fragment.reseller.ResellerHomeFragment;

/**Description:经纪人搜索
 * */
public class ResellerSearchActivity extends BaseFragmentActivity{
    @Override
    protected boolean isLeftIconVisible() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reseller_search;
    }

    @Override
    protected int getTitleResId() {
        return R.string.reseller_search;
    }

    @Override
    protected int getRightBackgroundResId() {
        return 0;
    }

    @Override
    protected void initData2() {
        // The header is hidden before the fragment is added, so only the fragment's own content
        // shows.
        findViewById(R.id.lly_all_header).setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is added into content_frame unless one is already there.
        if (fm.findFragmentById(R.id.content_frame) == null) {
            // The fragment is built with the argument 1.
            fm.beginTransaction()
                    .add(R.id.content_frame, ResellerHomeFragment.getInstance(1))
                    .commit();
        }
    }
}
