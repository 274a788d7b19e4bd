/*
 * Supplies a ViewPager with two pages, both inflated from the same layout that holds two images.
 * Page 0 shows the xf_hb drawable in both images and page 1 shows share_hb. A tap on the first
 * image calls onGDHBListener and a tap on the second calls onSJHBListener, each with the page
 * index, but only when a listener has been set.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zj.mpocket.R;

public class HBCreateTypePageAdptar extends PagerAdapter {
    private Context context;

    public HBCreateTypePageAdptar(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at two, which matches the split between position 0 and any other position in
        // instantiateItem.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough;
        // destroyItem depends on this when it casts the key back to a View.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.hb_layout1_fragment, null, false);
        ((ImageView) view.findViewById(R.id.img_1)).setImageResource(position == 0 ? R.drawable.xf_hb : R.drawable.share_hb);
        ((ImageView) view.findViewById(R.id.img_2)).setImageResource(position == 0 ? R.drawable.xf_hb : R.drawable.share_hb);
        // The listeners capture the final position and read the listener field only at click time,
        // so a listener set after the page is built still receives taps.
        view.findViewById(R.id.img_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGDHBListener(position);
                }
            }
        });
        view.findViewById(R.id.img_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSJHBListener(position);
                }
            }
        });
        // The page is added to the container before it is returned, as the pager expects of
        // instantiateItem.
        container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public interface OnPageClickListener{

        public void onPageBtnPosition(int position);

        public void onGDHBListener(int position);

        public void onSJHBListener(int position);

    }

    public OnPageClickListener listener;

    public void setListener(OnPageClickListener listener) {
        this.listener = listener;
    }
}
