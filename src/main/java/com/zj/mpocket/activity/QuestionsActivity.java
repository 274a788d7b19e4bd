/*
 * Shows the help screen. A single request returns hot questions and question categories. The hot
 * questions become clickable rows in hotQuestionLin, and the categories fill a grid. Tapping
 * either kind of item opens WebViewActivity at that item's answer_url. The parsed lists are kept
 * in fields so that click listeners can look items up by position when they are tapped later.
 */
package com.zj.mpocket.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.QuestionsAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.CommonQuestionsList;
import com.zj.mpocket.model.HotQuestionsList;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.CustomGridView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsActivity extends BaseActivity {

    @BindView(R.id.question_gridView)
    CustomGridView quesGridView;
    @BindView(R.id.common_rel)
    RelativeLayout commonRel;
    @BindView(R.id.my_scrollView)
    ScrollView scrollView;
    @BindView(R.id.hot_questions)
    LinearLayout hotQuestionLin;
    @BindView(R.id.hot_rel)
    RelativeLayout hot_rel;
    @BindView(R.id.viewLin)
    View viewLin;

    QuestionsAdapter adapter;
    /**
     * Filled in the response callback; the row listeners read from it later by index.
     */
    List<HotQuestionsList> hotQuestions;
    List<CommonQuestionsList> commonQuestions;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questions;
    }

    @Override
    protected int getTitleResId() {
        return R.string.setting_problem;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        initHotQuestion();
    }

    private void initHotQuestion(){
        // The dialog is hidden first thing in both onSuccess and onFailure.
        showWaitDialog("请稍后...");
        NetApi.allQuestions(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    hideWaitDialog();
                    if (responseBody != null) {
                        String response = new String(responseBody);
                        LogUtil.log("pocketActivityDelete----" + response);
                        JSONObject object = new JSONObject(response);
                        String resultCode = object.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            // getString throws if either key is absent, so a reply missing hotList
                            // or classifyList ends in the parse-failure toast and neither section
                            // is filled.
                            String hotList = object.getString("hotList");
                            String classifyList = object.getString("classifyList");
                            // An empty hotList string leaves the hot section as it was laid out,
                            // while a string that parses to no items hides both the hot header and
                            // the divider viewLin.
                            if(!CommonUtil.isEmpty(hotList)){
                                hotQuestions = JSON.parseArray(hotList, HotQuestionsList.class);
                                if(hotQuestions != null && hotQuestions.size() > 0){
                                    initHotQuestions();
                                }else{
                                    hot_rel.setVisibility(View.GONE);
                                    viewLin.setVisibility(View.GONE);
                                }
                            }
                            if(!StringUtils.isEmpty(classifyList)){
                                commonQuestions = JSON.parseArray(classifyList, CommonQuestionsList.class);
                                // The category header follows the item count, but the grid adapter
                                // is set up in either case.
                                if(commonQuestions.size() == 0){
                                    commonRel.setVisibility(View.GONE);
                                }else{
                                    commonRel.setVisibility(View.VISIBLE);
                                }
                                initCommonQuestions();
                            }
                        } else {
                            showToast(object.getString("msg"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    showToast(new String(responseBody));
                }
            }
        });

    }

    private void initCommonQuestions() {
        // The adapter and the click handler share the same commonQuestions list, so a grid
        // position maps straight to its question.
        adapter = new QuestionsAdapter(this, commonQuestions);
        quesGridView.setAdapter(adapter);
        quesGridView.setFocusable(false);
        quesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The answer URL of the tapped category opens in WebViewActivity with flags true
                // and false.
                Intent intent = WebViewActivity.getInstance(QuestionsActivity.this, commonQuestions.get(position).getAnswer_url(), true, false);
                startActivity(intent);
            }
        });
        scrollView.smoothScrollTo(0,20);
    }

    private void initHotQuestions(){
        LayoutInflater mInflater = LayoutInflater.from(this);
        for(int i=0;i<hotQuestions.size();i++){
            // Rows are inflated without a parent and only get layout parameters when addView
            // attaches them.
            View view = mInflater.inflate(R.layout.item_hot_question, null);
            TextView tv = view.findViewById(R.id.text_ques);
            tv.setText(hotQuestions.get(i).getQuestion());
            // Copying i into a final local gives each listener its own row position.
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = WebViewActivity.getInstance(QuestionsActivity.this, hotQuestions.get(index).getAnswer_url(), true, false);
                    startActivity(intent);
                }
            });
            // Rows are appended, so the list grows by hotQuestions.size() on each successful
            // response.
            hotQuestionLin.addView(view);
        }
    }
}
