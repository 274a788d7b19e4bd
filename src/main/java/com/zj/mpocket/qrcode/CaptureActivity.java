/*
 * Camera screen that scans a customer's payment code and charges the amount passed in the "money"
 * extra. The camera session is opened in onResume once the preview surface exists, which creates a
 * CaptureActivityHandler, and it is torn down in onPause. handleDecode takes a decoded code, gives
 * beep and vibration feedback and sends a merchant-pay request. Pending orders are polled by a
 * 30-second CountDownTimer held in the shared orderTimer field, while a modal ProgressDialog stays
 * up. Each attempt ends either on the success screen or with a toast and restartPreviewAfterDelay
 * to scan again. Further paths include a popup that opens static-code screens, a guide overlay and
 * the getZFB/getWeiChat charge flows with their own polling.
 */
package com.zj.mpocket.qrcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.PocketApplication;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.scanpay.PaySuccessActivity;
import com.zj.mpocket.activity.scanpay.QrCodeStateActivity;
import com.zj.mpocket.model.CodeRuleModel;
import com.zj.mpocket.model.OrderQuery;
import com.zj.mpocket.model.SeePayInfo;
import com.zj.mpocket.qrcode.camera.CameraManager;
import com.zj.mpocket.qrcode.decoding.CaptureActivityHandler;
import com.zj.mpocket.qrcode.decoding.InactivityTimer;
import com.zj.mpocket.qrcode.view.ViewfinderView;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描付款码并发起收款的界面
 */

