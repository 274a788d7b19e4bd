/*
 * Edits the store page as up to three sections of text and images. initViews fills the form from
 * the server's contentsList, and contents turns the form back into a list of ContentModel. save
 * sends that list to the server, and preview passes it to PreviewStoreActivity. Images are picked
 * through MerInfoEditPresenter; each picked or loaded image is recorded by uploadSuccess in urls
 * under its view's id, which is how contents finds the path for each slot. A successful save
 * returns RESULT_OK, which makes StoreInfoActivity reload.
 */
package com.zj.mpocket.activity.my.store;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.Constant;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.my.PreviewStoreActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.impl.MerInfoEditImpl;
import com.zj.mpocket.model.ContentModel;
import com.zj.mpocket.presenter.MerInfoEditPresenter;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑店铺：三段内容（标题、标题图片、描述及描述图片），图片拍照或从相册选取后上传，可预览、保存。
 */
@Deprecated
public class EditStoreActivity extends BaseActivity implements MerInfoEditImpl {
    @BindView(R.id.llOne)
    LinearLayout llOne;
    @BindView(R.id.etTitle1)
    EditText etTitle1;
    @BindView(R.id.ivTitleUrl1)
    ImageView ivTitleUrl1;
    @BindView(R.id.etTitleDesc11)
    EditText etTitleDesc11;
    @BindView(R.id.ivTitleDescUrl11)
    ImageView ivTitleDescUrl11;
    @BindView(R.id.ivTitleDescUrl12)
    ImageView ivTitleDescUrl12;
    @BindView(R.id.etTitleDesc12)
    EditText etTitleDesc12;
    @BindView(R.id.llTwo)
    LinearLayout llTwo;
    @BindView(R.id.etTitle2)
    EditText etTitle2;
    @BindView(R.id.ivTitleUrl2)
    ImageView ivTitleUrl2;
    @BindView(R.id.etTitleDesc2)
    EditText etTitleDesc2;
    @BindView(R.id.ivTitleDescUrl2)
    ImageView ivTitleDescUrl2;
    @BindView(R.id.llThree)
    LinearLayout llThree;
    @BindView(R.id.etTitle3)
    EditText etTitle3;
    @BindView(R.id.ivTitleUrl3)
    ImageView ivTitleUrl3;
    @BindView(R.id.etTitleDesc3)
    EditText etTitleDesc3;
    @BindView(R.id.tvSaveStoreInfo)
    TextView tvSaveStoreInfo;
    @BindView(R.id.tvPreviewStoreInfo)
    TextView tvPreviewStoreInfo;

    /** 每段的 标题、描述1、描述2 输入框，以及 标题图、描述图1、描述图2（没有的为 null） */
    private EditText[][] texts;
    /**
     * Row s of texts and images is section s. Slots are matched by position, so the k-th text and
     * the k-th image of a row feed the same pair of ContentModel fields.
     */
    private ImageView[][] images;
    /** 图片控件 id -> 已上传图片的相对路径 */
    private final Map<Integer, String> urls = new HashMap<>();
    private MerInfoEditPresenter mPresenter;

