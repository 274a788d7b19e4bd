/*
 * Shows a merchant's stored profile read-only, with the phone, ID and bank numbers masked. It lets
 * the user edit the service phone, email, merchant attribute and five document photos, then
 * submit. initViews fills the views from the MerchantModel passed in the "merInfo" extra, and the
 * spinner listener, photo uploads and submit click all change that one object in place. A photo
 * button asks the presenter to show a source chooser. Permission results come back to
 * onRequestPermissionsResult, and picker results come back to onActivityResult, which relays them
 * through messageHandler to the presenter. uploadSuccess then writes the returned file name into
 * the model and reloads the preview, and submit copies the two edited texts into the model and
 * hands it to the presenter.
 */
package com.zj.mpocket.activity.my;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.Constant;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.impl.MerInfoEditImpl;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.presenter.MerInfoEditPresenter;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;

@Deprecated
public class MerchantInfoEditActivity extends BaseActivity implements MerInfoEditImpl
{
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvLocationCity)
    TextView tvLocationCity;
    @BindView(R.id.tvLocationStreet)
    TextView tvLocationStreet;
    @BindView(R.id.tvProClass)
    TextView tvProClass;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvTellphone)
    TextView tvTellphone;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    @BindView(R.id.etServerPhone)
    EditText etServerPhone;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etSalemane)
    EditText etSalemane;
    @BindView(R.id.propertySpinner)
    Spinner propertySpinner;

    @BindView(R.id.ivIdcareNav)
    ImageView ivIdcareNav;
    @BindView(R.id.ivIDcardOpp)
    ImageView ivIDcardOpp;
    @BindView(R.id.ivBankCard)
    ImageView ivBankCard;
    @BindView(R.id.ivBusinessLicense)
    ImageView ivBusinessLicense;
    @BindView(R.id.ivCatereLicense)
    ImageView ivCatereLicense;

    /**
     * Attribute labels from R.array.merchant_property2. The spinner listener treats index 0 as "no
     * attribute", and the selection loop in initViews skips it.
     */
    private String[ ] merchant_property;
    /**
     * Changed in place by the spinner listener, uploadSuccess and the submit click, and passed to
     * the presenter on submit.
     */
    private MerchantModel merchantInfo;
    private MerInfoEditPresenter mPresenter;

    @Override
    protected void initViews()
    {
        // Must run before the selection loop further down, which reads merchant_property.
        initMerchantProperty();
        mPresenter=new MerInfoEditPresenter(this);
        // The extra is cast and used without a null check, so the caller must put a MerchantModel
        // under "merInfo".
        merchantInfo= (MerchantModel) getIntent().getSerializableExtra("merInfo");
        tvStoreName.setText(CommonUtil.isEmpty(merchantInfo.getName())?"":merchantInfo.getName());
        // Province and city are joined with no separator, and a missing part adds an empty string.
        String address=(CommonUtil.isEmpty(merchantInfo.getProvince())?"":merchantInfo.getProvince())
                +(CommonUtil.isEmpty(merchantInfo.getCity())?"":merchantInfo.getCity());
        tvLocationCity.setText(address);
        tvLocationStreet.setText(CommonUtil.isEmpty(merchantInfo.getAddr())?"":merchantInfo.getAddr());
        tvProClass.setText(CommonUtil.isEmpty(merchantInfo.getIndustry_name())?"":merchantInfo.getIndustry_name());
        tvRealName.setText(CommonUtil.isEmpty(merchantInfo.getContacts())?"":merchantInfo.getContacts());
        tvBankName.setText(CommonUtil.isEmpty(merchantInfo.getBank_type())?"":merchantInfo.getBank_type());
        tvAccountName.setText(CommonUtil.isEmpty(merchantInfo.getBank_acc())?"":merchantInfo.getBank_acc());
        String bankNum=merchantInfo.getBank_num();
        if(CommonUtil.isEmpty(bankNum))
            bankNum="";
        else{
            // Everything but the last four characters is replaced by a fixed run of 14 asterisks
            // whatever its length, so "1234567890123456" shows as "**************3456".
            String beginNums=bankNum.substring(0,bankNum.length()-4);
            bankNum=bankNum.replace(beginNums,"**************");
        }
        tvBankNum.setText(bankNum);
        String tellPhone=merchantInfo.getTellphone();
        String serverPhone=merchantInfo.getPhone();
        // Keeps the first three and last two digits of the first eleven-digit run and stars the
        // six between, so "12345678901" shows as "123******01". A value with no such run is shown
        // unchanged.
        tvTellphone.setText(CommonUtil.isEmpty(tellPhone)?"":tellPhone.replaceAll("(\\d{3})\\d{6}(\\d{2})","$1******$2"));
        etServerPhone.setText(CommonUtil.isEmpty(serverPhone)?"":serverPhone);
        String identifyCard=merchantInfo.getIdentity_card();
        if(CommonUtil.isEmpty(identifyCard))
            identifyCard="";
        else{
            // Only 18- and 15-character values are masked, each keeping the first two digits and
            // the last two characters (matched with \w, so a letter is allowed there). Any other
            // length is shown in full.
            if(identifyCard.length()==18)
                identifyCard=identifyCard.replaceAll("(\\d{2})\\d{14}(\\w{2})","$1**************$2");
            else if(identifyCard.length()==15)
                identifyCard=identifyCard.replaceAll("(\\d{2})\\d{11}(\\w{2})","$1***********$2");
        }
        tvIdCard.setText(identifyCard);
        etEmail.setText(CommonUtil.isEmpty(merchantInfo.getEmail())?"":merchantInfo.getEmail());

        // Starts at 1 so the placeholder at index 0 is never chosen here. With no match the
        // spinner keeps its current position, and if labels repeat, the last match wins.
        for(int i=1;i<merchant_property.length;i++)
            if(merchant_property[i].equals(merchantInfo.getAttribute()))
                propertySpinner.setSelection(i);

        // A photo view is loaded only when the model has a file name. The URL is
        // Constant.IMG_HEADER followed by that name, and the drawable is the placeholder given to
        // ImageLoadUtil.
        if(!CommonUtil.isEmpty(merchantInfo.getId_card_image()))
            ImageLoadUtil.loadImage(ivIdcareNav, Constant.IMG_HEADER+merchantInfo.getId_card_image(),R.drawable.register_idcard_front_default);
        if(!CommonUtil.isEmpty(merchantInfo.getId_card_opposite_image()))
            ImageLoadUtil.loadImage(ivIDcardOpp, Constant.IMG_HEADER+merchantInfo.getId_card_opposite_image(),R.drawable.register_idcard_back_default);
        if(!CommonUtil.isEmpty(merchantInfo.getBank_image()))
            ImageLoadUtil.loadImage(ivBankCard, Constant.IMG_HEADER+merchantInfo.getBank_image(),R.drawable.register_bankcard_default);
        if(!CommonUtil.isEmpty(merchantInfo.getMerchant_license()))
            ImageLoadUtil.loadImage(ivBusinessLicense, Constant.IMG_HEADER+merchantInfo.getMerchant_license(),R.drawable.register_business_lincese);
        if(!CommonUtil.isEmpty(merchantInfo.getAptitude_image()))
            ImageLoadUtil.loadImage(ivCatereLicense, Constant.IMG_HEADER+merchantInfo.getAptitude_image(),R.drawable.register_catere_lincese);
    }

    @OnClick({ R.id.btnIdcareNav,R.id.btnIdcareOpp,R.id.btnBankCard,R.id.btnBusinessLicense,R.id.btnCatereLicense,R.id.tvSubmit })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnIdcareNav:
            case R.id.btnIdcareOpp:
            case R.id.btnBankCard:
            case R.id.btnBusinessLicense:
            case R.id.btnCatereLicense:
                // All five photo buttons share this path; the clicked id goes to the presenter,
                // and uploadSuccess later branches on the same ids.
                mPresenter.showChooseTypeDialog(this,view.getId());
                break;
            case R.id.tvSubmit:
                // Only the service phone and email are read from the form. The rest of the model
                // keeps what initViews loaded plus any attribute and image changes made since.
                merchantInfo.setPhone(etServerPhone.getText().toString().trim());
                merchantInfo.setEmail(etEmail.getText().toString().trim());
                mPresenter.submit(this,merchantInfo);
                break;
        }
    }

    private void initMerchantProperty() {
        merchant_property=getResources().getStringArray(R.array.merchant_property2);
        ArrayAdapter adapter=new ArrayAdapter(this,android.R.layout.simple_spinner_item,merchant_property);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) ;
        propertySpinner.setAdapter(adapter);
        propertySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Position 0 stores an empty attribute rather than the placeholder label.
                if(position==0)
                    merchantInfo.setAttribute("");
                else
                    merchantInfo.setAttribute(merchant_property[position]);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed picker is ignored for both sources.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: //相册
                // The album result must come with an Intent holding the chosen path in the
                // "imgPath" extra; a null Intent is dropped.
                if(data==null)
                    return;
                Message photoMessage = new Message();
                photoMessage.what = 0;
                photoMessage.obj = data.getStringExtra("imgPath");
                messageHandler.sendMessage(photoMessage);
                break;
            case 0: //相机
                // The camera message has no payload because delwithCarmeraPhoto takes only the
                // activity.
                Message camMessage = new Message();
                camMessage.what = 1;
                messageHandler.sendMessage(camMessage);
                break;
            default:
                break;
        }
    }
    /**
     * Built with the no-argument constructor when the activity is constructed, so messages run
     * later on that thread's looper. A message with what 0 carries the album path in obj; what 1
     * carries nothing.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //相册
                    String photoPath = (String) msg.obj;
                    mPresenter.delwithAlumnPhoto(MerchantInfoEditActivity.this,photoPath);
                    break;
                case 1://相机
                    mPresenter.delwithCarmeraPhoto(MerchantInfoEditActivity.this);
                    break;
            }
        }
    };

    /**
     * The id is matched against the five photo button ids from onClick, and any other id changes
     * nothing. Each case stores the name first and then reloads from the model, so an empty name
     * leaves the current preview as it was.
     */
    @Override
    public void uploadSuccess(String fileName, int id)
    {
        switch (id)
        {
            case R.id.btnIdcareNav:
                merchantInfo.setId_card_image(fileName);
                if(!CommonUtil.isEmpty(merchantInfo.getId_card_image()))
                    ImageLoadUtil.loadImage(ivIdcareNav, Constant.IMG_HEADER+merchantInfo.getId_card_image(),R.drawable.register_idcard_front_default);
                break;
            case R.id.btnIdcareOpp:
                merchantInfo.setId_card_opposite_image(fileName);
                if(!CommonUtil.isEmpty(merchantInfo.getId_card_opposite_image()))
                    ImageLoadUtil.loadImage(ivIDcardOpp, Constant.IMG_HEADER+merchantInfo.getId_card_opposite_image(),R.drawable.register_idcard_back_default);
                break;
            case R.id.btnBankCard:
                merchantInfo.setBank_image(fileName);
                if(!CommonUtil.isEmpty(merchantInfo.getBank_image()))
                    ImageLoadUtil.loadImage(ivBankCard, Constant.IMG_HEADER+merchantInfo.getBank_image(),R.drawable.register_bankcard_default);
                break;
            case R.id.btnBusinessLicense:
                merchantInfo.setMerchant_license(fileName);
                if(!CommonUtil.isEmpty(merchantInfo.getMerchant_license()))
                    ImageLoadUtil.loadImage(ivBusinessLicense, Constant.IMG_HEADER+merchantInfo.getMerchant_license(),R.drawable.register_business_lincese);
                break;
            case R.id.btnCatereLicense:
                merchantInfo.setAptitude_image(fileName);
                if(!CommonUtil.isEmpty(merchantInfo.getAptitude_image()))
                    ImageLoadUtil.loadImage(ivCatereLicense, Constant.IMG_HEADER+merchantInfo.getAptitude_image(),R.drawable.register_catere_lincese);
                break;
        }
    }

    /**
     * Request code 0 is the camera permission and 1 the album permission; on grant they call the
     * presenter's byCamera and byAlumn, and any other code goes to the superclass. An empty
     * grantResults, which Android delivers when a request is interrupted, is treated as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPresenter.byCamera(this);
                }
                else
                    CommonUtil.showToastMessage(this,"相机访问权限被拒绝");
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPresenter.byAlumn(this);
                }
                else
                    CommonUtil.showToastMessage(this,"访问相册权限被拒绝");
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * BaseActivity hooks giving the back-button flag, the layout holding every bound view, the
     * title string and a menu resource of 0.
     */
    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_info_edit;
    }
    @Override
    protected int getTitleResId() {
        return R.string.edit_content;
    }
    @Override
    protected int getMenuResId() {
        return 0;
    }
}
