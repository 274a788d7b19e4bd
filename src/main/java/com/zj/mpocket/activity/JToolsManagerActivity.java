/*
 * Shows the list of bound devices fetched by NetApi.getBindTools, filtered by a search keyword,
 * and lets the user unbind a device or open ToolsManagerActivity for it. initViews registers a
 * receiver for the "bind_tools_fin" broadcast, wires the header button to ScanCaptureActivity and
 * the search box, then runs the first load. Each successful load replaces bindTools and builds a
 * new adapter, and every later action indexes rows in that shared list. Unbinding and a RESULT_OK
 * from ToolsManagerActivity both remove one row in place and switch to the empty view when none
 * are left. A volume popup (onLine, Show, changeVol) reads a device's volume and sends each change
 * to the server.
 */
package com.zj.mpocket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.ToolsRecyclerAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.BindToolsMode;
import com.zj.mpocket.qrcode.toolsQrcode.ScanCaptureActivity;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.SureDialog;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JToolsManagerActivity extends BaseActivity {

    @BindView(R.id.noResult_relative)
    RelativeLayout noResult_relative;
    @BindView(R.id.nodata_relative)
    RelativeLayout nodata_relative;
    TextView soundText;    //音量大小
    SeekBar soundBar;
    /**
     * volText and volume hold the popup's current volume. volume is always re-parsed from
     * soundText after a change, so the label, the seek bar and this field stay equal, and the plus
     * and minus buttons step from it.
     */
    String volText;
    int volume;
    @BindView(R.id.search_EditText)
    EditText search_EditText;
    @BindView(R.id.tools_recycler)
    LoadMoreRecyclerView toolsRecycler;
    @BindView(R.id.text_dec)
    TextView textDec;
    @BindView(R.id.search_icon)
    ImageView search_icon;

    /**
     * Replaced on every successful non-empty load. Row removals call refreshData on whichever
     * adapter is current.
     */
    ToolsRecyclerAdapter adapter;
    PopupWindow popup;
    /**
     * Null until the first successful load. Each load replaces the list, and adapter positions,
     * the "position" result extra and unbind indexes all refer to the current list.
     */
    List<BindToolsMode> bindTools;
    /**
     * Set when an unbind is confirmed: the row's index found by serial number, or -1 when the
     * device is no longer listed.
     */
    int selectedIndex = -1;

    /**
     * An empty keyword means no filter. When a load returns no rows, a non-empty keyword shows
     * noResult_relative and an empty one shows nodata_relative.
     */
    String keyword = "";

    /**
     * Reloads the list with the current keyword whenever a "bind_tools_fin" broadcast arrives. It
     * is registered in initViews and unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getBindTools();
        }
    };
    private int MIN_TIME = 100;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jtools_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.j_tools;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.btn_add;
    }

    @Override
    protected void initViews() {
        // The header's right view is used as a plain text label, with its background and padding
        // cleared.
        tvRight.setText("新增设备");
        tvRight.setBackground(null);
        tvRight.setPadding(0,0,0,0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("bind_tools_fin");
        registerReceiver(mBroadcastReceiver,filter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        toolsRecycler.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL_LIST,1,R.color.ui_base_gray));
        toolsRecycler.setLayoutManager(layoutManager);
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "type" extra "1" is passed to the scan screen, which is where new devices
                // are added.
                startActivity(new Intent(JToolsManagerActivity.this,ScanCaptureActivity.class)
                .putExtra("type","1"));
            }
        });
        search_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change posts its own runnable on a new Handler, so typing two
                // characters quickly fires two searches. Both fire about one second after their
                // own keystroke, and each reads the field's text at the moment it runs, not at the
                // moment of the keystroke.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        searchPost();
                    }
                };
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The first load runs with an empty keyword, which means all bound devices.
        getBindTools();
    }

    /**
     * Copies the field into keyword before reloading, because getBindTools reads keyword both for
     * the request and to choose the empty-state view.
     */
    public void searchPost() {
        LogUtil.log("搜索请求 输入关键字：" + search_EditText.getText().toString());
        keyword = search_EditText.getText().toString();
        getBindTools();
    }

    /**
     * Linear search for the first row whose serial number equals snNo, with null matching null.
     * Returns -1 when bindTools is null or no row matches.
     */
    private int indexOfSnNo(String snNo) {
        if (bindTools != null) {
            for (int i = 0; i < bindTools.size(); i++) {
                String sn = bindTools.get(i).getSnNo();
                if (snNo == null ? sn == null : snNo.equals(sn)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the launch in onAdjustSound. The "position" string extra is
        // parsed as an index into the current bindTools, and that row is removed.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            int pos = Integer.parseInt(data.getStringExtra("position"));
            bindTools.remove(pos);
            adapter.refreshData(bindTools);
            adapter.notifyDataSetChanged();
            // When the list becomes empty after a removal, the no-data view is shown rather than
            // the no-result view, whatever the keyword.
            if (bindTools.size() <= 0) {
                toolsRecycler.setVisibility(View.GONE);
                nodata_relative.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * pos indexes bindTools as it was when the unbind was confirmed, or is -1 when the device is
     * no longer listed. The row is removed only when resultCode is "00".
     */
    private void unBindTools(String snNo, final int pos) {
        showWaitDialog();
        NetApi.unBindTools(this, snNo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                // A null body only hides the dialog; the list and the UI stay as they are.
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("bindtools~~~~111" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // "00" is the success code. On any other code the response's "msg" is
                        // shown, or "resultMsg" when "msg" is absent.
                        if (jsonObject.getString("resultCode").equals("00")) {
                            // A pos of -1 means the device left the list before confirmation. The
                            // server unbind still counts, but no row is removed.
                            if (pos < 0) {
                                return;
                            }
                            bindTools.remove(pos);
                            adapter.refreshData(bindTools);
                            adapter.notifyDataSetChanged();
                            if (bindTools.size() <= 0) {
                                toolsRecycler.setVisibility(View.GONE);
                                nodata_relative.setVisibility(View.VISIBLE);
                            }
                        } else if (jsonObject.has("msg")) {
                            showToast(jsonObject.getString("msg"));
                        } else {
                            showToast(jsonObject.getString("resultMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                showToast("接口请求失败，请稍后重试");
            }
        });
    }

    /**
     * Requests the device list for keyword. On "00", a non-empty data array rebuilds the adapter
     * and click listener, and an empty or missing array shows one of the two empty views.
     */
    private void getBindTools() {
        NetApi.getBindTools(this, keyword, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("bindtools~~~~222" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("resultCode").equals("00")) {
                            // fastjson maps the "data" string to BindToolsMode objects. The result
                            // can be null or empty, and both go to the empty-view branch.
                            bindTools = JSON.parseArray(jsonObject.getString("data"), BindToolsMode.class);
                            if (bindTools != null && bindTools.size() > 0) {
                                nodata_relative.setVisibility(View.GONE);
                                noResult_relative.setVisibility(View.GONE);
                                toolsRecycler.setVisibility(View.VISIBLE);
                                adapter = new ToolsRecyclerAdapter(JToolsManagerActivity.this, bindTools);
                                toolsRecycler.setAdapter(adapter);
                                // The listener reads the bindTools field, not a captured list, so
                                // clicks resolve against whatever list is current.
                                adapter.setOnRecyclerViewListener(new ToolsRecyclerAdapter.OnRecyclerClick() {
                                    @Override
                                    public void onUnBindClick(final int pos) {
                                        // The serial number is captured when the dialog opens. At
                                        // confirmation the index is looked up again, because a
                                        // broadcast or a search reload may have replaced bindTools
                                        // while the dialog was open.
                                        final String snNo = bindTools.get(pos).getSnNo();
                                        SureDialog.createTwoBtnDialog(JToolsManagerActivity.this, "确定", "取消", "确定解绑该智能设备？", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                selectedIndex = indexOfSnNo(snNo);
                                                unBindTools(snNo, selectedIndex);
                                            }
                                        }).show();
                                    }

                                    @Override
                                    public void onAdjustSound(View v, final int pos) {
                                        // The position is passed as a string, and requestCode 1
                                        // routes the result to onActivityResult, which parses it
                                        // back to remove that row.
                                        startActivityForResult(new Intent(JToolsManagerActivity.this, ToolsManagerActivity.class)
                                                        .putExtra("position", pos + "").putExtra("snNo", bindTools.get(pos).getSnNo())
                                                        .putExtra("machineType", bindTools.get(pos).getMachineType())
                                                , 1);
                                    }
                                });
                            } else {
                                toolsRecycler.setVisibility(View.GONE);
                                nodata_relative.setVisibility(View.VISIBLE);
                                // This overrides the visibility set just above: a non-empty
                                // keyword swaps the no-data view for the no-result view.
                                if (keyword.length() > 0) {
                                    noResult_relative.setVisibility(View.VISIBLE);
                                    nodata_relative.setVisibility(View.GONE);
                                } else {
                                    noResult_relative.setVisibility(View.GONE);
                                    nodata_relative.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (jsonObject.has("msg")) {
                            showToast(jsonObject.getString("msg"));
                        } else {
                            showToast(jsonObject.getString("resultMsg"));
                        }
                    } catch (JSONException e) {
                        // A JSONException here also covers a response without "resultCode",
                        // "data", "msg" or "resultMsg", because getString throws when the key is
                        // absent.
                        e.printStackTrace();
                        showToast("接口请求失败，请稍后重试");
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                showToast("接口请求失败，请稍后重试");
            }
        });
    }

    /**
     * Queries the device's state. On "00", result "0" opens the volume popup with "machineVol",
     * while "1" and "2" show offline or not-found toasts. Any other result shows nothing.
     */
    private void onLine(final String snNo, final View v) {
        showWaitDialog();
        NetApi.getdeviceState(this, snNo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("resultCode").equals("00")) {
                            if (jsonObject.getString("result").equals("0")) {
                                String volume = jsonObject.getString("machineVol");
                                Show(v, volume, snNo);
                            } else if (jsonObject.getString("result").equals("1")) {
                                showToast("机具不在线");
                            } else if (jsonObject.getString("result").equals("2")) {
                                showToast("机具不存在");
                            }
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                showToast("请求失败,请稍后重试");
            }
        });
    }

    /**
     * Only one popup is kept: an open one is dismissed before a new view tree is inflated, and the
     * view fields are reassigned to the new views.
     */
    private void Show(View v, String machineVol, final String snNo) {
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
        View view = LayoutInflater.from(this).inflate(R.layout.adjust_sound_pop, null);
        soundText = (TextView) view.findViewById(R.id.sound_text);
        ImageView soundIcon = (ImageView) view.findViewById(R.id.img_sound);
        ImageView minusBtn = (ImageView)view.findViewById(R.id.minus_button);
        ImageView addBtn = (ImageView)view.findViewById(R.id.add_button);
        startShakeByView(soundIcon, 0.5f, 1f, 0.5f, 1000L);
        soundBar = (SeekBar) view.findViewById(R.id.bar_kk1);
        // When machineVol is empty, the label keeps its layout text, and that text is what gets
        // parsed below.
        if (!StringUtils.isEmpty(machineVol)) {
            soundText.setText(machineVol + "%");
        }
        // For example, machineVol "35" sets the label to "35%", volText becomes "35", volume 35
        // and progress 35.
        volText = soundText.getText().toString().replace("%", "");
        volume = Integer.parseInt(volText);
        soundBar.setProgress((int) (volume / 1.0));
        minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounded at 0, and each click sends a request at once. For example, from 35 the
                // label becomes "34%", the bar moves to 34 and changeVol is sent "34".
                if(JToolsManagerActivity.this.volume > 0) {
                    int currentVol = JToolsManagerActivity.this.volume - 1;
                    soundText.setText(currentVol + "%");
                    soundBar.setProgress((int)(currentVol / 1.0));
                    volText = soundText.getText().toString().replace("%", "");
                    volume = Integer.parseInt(volText);
                    changeVol(snNo, volume + "");
                }
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounded at 100, the same step as the minus button in the other direction.
                if(JToolsManagerActivity.this.volume < 100) {
                    int currentVol = JToolsManagerActivity.this.volume + 1;
                    soundText.setText(currentVol + "%");
                    soundBar.setProgress((int)(currentVol / 1.0));
                    volText = soundText.getText().toString().replace("%", "");
                    volume = Integer.parseInt(volText);
                    changeVol(snNo, volume + "");
                }
            }
        });
        soundBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label and volume. The request is sent once on
                // release, so a drag from 20 to 60 sends a single changeVol with "60".
                // DecimalFormat("0") prints the integer progress with no decimals, for example 42
                // gives "42".
                if (fromUser) {
                    DecimalFormat decimal = new DecimalFormat("0");
                    String p = decimal.format(progress * 1.0);//取一位整数
                    soundText.setText(p + "%");
                    volText = soundText.getText().toString().replace("%", "");
                    volume = Integer.parseInt(volText);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                changeVol(snNo, volume + "");
            }
        });
        // The popup spans the full width at the bottom and closes on an outside touch. The window
        // is dimmed to 0.7 while it is open and restored to 1.0 in the dismiss listener.
        popup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setAnimationStyle(R.style.timepopwindow_anim_style);
        popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.7f);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Sends the new volume as a string. On "00" a success toast is shown; on any other code the
     * response's "msg" is shown.
     */
    private void changeVol(String snNo, final String volume) {
        showWaitDialog();
        NetApi.changeVol(this, snNo, volume, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("resultCode").equals("00")) {
                            showToast("调节成功");
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                showToast("请求失败,请稍后重试");
            }
        });
    }

    /**
     * Scales the view from scaleX to scaleY on both axes over duration while rocking it between
     * -rotate and +rotate degrees around its centre. With the call in Show (0.5, 1, 0.5, 1000),
     * the icon grows from half to full size in 1000 ms and rocks ±0.5° in 100 ms swings, 11 passes
     * in all.
     */
    private void startShakeByView(View shakeView, float scaleX, float scaleY, float rotate, long duration) {
        Animation scale = new ScaleAnimation(scaleX, scaleY, scaleX, scaleY);
        Animation rotato = new RotateAnimation(-rotate, rotate, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(duration);
        rotato.setDuration(duration / 10);
        rotato.setRepeatMode(Animation.REVERSE);
        rotato.setRepeatCount(10);
        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scale);
        set.addAnimation(rotato);
        shakeView.startAnimation(set);
    }

    /**
     * Sets the whole window's alpha, from 0.0 to 1.0. Show passes 0.7 to dim the screen behind the
     * popup, and the dismiss listener passes 1.0.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver field is assigned at construction, so this check passes and the receiver
        // registered in initViews is released.
        if(mBroadcastReceiver != null){
            unregisterReceiver(mBroadcastReceiver);
        }
    }
}