    @Override
    protected void initViews() {
        mPresenter = new MerInfoEditPresenter(this);
        // Section 1 has all three slots, section 2 lacks a second description, and section 3 has
        // two texts but only a title image.
        texts = new EditText[][]{{etTitle1, etTitleDesc11, etTitleDesc12}, {etTitle2, etTitleDesc2, null}, {etTitle3, etTitleDesc3, null}};
        images = new ImageView[][]{{ivTitleUrl1, ivTitleDescUrl11, ivTitleDescUrl12}, {ivTitleUrl2, ivTitleDescUrl2, null}, {ivTitleUrl3, null, null}};
        // This fetch runs after texts and images are built, since its callback indexes them.
        NetApi.getStoreContents(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    JSONObject object = new JSONObject(new String(bytes));
                    if ("00".equals(object.getString("resultCode"))) {
                        List<ContentModel> list = JSON.parseArray(object.getString("contentsList"), ContentModel.class);
                        // Only the first three server sections are used; extra sections are
                        // ignored, and a null list skips the loop.
                        for (int s = 0; list != null && s < list.size() && s < texts.length; s++) {
                            ContentModel m = list.get(s);
                            String[] values = {m.getTitle(), m.getTitle_desc1(), m.getTitle_desc2()};
                            String[] paths = {m.getTitle_url(), m.getTitle_desc_url1(), m.getTitle_desc_url2()};
                            for (int k = 0; k < 3; k++) {
                                if (texts[s][k] != null) {
                                    texts[s][k].setText(CommonUtil.isEmpty(values[k]) ? "" : values[k]);
                                }
                                // Stored images go through uploadSuccess, so they land in urls
                                // just like new uploads and are sent again on save even if
                                // untouched.
                                if (images[s][k] != null && !CommonUtil.isEmpty(paths[k])) {
                                    uploadSuccess(paths[k], images[s][k].getId());
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A failure leaves the form empty; a missing body is passed as an empty JSON
                // object.
                showErrorResponse(bytes == null ? "{}" : new String(bytes));
            }
        });
    }

    /** 各段中有内容的部分，一段一条 */
    private ArrayList<ContentModel> contents() {
        // For each section, values[0..2] are the three texts and values[3..5] the three image
        // paths, with "" for a missing control or an unset image.
        ArrayList<ContentModel> list = new ArrayList<>();
        for (int s = 0; s < texts.length; s++) {
            String[] values = new String[6];
            boolean filled = false;
            for (int k = 0; k < 3; k++) {
                values[k] = texts[s][k] == null ? "" : texts[s][k].getText().toString().trim();
                values[k + 3] = images[s][k] == null || urls.get(images[s][k].getId()) == null ? "" : urls.get(images[s][k].getId());
                filled |= !values[k].isEmpty() || !values[k + 3].isEmpty();
            }
            // Empty sections are dropped rather than kept as blanks, so later sections move up. If
            // only section 3 is filled, the list has one entry, which the server and the preview
            // then see as the first section.
            if (filled) {
                ContentModel model = new ContentModel();
                model.setTitle(values[0]);
                model.setTitle_desc1(values[1]);
                model.setTitle_desc2(values[2]);
                model.setTitle_url(values[3]);
                model.setTitle_desc_url1(values[4]);
                model.setTitle_desc_url2(values[5]);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Each picker passes its own view id, so the resulting path is stored under that slot.
     */
    @OnClick(R.id.ivTitleUrl1)
    public void ivTitleUrl1() {
        mPresenter.showChooseTypeDialog(this, R.id.ivTitleUrl1);
    }

    @OnClick(R.id.ivTitleDescUrl11)
    public void ivTitleDescUrl11() {
        mPresenter.showChooseTypeDialog(this, R.id.ivTitleDescUrl11);
    }

    @OnClick(R.id.ivTitleDescUrl12)
    public void ivTitleDescUrl12() {
        mPresenter.showChooseTypeDialog(this, R.id.ivTitleDescUrl12);
    }

    @OnClick(R.id.ivTitleUrl2)
    public void ivTitleUrl2() {
        mPresenter.showChooseTypeDialog(this, R.id.ivTitleUrl2);
    }

    @OnClick(R.id.ivTitleDescUrl2)
    public void ivTitleDescUrl2() {
        mPresenter.showChooseTypeDialog(this, R.id.ivTitleDescUrl2);
    }

    @OnClick(R.id.ivTitleUrl3)
    public void ivTitleUrl3() {
        mPresenter.showChooseTypeDialog(this, R.id.ivTitleUrl3);
    }

    @OnClick(R.id.tvSaveStoreInfo)
    public void save() {
        List<ContentModel> list = contents();
        // An all-empty form is refused before any request is made.
        if (list.isEmpty()) {
            CommonUtil.showToastMessage(this, "请填写店铺内容");
            return;
        }
        showWaitDialog();
        NetApi.saveStoreContents(this, JSON.toJSONString(list), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                try {
                    JSONObject object = new JSONObject(new String(bytes));
                    CommonUtil.showToastMessage(EditStoreActivity.this, object.getString("msg"));
                    // Only "00" closes the screen with RESULT_OK; any other code shows the
                    // server's msg and keeps the form for another try.
                    if ("00".equals(object.getString("resultCode"))) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                // The wait dialog is hidden on both paths, so a failed save does not leave it
                // open.
                showErrorResponse(bytes == null ? "{}" : new String(bytes));
            }
        });
    }

    @OnClick(R.id.tvPreviewStoreInfo)
    public void preview() {
        ArrayList<ContentModel> list = contents();
        if (list.isEmpty()) {
            CommonUtil.showToastMessage(this, "请填写店铺内容");
            return;
        }
        // Preview gets the same list that save would send, passed as the contentsList extra.
        startActivity(new Intent(this, PreviewStoreActivity.class).putExtra("contentsList", list));
    }

    /** id 为所点图片控件的 id */
    @Override
    public void uploadSuccess(String path, int id) {
        // Picking a new image for a slot overwrites its entry in urls, so only the latest path per
        // view is saved.
        urls.put(id, path);
        // The cast needs id to belong to an ImageView in this layout, which holds for the ids the
        // click handlers and initViews pass.
        ImageLoadUtil.loadImage((ImageView) findViewById(id), Constant.IMG_HEADER + path, R.drawable.img_add);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo and permission results are both forwarded to the presenter, which got this
        // activity as its MerInfoEditImpl.
        mPresenter.onPhotoResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        mPresenter.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_store;
    }

    @Override
    protected int getTitleResId() {
        return R.string.edit_store;
    }
}
