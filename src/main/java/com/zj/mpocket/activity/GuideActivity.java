/*
 * Builds the first-launch guide pages in code: one centred TextView per string in guide_pages,
 * each on its own background colour, all handed to a ViewPagerAdapter on guide_pager.
 */
package com.zj.mpocket.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide shown on the first launch: three pages; tapping the last one opens login
 * (ViewPagerAdapter clears the first-install flag).
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        String[] texts = getResources().getStringArray(R.array.guide_pages);
        // Indexed by page number, so guide_pages may hold at most three strings; a fourth would
        // run past this array.
        int[] colors = {R.color.guide_page1, R.color.guide_page2, R.color.guide_page3};
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            TextView page = new TextView(this);
            page.setText(texts[i]);
            page.setGravity(Gravity.CENTER);
            // The size is in scaled pixels, TextView's default unit, so it follows the user's font
            // setting.
            page.setTextSize(22);
            page.setTextColor(getResources().getColor(R.color.white));
            page.setBackgroundResource(colors[i]);
            pages.add(page);
        }
        ((ViewPager) findViewById(R.id.guide_pager)).setAdapter(new ViewPagerAdapter(this, pages));
    }
}
