/*
 * A pager adapter that turns each LoanInfoModel into one page, an inflated layout whose WebView
 * renders the model's loan_info as HTML. The view built in instantiateItem is also the key object
 * the pager keeps, which is why isViewFromObject compares by identity. A touch listener on each
 * WebView records when the finger went down and, on release, counts a press under 100 ms as a
 * click. It then reports the page position to the optional click listener.
 */
package com.zj.mpocket.view.adpageview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.LoanInfoModel;
import com.zj.mpocket.utils.StringUtils;

import java.util.List;

public class RecycleTimePageLoanAdptar extends PagerAdapter {
    private List<LoanInfoModel> loanList;
    private Context context;
    public OnPageClickListener listener;

    public interface OnPageClickListener {
        void onPagePosition(int postion);
    }

    public void setListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    /**
     * The raw List must hold LoanInfoModel items, because instantiateItem reads loan_info from
     * each one.
     */
    public RecycleTimePageLoanAdptar(Context context, List loanList) {
        this.loanList = loanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return loanList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so identity is enough to match a page to
        // its key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View baseView = View.inflate(context, R.layout.list_loan_detail_adapter, null);
        WebView content_webview = baseView.findViewById(R.id.content_webview);
        content_webview.setClickable(true);
        // Renders the text as UTF-8 HTML with no base URL.
        content_webview.loadDataWithBaseURL(null,
                StringUtils.getDataOrEmpty(loanList.get(position).getLoan_info()) , "text/html", "UTF-8", null);
        content_webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // a short tap counts as a page click
                        long time = System.currentTimeMillis() - touchDownTime;
                        // Press length decides a click, e.g. down then up 80 ms later fires, while
                        // 150 ms does not.
                        if (time < 100 && listener != null) {
                            listener.onPagePosition(position);
                        }
                        break;
                }
                // Returning false lets the WebView still handle the event, so scrolling inside the
                // page keeps working.
                return false;
            }
        });
        container.addView(baseView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return baseView;
    }

    /**
     * A single field shared by every page's listener, relying on one touch sequence at a time.
     */
    long touchDownTime;
}
