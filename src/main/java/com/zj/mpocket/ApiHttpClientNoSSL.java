/*
 * Mirrors the shared-client request helper with its own URL templates, most of them on port 663
 * under /Route/. setHttpClient must run first, since most request methods call the static client
 * directly and only the context-taking GET checks it for null. That GET, the context-taking
 * TreeMap POST and postImageRate write the current time under "request_time" in preferences before
 * sending. Params come from a TreeMap via getParams, and each log line follows dispatch rather
 * than completion.
 */
package com.zj.mpocket;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.TimeUtils;

import cz.msebera.android.httpclient.HttpEntity;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class ApiHttpClientNoSSL {
    /**
     * Each template holds one %s placeholder, while HOST and RESELLER_IMG_HEAD hold none.
     */
    public static String API_URL = "https://www.merchant-service.example:663/Route/%s";
    public static String TOOLS_URL = "https://www.merchant-service.example:663/Route/%s";
    public static String PAYMENT_URL = "https://www.merchant-service.example:663/Route/%s";
    public static String ORDER_URL = "https://www.merchant-service.example:663/%s";
    public static String MANAGE_URL = "https://www.merchant-service.example:663/Route/%s";

    public static String PAY_URL = "https://www.merchant-service.example:663/Route/%s";
    public static String POCKET_HOST = "https://www.merchant-service.example:663/Route/%s";
    public static String YZ_URL = "https://www.merchant-service.example:663/userapi/%s";
    public static String RESELLER_API_URL = "https://203.0.113.9:8080/FloorAPI/%s";
    public static String RESELLER_IMG_HEAD = "http://www.merchant-service.example";
public static String PAY_NEW_URL = "https://www.merchant-service.example:663/%s";
    public static String HTML_HOST = "http://www.merchant-service.example/WxO2O/merchant/%s";// html
    public static String MENU ="https://www.merchant-service.example/pocket-module-gateway/pocket-cloud-operation/%s";
    public final static String HOST = "http://www.merchant-service.example";

    public static String TOOL_ADJUST ="https://www.merchant-service.example:663/esb/%s";
    public final static String COS_URL = "http://public-bucket-APP_ID.coscd.myqcloud.com/%s";//腾讯云
    public final static String RATE_HOST = "https://www.merchant-service.example:663/Route/%s";
    public final static String CITY_HOST = "https://www.merchant-service.example:663/Route/%s";
    public final static String RED_PACKET_HOST = "http://www.merchant-service.example/%s";

    /**
     * This is null until setHttpClient runs, and every request method here shares it.
     */
    public static AsyncHttpClient client;

    public static AsyncHttpClient getHttpClient() {
        return client;
    }


    /**
     * Passing true lets the library interrupt running requests, and only those sent with this same
     * context are matched.
     */
    public static void cancelAll(Context context) {
        client.cancelRequests(context, true);
    }


    public static void get(String url, AsyncHttpResponseHandler res) {
        client.get(url, res);
        log("GET " + url);
    }

    public static void get(String url, TreeMap<String, String> treeMap, AsyncHttpResponseHandler res) {
        // The params are built before the request and are also what the log line shows.
        RequestParams params = ApiHttpClientNoSSL.getParams(treeMap);
        client.get(url, params, res);
        log("GET " + url + "?" + params);
    }

    public static void get(Context context, String url, TreeMap<String, String> treeMap, AsyncHttpResponseHandler res) {
        String requestTime = TimeUtils.getLongTime();
        // This requires an Activity, and another Context throws ClassCastException before the
        // preference write.
        Activity activity = (Activity) context;
        PreferenceUtil.setPrefString(context, "user_info_gh", Activity.MODE_PRIVATE, "request_time", requestTime);
        RequestParams params = ApiHttpClientNoSSL.getParams(treeMap);
        // With no client set, nothing is sent, but the time is still stored and the GET is still
        // logged.
        if (client != null) {
            client.get(context, url, params, res);
        }
        log("GET " + url + "?" + params);
    }

    public static void getDirect(String url, AsyncHttpResponseHandler res) {
        client.get(url, res);
        log("GET " + url);
    }

    public static void post(String url, AsyncHttpResponseHandler res) {
        client.post(url, res);
        log("POST " + url);
    }

    public static void post(Context context, String url, HttpEntity httpEntity, String s, ResponseHandlerInterface resHandler) {
        client.post(context, url, httpEntity, s, resHandler);
        // This POST log uses no space between the method and the URL, as do the PUT and entity GET
        // logs below.
        log("POST" + url + "?" + httpEntity);
    }

    public static void get(Context context, String url, HttpEntity httpEntity, String s, ResponseHandlerInterface resHandler) {
        client.get(context, url, httpEntity, s, resHandler);
        log("GET" + url + "?" + httpEntity);
    }

    public static void put(Context context, String url, HttpEntity httpEntity, String s, ResponseHandlerInterface resHandler) {
        client.put(context, url, httpEntity, s, resHandler);
        log("PUT" + url + "?" + httpEntity);
    }

    public static void post(String url, TreeMap<String, String> treeMap, AsyncHttpResponseHandler res) {
        RequestParams params = ApiHttpClientNoSSL.getParams(treeMap);
        client.post(url, params, res);
        log(url + "?" + params);
    }

    public static void post(Context context, String url, TreeMap<String, String> treeMap, AsyncHttpResponseHandler res) {
        // Unlike the GET above, no cast is made here, so any Context can record the request time.
        String requestTime = TimeUtils.getLongTime();
        PreferenceUtil.setPrefString(context, "user_info_gh", Activity.MODE_PRIVATE, "request_time", requestTime);
        RequestParams params = ApiHttpClientNoSSL.getParams(treeMap);
        client.post(context, url, params, res);
        log(url + "?" + params);
    }

    /**
     * This behaves like the context-taking TreeMap POST, except that the caller supplies
     * RequestParams directly and the context must be an Activity.
     */
    public static void postImageRate(Context context, String url, RequestParams params, AsyncHttpResponseHandler res) {

        String requestTime = TimeUtils.getLongTime();
        Activity activity = (Activity) context;
        PreferenceUtil.setPrefString(context, "user_info_gh", Activity.MODE_PRIVATE, "request_time", requestTime);
        client.post(context, url, params, res);
        log(url + "?" + params);
    }

    /**
     * The client is stored first, then given the language header from the default locale (for
     * example en_US), a 35000 ms timeout and a keep-alive header.
     */
    public static void setHttpClient(AsyncHttpClient c) {
        client = c;

        client.addHeader("Accept-Language", Locale.getDefault().toString());
        client.setTimeout(35000);
        client.addHeader("Connection", "Keep-Alive");
    }

    /**
     * Entries go in ascending key order, so {b=2, a=1} yields a, then b. An empty map gives empty
     * params, and a null map throws NullPointerException.
     */
    public static RequestParams getParams(TreeMap<String, String> treeMap) {
        RequestParams params = new RequestParams();

        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        return params;
    }


    /**
     * This is the single exit for the log lines of every request method here.
     */
    public static void log(String msg) {
        LogUtil.log(msg);
    }


}
