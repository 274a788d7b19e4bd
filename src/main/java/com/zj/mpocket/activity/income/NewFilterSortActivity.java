/*
 * Lets the user choose a time range, payment channels and, for most roles, merchant accounts, then
 * passes these filters on. initViews reads the intent extras, sets the picker's field flags and
 * builds one shared time picker. For role 5 it hides account choice; for other stored roles it
 * loads accounts over the network into a FlowLayout of checkboxes. setchange reads those
 * checkboxes back into selectedIds and selectedIdList, and setData combines them with pay-way
 * codes. In "today" mode the result goes back to the caller through setResult; otherwise a
 * statistics screen is started.
 */
package com.zj.mpocket.activity.income;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.PocketApplication;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.McerchAccountModel;
import com.zj.mpocket.model.StatisticsModel;
import com.zj.mpocket.timeView.CustomListener;
import com.zj.mpocket.timeView.TimePickerView;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.FlowLayout;
import com.zj.mpocket.view.MyCheckBox;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFilterSortActivity extends BaseActivity {

    @BindView(R.id.begin_time)
    TextView tvBeginTime;
    @BindView(R.id.end_time)
    TextView tvEndTime;
    @BindView(R.id.wx_check)
    MyCheckBox wxCheck;
    @BindView(R.id.alipay_check)
    MyCheckBox alipayCheck;
    @BindView(R.id.cash_check)
    MyCheckBox cashCheck;
    @BindView(R.id.cash_check2)
    MyCheckBox cashCheck2;
    @BindView(R.id.epay_check)
    MyCheckBox epay_check;
    @BindView(R.id.epay_layout)
    LinearLayout epay_layout;

    @BindView(R.id.lin_check)
    LinearLayout lin_check;
    @BindView(R.id.flPosition)
    FlowLayout flPosition;
    @BindView(R.id.unionpay_check)
    MyCheckBox unionpayCheck;
    //选择支付对象
    @BindView(R.id.ll_pay_target)
    LinearLayout payTargetLayout;

    /**
     * Paging for getTargetList: it makes one request for the first page of up to 200 accounts, and
     * nothing requests later pages.
     */
    int pageNum = 1;
    int pageSize = 200;
    TimePickerView timePicker;
    /**
     * Tells the shared picker's callback which TextView to fill; OnClick sets it just before
     * show().
     */
    boolean selectingBeginTime = false;
    private List<McerchAccountModel> models = new ArrayList<>();

    String type;
    String date;

    /**
     * Field flags passed to the picker in the order year, month, day, hour, minute, second. The
     * defaults give a date-only picker, and today mode switches to hour and minute only. The
     * picker reads them once when it is built.
     */
    boolean showHour =false;
    boolean showMinute =false;
    boolean showSecond =false;

    boolean showYear = true;
    boolean showMonth = true;
    boolean showDay = true;

    int userRole;

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("type")){
            type = getIntent().getStringExtra("type");
            date = getIntent().getStringExtra("date");

            // date is expected as yyyyMMdd, so appending 000000 or 235959 gives the first and last
            // second of that day, shown to the minute, for example 23:59 for the end.
            String endTime = TimeUtils.getIncomeDate("yyyy-MM-dd HH:mm", date + "235959" );
            String beginTime = TimeUtils.getIncomeDate("yyyy-MM-dd HH:mm", date + "000000" );

            // When the caller marks the day as today, the end becomes the current time to the
            // minute, so the default range stops at now instead of 23:59.
            if (getIntent().hasExtra("isToday")){
                String value =getIntent().getStringExtra("isToday");
                if (value != null && value.equals("true")){
                    endTime = TimeUtils.getStringDateMM();
                }
                LogUtil.log("date~~"+value);
            }
            LogUtil.log("date~~"+ date);
            // Only today mode pre-fills the two time fields; otherwise they start as the layout
            // leaves them, and setData rejects empty ones.
            if (type.equals("today")){
                tvBeginTime.setText(beginTime);
                tvEndTime.setText(endTime);
                showHour =true;
                showMinute =true;

                showYear = false;
                showMonth = false;
                showDay = false;
            }
        }
        // Must run after type, date and the show flags are set above, because the picker captures
        // them when it is built.
        initTimePopupWindow();
        // The role defaults to -1 when nothing is stored. Role 5 gets no account choice, and
        // setData uses the stored ids instead. Any other stored role loads the accounts. With -1
        // neither happens, so the selection stays empty and setData sends an empty target.
        userRole = PreferenceUtil.getPrefInt(NewFilterSortActivity.this, "user_info_gh", Context.MODE_PRIVATE, "role", -1);
        if (userRole != -1) {
            if (userRole == 5) {
                payTargetLayout.setVisibility(View.GONE);
                selectedPosition = -1;
            } else {
                //查询所有商家账户
                getTargetList();
            }
        }

        // When the stored unionpay flag is "true", the union pay box replaces cashCheck, and the
        // first block in setData then reads cashCheck2 as the cash box.
        String unionpay = PreferenceUtil.getPrefString(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE, "unionpay", "");
        if (!StringUtils.isEmpty(unionpay) && unionpay.equals("true"))
        {
            unionpayCheck.setVisibility(View.VISIBLE);
            cashCheck.setVisibility(View.GONE);
        }

        epay_layout.setVisibility(View.VISIBLE);

    }

    private void initTimePopupWindow() {

//        开始时间
        java.util.Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February; this is the earliest date
        // the picker offers.
        startDate.set(2014, 1, 1);
//        结束时间
        Calendar endDate = Calendar.getInstance();

        Calendar currentDate = Calendar.getInstance();

        // In today mode the upper bound is the given day at the current hour and minute; if date
        // does not parse, endDate stays at now. Otherwise the bound is yesterday: subtracting one
        // from the day rolls back across month starts because Calendar is lenient by default, so
        // day 1 becomes the last day of the previous month.
        if (type != null && type.equals("today") ){
            SimpleDateFormat formatter  = new SimpleDateFormat("yyyyMMdd");

            try {
                endDate.setTime(formatter.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            endDate.set(endDate.get(Calendar.YEAR),endDate.get(Calendar.MONTH),endDate.get(Calendar.DAY_OF_MONTH),currentDate.get(Calendar.HOUR_OF_DAY),currentDate.get(Calendar.MINUTE));
        } else {
            endDate.set(endDate.get(Calendar.YEAR),endDate.get(Calendar.MONTH),endDate.get(Calendar.DAY_OF_MONTH)-1);}

        timePicker = new TimePickerView.Builder(NewFilterSortActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v, String day, String time, String dateTime) {
                LogUtil.log(dateTime);

                // The picked value uses the same format the field was pre-filled with, yyyy-MM-dd
                // HH:mm in today mode and yyyy-MM-dd otherwise, because setData parses it back
                // with the matching pattern.
                if (type != null && type.equals("today") ){
                    String value = TimeUtils.getFormatDate("yyyy-MM-dd HH:mm",dateTime);
                    if (selectingBeginTime){
                        tvBeginTime.setText(value);
                    }else {
                        tvEndTime.setText(value);
                    }
                } else {
                    String value = TimeUtils.getFormatDate("yyyy-MM-dd",dateTime);
                    if (selectingBeginTime){
                        tvBeginTime.setText(value);
                    }else {
                        tvEndTime.setText(value);
                    }
                }
            }
        })
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own confirm and cancel views. Confirm
                        // calls returnData before dismiss, while cancel and the hidden title only
                        // dismiss.
                        final TextView tvSure = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView tvTitle = (TextView) v.findViewById(R.id.custom_time);
                        tvTitle.setVisibility(View.GONE);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.returnData();

                                timePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });

                        tvTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{ showYear, showMonth, showDay, showHour,  showMinute, showSecond})
                .isCenterLabel(false)
                .setHasAll(false)
                .build();

    }

    private void getTargetList() {
        // Both callbacks hide the wait dialog, so every finished request closes it.
        showWaitDialog();
        NetApi.getMcerchAccountList(this, pageNum, pageSize, 5, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String response = new String(responseBody);
                    try {
                        // If decryption throws, the raw body is kept and still parsed as JSON
                        // below.
                        response = EncryptUtils.decryptByAES(response, "AES_KEY_16_BYTES");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        LogUtil.log("getAccountList 222", response);
                        // Only resultCode "00" updates the list. Any other code, or a JSON error,
                        // leaves models and the checkboxes unchanged and shows no message.
                        if ("00".equals(responseObject.getString("resultCode"))) {
                            List<McerchAccountModel> modelList = JSON.parseArray(responseObject.getString("merList"), McerchAccountModel.class);
                            // A missing or null merList becomes an empty list, so models is never
                            // null for setchange and setData. Both branches then build the
                            // checkboxes, and setchange recomputes the selection.
                            models = modelList != null ? modelList : new ArrayList<McerchAccountModel>();
                            if (modelList != null && modelList.size() > 0) {
                                updateFlowLayout(models);
                            } else {
                                updateFlowLayout(models);
                            }
                            setchange();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                // A JSON error body with a msg field is shown as that message, and one without it
                // gets a generic toast. A body that is not JSON, or a null body, produces no
                // message.
                if (responseBody != null) {
                    String response = new String(responseBody);
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        if (responseObject.has("msg")) {
                            showToast(responseObject.getString("msg"));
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
     * Begin and end share one picker, so the flag set here decides which field its callback fills.
     */
    @OnClick({R.id.begin_time, R.id.end_time, R.id.reset, R.id.tv_sure})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.begin_time:
                selectingBeginTime = true;
                timePicker.show();
                break;
            case R.id.end_time:
                selectingBeginTime = false;
                timePicker.show();
                break;
            // Clears every pay box and every account checkbox, then recomputes the selection so
            // selectedIdList is empty; the time fields are left unchanged.
            case R.id.reset:
                wxCheck.setChecked(false);
                alipayCheck.setChecked(false);
                unionpayCheck.setChecked(false);
                cashCheck.setChecked(false);
                cashCheck2.setChecked(false);
                epay_check.setChecked(false);
                for(int i=0 ; i < flPosition.getChildCount();i++){
                    LinearLayout itemView = (LinearLayout) flPosition.getChildAt(i);
                    // Each flow item is expected to be a LinearLayout whose first child is the
                    // checkbox, as inflated by updateFlowLayout.
                    CheckBox btn = (CheckBox)itemView.getChildAt(0);
                    btn.setChecked(false);
                }
                setchange();
                break;
            case R.id.tv_sure:
                setData();
                break;
        }
    }

    private void setData() {

        // The stored ids value is used only for role 5, where it replaces the account selection as
        // the target.
        String id = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "ids", null);
        if (StringUtils.isEmpty(tvBeginTime.getText().toString())) {
            showToast("起始时间不能为空");
            return;
        }
        if (StringUtils.isEmpty(tvEndTime.getText().toString())) {
            showToast("结束时间不能为空");
            return;
        }
        // way collects pay-way codes, each followed by a comma: 0 for wxCheck, 1 for alipayCheck,
        // 2 for unionpayCheck and 3 for the cash box. The first block leaves way empty when every
        // box of its set is checked.
        StringBuilder way = new StringBuilder();
        if (unionpayCheck.getVisibility() == View.VISIBLE)
        {
            if (wxCheck.isChecked() && alipayCheck.isChecked() && unionpayCheck.isChecked() && cashCheck2.isChecked()) {
                way.append("");
            } else {
                if (wxCheck.isChecked()) {
                    way.append("0,");
                }
                if (alipayCheck.isChecked()) {
                    way.append("1,");
                }
                if (unionpayCheck.isChecked()) {
                    way.append("2,");
                }
                if (cashCheck2.isChecked()) {
                    way.append("3,");
                }
            }
        }else {
            if (wxCheck.isChecked() && alipayCheck.isChecked() && cashCheck.isChecked()) {
                way.append("");
            } else {
                if (wxCheck.isChecked()) {
                    way.append("0,");
                }
                if (alipayCheck.isChecked()) {
                    way.append("1,");
                }
                if (unionpayCheck.isChecked()) {
                    way.append("2,");
                }
                if (cashCheck.isChecked()) {
                    way.append("3,");
                }
            }
        }

        // Example with union pay hidden and e-pay visible: checking wxCheck, cashCheck and
        // epay_check gives "0,3," from the first block. This block then skips 0 and 3 because they
        // are already present and adds 5, giving "0,3,5,".
        if (epay_check.getVisibility() == View.VISIBLE){

            LogUtil.log("dana 添加E支付 自己猜的 e支付传 4 1111");
            if (wxCheck.isChecked() && alipayCheck.isChecked() && epay_check.isChecked() && cashCheck2.isChecked()) {
                way.append("");
            } else {
                // The first block may have appended these codes already.
                if (wxCheck.isChecked() && way.indexOf("0,") < 0) way.append("0,");

                if (alipayCheck.isChecked() && way.indexOf("1,") < 0) way.append("1,");

                // Without union pay the cash box shown is cashCheck; the first block leaves out
                // its code when WeChat, Alipay and cash are all checked.
                if ((cashCheck2.isChecked() || cashCheck.isChecked()) && way.indexOf("3,") < 0) way.append("3,");

                if (epay_check.isChecked()) way.append("5,");
            }
        }else {
            LogUtil.log("dana 添加E支付 自己猜的 e支付传 4 3333");
            if (wxCheck.isChecked() && way.indexOf("0,") < 0) way.append("0,");

            if (alipayCheck.isChecked() && way.indexOf("1,") < 0) way.append("1,");

            if (cashCheck.isChecked() && way.indexOf("3,") < 0) way.append("3,");

            if (epay_check.isChecked()) way.append("4,");
        }

//        如果是TODAY 再回到 TODAY
        if (type != null && type.equals("today") ){
            String beginTime = TimeUtils.getFormatDate("yyyyMMddHHmmss",tvBeginTime.getText().toString());
            String endTime = TimeUtils.getFormatDateSS("yyyyMMddHHmmss",tvEndTime.getText().toString() + ":59");

            if (Long.parseLong(beginTime) > Long.parseLong(endTime)){
                showToast(getResources().getString(R.string.end_greater_begin));
                return;
            }
            // This intent goes back to the caller through setResult and finish, not startActivity,
            // so the caller reads way, targetId and the two times from the result.
            Intent intent = new Intent(this, OrderListActivity.class);
            intent.putExtra("way", way.toString());

            if (userRole == 5){
                intent.putExtra("targetId", id);
            }else {
                // Selecting all accounts or none both mean no filter and send an empty target; a
                // subset sends selectedIds, for example two of three checked gives those two ids,
                // each followed by a comma. selectedIds is null until setchange first runs, but it
                // is read only when selectedIdList is non-empty, which only setchange can cause.
                if (selectedIdList.size() == models.size() || selectedIdList.size() == 0) {//选择所有时传空
                    intent.putExtra("targetId", "");
                } else {
                    intent.putExtra("targetId", selectedIds.toString());
                }
            }

            intent.putExtra("beginTime", beginTime );
            intent.putExtra("endTime", endTime );
            setResult(RESULT_OK, intent);
            finish();
        }else {
            LogUtil.log("tofay~~111111111"+way.toString());
            // Outside today mode, the yyyy-MM-dd fields are converted through TimeUtils with the
            // pattern yyyyMMdd and compared as numbers to reject a begin after the end.
            String beginTime = TimeUtils.getY_M_DToYMDHMSDate("yyyyMMdd",tvBeginTime.getText().toString());
            String endTime = TimeUtils.getY_M_DToYMDHMSDate("yyyyMMdd",tvEndTime.getText().toString());

            LogUtil.log("tofay~~111111111"+endTime);

            if (Long.parseLong(beginTime) > Long.parseLong(endTime)){
                showToast(getResources().getString(R.string.end_greater_begin));
                return;
            }
            StatisticsModel model = new StatisticsModel();
            model.setPayWayCode(way.toString());
            model.setBeginTime(beginTime);
            model.setEndTime(endTime);
            if (userRole == 5) {
                model.setIds(id);
            } else {
                // setAll is false when all or none are selected and true for a strict subset. ids
                // is empty when none are selected and otherwise holds the comma-terminated
                // selectedIds.
                if (selectedIdList.size() == models.size() || selectedIdList.size() == 0) {
                    model.setAll(false);
                } else {
                    model.setAll(true);
                }
                if (selectedIdList.size() == 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (McerchAccountModel item: models) {
                        stringBuilder.append(item.getIds()).append(",");
                    }
                    model.setIds("");
                } else {
                    model.setIds(selectedIds.toString());
                }
            }

            // Outside today mode the filters open the statistics screen, and this screen stays
            // open behind it, unlike the today branch, which finishes.
            Intent intent = new Intent(this, DataStatisticsActicity.class);
            intent.putExtra("model", model);

            if (userRole == 5){
                intent.putExtra("targetId", id);
            }else {
                if (selectedIdList.size() == models.size() || selectedIdList.size() == 0) {//选择所有时传空
                    intent.putExtra("targetId", "");
                } else {
                    intent.putExtra("targetId", selectedIds.toString());
                }
            }
            startActivity(intent);
        }
    }

    /**
     * Adds one checkbox per account in list order without removing earlier children, so child i of
     * flPosition corresponds to models.get(i), as setchange and reset assume.
     */
    private void updateFlowLayout(List<McerchAccountModel> list) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < list.size(); i++) {
            View itemView = inflater.inflate(R.layout.item_position_flow_label, null);
            CheckBox button = (CheckBox) itemView.findViewById(R.id.btnPosition);
            button.setText(list.get(i).getUsername());
            final int position = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedPosition records the last tapped item. The CheckBox toggles its own
                    // checked state, and setchange reads that state back.
                    selectedPosition = position;
                    setchange();
                }
            });
            flPosition.addView(itemView);
        }
    }

    /**
     * Selection derived by setchange: selectedIds holds the checked ids, each followed by a comma,
     * and selectedIdList holds the same ids as a list. selectedPosition is set to -1 for role 5
     * and otherwise holds the last tapped index.
     */
    StringBuilder selectedIds, selectedNames;
    List<String> selectedIdList = new ArrayList<>();
    int selectedPosition = 0;

    private void setchange() {
        // All three results are replaced rather than updated, so each call reflects only the
        // current checkbox states.
        selectedIds = new StringBuilder();
        selectedNames = new StringBuilder();
        selectedIdList = new ArrayList<>();
        for(int i=0 ; i < flPosition.getChildCount();i++){
            LinearLayout itemView = (LinearLayout) flPosition.getChildAt(i);
            CheckBox btn = (CheckBox)itemView.getChildAt(0);
            if(btn.isChecked()) {
                // Uses the same index in models, so the number and order of flow children must
                // match models, or ids are mismatched or the lookup goes out of range.
                selectedIds.append(models.get(i).getIds()).append(",");
                selectedIdList.add(models.get(i).getIds());
            }
        }
        LogUtil.log(selectedIds.toString());
    }

    /**
     * Overrides of BaseActivity's hooks: the layout, the title string, no menu (0) and back
     * navigation enabled.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.new_filter_sort_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.select;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
