/*
 * Drives a LoadMoreRecyclerView by hand-made layouts and scrolls, counting the onLoadMore calls.
 * Reaching the end asks once. While that load is not finished, further ends ask nothing.
 * notifyMoreFinish(true) re-arms the request and notifyMoreFinish(false) stops requests for good.
 */
package com.zj.mpocket.view;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecyclerViewTest {

    /**
     * Read by the adapter's getItemCount, so changing it and notifying the adapter adds rows.
     */
    private int rows = 30;
    private int loads;

    @Test
    public void asksForMoreOnceAtTheEndUntilThePageIsDone() {
        final LoadMoreRecyclerView rv = new LoadMoreRecyclerView(RuntimeEnvironment.getApplication(), null);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View v = new View(parent.getContext());
                // Rows of 100 px in a 1000 px viewport: 30 rows make a 3000 px list, so a 500 px
                // scroll stays in the middle.
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(v) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return rows; }
        });
        rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            public void onLoadMore() { loads++; }
        });
        rv.setAutoLoadMoreEnable(true);
        layout(rv);

        rv.scrollBy(0, 500);            // middle of the list: nothing
        assertEquals(0, loads);
        rv.scrollBy(0, 5000);           // end: one request
        assertEquals(1, loads);
        rows = 60;                      // rows arrive but the page is not finished yet
        rv.getAdapter().notifyDataSetChanged();
        // Laid out again so the new rows exist before the next scroll.
        layout(rv);
        rv.scrollBy(0, 10000);
        // Still 1: no second request while the first load has not been finished.
        assertEquals(1, loads);

        rv.notifyMoreFinish(true);      // page done, more pages: the next end asks again
        rows = 90;
        rv.getAdapter().notifyDataSetChanged();
        layout(rv);
        rv.scrollBy(0, 10000);
        assertEquals(2, loads);

        rv.notifyMoreFinish(false);     // last page: no more requests
        rows = 120;
        rv.getAdapter().notifyDataSetChanged();
        layout(rv);
        rv.scrollBy(0, 10000);
        assertEquals(2, loads);
    }

    /**
     * Measures and lays out the view at exactly 100 by 1000 px, since it is not attached to a
     * window.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 100, 1000);
    }
}
