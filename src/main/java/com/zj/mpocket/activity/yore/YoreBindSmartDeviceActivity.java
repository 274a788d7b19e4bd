/*
 * Lets a merchant bind a smart device by choosing a province, city and district and typing a
 * street address. Then it posts those values with the device id it received in the Intent.
 * initViews reads the extras and calls buildUI, which fills the read-only fields and wires the row
 * clicks. Any address row opens one shared bottom popup. The popup steps province → city →
 * district through addressClickCount, and each step loads the next level with NetApi.getAddress.
 * The confirm button runs checkIfAllDone and then bindTools, which broadcasts "bind_tools_fin" and
 * closes the screen once the server answers "00".
 */
package com.zj.mpocket.activity.yore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.AddressAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.Address;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//新的 绑定智能设备 界面
public class YoreBindSmartDeviceActivity extends BaseActivity {
    @BindView(R.id.yore_shop_name_textview) TextView yore_shop_name_textview;//新设备界面 店铺名称

    @BindView(R.id.yore_bank_name_textview) TextView yore_bank_name_textview;//新设备界面 所属银行

    @BindView(R.id.yore_sn_number_textview) TextView yore_sn_number_textview;//新设备界面 SN号

    @BindView(R.id.yore_province_layout) RelativeLayout yore_province_layout;//新设备界面 所在省份 layout

    @BindView(R.id.yore_province_textview) TextView yore_province_textview;//新设备界面 所在省份 textview

    @BindView(R.id.yore_city_layout) RelativeLayout yore_city_layout;//新设备界面 所在城市 layout

    @BindView(R.id.yore_city_textview) TextView yore_city_textview;//新设备界面 所在城市 textview

    @BindView(R.id.yore_area_layout) RelativeLayout yore_area_layout;//新设备界面 所在区域 layout

    @BindView(R.id.yore_area_textview) TextView yore_area_textview;//新设备界面 所在区域 textview

    @BindView(R.id.yore_detail_address_edittext) EditText yore_detail_address_edittext;//新设备界面 详细地址 edittext

    @BindView(R.id.yore_confirm_layout) RelativeLayout yore_confirm_layout;//新设备界面 确认绑定

    /**
     * Root layout used as the anchor view when the address popup is shown at the bottom of the
     * window.
     */
    @BindView(R.id.ll_whole) LinearLayout wholeView;

    /**
     * Filled from the "ids" extra, not a store name. It is shown in the SN field and sent as the
     * device id argument of NetApi.bindTools.
     */
    String storeIds="";//从 接收的 店铺名称
    String bankType="";//从 接收的 所属银行

    String province="";//所选 省份
    String city="";//所选 城市
    String district="";//所选 区县
    String detailAddress="";//详细地址

