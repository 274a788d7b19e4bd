/*
 * Manages one bound smart device, identified by the snNo extra: unbinding it, adjusting its volume
 * and opening its push settings. Unbinding asks for confirmation, calls NetApi.unBindTools and, on
 * resultCode "00", returns RESULT_OK carrying the position extra it was started with. Volume
 * adjustment first queries the device state, and only a result of "0" opens a bottom popup. The
 * popup's minus, plus and seek bar controls share the volume field and send new levels through
 * changeVol. Every request shows the wait dialog and hides it in both its success and failure
 * callbacks.
 */
package com.zj.mpocket.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.SureDialog;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolsManagerActivity extends BaseActivity{
    /**
     * Hidden in initViews for some machine types, which removes the volume entry point for them.
     */
    @BindView(R.id.adjust_rel)
    RelativeLayout adjust_rel;
    /**
     * snNo is the device serial sent with every request; position is only echoed back in the
     * unbind result.
     */
    String snNo;String position;
    String machineType;PopupWindow popupWindow;
    /**
     * volume is shared by the popup's buttons and seek bar, and the buttons keep it within 0 to
     * 100. volumeBar and soundText belong to the most recently opened popup.
     */
    String volumeText;int volume;SeekBar volumeBar; TextView soundText;
    private int MIN_TIME = 100;
    @Override
    protected int getLayoutId() {
        return R.layout.tools_manager_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.tools_manager;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        snNo=getIntent().getStringExtra("snNo");
        position=getIntent().getStringExtra("position");
        machineType=getIntent().getStringExtra("machineType");
        LogUtil.log("position~~"+position);
        // VB76 and VB73 must match exactly, while ZKC, MD702, NS20 and ALI match as prefixes. The
        // caller must supply machineType, because it is dereferenced without a check.
        if(machineType.equals("VB76")||machineType.equals("VB73")||machineType.startsWith("ZKC")||machineType.startsWith("MD702")||machineType.startsWith("NS20")
                ||machineType.startsWith("ALI")){
            adjust_rel.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all three rows, dispatched by view id.
     */
    @OnClick({
            R.id.unbind_rel,
            R.id.adjust_rel,
            R.id.push_setting
    })
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.unbind_rel:
                SureDialog.createTwoBtnDialog(this, "确定", "取消", "确定解绑该智能设备？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unBindTools(snNo);

                    }
                }).show();

                break;
            case R.id.adjust_rel:
            // The tapped row is passed along as the anchor for the volume popup.
            onLine(snNo,v);
                break;
            case R.id.push_setting:
            startActivity(new Intent(this,ToolsPushSetting.class).putExtra("snNo",snNo));
                break;
        }
    }

    /**
     * On resultCode "00" this sets RESULT_OK with the position and finishes. Otherwise it toasts
     * "msg" when the response has that key, else "resultMsg". A null body or unparsable JSON only
     * prints the stack trace, so no toast appears and the screen stays as it was.
     */
    private void unBindTools(String snNo) {
        showWaitDialog();
        NetApi.unBindTools(this,snNo,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if(responseBody!=null){
                    try {
                        String result=new String(responseBody);
                        LogUtil.log("bindtools~~~~555"+result);
                        JSONObject jObject=new JSONObject(result);
                        if(jObject.getString("resultCode").equals("00")){
                            // This intent is never started; setResult only uses it to carry the
                            // position back to the caller.
                            Intent intent=new Intent(ToolsManagerActivity.this,JToolsManagerActivity.class);
                            intent.putExtra("position",position);
                            setResult(RESULT_OK,intent);
                            finish();

                        }else{
                            if(jObject.has("msg")){
                                showToast(jObject.getString("msg"));

                            }else{
                                showToast(jObject.getString("resultMsg"));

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
                showToast("接口请求失败，请稍后重试");
            }
        });
    }
    /**
     *设备是否在线
     */
    private void onLine(String SN, final View v){
        // With resultCode "00", a result of "0" opens the volume popup with the returned
        // machineVol. A result of "1" or "2" toasts "msg", and any other result does nothing. A
        // null body does nothing, while bad JSON or a failed request both show a retry toast.
        showWaitDialog();
        NetApi.getdeviceState(this,SN,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if(responseBody!=null){
                    try {
                        String result=new String(responseBody);
                        LogUtil.log("云喇叭在线~~"+result);
                        JSONObject jObject=new JSONObject(result);
                        if(jObject.getString("resultCode").equals("00")){
                            if(jObject.getString("result").equals("0")){
                                String machineVol=jObject.getString("machineVol");
                                Show(v,machineVol,SN);
                            }else if(jObject.getString("result").equals("1")){
                                showToast(jObject.getString("msg"));
                            }else if(jObject.getString("result").equals("2")){
                                showToast(jObject.getString("msg"));
                            }

                        }else{
                            showToast(jObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("请求失败,请稍后重试");
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("请求失败,请稍后重试");
            }
        });
    }
    /**
     * Dismisses any popup still showing and builds a new one from adjust_sound_pop. It then sets
     * the starting volume, wires the three controls and shows the popup at the bottom of the
     * window, anchored to v.
     */
    private void Show(View v, String machineVol,String SN) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View view = LayoutInflater.from(ToolsManagerActivity.this).inflate(R.layout.adjust_sound_pop, null);
        soundText= (TextView) view.findViewById(R.id.sound_text);
        ImageView img_sound = (ImageView) view.findViewById(R.id.img_sound);
        ImageView minus_button = (ImageView) view.findViewById(R.id.minus_button);
        ImageView add_button = (ImageView) view.findViewById(R.id.add_button);
        //声音显示动画
        startShakeByView(img_sound,0.5f,1f,0.5f,1000);
        volumeBar= (SeekBar) view.findViewById(R.id.bar_kk1);
        // When machineVol is empty, the label keeps its layout text, which is then parsed as the
        // volume. That text must therefore be digits, optionally followed by "%".
        if(!StringUtils.isEmpty(machineVol)){
            soundText.setText(machineVol+"%");
        }
        volumeText=soundText.getText().toString().replace("%","");
        // For a machineVol of "35" the label becomes "35%", and stripping "%" gives "35", so
        // volume and the bar both start at 35. A label that is not a whole number makes parseInt
        // throw NumberFormatException.
        volume=Integer.parseInt(volumeText);
       volumeBar.setProgress((int) (volume/1.0));
        minus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap lowers the level by one, and at 0 the tap is ignored. Re-reading the
                // label yields the number just set. Every accepted tap sends its own changeVol
                // request.
                if(volume>0){
                    volume-=1;
                    soundText.setText((volume) + "%");
                    volumeBar.setProgress((int) ((volume)/1.0));
                    volumeText=soundText.getText().toString().replace("%","");
                    volume=Integer.parseInt(volumeText);
                    changeVol(SN,volume+"");
                }

            }
        });
        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the minus button with 100 as the upper stop, so a tap at 100 is ignored.
                if(volume<100){
                    volume+=1;
                    soundText.setText((volume) + "%");
                    volumeBar.setProgress((int) ((volume)/1.0));
                    volumeText=soundText.getText().toString().replace("%","");
                    volume=Integer.parseInt(volumeText);
                    changeVol(SN,volume+"");

                }

            }
        });

        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags update the label and volume; the buttons' setProgress calls
                // arrive with fromUser false and are skipped. The "0" pattern prints the progress
                // as a whole number, so 42 becomes "42".
                if(fromUser){
                    DecimalFormat decimalFormat=new DecimalFormat("0");
                    String p=decimalFormat.format(1.0*progress);

                    soundText.setText(p+"%");
                    volumeText=soundText.getText().toString().replace("%","");
                    volume=Integer.parseInt(volumeText);
                }



            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The level is sent once, when the drag ends, rather than on every progress step.
                changeVol(SN,volume+"");

            }
        });
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        //设置位置
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Dims the whole activity window to 70% opacity while the popup is up; the dismiss
        // listener below restores full opacity.
        backgroundAlpha(0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Scales the view from scaleStart to scaleEnd over the full duration. At the same time it
     * rotates between -degrees and +degrees about the view's centre, each swing lasting
     * duration/10 and reversing for 10 repeats.
     */
    private void startShakeByView(View view, float scaleStart, float scaleEnd, float degrees,long duration) {
        ScaleAnimation scaleAnimation=new ScaleAnimation(scaleStart,scaleEnd,scaleStart,scaleEnd);
        RotateAnimation rotateAnimation=new RotateAnimation(-degrees,degrees, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(duration);
        rotateAnimation.setDuration(duration/10);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setRepeatCount(10);
        // Passing false lets each child animation keep its own interpolator instead of sharing the
        // set's.
        AnimationSet animationSet=new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(rotateAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * Writes the alpha into this activity's window attributes; 1 is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = bgAlpha;
        getWindow().setAttributes(params);

    }
    /**
     * 修改音量
     */
    private void changeVol(String SN,String volume){
        // Sends the level as a decimal string, such as "36". resultCode "00" toasts success and
        // any other code toasts the server's "msg". A null body or bad JSON ends silently once the
        // wait dialog is hidden.
        showWaitDialog();
        NetApi.changeVol(this,SN,volume,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            hideWaitDialog();
                if(responseBody!=null){
                    try {
                        String result=new String(responseBody);
                        JSONObject jsonObject=new JSONObject(result);
                        if(jsonObject.getString("resultCode").equals("00")){
                            showToast("调节成功");

                        }else{
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideWaitDialog();
                showToast("请求失败,请稍后重试");

            }
        });
    }

}
