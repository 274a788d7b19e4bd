/*
 * Shows the review status of a poster submitted for an activity, fetched from the server using the
 * activity id passed in the Intent. initViews measures the dotted-line layout once and stores its
 * height, then initUi sends the request. The success callback picks the icon, texts and
 * header-right action by status, then loads the poster image. When the image arrives, its
 * completion callback resizes the image view against the stored height. onNewIntent replaces the
 * Intent and repeats the request, so a reused instance refreshes for the new activity id.
 */
package com.zj.mpocket.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.ApplyInfo;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class UpLoadPosterStatusActivity extends BaseActivity {
    @BindView(R.id.iv_upload_status)
    ImageView ivUploadStatus;
    @BindView(R.id.tv_upload_status)
    TextView tvUploadStatus;
    @BindView(R.id.tv_upload_status_detail)
    TextView upLoadStatusDetail;
    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    @BindView(R.id.ll)
    LinearLayout dottedLinelayout;
    /**
     * Read from the "activityId" Intent extra in initUi, and passed on to UpLoadPosterActivity
     * when the user resubmits.
     */
    String activityId;
    /**
     * Measured height of the dotted-line layout in pixels, which the poster's longer side is
     * scaled to; it stays 0 until initViews runs.
     */
    int dottedLineHeight;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_poster_status;
    }

    @Override
    protected int getTitleResId() {
        return R.string.enroll;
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
        // UNSPECIFIED specs with size 0 let the layout report its own desired height before the
        // first layout pass, so the value is ready before any image finishes loading.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        dottedLinelayout.measure(w, h);
        dottedLineHeight = dottedLinelayout.getMeasuredHeight();
        initUi();

    }

    /**
     * Returns without any request when no activityId extra is present, leaving the views as
     * inflated.
     */
    private void initUi() {
        activityId=getIntent().getStringExtra("activityId");
        if(activityId==null){
            return;
        }
        NetApi.queryOfficialActivity(UpLoadPosterStatusActivity.this, activityId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Called in both callbacks so the wait dialog closes whether the request succeeds
                // or fails.
                hideWaitDialog();
                if (responseBody != null) {
                    String data = new String(responseBody);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                        // Any other result code skips parsing and only shows the server's "msg"
                        // when that key exists. getString throws JSONException if "resultCode" or
                        // "applyInfo" is missing; that is caught below and only logged.
                        if ("00".equals(jsonObject.getString("resultCode"))) {
                           String applyInfoJson= jsonObject.getString("applyInfo");
                           // org.json returns the text "null" for a JSON null value, so this check
                           // skips parsing and image loading when the server sends no apply info.
                           if (!applyInfoJson.equals("null")){
                               ApplyInfo applyInfo = JSON.parseObject(applyInfoJson,ApplyInfo.class);
                               String status=applyInfo.getStatus();
                               if("0".equals(status)){//审核通过
                                   ivUploadStatus.setImageResource(R.drawable.upload_poster_suc);
                                   tvUploadStatus.setText(getResources().getString(R.string.upload_suc));
                                   upLoadStatusDetail.setText(getResources().getString(R.string.upload_suc_detail));
                                   // The success and pending states hide the header-right control,
                                   // since only the failed state offers resubmission.
                                   findViewById(R.id.header_right).setVisibility(View.GONE);

                               }else if("1".equals(status)){//审核失败
                                   ivUploadStatus.setImageResource(R.drawable.upload_poster_fail);
                                   tvUploadStatus.setText(getResources().getString(R.string.upload_fail));
                                   // The failed state turns the header-right control into a
                                   // resubmit action and shows the server's review description as
                                   // the detail text.
                                   setRightText(R.string.reCommit);
                                   setRightTextColor(getResources().getColor(R.color.bg_rset));
                                   upLoadStatusDetail.setText(applyInfo.getReview_desc());
                                   // The listener is attached again on every refresh; it opens
                                   // UpLoadPosterActivity with the current activityId.
                                   findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                            startActivity(new Intent(UpLoadPosterStatusActivity.this,UpLoadPosterActivity.class).putExtra("activityId",activityId));
                                       }
                                   });

                               }else if("2".equals(status)){//待审核
                                   ivUploadStatus.setImageResource(R.drawable.upload_poster_wait);
                                   tvUploadStatus.setText(getResources().getString(R.string.upload_wait));
                                   upLoadStatusDetail.setText(getResources().getString(R.string.upload_wait_detail));
                                   findViewById(R.id.header_right).setVisibility(View.GONE);
                               }

                               //加载图片
                               ImageLoadUtil.loadImage(ivPoster,applyInfo.getImg_url(), new ImageLoadingListener() {
                                   @Override
                                   public void onLoadingStarted(String imageUri, View view) {

                                   }

                                   @Override
                                   public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                   }

                                   @Override
                                   public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                       // Resizes only for a non-null bitmap; the other listener
                                       // callbacks do nothing, so a failed load leaves the view's
                                       // layout params unchanged.
                                       if (loadedImage!=null){
                                           int imageHeight=loadedImage.getHeight();
                                           int imageWidth=loadedImage.getWidth();
                                           int newHeight;
                                           int newWidth;
                                           // Portrait or square images get height =
                                           // dottedLineHeight and a width scaled by aspect ratio,
                                           // with integer division truncating: with a height of
                                           // 300, an image 400 wide and 600 high gives 300*400/600
                                           // = 200 wide.
                                           if(imageHeight>=imageWidth){
                                                newWidth=dottedLineHeight*imageWidth/imageHeight;
                                                newHeight=dottedLineHeight;
                                               LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(newWidth,newHeight);
                                               ivPoster.setLayoutParams(params);
                                           }else {
                                               // Landscape images get width = dottedLineHeight
                                               // instead: with 300 and an image 800 wide and 400
                                               // high, the height becomes 300*400/800 = 150.
                                               newHeight=dottedLineHeight*imageHeight/imageWidth;
                                               newWidth=dottedLineHeight;
                                               LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(newWidth,newHeight);
                                               ivPoster.setLayoutParams(params);
                                           }

                                       }
                                   }

                                   @Override
                                   public void onLoadingCancelled(String imageUri, View view) {

                                   }
                               });
                           }
                        } else {
                            // No toast appears when the body lacks "msg", so such responses
                            // produce no visible feedback.
                            if (jsonObject.has("msg")){
                                CommonUtil.showToastMessage(UpLoadPosterStatusActivity.this, jsonObject.getString("msg"));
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
                // An error body is parsed only to show its "msg"; a non-JSON body only logs the
                // JSONException.
                if (responseBody != null) {
                    String data = new String(responseBody);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                        if (jsonObject.has("msg")){
                            CommonUtil.showToastMessage(UpLoadPosterStatusActivity.this, jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initUi, which reads the activityId from getIntent();
        // otherwise the old id would be queried again.
        setIntent(intent);
        initUi();
    }
}
