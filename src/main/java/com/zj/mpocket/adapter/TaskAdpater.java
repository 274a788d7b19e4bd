/*
 * Binds a list of menu entries to the rows of a task grid and turns a tap on a row into
 * navigation. getView fills each row's icon, title and badge from a MenuVos and attaches a click
 * listener. When the entry carries a red point, the listener first reports it as read, then
 * dispatches on the entry's type: a web page with login parameters from the "user_info_gh"
 * preferences, a screen chosen by code in toActivity, a login request, or a mini-program share.
 * Several codes fetch data through NetApi first, behind a wait dialog that every success and
 * failure callback hides before choosing a destination.
 */
package com.zj.mpocket.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.ApiHttpClient;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.AgentWebActivity;
import com.zj.mpocket.activity.GHCalculateProductActivity;
import com.zj.mpocket.activity.GhWebViewActivity;
import com.zj.mpocket.activity.JToolsManagerActivity;
import com.zj.mpocket.activity.MarketActivity;
import com.zj.mpocket.activity.MoreActivity;
import com.zj.mpocket.activity.OfficialActivityActivity;
import com.zj.mpocket.activity.OnlineCardActivity;
import com.zj.mpocket.activity.OrderInfoActivity;
import com.zj.mpocket.activity.QRcodeActivity;
import com.zj.mpocket.activity.RateApplyActivity;
import com.zj.mpocket.activity.SignInActivity;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.activity.branch.StoreManagementActivity;
import com.zj.mpocket.activity.income.IncomeListActivity;
import com.zj.mpocket.activity.income.MerchantIncomeActivity;
import com.zj.mpocket.activity.loan.LoanListActivity;
import com.zj.mpocket.activity.membership.MemberManageActivity;
import com.zj.mpocket.activity.my.NewStoreInfoActivity;
import com.zj.mpocket.activity.permission.PermissionActivityNew;
import com.zj.mpocket.activity.redpacket.MemberHBMainActivity;
import com.zj.mpocket.model.HtmlModel;
import com.zj.mpocket.model.Menu;
import com.zj.mpocket.model.MenuVos;
import com.zj.mpocket.model.RateList;
import com.zj.mpocket.model.TzModel;
import com.zj.mpocket.presenter.MManagePresenter;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.SharesdkUtils;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskAdpater extends BaseAdapter {

    /**
     * Used to inflate rows, read preferences and start activities, and cast to Activity for the
     * wait dialog, so the adapter must be built with an Activity.
     */
    Context context;
    /**
     * Rows shown by the adapter; a null list gives zero rows.
     */
    List<MenuVos> menuVosList;
    LayoutInflater inflater;
    /**
     * Source of merchant info for several codes, and passed whole to MoreActivity as an extra.
     */
    MManagePresenter managePresenter;
    /**
     * Full menu handed on to MoreActivity for the "M99" entry; the rows themselves come from
     * menuVosList.
     */
    List<Menu> menuList;

    /**
     * Stores the given lists and presenter and builds the inflater once for every later getView
     * call.
     */
    public TaskAdpater(Context context, List<MenuVos> menuVosList, MManagePresenter managePresenter, List<Menu> menu) {
        this.context = context;
        this.menuVosList = menuVosList;
        this.managePresenter = managePresenter;
        this.menuList = menu;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all three references together and calls notifyDataSetChanged so every visible row
     * is rebound against the new data and presenter.
     */
    public void refreshData(List<MenuVos> menuVosList, MManagePresenter managePresenter, List<Menu> menu) {
        this.menuVosList = menuVosList;
        this.managePresenter = managePresenter;
        this.menuList = menu;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Guarding null lets the list be created before data arrives without getView ever being
        // called.
        return menuVosList == null ? 0 : menuVosList.size();
    }

    @Override
    public MenuVos getItem(int position) {
        // No bounds check, so callers must pass a position below getCount.
        return menuVosList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a row slot rather than a particular menu entry
        // across refreshData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are recycled: a holder is built and stored as the tag only when a row is first
        // inflated, and a recycled row reuses its tag so findViewById runs once per row.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.layout_task_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView);
            holder.badge = (ImageView) convertView.findViewById(R.id.badge);
            holder.title = (TextView) convertView.findViewById(R.id.textView);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.imageView2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MenuVos menuVo = menuVosList.get(position);
        // Each branch sets the badge explicitly because a recycled row may still show the previous
        // entry's badge; only the exact text "red_point" makes it visible.
        if (menuVo.getNewHere() != null) {
            if (menuVo.getNewHere().equals("red_point")) {
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.GONE);
            }
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        if (menuVo != null) {
            holder.icon.setVisibility(View.VISIBLE);
            // Type "2" with code "M99" is the "more" entry: it shows the local more drawable in
            // moreIcon and hides both icon and badge, overriding the badge choice made above.
            if (menuVo.getType().equals("2") && menuVo.getUrl().equals("M99")) {
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
                holder.badge.setVisibility(View.GONE);
                // An empty address is passed with R.drawable.icon_manage_more as the resource
                // argument.
                ImageLoadUtil.loadImageNoMemory(holder.moreIcon, "", R.drawable.icon_manage_more);
            } else {
                // Every other entry hides moreIcon and loads its remote icon from getIconUriNew,
                // with 0 as the resource argument.
                holder.moreIcon.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                ImageLoadUtil.loadImageNoMemory(holder.icon, menuVo.getIconUriNew(), 0);
            }

            holder.title.setText(menuVo.getName());
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        assert menuVo != null;
        // A new listener is set on every bind, so a recycled row always acts on the menuVo
        // captured for its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assert menuVo != null;
                if (menuVo.getNewHere() != null) {
                    if (menuVo.getNewHere().equals("red_point")) {
                        // The read report is sent without waiting for its answer, so navigation
                        // below proceeds whether or not it succeeds.
                        getMenuRedDot(menuVo);
                    }
                }
                // Types are matched as strings; any type other than "1" to "4" leaves the tap with
                // no action.
                switch (menuVo.getType()) {
                    case "1":
                        String payment = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "payment", "");
                        String bankId = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "bank_id", "");
                        int role = PreferenceUtil.getPrefInt(context, "user_info_gh", Context.MODE_PRIVATE, "role", -1);
                        String accessToken = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "token", null);
                        String yzphone = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_phone", null);
                        String merchantId = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
                        String ids = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "ids", null);

                        // The query is appended with "?", so the menu URL is expected to have no
                        // query of its own; for example url "page.html" with role 5 becomes
                        // "page.html?loginId=...&role=5". Values are joined without URL encoding.
                        String param = "?loginId=" + ids + "&merchantId=" + merchantId +
                                "&tellphone=" + yzphone + "&accessToken=" + accessToken + "&bankId=" + bankId +
                                "&payment=" + payment + "&role=" + role;
                        String url = menuVo.getUrl();
                        context.startActivity(AgentWebActivity.getInstance(context, url + param, true, "3"));
                        break;
                    case "2":
                        toActivity(menuVo.getUrl());
                        break;
                    case "3":
                        getYzLogin(menuVo.getUrl());
                        break;
                    case "4":
                        // Hands the mini-program descriptor and the entry URL to the share helper.
                        SharesdkUtils.shareWCMIN(context, menuVo.getWxMiniProgramVo(), menuVo.getUrl());
                        break;
                }
            }
        });

        return convertView;
    }

    /**
     * 获取菜单红点
     */
    private void getMenuRedDot(MenuVos vos) {
        // Posts the entry id with the "normal" flag; the response body is AES-decrypted, and a
        // "00" code broadcasts "home_little_red" so receivers elsewhere can refresh their red
        // dots. The badge in this row is not cleared here; it changes only when the list is
        // rebound.
        NetApi.getMenuRedDot(context, vos.getId(), "normal", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String json = new String(bytes);
                        try {
                            // If decryption throws, the error is printed and the raw body is
                            // parsed as it came.
                            json = EncryptUtils.decryptByAES(json, "YOUR_AES_KEY_16B");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        JSONObject object = new JSONObject(json);
                        LogUtil.error("data~" + json);
                        // A missing "code" key makes getString throw JSONException, which the
                        // outer catch only prints.
                        if ("00".equals(object.getString("code"))) {
                            context.sendBroadcast(new Intent("home_little_red"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored, so a failed report leaves the red point as it was.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Sends the merchant phone from the presenter; on resultCode "00" with non-empty data it
     * parses the data as a TzModel, and otherwise shows the server's msg when one is present.
     */
    private void getYzLogin(String url) {
        CommonUtil.showWaitDialog((Activity) context, "");
        NetApi.getYzLogin(context, managePresenter.getMerchantInfo().getTellphone(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The dialog is hidden before parsing, so it closes even when the body is missing
                // or malformed.
                CommonUtil.hideWaitDialog();
                if (bytes != null) {
                    try {
                        String json = new String(bytes);
                        JSONObject object = new JSONObject(json);
                        LogUtil.error("data~" + json);
                        // This endpoint reports status under "resultCode", whereas the red-dot
                        // endpoint uses "code".
                        if ("00".equals(object.getString("resultCode"))) {
                            String data = object.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                JSON.parseObject(data, TzModel.class);
                            } else if (object.has("msg")) {
                                CommonUtil.showToastMessage(context, object.getString("msg"));
                            }
                        } else if (object.has("msg")) {
                            CommonUtil.showToastMessage(context, object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                CommonUtil.hideWaitDialog();
            }
        });
    }

    /**
     * Maps a menu code to a destination; codes not listed do nothing. Some codes open a screen
     * directly, while "M112", "M115", "M117" and "M118" first wait on a network request.
     */
    private void toActivity(String url) {
        switch (url) {
            case "M99":
                // menuList is cast to Serializable for the extra, so the list instance must
                // implement it or the cast throws ClassCastException.
                context.startActivity(new Intent(context, MoreActivity.class)
                        .putExtra("mPresenter", managePresenter)
                        .putExtra("menu", (Serializable) menuList));
                break;
            case "M100":
                context.startActivity(new Intent(context, IncomeListActivity.class));
                break;
            case "M101":
                context.startActivity(new Intent(context, MerchantIncomeActivity.class));
                break;
            case "M102":
                context.startActivity(new Intent(context, MemberManageActivity.class));
                break;
            case "M103":
                context.startActivity(new Intent(context, MemberHBMainActivity.class));
                break;
            case "M104":
                context.startActivity(new Intent(context, StoreManagementActivity.class));
                break;
            case "M105":
                context.startActivity(new Intent(context, PermissionActivityNew.class));
                break;
            case "M106":
                // Role 5 opens the sign-in screen; any other role, including the -1 default when
                // none is stored, opens the tools manager.
                int role = PreferenceUtil.getPrefInt(context, "user_info_gh", Context.MODE_PRIVATE, "role", -1);
                if (role == 5) {
                    context.startActivity(new Intent(context, SignInActivity.class));
                } else {
                    context.startActivity(new Intent(context, JToolsManagerActivity.class));
                }
                break;
            case "M107":
                Intent intent = new Intent(context, NewStoreInfoActivity.class);
                // Needs getMerchantInfo to be non-null, as do M108, M114 and M116.
                intent.putExtra("merInfo", managePresenter.getMerchantInfo());
                context.startActivity(intent);
                break;
            case "M108":
                Intent downloadQr = new Intent(context, QRcodeActivity.class);
                downloadQr.putExtra("name", managePresenter.getMerchantInfo().getName());
                context.startActivity(downloadQr);
                break;
            case "M109":
                context.startActivity(new Intent(context, GHCalculateProductActivity.class));
                break;
            case "M110":
                context.startActivity(new Intent(context, MarketActivity.class));
                break;
            case "M111":
                context.startActivity(new Intent(context, OfficialActivityActivity.class));
                break;
            case "M112":
                // Navigation happens only after the rate list comes back, inside getRateList.
                getRateList();
                break;
            case "M114":

                String bankId = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "bank_id", null);
                String merchantAccount = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null);
                // Store and manager names go through Uri.encode because they can hold spaces or
                // non-ASCII text; merchant account, phone and bank id are appended as they are.
                // getSalesManInfo must be non-null here.
                String h5Url = "https://market.merchant-portal.example/rcmdh5/?storeName=" + Uri.encode(managePresenter.getMerchantInfo().getName())
                        + "&merchantId=" + merchantAccount
                        + "&managerName=" + Uri.encode(managePresenter.getMerchantInfo().getSalesManInfo().getSalesManName())
                        + "&managerPhone=" + managePresenter.getMerchantInfo().getSalesManInfo().getMobile()
                        + "&bankId=" + bankId;
                context.startActivity(WebViewActivity.getInstance(context, h5Url, true, false));
                break;
            case "M113": {
                String payment = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "payment", "");
                String merId = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
                // PROCESS_H5_URL is a format string whose %s receives the page path, e.g. the
                // certification path with payment=X&merchantNo=Y substituted into it.
                String param = ApiHttpClient.PROCESS_H5_URL;
                String pagePath = "webapps/app/function/certification/index.html?payment=" + payment + "&merchantNo=" + merId;
                param = String.format(param, pagePath);
                Intent it = WebViewActivity.getInstance(context, param, true, false, 1);
                context.startActivity(it);
            }
            break;
            case "M115":
                getYB();
                break;
            case "M116":
                context.startActivity(new Intent(context, OrderInfoActivity.class)
                        .putExtra("model", managePresenter.getMerchantInfo()));
                break;
            case "M117":
                // M117 and M118 ask the server configuration for codes "M35" and "M36"; getUrl
                // picks a local fallback by that code when no H5 address is configured.
                getUrl("M35");
                break;
            case "M118":
                getUrl("M36");
                break;
            case "M119": {
                String mid = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
                // The host and the stored merchant id fill the two %s slots.
                String str = String.format("%s/msp/getEPMHtml?merchantId=%s", "http://www.merchant-portal.example", mid);
                context.startActivity(WebViewActivity.getInstance(context, str, false, false));
                LogUtil.log("h5url+" + str);
            }
            break;
            case "M120":
                context.startActivity(new Intent(context, GhWebViewActivity.class));
                break;

        }
    }

    /**
     * Fetches the H5 address configured for a code and chooses a destination: an empty address
     * with "M36" opens the online-card page built on HTML_HOST, an empty address with "M35" opens
     * LoanListActivity, a non-empty address with "M40" goes to getYzLogin, and anything else opens
     * the configured address with login parameters appended.
     */
    private void getUrl(final String code) {
        CommonUtil.showWaitDialog((Activity) context, "");
        NetApi.merchantAppH5urlConfig(context, code, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                CommonUtil.hideWaitDialog();
                if (bytes != null) {
                    try {
                        String json = new String(bytes);
                        JSONObject object = new JSONObject(json);
                        LogUtil.error("data~" + json);
                        // A missing "merchantAppH5urlConfig" key throws JSONException, which is
                        // printed and leaves the user where they were.
                        HtmlModel model = JSON.parseObject(object.getString("merchantAppH5urlConfig"), HtmlModel.class);
                        if (StringUtils.isEmpty(model.getH5Url()) && code.equals("M36")) {
                            String accessToken = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "token", null);
                            String ids = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "ids", null);
                            String merId = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
                            String murl = "cardManage/index.html?merchantId=" + merId + "&loginId=" + ids + "&accessToken=" + accessToken;
                            // HTML_HOST is a format string whose %s takes the relative page path
                            // with its query.
                            String str = String.format(ApiHttpClient.HTML_HOST, murl);
                            context.startActivity(OnlineCardActivity.getIntent(context, str, "在线开卡"));
                        } else if (StringUtils.isEmpty(model.getH5Url()) && code.equals("M35")) {
                            context.startActivity(new Intent(context, LoanListActivity.class));
                        } else if (!StringUtils.isEmpty(model.getH5Url()) && code.equals("M40")) {
                            getYzLogin(model.getH5Url());
                        } else {
                            String payment = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "payment", "");
                            String bankId = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "bank_id", "");
                            int role = PreferenceUtil.getPrefInt(context, "user_info_gh", Context.MODE_PRIVATE, "role", -1);
                            String accessToken = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "token", null);
                            String yzphone = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_phone", null);
                            String merchantId = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
                            String ids = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "ids", null);

                            // Same parameters as the type "1" path in getView, with role moved
                            // before bankId; for example address "a.html" becomes
                            // "a.html?loginId=...&role=...&bankId=...&payment=...".
                            String param = "?loginId=" + ids + "&merchantId=" + merchantId +
                                    "&tellphone=" + yzphone + "&accessToken=" + accessToken + "&role=" +
                                    role + "&bankId=" + bankId +
                                    "&payment=" + payment;
                            context.startActivity(WebViewActivity.getInstance(context, model.getH5Url() + param, true, false));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request only closes the dialog, so the tap has no visible result.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                CommonUtil.hideWaitDialog();
            }
        });
    }

    /**
     * 获取线下产品
     */
    private void getYB() {
        // On resultCode "00" the data field is treated as a booking id: a non-empty id opens the
        // detail page for that id and store, an empty one opens the apply list for the store.
        // Other codes show msg when present.
        CommonUtil.showWaitDialog((Activity) context, "");
        NetApi.getYB(context, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                CommonUtil.hideWaitDialog();
                if (bytes != null) {
                    try {
                        String json = new String(bytes);
                        LogUtil.log("result~~" + json);
                        JSONObject object = new JSONObject(json);
                        // getString throws JSONException when "resultCode" is missing; that case
                        // is caught below and ends with no message.
                        if (object.getString("resultCode").equals("00")) {
                            String mid = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
                            String id = object.getString("data");
                            if (id != null && !StringUtils.isEmpty(id)) {
                                context.startActivity(WebViewActivity.getInstance(context, "https://www.merchant-portal.example/quasi/webapps/app/activity/book/book_detail.html?id=" + id + "&storeId=" + mid, true, false));
                            } else {
                                context.startActivity(WebViewActivity.getInstance(context, "https://www.merchant-portal.example/quasi/webapps/app/activity/book/apply_list.html?storeId=" + mid, true, false));
                            }
                        } else if (object.has("msg")) {
                            CommonUtil.showToastMessage(context, object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Unlike the menu and config requests, a failed request here tells the user with a
            // retry message.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                CommonUtil.hideWaitDialog();
                CommonUtil.showToastMessage(context, "请求失败,请稍后重试");
            }
        });
    }

    /**
     * 获费率设置
     */
    private void getRateList() {
        // Asks for page 1 with 20 entries; only a non-empty "spRatePaymentVos" array opens
        // RateApplyActivity, and an empty one shows a not-opened message.
        CommonUtil.showWaitDialog((Activity) context, "");
        NetApi.getRateList(context, 1, 20, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                CommonUtil.hideWaitDialog();
                if (bytes != null) {
                    String json = new String(bytes);
                    LogUtil.log("getRateList----" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        if ("00".equals(object.getString("resultCode"))) {
                            List<RateList> list = JSON.parseArray(object.getString("spRatePaymentVos"), RateList.class);
                            if (list.size() > 0) {
                                // The parsed list is passed as a Serializable extra to the next
                                // screen.
                                context.startActivity(new Intent(context, RateApplyActivity.class).putExtra("list", (Serializable) list));
                            } else {
                                CommonUtil.showToastMessage(context, "该服务尚未开通");
                            }
                        } else if (object.has("msg")) {
                            CommonUtil.showToastMessage(context, object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures close the dialog and show a retry message; JSON errors in onSuccess
            // are only printed.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                CommonUtil.hideWaitDialog();
                CommonUtil.showToastMessage(context, "请求失败，请稍后重试");
            }
        });
    }

    /**
     * Caches the four views found once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    static class ViewHolder {
        ImageView icon, badge;
        TextView title;
        ImageView moreIcon;
    }
}
