/*
 * Builds a merchant income analysis screen from three server queries started together in
 * initData2: daily income for the last 7 days, daily income for the last 30 days, and a page of
 * monthly totals for the three month rows. Each daily query fills a list of zero-income
 * placeholder days prepared beforehand, copying server income onto the matching settle dates, so a
 * chart always gets one entry per day even where the server sent nothing. Three tab views (7 days,
 * 30 days, custom range) share one selection state; exactly one is selected at a time, and it
 * decides where the underline indicator slides from and which ChartFragment is swapped into
 * R.id.fragment_chart. The custom range tab comes back through onActivityResult from
 * TimeSelectActivity, which fills a third placeholder list and calls getTwoDateIncome. Tapping a
 * month row opens DayIncomeListActivity with that month's data, which exists only once the monthly
 * response has arrived.
 */
package com.zj.mpocket.activity.income;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragmentActivity;
import com.zj.mpocket.fragment.ChartFragment;
import com.zj.mpocket.model.DayIncome;
import com.zj.mpocket.model.MonthIncome;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantIncomeActivity extends BaseFragmentActivity {
    /**
     * Underline indicator under the three tabs; initData2 sets its starting left margin, and
     * onClick and onActivityResult only move it with translate animations, never through its
     * layout.
     */
    @BindView(com.kdgh.mpocket.R.id.line)
    View line;
    @BindView(R.id.seven_days_income)
    TextView sevenDaysIncome;
    /**
     * 30-day tab; its selected state, with that of the other two tabs, records which chart is on
     * screen.
     */
    @BindView(R.id.thirty_days_income)
    TextView thirtyDaysIcome;
    /**
     * Custom range tab; it becomes selected only when TimeSelectActivity returns RESULT_OK, not
     * when it is tapped.
     */
    @BindView(R.id.title_more)
    TextView more;
    @BindView(R.id.last_month_income)
    TextView lastMonthIncome;
    @BindView(R.id.last_month_trade_num)
    TextView lastMonthTradeNum;
    @BindView(R.id.last_month_date)
    TextView lastMonth_date;
    /**
     * Shows the signed difference against the month before; its text is also passed to
     * DayIncomeListActivity as "changeTxt".
     */
    @BindView(R.id.last_month_change_num)
    TextView lastMonthChangeNum;
    @BindView(R.id.compare_to_last_month)
    TextView compareToLastMonth;
    @BindView(R.id.last_two_month_income)
    TextView lastTwoMonthIncome;
    @BindView(R.id.last_two_month_trade_num)
    TextView lastTwoMonthTradeNum;
    @BindView(R.id.last_two_month_date)
    TextView lastTwoMonth_date;
    @BindView(R.id.last_two_month_change_num)
    TextView lastTwoMonthChangeNum;
    @BindView(R.id.compare_to_last_two_month)
    TextView compareToLastTwoMonth;
    @BindView(R.id.last_three_month_income)
    TextView lastThreeMonthIncome;
    @BindView(R.id.last_three_month_trade_num)
    TextView lastThreeMonthTradeNum;
    @BindView(R.id.last_three_month_date)
    TextView lastThreeMonth_date;
    @BindView(R.id.last_three_month_change_num)
    TextView lastThreeMonthChangeNum;
    @BindView(R.id.compare_to_last_three_month)
    TextView compareToLastThreeMonth;
    /**
     * First-visit tip, shown while the "is_come_merchant_first" preference is still true and
     * dismissed for good on tap.
     */
    @BindView(R.id.rl_tip)
    RelativeLayout tipLayout;
    /**
     * The ids are used by onClick as month row click targets; the fields themselves are not read
     * in this class.
     */
    @BindView(R.id.ll_current_month)
    LinearLayout lastMonthLayout;
    @BindView(R.id.ll_last_month)
    LinearLayout lastTwoMonthLayout;
    @BindView(R.id.ll_last_two_month)
    LinearLayout lastThreeMonthLayout;
    @BindView(R.id.ll_business_data)
    LinearLayout businessDataLayout;
    /**
     * Months from the monthly response in list order; index 0 fills the top row, and the fourth
     * entry is never shown and serves only as the baseline for the third row's change.
     */
    MonthIncome lastMonthData;
    MonthIncome lastTwoMonthData;
    MonthIncome lastThreeMonthData;
    MonthIncome lastFourMonthData;
    /**
     * Differences between adjacent months (row income minus the next older month's income), kept
     * so the sign can choose the text and colour.
     */
    double lastMonthChange, lastTwoMonthChange, lastThreeMonthChange;
    int screenWidth;
    /**
     * Start of the 7-day window, seven days before today; both windows end at endDate, one day
     * before today, so today is left out.
     */
    private String beginDateSeven;
    private String beginDateThirty;
    private String endDate;
    /**
     * One month back in TimeUtils' year-month form; used as the query month for the monthly list
     * and passed on to BusinessDataActivity.
     */
    private String lastMonthDate;
    private String beforefourMonthDate;
    /**
     * Chart fragments for the three tabs, built only once their data arrives, so each stays null
     * until its request succeeds.
     */
    private ChartFragment sevenDaysChartFragment;
    private ChartFragment thirtyDaysChartFragment;
    private ChartFragment moreChartFragment;
    /**
     * Placeholder lists filled once in initData2 (7 and 30 entries, oldest first) and then updated
     * in place by the responses.
     */
    private List<DayIncome> sevenDayIncomeList = new ArrayList<>();
    private List<DayIncome> thirtyDayIncomeList = new ArrayList<>();
    /**
     * Reused for every custom range: onActivityResult clears and refills it before each request.
     */
    private List<DayIncome> betweenTwoDateIncomeList = new ArrayList<>();
    /**
     * Page 1 with size 3 is sent with the monthly request; the response handler still accepts up
     * to four months.
     */
    private int pagenum = 1;
    private int pagesize = 3;

    /**
     * Hooks read by BaseFragmentActivity to build the title bar and inflate the content layout.
     */
    @Override
    protected int getTitleResId() {
        return R.string.income_analysis;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_merchant_income;
    }

    @Override
    protected int getRightBackgroundResId() {
        // Returns 0 rather than a drawable resource id for the right side of the title bar.
        return 0;
    }

    @Override
    protected boolean isLeftIconVisible() {
        return true;
    }

    /**
     * Sets up initial state, prepares the placeholder day lists, starts all three requests, and
     * positions the tab indicator after a delay.
     */
    @Override
    protected void initData2() {
        setLeftImagViewIcon(R.drawable.analysis_arrow_left);
        // The default of true means a missing preference counts as a first visit, so a fresh
        // install shows the tip.
        boolean isFirst = PreferenceUtil.getPrefBoolean(this, "user_info_gh", MODE_PRIVATE, "is_come_merchant_first", true);
        if (isFirst) {
            tipLayout.setVisibility(View.VISIBLE);
        }
        // The 7-day tab starts selected, matching the indicator's first position and the chart
        // that getSevenDaysIncome shows on arrival.
        sevenDaysIncome.setSelected(true);
        beginDateSeven = TimeUtils.getYMDBeforeNum(7);
        beginDateThirty = TimeUtils.getYMDBeforeNum(30);
        // One day before today; this is the end of both daily windows, and the last placeholder in
        // each list is built with this same offset.
        endDate = TimeUtils.getYMDBeforeNum(1);
        beforefourMonthDate = TimeUtils.getYMBeforeNum(4);
        lastMonthDate = TimeUtils.getYMBeforeNum(1);
        //初始化数据
        for (int i = 0; i < 7; i++) {//初始化最近7天数据
            DayIncome dayData = new DayIncome();
            dayData.setSettle_date(TimeUtils.getYMDBeforeNum(7 - i));
            // Income starts as the string "0" so days with no server entry still chart as zero.
            dayData.setReal_income("0");
            sevenDayIncomeList.add(dayData);
        }
        // Same scheme with offsets 30 down to 1: i=0 equals beginDateThirty and i=29 equals
        // endDate.
        for (int i = 0; i < 30; i++) {//初始化最近30天数据
            DayIncome dayData = new DayIncome();
            dayData.setSettle_date(TimeUtils.getYMDBeforeNum(30 - i));
            dayData.setReal_income("0");
            thirtyDayIncomeList.add(dayData);
        }
        // The three requests run at once and may answer in any order; each shows the wait dialog
        // and each response hides it.
        getSevenDaysIncome();
        getThirtyDaysIncome();
        getThreeMonthIncome();
        // The indicator is positioned half a second later and only then made visible, so it does
        // not appear before it is placed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                screenWidth = CommonUtil.getScreenWidth(MerchantIncomeActivity.this);
                LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) line.getLayoutParams();
                // Centres the indicator under the first third of the screen: with screenWidth 1080
                // and an indicator width of 120, the left margin is (360 - 120) / 2 = 120.
                margin.setMargins((screenWidth / 3 - margin.width) / 2, margin.topMargin, margin.rightMargin, margin.bottomMargin);
                line.setLayoutParams(margin);
                line.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /**
     * 获取最近三个月的总收入
     */
    private void getThreeMonthIncome() {
        // Requests the monthly totals and fills the three month rows, setting each row's amount,
        // trade count, month label and change against the next older month.
        showWaitDialog();
        // The first argument is null, and lastMonthDate is the month the query starts from; the
        // response field "monthsIncomeList" is read below.
        NetApi.getMonthIncomeList(this, null, lastMonthDate, pagenum, pagesize, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String monthIncomeListResult = new String(responseBody);
                    try {
                        JSONObject resultObj = new JSONObject(monthIncomeListResult);
                        LogUtil.log("monthIncomeListResult----" + monthIncomeListResult);
                        // Only resultCode "00" counts as success; any other code at most shows the
                        // server's "msg".
                        if ("00".equals(resultObj.getString("resultCode"))) {

                            // fastjson maps the JSON array text onto MonthIncome objects; a
                            // missing or empty array is handled by the final else branch.
                            List<MonthIncome> monthIncomelist = JSON.parseArray(resultObj.getString("monthsIncomeList"), MonthIncome.class);
                            if (monthIncomelist != null && monthIncomelist.size() > 0) {
                                int listSize = monthIncomelist.size();
                                // List order is taken as newest first: each change is computed as
                                // entry i minus entry i+1, so a reversed list would flip every
                                // arrow. Sizes above four match no branch, and the rows keep what
                                // they showed before.
                                if (listSize == 4) {
                                    lastMonthData = monthIncomelist.get(0);
                                    lastTwoMonthData = monthIncomelist.get(1);
                                    lastThreeMonthData = monthIncomelist.get(2);
                                    lastFourMonthData = monthIncomelist.get(3);
                                    // real_income arrives as a string and is parsed to double only
                                    // for display and for the differences.
                                    double incomeMonth = Double.parseDouble(lastMonthData.getReal_income());
                                    double incomeMonthLastTwo = Double.parseDouble(lastTwoMonthData.getReal_income());
                                    double incomeMonthLastthree = Double.parseDouble(lastThreeMonthData.getReal_income());
                                    double incomeMonthLastFour = Double.parseDouble(lastFourMonthData.getReal_income());
                                    lastMonthIncome.setText("￥" + StringUtils.getDoubleFromDouble(incomeMonth));
                                    lastTwoMonthIncome.setText("￥" + StringUtils.getDoubleFromDouble(incomeMonthLastTwo));
                                    lastThreeMonthIncome.setText("￥" + StringUtils.getDoubleFromDouble(incomeMonthLastthree));
                                    //交易笔数
                                    lastMonthTradeNum.setText(lastMonthData.getAll_num() + "笔");
                                    // Appends day 01 and a zero time to the month value, giving a
                                    // full date-time string that TimeUtils.getDate formats with
                                    // the yyyy年MM月 pattern.
                                    lastMonth_date.setText(TimeUtils.getDate("yyyy年MM月", lastMonthData.getSettle_date() + "01000000"));
                                    // Example: 1200.00 last month and 1000.00 the month before
                                    // give +200, shown as "+￥200" with ↑ in add_col; -200 would
                                    // show "-￥200" with ↓ in reduce_col, the negated value keeping
                                    // the minus sign out of the formatted number.
                                    lastMonthChange = incomeMonth - incomeMonthLastTwo;
                                    if (lastMonthChange < 0) {
                                        lastMonthChangeNum.setText("-￥" + StringUtils.getDoubleFromDouble(-lastMonthChange) + "↓");
                                        lastMonthChangeNum.setTextColor(getResources().getColor(R.color.reduce_col));
                                    } else if (lastMonthChange > 0) {
                                        lastMonthChangeNum.setText("+￥" + StringUtils.getDoubleFromDouble(lastMonthChange) + "↑");
                                        lastMonthChangeNum.setTextColor(getResources().getColor(R.color.add_col));
                                    } else {
                                        // An exact difference of 0 shows 持平 ("level") in the
                                        // neutral colour.
                                        lastMonthChangeNum.setText("持平");
                                        lastMonthChangeNum.setTextColor(getResources().getColor(R.color.compare_to_last_month_col));
                                    }
                                    lastTwoMonthTradeNum.setText(lastTwoMonthData.getAll_num() + "笔");
                                    lastTwoMonth_date.setText(TimeUtils.getDate("yyyy年MM月", lastTwoMonthData.getSettle_date() + "01000000"));
                                    lastTwoMonthChange = incomeMonthLastTwo - incomeMonthLastthree;
                                    if (lastTwoMonthChange < 0) {
                                        lastTwoMonthChangeNum.setText("-￥" + StringUtils.getDoubleFromDouble(-lastTwoMonthChange) + "↓");
                                        lastTwoMonthChangeNum.setTextColor(getResources().getColor(R.color.reduce_col));
                                    } else if (lastTwoMonthChange > 0) {
                                        lastTwoMonthChangeNum.setText("+￥" + StringUtils.getDoubleFromDouble(lastTwoMonthChange) + "↑");
                                        lastTwoMonthChangeNum.setTextColor(getResources().getColor(R.color.add_col));
                                    } else {
                                        lastTwoMonthChangeNum.setText("持平");
                                        lastTwoMonthChangeNum.setTextColor(getResources().getColor(R.color.compare_to_last_month_col));
                                    }
                                    lastThreeMonthTradeNum.setText(lastThreeMonthData.getAll_num() + "笔");
                                    lastThreeMonth_date.setText(TimeUtils.getDate("yyyy年MM月", lastThreeMonthData.getSettle_date() + "01000000"));
                                    // The fourth month appears only here, as the baseline for the
                                    // third row's change.
                                    lastThreeMonthChange = incomeMonthLastthree - incomeMonthLastFour;
                                    if (lastThreeMonthChange < 0) {
                                        lastThreeMonthChangeNum.setText("-￥" + StringUtils.getDoubleFromDouble(-lastThreeMonthChange) + "↓");
                                        lastThreeMonthChangeNum.setTextColor(getResources().getColor(R.color.reduce_col));
                                    } else if (lastThreeMonthChange > 0) {
                                        lastThreeMonthChangeNum.setText("+￥" + StringUtils.getDoubleFromDouble(lastThreeMonthChange) + "↑");
                                        lastThreeMonthChangeNum.setTextColor(getResources().getColor(R.color.add_col));
                                    } else {
                                        lastThreeMonthChangeNum.setText("持平");
                                        lastThreeMonthChangeNum.setTextColor(getResources().getColor(R.color.compare_to_last_month_col));
                                    }
                                } else if (listSize == 3) {
                                    lastMonthData = monthIncomelist.get(0);
                                    lastTwoMonthData = monthIncomelist.get(1);
                                    lastThreeMonthData = monthIncomelist.get(2);

                                    double incomeMonth = Double.parseDouble(lastMonthData.getReal_income());
                                    double incomeMonthLastTwo = Double.parseDouble(lastTwoMonthData.getReal_income());
                                    double incomeMonthLastthree = Double.parseDouble(lastThreeMonthData.getReal_income());
                                    lastMonthIncome.setText("￥" + StringUtils.getDoubleFromDouble(incomeMonth));
                                    lastTwoMonthIncome.setText("￥" + StringUtils.getDoubleFromDouble(incomeMonthLastTwo));
                                    lastThreeMonthIncome.setText("￥" + StringUtils.getDoubleFromDouble(incomeMonthLastthree));
                                    //交易笔数
                                    lastMonthTradeNum.setText(lastMonthData.getAll_num() + "笔");
                                    lastMonth_date.setText(TimeUtils.getDate("yyyy年MM月", lastMonthData.getSettle_date() + "01000000"));
                                    lastMonthChange = incomeMonth - incomeMonthLastTwo;
                                    if (lastMonthChange < 0) {
                                        lastMonthChangeNum.setText("-￥" + StringUtils.getDoubleFromDouble(-lastMonthChange) + "↓");
                                        lastMonthChangeNum.setTextColor(getResources().getColor(R.color.reduce_col));
                                    } else if (lastMonthChange > 0) {
                                        lastMonthChangeNum.setText("+￥" + StringUtils.getDoubleFromDouble(lastMonthChange) + "↑");
                                        lastMonthChangeNum.setTextColor(getResources().getColor(R.color.add_col));
                                    } else {
                                        lastMonthChangeNum.setText("持平");
                                        lastMonthChangeNum.setTextColor(getResources().getColor(R.color.compare_to_last_month_col));
                                    }
                                    lastTwoMonthTradeNum.setText(lastTwoMonthData.getAll_num() + "笔");
                                    lastTwoMonth_date.setText(TimeUtils.getDate("yyyy年MM月", lastTwoMonthData.getSettle_date() + "01000000"));
                                    lastTwoMonthChange = incomeMonthLastTwo - incomeMonthLastthree;
                                    if (lastTwoMonthChange < 0) {
                                        lastTwoMonthChangeNum.setText("-￥" + StringUtils.getDoubleFromDouble(-lastTwoMonthChange) + "↓");
                                        lastTwoMonthChangeNum.setTextColor(getResources().getColor(R.color.reduce_col));
                                    } else if (lastTwoMonthChange > 0) {
                                        lastTwoMonthChangeNum.setText("+￥" + StringUtils.getDoubleFromDouble(lastTwoMonthChange) + "↑");
                                        lastTwoMonthChangeNum.setTextColor(getResources().getColor(R.color.add_col));
                                    } else {
                                        lastTwoMonthChangeNum.setText("持平");
                                        lastTwoMonthChangeNum.setTextColor(getResources().getColor(R.color.compare_to_last_month_col));
                                    }
                                    lastThreeMonthTradeNum.setText(lastThreeMonthData.getAll_num() + "笔");
                                    lastThreeMonth_date.setText(TimeUtils.getDate("yyyy年MM月", lastThreeMonthData.getSettle_date() + "01000000"));
                                    lastThreeMonthChangeNum.setText("");
                                    compareToLastThreeMonth.setText("");
                                } else if (listSize == 2) {
                                    lastMonthData = monthIncomelist.get(0);
                                    lastTwoMonthData = monthIncomelist.get(1);
                                    double incomeMonth = Double.parseDouble(lastMonthData.getReal_income());
                                    double incomeMonthLastTwo = Double.parseDouble(lastTwoMonthData.getReal_income());
                                    lastMonthIncome.setText("￥" + StringUtils.getDoubleFromDouble(incomeMonth));
                                    lastTwoMonthIncome.setText("￥" + StringUtils.getDoubleFromDouble(incomeMonthLastTwo));
                                    //交易笔数
                                    lastMonthTradeNum.setText(lastMonthData.getAll_num() + "笔");
                                    lastMonth_date.setText(TimeUtils.getDate("yyyy年MM月", lastMonthData.getSettle_date() + "01000000"));
                                    lastMonthChange = incomeMonth - incomeMonthLastTwo;
                                    if (lastMonthChange < 0) {
                                        lastMonthChangeNum.setText("-￥" + StringUtils.getDoubleFromDouble(-lastMonthChange) + "↓");
                                        lastMonthChangeNum.setTextColor(getResources().getColor(R.color.reduce_col));
                                    } else if (lastMonthChange > 0) {
                                        lastMonthChangeNum.setText("+￥" + StringUtils.getDoubleFromDouble(lastMonthChange) + "↑");
                                        lastMonthChangeNum.setTextColor(getResources().getColor(R.color.add_col));
                                    } else {
                                        lastMonthChangeNum.setText("持平");
                                        lastMonthChangeNum.setTextColor(getResources().getColor(R.color.compare_to_last_month_col));
                                    }
                                    lastTwoMonthTradeNum.setText(lastTwoMonthData.getAll_num() + "笔");
                                    lastTwoMonth_date.setText(TimeUtils.getDate("yyyy年MM月", lastTwoMonthData.getSettle_date() + "01000000"));
                                    lastTwoMonthChangeNum.setText("");
                                    compareToLastTwoMonth.setText("");
                                    lastThreeMonthIncome.setText(getString(R.string.order_activity_no_data));
                                    lastThreeMonthTradeNum.setText(getString(R.string.order_activity_no_data));
                                    lastThreeMonthTradeNum.setText(getString(R.string.order_activity_no_data));
                                    lastThreeMonth_date.setText(getString(R.string.order_activity_no_data));
                                    compareToLastThreeMonth.setText(getString(R.string.order_activity_no_data));

                                } else if (listSize == 1) {
                                    lastMonthData = monthIncomelist.get(0);
                                    double incomeMonth = Double.parseDouble(lastMonthData.getReal_income());
                                    lastMonthIncome.setText("￥" + StringUtils.getDoubleFromDouble(incomeMonth));
                                    //交易笔数
                                    lastMonthTradeNum.setText(lastMonthData.getAll_num() + "笔");
                                    lastMonth_date.setText(TimeUtils.getDate("yyyy年MM月", lastMonthData.getSettle_date() + "01000000"));
                                    lastMonthChangeNum.setText("");
                                    compareToLastMonth.setText("");
                                    lastTwoMonthIncome.setText(getString(R.string.order_activity_no_data));
                                    lastTwoMonthTradeNum.setText(getString(R.string.order_activity_no_data));
                                    lastTwoMonth_date.setText(getString(R.string.order_activity_no_data));
                                    compareToLastTwoMonth.setText(getString(R.string.order_activity_no_data));
                                    lastThreeMonthIncome.setText(getString(R.string.order_activity_no_data));
                                    lastThreeMonthTradeNum.setText(getString(R.string.order_activity_no_data));
                                    lastThreeMonthTradeNum.setText(getString(R.string.order_activity_no_data));
                                    lastThreeMonth_date.setText(getString(R.string.order_activity_no_data));
                                    compareToLastThreeMonth.setText(getString(R.string.order_activity_no_data));

                                }
                            } else {//所有月份都没有数据
                                lastMonthIncome.setText(getString(R.string.order_activity_no_data));
                                //交易笔数
                                lastMonthTradeNum.setText(getString(R.string.order_activity_no_data));
                                lastMonthTradeNum.setText(getString(R.string.order_activity_no_data));
                                lastMonth_date.setText(getString(R.string.order_activity_no_data));
                                compareToLastMonth.setText(getString(R.string.order_activity_no_data));
                                lastTwoMonthIncome.setText(getString(R.string.order_activity_no_data));
                                lastTwoMonthTradeNum.setText(getString(R.string.order_activity_no_data));
                                lastTwoMonthTradeNum.setText(getString(R.string.order_activity_no_data));
                                lastTwoMonth_date.setText(getString(R.string.order_activity_no_data));
                                compareToLastTwoMonth.setText(getString(R.string.order_activity_no_data));
                                lastThreeMonthIncome.setText(getString(R.string.order_activity_no_data));
                                lastThreeMonthTradeNum.setText(getString(R.string.order_activity_no_data));
                                lastThreeMonthTradeNum.setText(getString(R.string.order_activity_no_data));
                                lastThreeMonth_date.setText(getString(R.string.order_activity_no_data));
                                compareToLastThreeMonth.setText(getString(R.string.order_activity_no_data));
                            }
                        } else {
                            // *获取数据失败
                            if (resultObj.has("msg")) {
                                String msg = resultObj.getString("msg");
                                showToast(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // HTTP failure: the body is shown as a toast only if it parses and has "msg"; unlike
            // the daily requests, there is no fallback message here.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    String monthIncomeListFailResult = new String(responseBody);
                    try {
                        JSONObject json = new JSONObject(monthIncomeListFailResult);
                        if (json.has("msg")) {
                            String msg = json.getString("msg");
                            showToast(msg);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 获取最近7天的每日实际收入
     */
    private void getSevenDaysIncome() {
        // Fetches the 7-day window and builds the chart shown first, since the 7-day tab is
        // selected at start.
        showWaitDialog();
        NetApi.getDayIncomeList(this, beginDateSeven, endDate, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String dayIncomeListResult = new String(responseBody);
                    LogUtil.log("SevenDayIncomeListResult----" + dayIncomeListResult);
                    try {
                        JSONObject resultObj = new JSONObject(dayIncomeListResult);
                        if ("00".equals(resultObj.getString("resultCode"))) {
                            // The server's total for the window, passed to the chart as is rather
                            // than summed from the days.
                            String allRealIncome = resultObj.getString("all_real_income");
                            List<DayIncome> daylist = JSON.parseArray(resultObj.getString("settleList"), DayIncome.class);
                            // For each placeholder day, scans the server list for an equal
                            // settle_date and copies its income, stopping at the first match. Days
                            // the server omits keep "0", and server days outside the window are
                            // ignored; for example, a single entry of 50 for the third day sets
                            // only that slot to 50.
                            if (daylist != null && daylist.size() > 0) {
                                for (DayIncome curday : sevenDayIncomeList) {
                                    for (DayIncome httpday : daylist) {
                                        if (curday.getSettle_date().equals(httpday.getSettle_date())) {
                                            curday.setReal_income(httpday.getReal_income());
                                            break;
                                        }
                                    }
                                }
                            }
                            // Shown at once with showFragment, not switchFragment, because this is
                            // the first chart placed in the container.
                            sevenDaysChartFragment = ChartFragment.newInstance(sevenDayIncomeList, allRealIncome);
                            showFragment(sevenDaysChartFragment, R.id.fragment_chart);
                        } else {
                            // *获取数据失败
                            if (resultObj.has("msg")) {
                                String msg = resultObj.getString("msg");
                                showToast(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    String monthIncomeListFailResult = new String(responseBody);
                    try {
                        JSONObject json = new JSONObject(monthIncomeListFailResult);
                        if (json.has("msg")) {
                            String msg = json.getString("msg");
                            showToast(msg);
                        } else {
                            // Unlike the monthly request, a failure body without "msg" still gets
                            // a generic retry message.
                            showToast("加载数据失败，请重新加载");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取最近30天的每日实际收入
     */
    private void getThirtyDaysIncome() {
        // Same flow as getSevenDaysIncome over the 30-day window, except the chart is only built
        // here and not shown.
        showWaitDialog();
        NetApi.getDayIncomeList(this, beginDateThirty, endDate, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String dayIncomeListResult = new String(responseBody);
                    LogUtil.log("ThirtyDayIncomeListResult----" + dayIncomeListResult);
                    try {
                        JSONObject resultObj = new JSONObject(dayIncomeListResult);
                        if ("00".equals(resultObj.getString("resultCode"))) {
                            String allRealIncome = resultObj.getString("all_real_income");
                            List<DayIncome> daylist = JSON.parseArray(resultObj.getString("settleList"), DayIncome.class);
                            if (daylist != null && daylist.size() > 0) {
                                for (DayIncome curday : thirtyDayIncomeList) {
                                    for (DayIncome httpday : daylist) {
                                        if (curday.getSettle_date().equals(httpday.getSettle_date())) {
                                            curday.setReal_income(httpday.getReal_income());
                                            break;
                                        }
                                    }
                                }
                            }
                            // Stored for the 30-day tab, which switches to it on click; until this
                            // response succeeds the field stays null.
                            thirtyDaysChartFragment = ChartFragment.newInstance(thirtyDayIncomeList, allRealIncome);
                        } else {
                            // *获取数据失败
                            if (resultObj.has("msg")) {
                                String msg = resultObj.getString("msg");
                                showToast(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    String monthIncomeListFailResult = new String(responseBody);
                    try {
                        JSONObject json = new JSONObject(monthIncomeListFailResult);
                        if (json.has("msg")) {
                            String msg = json.getString("msg");
                            showToast(msg);
                        } else {
                            showToast("加载数据失败，请重新加载");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Handles the tabs, the month rows, the business data link and the tip; the tab cases move the
     * indicator relative to its laid-out first position.
     */
    @OnClick({R.id.seven_days_income, R.id.thirty_days_income, R.id.title_more, R.id.ll_current_month,
            R.id.ll_last_month, R.id.ll_last_two_month, R.id.more, R.id.rl_tip})
    public void onClick(View view) {
        // The tab cases rely on exactly one of the three tabs being selected: every branch selects
        // one and clears the other two, so the previous position is always one of the two checked
        // and up is set.
        TranslateAnimation up = null;
        switch (view.getId()) {
            case R.id.seven_days_income:
                if (!sevenDaysIncome.isSelected()) {
                    AnimationSet animation = new AnimationSet(true);
                    if (thirtyDaysIcome.isSelected()) {
                        // Offsets are multiples of the 7-day tab's width, so the tabs are taken to
                        // be equal in width; with a width of 360, leaving the custom tab animates
                        // from 720 to 0.
                        up = new TranslateAnimation(sevenDaysIncome.getWidth(), 0, 0, 0);
                    } else if (more.isSelected()) {
                        up = new TranslateAnimation(sevenDaysIncome.getWidth() * 2, 0, 0, 0);
                    }
                    animation.addAnimation(up);
                    // fillAfter keeps the indicator drawn at the animation's end, since its real
                    // layout position never changes; the next animation therefore starts from the
                    // tab it was on.
                    animation.setFillAfter(true);
                    animation.setDuration(500);
                    line.startAnimation(animation);
                    sevenDaysIncome.setSelected(true);
                    thirtyDaysIcome.setSelected(false);
                    more.setSelected(false);
                    // Passes the fragment built by getSevenDaysIncome; the boolean argument's
                    // meaning lies in BaseFragmentActivity.
                    switchFragment(sevenDaysChartFragment, R.id.fragment_chart, true);
                }
                break;
            case R.id.thirty_days_income:
                if (!thirtyDaysIcome.isSelected()) {
                    AnimationSet animation = new AnimationSet(true);
                    if (sevenDaysIncome.isSelected()) {
                        // From the first slot (0) to the second (one tab width).
                        up = new TranslateAnimation(0, sevenDaysIncome.getWidth(), 0, 0);
                    } else if (more.isSelected()) {
                        up = new TranslateAnimation(sevenDaysIncome.getWidth() * 2, sevenDaysIncome.getWidth(), 0, 0);
                    }
                    animation.addAnimation(up);
                    animation.setFillAfter(true);
                    animation.setDuration(500);
                    line.startAnimation(animation);
                    thirtyDaysIcome.setSelected(true);
                    sevenDaysIncome.setSelected(false);
                    more.setSelected(false);
                    // Uses the fragment built when the 30-day response arrived; the tab state
                    // changes even if that response has not come yet.
                    switchFragment(thirtyDaysChartFragment, R.id.fragment_chart, true);
                }
                break;
            // 显示时间选择器
            case R.id.title_more:
                // The custom tab only opens the range picker; selection and the indicator move
                // wait for onActivityResult, and tapping it again while it is selected does
                // nothing.
                if (!more.isSelected()) {
                    startActivityForResult(new Intent(this, TimeSelectActivity.class), 0);
                }
                break;
            // 上个月的收入
            case R.id.ll_current_month:
                // The month data field is set only after a monthly response with enough entries,
                // so a tap before then, or on a row with no data, is ignored.
                if (lastMonthData != null) {
                    // Passes the whole MonthIncome object plus the change text exactly as
                    // displayed, which may be blank for a row without a comparison.
                    startActivity(new Intent(this, DayIncomeListActivity.class)
                            .putExtra("monthIncome", lastMonthData)
                            .putExtra("changeTxt", lastMonthChangeNum.getText().toString()));
                }
                break;
            // 上上个月的收入
            case R.id.ll_last_month:
                if (lastTwoMonthData != null) {
                    startActivity(new Intent(this, DayIncomeListActivity.class)
                            .putExtra("monthIncome", lastTwoMonthData)
                            .putExtra("changeTxt", lastTwoMonthChangeNum.getText().toString()));
                }
                break;
            case R.id.ll_last_two_month:
                // The third row opens the third month; its change text is blank when only three
                // months came back.
                if (lastThreeMonthData != null) {
                    startActivity(new Intent(this, DayIncomeListActivity.class)
                            .putExtra("monthIncome", lastThreeMonthData)
                            .putExtra("changeTxt", lastThreeMonthChangeNum.getText().toString()));
                }
                break;
            case R.id.more:
                // Opens the business data screen for the same month the monthly query started
                // from.
                startActivity(new Intent(this, BusinessDataActivity.class).putExtra("lastMonth", lastMonthDate));
                break;
            case R.id.rl_tip:
                // Writing false keeps the tip from showing on later visits, since initData2 reads
                // this key with a default of true.
                PreferenceUtil.setPrefBoolean(this, "user_info_gh", MODE_PRIVATE, "is_come_merchant_first", false);
                tipLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Handles the range picker's result: moves the indicator to the custom tab, builds placeholder
     * days for the chosen range, and requests them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call in onClick; a cancel or a missing
        // intent leaves the tabs and chart unchanged.
        if (requestCode == 0 && data != null && resultCode == RESULT_OK) {
            AnimationSet animation = new AnimationSet(true);
            TranslateAnimation up = null;
            if (sevenDaysIncome.isSelected()) {
                // From the 7-day slot (0) or the 30-day slot (one width) to the third slot at
                // twice the tab width.
                up = new TranslateAnimation(0, sevenDaysIncome.getWidth() * 2, 0, 0);
            } else if (thirtyDaysIcome.isSelected()) {
                up = new TranslateAnimation(sevenDaysIncome.getWidth(), sevenDaysIncome.getWidth() * 2, 0, 0);
            }
            animation.addAnimation(up);
            animation.setFillAfter(true);
            animation.setDuration(500);
            line.startAnimation(animation);
            // The custom tab is selected before its data arrives, so getTwoDateIncome can switch
            // to the chart without touching the tabs.
            more.setSelected(true);
            sevenDaysIncome.setSelected(false);
            thirtyDaysIcome.setSelected(false);
            String beginDate = data.getStringExtra("beginDate");
            // This local endDate hides the field, so the 7- and 30-day windows keep their end
            // date.
            String endDate = data.getStringExtra("endDate");
            // Number of days in the chosen range; 0 when missing, which leaves the placeholder
            // list empty.
            int dayNum = data.getIntExtra("dayNum", 0);
            Date end = (Date) data.getSerializableExtra("end");
            Date currentDate = new Date();
            // Days between the range's last day and now, used to turn each date in the range into
            // a "days before today" offset.
            int distanceDays = TimeUtils.differentDaysByMillisecond(end, currentDate);
            // Clears the previous range's placeholders before refilling the same list.
            if (betweenTwoDateIncomeList.size() > 0) {
                betweenTwoDateIncomeList.clear();
            }
            // Offsets run from distanceDays + dayNum - 1 down to distanceDays, oldest first; for
            // example, a range ending 2 days ago with dayNum 5 gives offsets 6, 5, 4, 3, 2.
            for (int i = 0; i < dayNum; i++) {//初始化
                DayIncome dayData = new DayIncome();
                dayData.setSettle_date(TimeUtils.getYMDBeforeNum(distanceDays + dayNum - 1 - i));
                dayData.setReal_income("0");
                betweenTwoDateIncomeList.add(dayData);
            }
            // Sends the picker's own begin and end strings to the server, while the placeholders
            // are built from dayNum and the end date, so matching needs both to describe the same
            // days.
            getTwoDateIncome(beginDate, endDate);
        }
    }

    /**
     * Fetches the chosen range, merges it into the placeholders the same way as the fixed windows,
     * and shows the result.
     */
    private void getTwoDateIncome(String beginDate, String endDate) {
        showWaitDialog();
        NetApi.getDayIncomeList(this, beginDate, endDate, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String betweenTwoDateIncomeListResult = new String(responseBody);
                    LogUtil.log("BetweenTwoDateIncomeList---" + betweenTwoDateIncomeListResult);
                    try {
                        JSONObject resultObj = new JSONObject(betweenTwoDateIncomeListResult);
                        if ("00".equals(resultObj.getString("resultCode"))) {
                            String allRealIncome = resultObj.getString("all_real_income");
                            List<DayIncome> daylist = JSON.parseArray(resultObj.getString("settleList"), DayIncome.class);
                            // An empty server list leaves every day at "0", and the chart is still
                            // built and shown with the server total.
                            if (daylist != null && daylist.size() > 0) {
                                for (DayIncome curday : betweenTwoDateIncomeList) {
                                    for (DayIncome httpday : daylist) {
                                        if (curday.getSettle_date().equals(httpday.getSettle_date())) {
                                            curday.setReal_income(httpday.getReal_income());
                                            break;
                                        }
                                    }
                                }
                            }
                            moreChartFragment = ChartFragment.newInstance(betweenTwoDateIncomeList, allRealIncome);
                            // Switches the container straight to the new chart, since
                            // onActivityResult has already selected the custom tab and moved the
                            // indicator.
                            switchFragment(moreChartFragment, R.id.fragment_chart, true);
                        } else {
                            // *获取数据失败
                            if (resultObj.has("msg")) {
                                String msg = resultObj.getString("msg");
                                showToast(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    String monthIncomeListFailResult = new String(responseBody);
                    try {
                        JSONObject json = new JSONObject(monthIncomeListFailResult);
                        if (json.has("msg")) {
                            String msg = json.getString("msg");
                            showToast(msg);
                        } else {
                            // A failed range request leaves the tab selected with the previous
                            // chart still shown and only reports the error.
                            showToast("加载数据失败，请重新加载");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