    PopupWindow addressPopup;///待绑定设备的 选择地址 弹窗
    /**
     * Must hold exactly what addressAdapter shows, because onItemClick resolves a tapped position
     * through this list. The fetch callbacks replace the reference and the adapter data together.
     */
    List<Address> addressList=new ArrayList<>();
    AddressAdapter addressAdapter;
    /**
     * Kept so a tap on the popup's city label can reload that province's cities without choosing
     * the province again.
     */
    Address provinceAddress;//待绑定设备的 省份
    Address cityAddress;//待绑定设备的 城市
    /**
     * Counts item taps in the popup to decide which level a tap sets. 1 means province, 2 means
     * city, and 3 or more means district. The label taps reset it to 0 or 1, and failed fetches
     * step it back by one.
     */
    int addressClickCount=0;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yore_bind_smart_device;
    }

    @Override
    protected int getTitleResId() {
        return R.string.bind_smart_device;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        LogUtil.log("来到 新的 绑定智能设备 界面");
        // getStringExtra gives null when the extra is absent, which replaces the "" default above.
        storeIds=getIntent().getStringExtra("ids");//从 智能设备 界面 接收的 商户名称
        bankType=getIntent().getStringExtra("type");//从 智能设备 界面 接收的 所属银行

        LogUtil.log("店铺名称 ids:"+storeIds);
        LogUtil.log("所属银行 type:"+bankType);

        buildUI();
    }

    private void buildUI(){
        // Shop and bank names come from the "user_info_gh" preferences. A stored "bank_name"
        // value, when present, overrides "user_bank_name".
        String bankName = PreferenceUtil.getPrefString(this, "user_info_gh",Context.MODE_PRIVATE, "user_bank_name", null);
        String shopName = PreferenceUtil.getPrefString(this, "user_info_gh",Context.MODE_PRIVATE, "user_store_name", null);
        if (PreferenceUtil.getPrefString(this,"user_info_gh",Context.MODE_PRIVATE,"bank_name",null)!=null){
            bankName=PreferenceUtil.getPrefString(this,"user_info_gh",Context.MODE_PRIVATE,"bank_name",null);
        }

        yore_shop_name_textview.setText(shopName);//商户名称
        yore_bank_name_textview.setText(bankName);//所属银行
        yore_sn_number_textview.setText(storeIds);//SN 号

        //点击 省份
        yore_province_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("省 点击");
                showAddressPopup();
            }
        });

        //点击 城市
        yore_city_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("市 点击");
                showAddressPopup();
            }
        });

        //点击 区域
        yore_area_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("区 点击");
                showAddressPopup();
            }
        });

        //点击 确认 绑定
        yore_confirm_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("确认绑定 点击");

                confirmClick();
            }
        });

        yore_detail_address_edittext.clearFocus();
    }

    /**
     * Builds a CityPicker preset to a fixed province/city/district with a cyclic province wheel. A
     * choice there writes all three levels straight into the fields and text views. It bypasses
     * the popup's counter and its fetched lists.
     */
    private void showAddressPickerView(){
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .titleTextColor("#696969")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("江苏省")
                .city("常州市")
                .district("天宁区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();

        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                province = citySelected[0];
                yore_province_textview.setText(province);
                //城市
                city = citySelected[1];
                yore_city_textview.setText(city);
                //区县（如果设定了两级联动，那么该项返回空）
                district = citySelected[2];
                yore_area_textview.setText(district);
                //邮编
                String code = citySelected[3];
                LogUtil.log("onSelected province："+province);
                LogUtil.log("onSelected city："+city);
                LogUtil.log("onSelected district："+district);

                LogUtil.log("onSelected code："+code);
            }

            @Override
            public void onCancel() {
                LogUtil.log("onCancel");
            }
        });
    }

    /**
     * The bind request is only sent after checkIfAllDone returns true. Otherwise the user just
     * sees the toast for the first missing input.
     */
    private void confirmClick(){
        if (checkIfAllDone()){
            bindPost();
        }
    }

    private Boolean checkIfAllDone(){
        // Province, city and district must all be chosen. A new province or city tap clears the
        // levels below it.
        if ("".equals(province) || "".equals(city) || "".equals(district)){
            showToast("请选择省市区");
            return false;
        }else if (yore_detail_address_edittext.getText().toString().length()==0){
            showToast("请填写详细地址");
            return false;
        }

        return true;
    }

    private void bindPost(){
        LogUtil.log("确认绑定 提交");
        bindTools();
    }

    /**
     * Takes a fresh copy of the detail address, shows the wait dialog and posts the device id and
     * the four address parts. The response is decrypted, parsed as JSON and branched on
     * resultCode.
     */
    private void bindTools(){
        detailAddress=yore_detail_address_edittext.getText().toString();
        showWaitDialog();
        NetApi.bindTools(this, storeIds, province, city, district, detailAddress, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    hideWaitDialog();
                    if (responseBody!=null) {
                        String result = new String(responseBody);
                        try {
                            // If decryption throws, result keeps the raw response text, and the
                            // JSON parse below decides what happens next.
                            result= EncryptUtils.decryptByAES(result, "AES_KEY_PLACEHOLDER");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtil.log("bindtools~~~~444" +result );
                        JSONObject objs=new JSONObject(result) ;
                        Object code=objs.get("resultCode");
                        // On "00" the success toast shows, a "bind_tools_fin" broadcast goes out
                        // for any listening screen, and the activity finishes.
                        if(code.equals("00")){
                            showToast("绑定成功");
                            sendBroadcast(new Intent("bind_tools_fin"));
                            finish();
                        }else if(objs.has("msg")){
                            showToast(objs.getString("msg"));
                        }else{
                            showToast(objs.getString("resultMsg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("请求失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A transport failure hides the dialog and shows the same generic message as a
                // parse error. No field state changes, so the user can press confirm again.
                hideWaitDialog();
                showToast("请求失败，请稍后重试");
            }
        });
    }

    /**
     * The popup is built only once. Later opens reuse it, so the last list and addressClickCount
     * survive a dismiss and the user resumes at the level where they stopped.
     */
    private void showAddressPopup(){
        if (addressPopup==null) {
            LogUtil.log("之前 没 创建过 addressPopup");
            selectAddress();
        }else{
            LogUtil.log("之前 有 创建过 addressPopup");

            addressPopup.showAtLocation(wholeView, Gravity.BOTTOM, 0, 0);
        }
    }

    @SuppressWarnings("deprecation")
    private void selectAddress() {
        //创建一个PopuWidow对象
        addressPopup = new PopupWindow(YoreBindSmartDeviceActivity.this);

        //获取屏幕宽高
        WindowManager mWm = (WindowManager) getSystemService(WINDOW_SERVICE);
        mWm.getDefaultDisplay().getWidth();
        int winHeight = mWm.getDefaultDisplay().getHeight();

        //设置popuwindow的大小
        addressPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is 60% of the display, computed in integer arithmetic. For example, 1920 * 6
        // / 10 = 1152 pixels.
        addressPopup.setHeight(winHeight * 6 / 10);
        //点击空白处时，隐藏掉pop窗口
        addressPopup.setBackgroundDrawable(new BitmapDrawable());


        //填充视图
        View convertView = LayoutInflater.from(YoreBindSmartDeviceActivity.this).inflate(
                R.layout.popu_address, null);

        final TextView provinceTextView = (TextView) convertView.findViewById(R.id.tv_province);
        final TextView cityTextView = (TextView) convertView.findViewById(R.id.tv_city);
        final TextView cancelTextView = (TextView) convertView.findViewById(R.id.tv_cancel);

        addressPopup.setAnimationStyle(R.style.timepopwindow_anim_style);//动画

        //初始化RecyclerView对象
        RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.recylerview);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(YoreBindSmartDeviceActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        addressAdapter = new AddressAdapter(YoreBindSmartDeviceActivity.this,addressList);
        recyclerView.setAdapter(addressAdapter);

        // Tap trace: the first tap picks the province, clears city and district and fetches that
        // province's cities. The second tap picks the city and fetches its districts. The third
        // tap sets the district, copies all three names to the main screen and closes the popup.
        addressAdapter.setOnRecyclerViewListener(new AddressAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                final Address item = addressList.get(position);

                // The increment happens before the level test, so the first tap yields 1 and takes
                // the province branch.
                addressClickCount++;
                if (addressClickCount<=2) {
                    LogUtil.log("onItemClick addressClickCount <= 2 时");
                    if (addressClickCount == 1) {
                        LogUtil.log("onItemClick addressClickCount == 1 时 也就是 省份 点击时");
                        province=item.getAreaName();
                        provinceAddress=item;
                        city="";
                        district="";
                        provinceTextView.setText(province);
                        provinceTextView.setVisibility(View.VISIBLE);
                        cityTextView.setVisibility(View.GONE);
                    } else if (addressClickCount == 2) {
                        LogUtil.log("onItemClick addressClickCount == 2 时 也就是 城市 点击时");
                        city = item.getAreaName();
                        cityAddress = item;
                        district = "";
                        cityTextView.setText(city);
                        cityTextView.setVisibility(View.VISIBLE);
                    }

                    // The list is emptied before the next level loads, so entries from the level
                    // just chosen cannot be tapped again while the request runs. addressList
                    // itself is only replaced when the fetch succeeds.
                    addressAdapter.refreshData(new ArrayList<Address>());
                    addressAdapter.notifyDataSetChanged();
                    getCityOrDistrictData(item);
                }else{
                    LogUtil.log("onItemClick addressClickCount > 2 时 重新将 addressClickCount = 0 也就是 区县 点击时 不能再设置 addressClickCount = 0");
                    district = item.getAreaName();

                    yore_province_textview.setText(province);
                    yore_city_textview.setText(city);
                    yore_area_textview.setText(district);

                    addressPopup.dismiss();
                }
            }
        });



        //默认显示
        getProvinceData();

        // Tapping the province label starts over from the top level. The city label is not hidden
        // here; the next province tap hides it.
        provinceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("省份点击 addressClickCount = 0");
                addressClickCount=0;

                getProvinceData();
            }
        });

        // Tapping the city label sets the count back to 1, so the next item tap counts as 2 and
        // picks a city again. It depends on provinceAddress set by an earlier province tap.
        cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("城市点击 addressClickCount = 1");
                addressClickCount=1;
                getCityOrDistrictData(provinceAddress);
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("取消点击");
                addressPopup.dismiss();
            }
        });

        // Outside-touch dismissal needs both setOutsideTouchable and the background drawable set
        // above.
        addressPopup.setContentView(convertView);
        addressPopup.setOutsideTouchable(true);
        addressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity, undoing the 0.7 dim applied when the popup first opened.
                // The counter is left alone so that the selection can resume later.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);

                LogUtil.log("onDismiss 为了保存上次操作 不能再设置 addressClickCount = 0");
            }
        });


        //对整个界面的背景进行透明度设置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dim is set here only on the first open. Reopening through showAddressPopup shows the
        // popup without dimming, but every dismiss still sets alpha back to 1.0.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        //在底部显示
        addressPopup.showAtLocation(wholeView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Only logs whether all three levels are filled. It changes no state.
     */
    private void checkIfSelectedBefore(){
        LogUtil.log("判断之前是否已选择省市区 当前 省份："+province);
        LogUtil.log("判断之前是否已选择省市区 当前 城市："+city);
        LogUtil.log("判断之前是否已选择省市区 当前 区县："+district);

        if (province.length()>0 && city.length()>0 && district.length()>0) {
            LogUtil.log("之前 已选择 省市区");
        }else{
            LogUtil.log("之前 未选择 省市区");
        }
    }

    /**
     * Fetches the child areas of the chosen item by its area code and puts them in addressList and
     * the adapter. An empty result leaves an empty list with a toast. A non-"00" code, a JSON
     * error or a transport failure lowers addressClickCount by one, so the next tap is taken as
     * the same level again.
     */
    private void getCityOrDistrictData(final Address addressSelected){
        showWaitDialog();
        NetApi.getAddress(YoreBindSmartDeviceActivity.this, addressSelected.getAreaCode(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    try {
                        result =  EncryptUtils.decryptByAES(result, "AES_KEY_PLACEHOLDER");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtil.log("getAddressResult----111" + result);
                    try {
                        //获取JSon对象
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            List<Address> addressPlaceList = JSON.parseArray(jsonObject.getString("codeAreas"), Address.class);
                            // An empty or absent "codeAreas" array empties the list instead of
                            // keeping the old entries, so no stale rows stay tappable.
                            if (addressPlaceList!=null && addressPlaceList.size()>0) {
                                addressList = addressPlaceList;
                                addressAdapter.refreshData(addressPlaceList);
                            }else{
                                addressList=new ArrayList<>();
                                addressAdapter.refreshData(addressList);
                                showToast("获取到空数据");
                            }
                            addressAdapter.notifyDataSetChanged();
                        }else{
                            // Stepping the counter back undoes the increment from onItemClick. The
                            // field assignments made on that tap stay in place.
                            addressClickCount--;
                            showToast("获取地址失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        addressClickCount--;
                        showToast("获取地址失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                addressClickCount--;
                showToast("获取地址失败");
            }
        });
    }

    /**
     * Loads the top level by passing the fixed code "1" where the child fetch passes a chosen area
     * code. The result handling matches getCityOrDistrictData, except that failures leave
     * addressClickCount unchanged. A non-"00" code or a JSON error gives no toast.
     */
    private void getProvinceData(){
        showWaitDialog();
        NetApi.getAddress(YoreBindSmartDeviceActivity.this, "1", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    try {
                        result =  EncryptUtils.decryptByAES(result, "AES_KEY_PLACEHOLDER");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtil.log("getAddressResult----222" + result);
                    try {
                        //获取JSon对象
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            List<Address> addressPlaceList = JSON.parseArray(jsonObject.getString("codeAreas"), Address.class);
                            if (addressPlaceList!=null && addressPlaceList.size()>0) {
                                addressList = addressPlaceList;
                                addressAdapter.refreshData(addressPlaceList);
                            }else{
                                addressList=new ArrayList<>();
                                addressAdapter.refreshData(addressList);
                                showToast("获取到空数据");
                            }
                            addressAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Transport failure shows a toast but leaves the list as it was.
                hideWaitDialog();
                showToast("获取地址失败");
            }
        });
    }

}
