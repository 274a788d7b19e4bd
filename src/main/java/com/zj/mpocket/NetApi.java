package com.zj.mpocket;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.PreferenceUtil;

import java.util.TreeMap;

/**
 * The backend's endpoints, one static method each, in the form its callers use. Each builds its
 * parameters and sends them through ApiHttpClient with one of its URL templates.
 */
public class NetApi {

    private NetApi() {
    }

    /** The logged-in merchant's identity (saved at login) that most requests carry. */
    private static TreeMap<String, String> params(Context context) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("merchant_id", pref(context, "merchant_id"));
        map.put("ids", pref(context, "ids"));
        map.put("token", pref(context, "token"));
        return map;
    }

    private static String pref(Context context, String key) {
        String value = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, key, "");
        return value == null ? "" : value;
    }

    /** Passwords travel AES-encrypted with the login key. */
    private static String encrypt(String password) {
        try {
            return EncryptUtils.encryptByAes(password);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- app core ----

    public static void updatePwd(Context context, String oldPwd, String newPwd, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("old_pwd", encrypt(oldPwd));
        map.put("new_pwd", encrypt(newPwd));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/updatePwd"), map, handler);
    }

    // ---- collect money, receipts, devices ----


    // ---- income and orders ----


    // ---- merchant services ----


    // ---- red packets, member notifications, member service ----


    // ---- member points, points mall, withdrawal ----


    // ---- loans ----


    // ---- ordering ----

    /** 商品管理：按菜单分类列出商品，name 不为空时只列名称含它的商品。 */
    public static void allOrderList(Context context, String name, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("dishes_name", name == null ? "" : name);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/list"), map, handler);
    }

    /** ids: 商品 id 的 JSON 数组。 */
    public static void allOrderDelete(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("dishes_ids", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/delete"), map, handler);
    }

    /** data: [{"id":商品id,"dishes_status":"1" 上架 / "0" 下架}]。 */
    public static void dishesShelves(Context context, String data, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("data", data);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/shelves"), map, handler);
    }

    /** 一键上架：商户的全部商品上架。 */
    public static void dishesSystemDishes(Context context, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/shelveAll"), params(context), handler);
    }

    public static void orderDishesDetail(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("dishes_id", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/detail"), map, handler);
    }

    /** data: 商品的 JSON；带 ids 时修改该商品，否则新增。 */
    public static void dishesSave(Context context, String data, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("data", data);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/save"), map, handler);
    }

    /** 商户的商品分类。 */
    public static void orderTypeList(Context context, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/typeList"), params(context), handler);
    }

    /** 某城市可用的商品模板。 */
    public static void dishesSystemTable(Context context, String city, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("city", city);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "template/list"), map, handler);
    }

    /** 模板中的分类。 */
    public static void getTemplateType(Context context, String templetId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("template_id", templetId);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "template/typeList"), map, handler);
    }

    /** typeIds: 模板分类 id 的 JSON 数组；按这个顺序给出每个分类的菜单。 */
    public static void getTemplateDishesList(Context context, String templetId, String typeIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("template_id", templetId);
        map.put("type_ids", typeIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "template/dishes"), map, handler);
    }

    /** 把模板中这些分类及其商品导入商户的商品。 */
    public static void getUseTemplate(Context context, String templetId, String typeIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("template_id", templetId);
        map.put("type_ids", typeIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "template/use"), map, handler);
    }

    /** data: {"count":桌数,"prefix":名称,"merchantId":商户}，生成一批桌台二维码。 */
    public static void addTable(Context context, String data, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("data", data);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "table/add"), map, handler);
    }

    /** 桌台批次，新的在前，分页。 */
    public static void getTableCodeList(Context context, int pageNum, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "table/batchList"), map, handler);
    }

    /** 一个批次的桌台，分页。 */
    public static void getTableDetail(Context context, String batchId, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("batch_id", batchId);
        map.put("page_num", String.valueOf(pageNo));
        map.put("page_size", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "table/detail"), map, handler);
    }

    /** 记下该批次的二维码已下载。 */
    public static void modifyAutoDownloadStatus(Context context, String batchId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("batch_id", batchId);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "table/downloaded"), map, handler);
    }

    /** 爆款列表，分页。 */
    public static void merchantExplosionList(Context context, int page, int size, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("page_num", String.valueOf(page));
        map.put("page_size", String.valueOf(size));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "explosion/list"), map, handler);
    }

    public static void merchantExplosionDelete(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("explosion_id", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "explosion/delete"), map, handler);
    }

    public static void merchantExplosionGetDetail(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("explosion_id", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "explosion/detail"), map, handler);
    }

    public static void merchantExplosionAdd(Context context, String name, String contents, String amt, String favorableAmt,
                                            String otherContents, String notice, String url, java.util.List<com.zj.mpocket.model.SaleModel> saleList,
                                            AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "explosion/add"),
                explosion(context, name, contents, amt, favorableAmt, otherContents, notice, url, saleList), handler);
    }

    public static void merchantExplosionUpdate(Context context, String ids, String name, String contents, String amt,
                                               String favorableAmt, String otherContents, String notice, String url,
                                               java.util.List<com.zj.mpocket.model.SaleModel> saleList, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = explosion(context, name, contents, amt, favorableAmt, otherContents, notice, url, saleList);
        map.put("explosion_id", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "explosion/update"), map, handler);
    }

    private static TreeMap<String, String> explosion(Context context, String name, String contents, String amt, String favorableAmt,
                                                     String otherContents, String notice, String url, java.util.List<com.zj.mpocket.model.SaleModel> saleList) {
        TreeMap<String, String> map = params(context);
        map.put("name", name);
        map.put("contents", contents);
        map.put("amt", amt);
        map.put("favorable_amt", favorableAmt);
        map.put("other_contents", otherContents);
        map.put("notice", notice);
        map.put("url", url);
        map.put("explosionmn_list", com.alibaba.fastjson.JSON.toJSONString(saleList));
        return map;
    }


    // ---- broker screens ----


    // ---- branches and staff ----


    // ---- merchant and store info ----


    // ---- start, login, main screen ----


    // ---- push and JS bridge ----

}
