/*
 * Tests the help screen's question lists against a test backend started for the class. The first
 * test waits for two hot questions, checks the second one's text and the answer page it opens in
 * WebViewActivity, then opens a category page from the grid. The second test empties the backend's
 * hot_questions records and expects the hot section hidden while the common section stays visible.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONArray;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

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
    public void showsHotAndCategorizedQuestionsAndOpensTheirAnswers() throws Exception {
        final QuestionsActivity a = Robolectric.buildActivity(QuestionsActivity.class).setup().get();
        final LinearLayout hot = (LinearLayout) a.findViewById(R.id.hot_questions);
        // The hot list fills only after the backend answers, so both rows are waited for before
        // either is read.
        Backends.idleUntil(() -> hot.getChildCount() == 2);
        View second = hot.getChildAt(1);
        assertEquals("收款多久到账？", ((TextView) second.findViewById(R.id.text_ques)).getText().toString());
        second.performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/help/settle.html", web.getStringExtra(WebViewActivity.PRARM1));

        GridView classes = (GridView) a.findViewById(R.id.question_gridView);
        assertEquals(3, classes.getAdapter().getCount());
        // A category opens its page through the same PRARM1 extra as a hot question.
        shadowOf(classes).performItemClick(1);
        assertEquals("http://127.0.0.1/help/pay.html", shadowOf(a).getNextStartedActivity().getStringExtra(WebViewActivity.PRARM1));
    }

    @Test
    public void hidesTheHotSectionWhenThereAreNoHotQuestions() throws Exception {
        // A copy is taken before clearing because the backend is shared by the class. The finally
        // block adds the records back so the other test still sees two hot questions.
        JSONArray hot = (JSONArray) backend.records("hot_questions").clone();
        backend.records("hot_questions").clear();
        try {
            final QuestionsActivity a = Robolectric.buildActivity(QuestionsActivity.class).setup().get();
            Backends.idleUntil(() -> a.findViewById(R.id.hot_rel).getVisibility() == View.GONE);
            assertEquals(View.GONE, a.findViewById(R.id.viewLin).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.common_rel).getVisibility());
        } finally {
            backend.records("hot_questions").addAll(hot);
        }
    }
}