public class CaptureActivity extends Activity
        implements SurfaceHolder.Callback {

    /**
     * Decode-message handler for the current camera session. It is created in initCamera only
     * after the driver opens, and onPause sets it back to null. So getHandler and
     * restartPreviewAfterDelay see null while paused or when the camera failed to open.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to open the camera at
     * once when the preview surface outlived a pause, instead of waiting for the callback.
     */
    private boolean hasSurface;
    /**
     * Both decodeFormats and characterSet are reset to null in every onResume and handed unchanged
     * to CaptureActivityHandler by initCamera.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Recomputed in each onResume from the ringer mode; it gates both creating the beep player and
     * playing it.
     */
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Vibration length in milliseconds for each decoded code.
     */
    private static final long VIBRATE_DURATION = 200L;
    ScrollView guideMask;
    ImageView guideImage;
    private TextView tv_i_know;
    private SurfaceView surfaceView;
    private ImageView header_left, header_right;
    private TextView header_title;
    private TextView seeText;
    private TextView moneyText;
    /**
     * Amount normalized in onCreate. It is the value charged by handleDecode and the amount
     * forwarded to QrCodeStateActivity from the popup options.
     */
    String money;
    String payChannel;
    private String pay_type;
    private String amount;
    private String transaction_id;
    private String payid;
    private String micropayid;
    /**
     * Filled from the order_date field of a getZFB or getWeiChat response and copied into the
     * PaySuccessActivity intent by those flows and by getWeiInfo and getWeiInfo1.
     */
    String orderDate;

    LinearLayout scanLayout;
    CameraManager cameraManager;
    /**
     * Passed unchanged through getWeiChat, getWeiInfo and getWeiInfo1 to NetApi.getWeiChatInfo;
     * nothing in this class changes it.
     */
    private int num = 1;
    /**
     * Non-cancelable progress dialog shown by each charge request. It stays up through any polling
     * that follows and is dismissed by whichever result ends the attempt. onDestroy dismisses it
     * again if it is still set.
     */
    private ProgressDialog mDialog;
    /**
     * Polling timer shared by getMerchantpay and getWeiInfo. A new pending result replaces it.
     * Terminal poll results, its own onFinish and onDestroy cancel it.
     */
    CountDownTimer orderTimer;

    /**
     * Rules read by ruleCode; the list must be assigned before ruleCode runs, because the loop
     * dereferences it directly.
     */
    List<CodeRuleModel> codeRules;
    public static final String ARG_AMOUNT = "amount";
    public static final String ARG_PAY_TYPE = "pay_type";

    public static final String QR_RESULT = "RESULT";
    /**
     * Closes this screen when a broadcast with the action registered in onCreate arrives.
     * Registration happens in onCreate and unregistration in onDestroy, so the two calls must stay
     * paired in those callbacks.
     */
    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_capture);
        // The amount arrives as a string extra and must be present. A trailing dot is padded and
        // one leading zero is dropped before StringUtils.getDouble: "12." becomes "12.00", and
        // "08" becomes "8".
        money = getIntent().getStringExtra("money");
        if (money.endsWith(".")) {
            money = money + "00";
        }
        if (money.startsWith("0")) {
            money = money.substring(1);
        }
        money = StringUtils.getDouble(money);

        header_left = (ImageView) findViewById(R.id.header_left);
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        header_title = (TextView) findViewById(R.id.header_title);

        scanLayout = (LinearLayout) findViewById(R.id.ll_scan);
        moneyText = (TextView) findViewById(R.id.tv_amt);

        moneyText.setText(money);
        guideImage = (ImageView) findViewById(R.id.iv_qrcode_guideconfirm);
        guideMask = (ScrollView) findViewById(R.id.relative_mask);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        tv_i_know = (TextView) findViewById(R.id.tv_i_know);

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinderview);

        header_right = (ImageView) findViewById(R.id.header_right);

        // The header's right icon reopens the usage guide overlay.
        header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGuide("");

            }
        });


        // Tapping the scan area opens a bottom popup of static-code options. Each option opens
        // QrCodeStateActivity with its own type string and the normalized amount, dismisses the
        // popup and finishes this screen, which releases the camera through onPause.
        scanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(CaptureActivity.this)
                        .inflate(R.layout.popupwindow_refund, null);
                final TextView tvPrintTicket = (TextView) view.findViewById(R.id.tvPrintTicket);
                final TextView tvRefund = (TextView) view.findViewById(R.id.tvRefund);
                TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);

             /* 银联码管理*/
                TextView unionpayDynamic = (TextView) view.findViewById(R.id.unionpayDynamic);
                // The extra option is made visible only when the stored unionpay flag is exactly
                // "true"; otherwise it keeps the visibility set by the layout.
                String unionpay = PreferenceUtil.getPrefString(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE, "unionpay", "");
                if (!StringUtils.isEmpty(unionpay) && unionpay.equals("true")) {
                    unionpayDynamic.setVisibility(View.VISIBLE);
                    unionpayDynamic.setText(R.string.unionpay_pay);
                }
                tvPrintTicket.setText(R.string.sign_info_wx);

                tvRefund.setText(R.string.sign_info_ali);

                final PopupWindow popupWindow = new PopupWindow(view,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Outside touches dismiss the popup, which runs the dismiss listener below and
                // restores the window alpha.
                popupWindow.setOutsideTouchable(true);

                popupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
                //给各个按钮设置监听器
                tvPrintTicket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CaptureActivity.this, QrCodeStateActivity.class);
                        intent.putExtra("type", "WeChat");
                        intent.putExtra("money", money);
                        startActivity(intent);
                        popupWindow.dismiss();
                        finish();

                    }
                });
                tvRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CaptureActivity.this, QrCodeStateActivity.class);
                        intent.putExtra("type", "zhiFB");
                        intent.putExtra("money", money);
                        startActivity(intent);
                        popupWindow.dismiss();
                        finish();
                    }
                });

                /*  银联二维码管理*/
                unionpayDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //银联扫码管理
                        Intent intent = new Intent(CaptureActivity.this, QrCodeStateActivity.class);
                        intent.putExtra("type", "unionpayDynamic");
                        intent.putExtra("money", money);
                        startActivity(intent);
                        popupWindow.dismiss();
                        finish();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//取消
                        popupWindow.dismiss();
                    }
                });
                //设置好参数之后再show
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
            }
        });


        tv_i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideGuide();
            }
        });


        // Keeps the display on while the camera preview is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Starts false; surfaceCreated sets it true the first time the preview surface is ready.
        hasSurface = false;
        // The same timer gets a notification on each decode in handleDecode and is shut down in
        // onDestroy.
        inactivityTimer = new InactivityTimer(this);

        // The filter carries the single action that makes finishReceiver close this screen.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.finish.loan.capture");
        registerReceiver(finishReceiver, filter);
    }

    /**
     * Hides the guide overlay shown by showGuide; tv_i_know calls it.
     */
    public void hideGuide() {
        guideMask.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Portrait is forced on each resume, before the camera is opened below.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // A fresh CameraManager is built on every resume because onPause closes the driver of the
        // previous one. The viewfinder receives the same instance so that its overlay and the
        // preview share one camera.
        cameraManager = new CameraManager(getApplication());

        viewfinderView.setCameraManager(cameraManager);

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface already exists, surfaceCreated will not fire again, so the camera is
        // opened here. Otherwise the callback is registered and opening waits for surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal turns the beep off for this session, and initBeepSound
        // then skips building the player.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();


        // Vibration is switched on regardless of the ringer mode.
        vibrate = true;
    }

    /**
     * Shows the full-screen guide overlay. The image is picked by the same unionpay preference
     * that controls the extra popup option.
     */
    public void showGuide(String type) {
        String unionpay = PreferenceUtil.getPrefString(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE, "unionpay", "");
        if (!StringUtils.isEmpty(unionpay) && unionpay.equals("true")) {
            guideImage.setImageResource(R.drawable.scan_all);
        } else {
            guideImage.setImageResource(R.drawable.zfbandwxguideimg);
        }
        guideMask.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped first, and only then is the camera driver closed. Nulling
        // handler lets initCamera create a new one on the next resume, and meanwhile it makes
        // restartPreviewAfterDelay a no-op.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
    }

    @Override
    protected void onDestroy() {
        // The inactivity timer is shut down, then the receiver registered in onCreate is removed.
        // A dialog, poll timer or beep player left over from an unfinished attempt is closed so it
        // does not outlive the activity.
        inactivityTimer.shutdown();
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (orderTimer != null) {
            orderTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }


    }

    /**
     * Opens the camera on the given surface and creates the decode handler only if none exists. If
     * openDriver throws an IOException or RuntimeException, the method returns with handler still
     * null, so no decoding starts and restart requests are dropped.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            cameraManager.openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(CaptureActivity.this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag guard means only the first creation after a destroy opens the camera.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera on a surface that is gone.
        hasSurface = false;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null while paused or when the camera could not be opened.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * Entry point for a decoded code. It notifies the inactivity timer, plays the feedback and
     * charges the stored amount with the decoded text as the auth code. Scanning resumes only when
     * a later result calls restartPreviewAfterDelay.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        getMerchantpay(money, rawResult.getText());
    }

    /**
     * Sends the merchant-pay request behind a non-cancelable dialog. The response code decides
     * between starting an order poll, showing the server message, or resetting the attempt on a
     * parse or network failure.
     */
    private void getMerchantpay(String money, String authCode) {
        mDialog = new ProgressDialog(this);
        mDialog.setCancelable(false);
        mDialog.setMessage("支付中...");
        mDialog.show();
        NetApi.zj_merchantPay(this, money, authCode, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                if (json != null) {
                    try {
                        LogUtil.error("zifubao" + json.toString());

                        // A missing code or message throws JSONException and lands in the catch
                        // block below, which treats the attempt as failed and restarts scanning.
                        String code = json.getString("code");
                        String message = json.getString("message");

                        // Both "00" and "userPaying" start the same poll keyed by
                        // data.outChannelNo. The dialog stays up until a poll result or the
                        // timeout ends the attempt.
                        if (code.equals("00")) {
                            JSONObject jsonObject1 = new JSONObject(json.getString("data"));
                            final String outChannelNo = jsonObject1.getString("outChannelNo");
                            // With a 30000 ms total and a 5000 ms interval, CountDownTimer calls
                            // onTick about every 5 seconds, the first almost at once. That sends
                            // roughly six order queries before onFinish shows the timeout toast
                            // and restarts scanning.
                            orderTimer = new CountDownTimer(30 * 1000, 5 * 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    orderqueryTimer(outChannelNo);

                                }

                                @Override
                                public void onFinish() {
                                    mDialog.dismiss();
                                    orderTimer.cancel();
                                    CommonUtil.showToastMessageCenter(CaptureActivity.this, "交易超时，请重新进行扫码收款操作！");
                                    restartPreviewAfterDelay(0l);
                                }
                            };
                            orderTimer.start();


                        } else if (code.equals("userPaying")) {
                            JSONObject jsonObject1 = new JSONObject(json.getString("data"));
                            final String outChannelNo = jsonObject1.getString("outChannelNo");
                            orderTimer = new CountDownTimer(30 * 1000, 5 * 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    orderqueryTimer(outChannelNo);
                                }

                                @Override
                                public void onFinish() {
                                    mDialog.dismiss();
                                    orderTimer.cancel();
                                    CommonUtil.showToastMessageCenter(CaptureActivity.this, "交易超时，请重新进行扫码收款操作！");
                                    restartPreviewAfterDelay(0l);
                                }
                            };
                            orderTimer.start();
                        } else {
                            // Any other code shows the server message, and the scanning restart is
                            // posted 2000 ms later rather than at once.
                            mDialog.dismiss();
                            CommonUtil.showToastMessageCenter(CaptureActivity.this, message);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    restartPreviewAfterDelay(0l);
                                }
                            }, 2000);
                        }
                    } catch (JSONException e) {
                        mDialog.dismiss();
                        CommonUtil.showToastMessage(CaptureActivity.this, "支付失败，请稍后重试！");
                        restartPreviewAfterDelay(0l);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // A network or HTTP failure closes the dialog and restarts scanning without
                // polling.
                mDialog.dismiss();
                CommonUtil.showToastMessage(CaptureActivity.this, "支付失败，请稍后重试！");
                restartPreviewAfterDelay(0l);
            }
        });
    }

    /**
     * Sends one status query for outChannelNo per timer tick. Several queries can be in flight,
     * and a response may arrive after the timer was cancelled. Each terminal branch therefore
     * null-checks mDialog and orderTimer before dismissing and cancelling them.
     */
    private void orderqueryTimer(final String outChannelNo) {
        NetApi.zj_orderQuery(this, outChannelNo, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                if (json != null) {
                    try {
                        LogUtil.error("orderquery" + json.toString());

                        String code = json.getString("code");
                        String message = json.getString("message");
                        if (code.equals("00")) {
                            // The data object is mapped onto OrderQuery with fastjson to read its
                            // status and order fields.
                            OrderQuery orderQuery = JSON.parseObject(json.getString("data"), OrderQuery.class);

                            String payStatus = orderQuery.getPayStatus();
                            // Status "C" and "F" end the attempt with a toast and restart
                            // scanning, and "P" is success. "I", "O" and any other status fall
                            // through with no action, so the timer keeps polling until it times
                            // out.
                            if (payStatus.equals("C")) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                if (orderTimer != null) {
                                    orderTimer.cancel();
                                }
                                CommonUtil.showToastMessage(CaptureActivity.this, "已取消");
                                restartPreviewAfterDelay(0l);

                            } else if (payStatus.equals("F")) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                if (orderTimer != null) {
                                    orderTimer.cancel();
                                }
                                CommonUtil.showToastMessage(CaptureActivity.this, "支付失败");
                                restartPreviewAfterDelay(0l);


                            } else if (payStatus.equals("I")) {
                            } else if (payStatus.equals("O")) {
                            } else if (payStatus.equals("P")) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                if (orderTimer != null) {
                                    orderTimer.cancel();

                                }
                                // The success screen receives the order number, pay-way code and
                                // order time from the query result. This screen then finishes,
                                // which releases the camera.
                                Intent intent = new Intent(PocketApplication.getContext(), PaySuccessActivity.class);
                                intent.putExtra("pay_id", orderQuery.getOutChannelNo());
                                intent.putExtra("type", orderQuery.getPayWayCode());
                                intent.putExtra("order_date", orderQuery.getOrderTime());
                                startActivity(intent);
                                finish();


                            }
                        } else {
                            // A non-"00" query response ends the attempt with the server message
                            // instead of waiting for the timeout.
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                            if (orderTimer != null) {
                                orderTimer.cancel();
                            }
                            CommonUtil.showToastMessage(CaptureActivity.this, message);
                            restartPreviewAfterDelay(0l);
                        }
                    } catch (JSONException e) {
                        // A malformed query response is treated like a failed payment, and polling
                        // stops.
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        if (orderTimer != null) {
                            orderTimer.cancel();
                        }
                        CommonUtil.showToastMessage(CaptureActivity.this, "支付失败，请稍后重试！");
                        restartPreviewAfterDelay(0l);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                if (orderTimer != null) {
                    orderTimer.cancel();
                }
                CommonUtil.showToastMessage(CaptureActivity.this, "支付失败，请稍后重试！");
                restartPreviewAfterDelay(0l);
            }
        });
    }

    /**
     * Returns the pay channel of the first rule, in list order, whose lambda matches the amount
     * according to StringUtils.isruleCodePrice. It returns an empty string when no rule matches,
     * and also when the list is empty.
     */
    private String ruleCode(String money) {
        for (CodeRuleModel rule : codeRules) {
            boolean isCode = StringUtils.isruleCodePrice(rule.getRuleLambda(), money);
            if (isCode) {
                return rule.getPaychannel();
            }
        }
        return "";
    }

    /**
     * Routes by payChannel: exactly "WeChat" goes to getWeiChat, and every other value, including
     * an empty string, goes to getZFB. payChannel must be non-null when this runs.
     */
    public void onScanResult(final String money, String authCode) {
        if (payChannel.equals("WeChat")) {
            getWeiChat(money, authCode);
        } else {
            getZFB(money, authCode);
        }
    }

    /**
     * One-shot charge without polling. The raw response bytes are parsed as JSON. resultCode,
     * orderids and order_date are read only when present, so a missing field leaves null instead
     * of throwing.
     */
    private void getZFB(final String money, String authCode) {
        mDialog = new ProgressDialog(this);
        mDialog.setCancelable(false);
        mDialog.setMessage("支付中...");
        mDialog.show();
        NetApi.getZFB(this, money, authCode, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.error("zifubao" + result);

                        JSONObject json = new JSONObject(result);
                        String resultCode = null;
                        if (json.has("resultCode")) {
                            resultCode = json.getString("resultCode");
                        }
                        String payId = null;
                        if (json.has("orderids")) {
                            payId = json.getString("orderids");
                        }
                        if (json.has("order_date")) {
                            orderDate = json.getString("order_date");
                        }


                        // A null resultCode takes the failure branch, because the comparison is
                        // called on the literal "00".
                        if ("00".equals(resultCode)) {
                            mDialog.dismiss();
                            Intent intent = new Intent(CaptureActivity.this, PaySuccessActivity.class);
                            intent.putExtra("pay_id", payId);
                            intent.putExtra("type", "zhifubao");
                            intent.putExtra("order_date", orderDate);
                            startActivity(intent);
                            finish();
                        } else {
                            mDialog.dismiss();
                            // The server's msg is preferred for the toast, with a generic retry
                            // message used when the field is absent.
                            if (json.has("msg")) {
                                CommonUtil.showToastMessage(CaptureActivity.this, json.getString("msg"));
                            } else {
                                CommonUtil.showToastMessage(CaptureActivity.this, "支付失败，请稍后重试！");
                            }
                            restartPreviewAfterDelay(0l);
                        }
                    } catch (JSONException e) {
                        mDialog.dismiss();
                        CommonUtil.showToastMessage(CaptureActivity.this, "支付失败，请稍后重试！");
                        restartPreviewAfterDelay(0l);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                mDialog.dismiss();
                restartPreviewAfterDelay(0l);
                if (bytes != null) {
                    String result = new String(bytes);
                    CommonUtil.showToastMessageCenter(CaptureActivity.this, result);
                    LogUtil.log("result----" + result);
                }
            }
        });

    }

    /**
     * Charge request whose accepted response is followed by a status query in getWeiInfo rather
     * than a final result. Optional fields are read the same way as in getZFB.
     */
    public void getWeiChat(final String money, String authCode) {
        mDialog = new ProgressDialog(this);
        mDialog.setCancelable(false);
        mDialog.setMessage("支付中...");
        mDialog.show();
        NetApi.getWeiChat(this, money, authCode, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        JSONObject json = new JSONObject(result);
                        LogUtil.error("result" + result);
                        String resultCode = null;
                        if (json.has("resultCode")) {
                            resultCode = json.getString("resultCode");
                        }
                        String transactionId = null;
                        if (json.has("transaction_id")) {
                            transactionId = json.getString("transaction_id");
                        }
                        String microPayId = null;
                        if (json.has("micropayid")) {
                            microPayId = json.getString("micropayid");
                        }
                        String payId = null;
                        if (json.has("payid")) {
                            payId = json.getString("payid");
                        }
                        if (json.has("order_date")) {
                            orderDate = json.getString("order_date");
                        }

                        // The "00" result, combined with return_code "01", "02" or "03", continues
                        // to getWeiInfo with this response's ids and num, and stores payId in the
                        // user_info_gh preferences as wei_pay_id. The dialog stays open for that
                        // follow-up. return_code is read without a has() check, so a missing field
                        // goes to the catch block.
                        if ("00".equals(resultCode)) {
                            String returnCode = json.getString("return_code");
                            if (returnCode.equals("01") || returnCode.equals("02") || returnCode.equals("03")) {
                                getWeiInfo(transactionId, payId, microPayId, num);
                                PreferenceUtil.setPrefString(CaptureActivity.this, "user_info_gh",
                                        Context.MODE_PRIVATE, "wei_pay_id", payId);


                            } else {
                                mDialog.dismiss();
                                json.getString("msg");
                                CommonUtil.showToastMessage(CaptureActivity.this, "交易失败，建议消费者扫描商户二维码付款，或联系客服（400-000-0000）");
                                restartPreviewAfterDelay(0l);
                            }
                        } else {
                            // A result other than "00" closes the attempt, with msg preferred over
                            // the generic text.
                            mDialog.dismiss();
                            if (json.has("msg")) {
                                CommonUtil.showToastMessage(CaptureActivity.this, json.getString("msg"));
                            } else {
                                CommonUtil.showToastMessage(CaptureActivity.this, "支付失败，请稍后重试！");
                            }
                            restartPreviewAfterDelay(0l);
                        }
                    } catch (JSONException e) {
                        CommonUtil.showToastMessage(CaptureActivity.this, "支付失败，请稍后重试！");
                        mDialog.dismiss();
                        restartPreviewAfterDelay(0l);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                mDialog.dismiss();
                restartPreviewAfterDelay(0l);
                if (bytes != null) {
                    String result = new String(bytes);
                    CommonUtil.showToastMessageCenter(CaptureActivity.this, result);
                    LogUtil.log("result----" + result);
                }

            }
        });

    }

    /**
     * First status query after getWeiChat. "02" starts a 30-second poll at 5-second intervals that
     * calls getWeiInfo1 on each tick. "01" opens the success screen, and any other code shows the
     * server msg and restarts scanning.
     */
    public void getWeiInfo(final String transaction_id, final String payId, final String micropayid, final int num) {
        NetApi.getWeiChatInfo(this, transaction_id, payId, micropayid, num, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        JSONObject json = new JSONObject(result);
                        String resultCode = json.getString("resultCode");
                        LogUtil.error("result9999" + result);
                        if ("00".equals(resultCode)) {
                            final String returnCode = json.getString("return_code");
                            if ("02".equals(returnCode)) {//处理中，定时轮询查询接口
                                // The timer is assigned before start, so orderTimer is already set
                                // by the time the first getWeiInfo1 tick can cancel it.
                                orderTimer = new CountDownTimer(30*1000, 5*1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        getWeiInfo1(transaction_id, payId, micropayid, num);
                                    }

                                    @Override
                                    public void onFinish() {
                                        mDialog.dismiss();
                                        orderTimer.cancel();
                                        CommonUtil.showToastMessageCenter(CaptureActivity.this, "交易超时，请重新进行扫码收款操作！");
                                        restartPreviewAfterDelay(0l);
                                    }
                                };
                                orderTimer.start();


                            } else if ("01".equals(returnCode)) {//返回 success 跳转交易成功页面
                                mDialog.dismiss();
                                if (orderTimer != null) {
                                    orderTimer.cancel();
                                }
                                LogUtil.log("result----66666666" + returnCode);
                                // On success the whole response is parsed into SeePayInfo to read
                                // orderids for the success screen. orderDate still comes from the
                                // earlier getWeiChat response.
                                SeePayInfo orderPayInfo = JSON.parseObject(result, SeePayInfo.class);
                                String opayId = orderPayInfo.getOrderids();
                                Intent intent = new Intent(CaptureActivity.this, PaySuccessActivity.class);
                                intent.putExtra("pay_id", opayId);
                                intent.putExtra("type", "WeiChat");
                                intent.putExtra("order_date", orderDate);
                                startActivity(intent);
                                finish();

                            } else {//返回不是上面两个，重新扫码，提示错误msg
                                // msg is read with getString, so a response without it goes to the
                                // catch block after the restart has already been queued.
                                mDialog.dismiss();
                                restartPreviewAfterDelay(0l);
                                String mesaage = json.getString("msg");
                                CommonUtil.showToastMessageCenter(CaptureActivity.this, mesaage);

                            }
                        } else {//返回不是00 重新扫码，提示错误msg
                            mDialog.dismiss();
                            String mesaage = json.getString("msg");
                            CommonUtil.showToastMessageCenter(CaptureActivity.this, mesaage);
                            restartPreviewAfterDelay(0l);
                        }
                    } catch (JSONException e) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        if (orderTimer != null) {
                            orderTimer.cancel();
                        }
                        CommonUtil.showToastMessage(CaptureActivity.this, "支付失败，请稍后重试！");
                        restartPreviewAfterDelay(0l);
                        e.printStackTrace();
                    }
                }
            }

            // A failed status query ends the attempt at once, with or without a response body.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                CommonUtil.showToastMessage(CaptureActivity.this, "支付失败，请稍后重试！");
                restartPreviewAfterDelay(0l);
                if (bytes != null) {
                    String result = new String(bytes);
                    LogUtil.log("result----" + result);
                }
            }
        });
    }

    /**
     * Per-tick status query used while orderTimer polls. Unlike getWeiInfo, "02" just returns and
     * leaves the running timer to query again. Its terminal branches cancel orderTimer directly,
     * relying on getWeiInfo having assigned it.
     */
    public void getWeiInfo1(final String transaction_id, final String payId, final String micropayid, final int num) {
        NetApi.getWeiChatInfo(this, transaction_id, payId, micropayid, num, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        JSONObject json = new JSONObject(result);
                        String resultCode = json.getString("resultCode");
                        LogUtil.error("result9999" + result);
                        if ("00".equals(resultCode)) {
                            final String returnCode = json.getString("return_code");
                            if ("02".equals(returnCode)) {//仍在处理中，等待下一次轮询
                                return;
                            } else if ("01".equals(returnCode)) {//返回 success 跳转交易成功页面
                                mDialog.dismiss();
                                orderTimer.cancel();
                                LogUtil.log("result----66666666" + returnCode);
                                SeePayInfo orderPayInfo = JSON.parseObject(result, SeePayInfo.class);
                                String opayId = orderPayInfo.getOrderids();
                                Intent intent = new Intent(CaptureActivity.this, PaySuccessActivity.class);
                                intent.putExtra("pay_id", opayId);
                                intent.putExtra("type", "WeiChat");
                                intent.putExtra("order_date", orderDate);
                                startActivity(intent);
                                finish();

                            } else {//返回不是上面两个，重新扫码 直接停止定时，提示错误msg
                                mDialog.dismiss();
                                orderTimer.cancel();
                                String mesaage = json.getString("msg");
                                CommonUtil.showToastMessageCenter(CaptureActivity.this, mesaage);
                                restartPreviewAfterDelay(0l);
                            }
                        } else {//返回不是00 重新扫码 直接停止定时，提示错误msg
                            mDialog.dismiss();
                            orderTimer.cancel();
                            String mesaage = json.getString("msg");
                            CommonUtil.showToastMessageCenter(CaptureActivity.this, mesaage);
                            restartPreviewAfterDelay(0l);
                        }
                    } catch (JSONException e) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        if (orderTimer != null) {
                            orderTimer.cancel();
                        }
                        CommonUtil.showToastMessage(CaptureActivity.this, "支付失败，请稍后重试！");
                        restartPreviewAfterDelay(0l);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (bytes != null) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    if (orderTimer != null) {
                        orderTimer.cancel();
                    }
                    CommonUtil.showToastMessage(CaptureActivity.this, "支付失败，请稍后重试！");
                    restartPreviewAfterDelay(0l);
                    String result = new String(bytes);
                    LogUtil.log("result----" + result);
                }

            }
        });
    }

    /**
     * Shows the decoded image, format and text in a dialog that cannot be cancelled. Confirm
     * returns the text to the caller under the "result" extra with RESULT_OK and closes, and the
     * other button restarts the preview.
     */
    private void showResult(final Result rawResult, Bitmap barcode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(new BitmapDrawable(barcode));
        builder.setTitle("类型:" + rawResult.getBarcodeFormat() + "\n 结果：" + rawResult.getText());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                //返回结果
                paramDialogInterface.dismiss();
                Intent intent = new Intent();
                intent.putExtra("result", rawResult.getText());
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        builder.setNegativeButton("重新扫描", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                paramDialogInterface.dismiss();

                restartPreviewAfterDelay(0l);
            }
        });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Queues CaptureActivityHandler.RESTART_PREVIEW after delayMS; each caller in this class
     * passes 0. While handler is null the request is dropped, so scanning resumes only with an
     * open camera session.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(CaptureActivityHandler.RESTART_PREVIEW, delayMS);
        }

    }

    /**
     * Builds the beep player at most once per activity. It is created only if playBeep is set and
     * no player exists, and it is released in onDestroy. The volume keys are bound to the music
     * stream used by the player. If the asset cannot be opened or prepared, mediaPlayer stays null
     * and playBeepSoundAndVibrate plays nothing.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file;
            try {
                file = getAssets().openFd("qrbeep.ogg");
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                // Both channels play at one tenth of the stream volume.
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }


    }

    /**
     * Plays the prepared beep when allowed and vibrates for VIBRATE_DURATION milliseconds whenever
     * vibrate is set.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns RESULT_CANCELED to the caller and closes the screen. Focus and camera keys
        // are consumed, so they do not reach the default key handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_CANCELED);
                finish();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                //用处理拍照快门的键
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Changes the alpha of this activity's own window to dim the scan screen behind the popup. It
     * is called with 0.5 when the popup shows and with 1 when it is dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

    }
}
