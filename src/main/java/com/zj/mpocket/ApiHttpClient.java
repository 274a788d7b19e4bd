/*
 * Sends the app's HTTP requests through one shared, static AsyncHttpClient and holds the base URL
 * templates they use. setHttpClient must run before any request method, because each of them calls
 * straight into the static client, which starts out null. Form-style calls turn a TreeMap into
 * RequestParams via getParams. The context-taking get and postImage also store the current time
 * under "request_time" in preferences before sending. Each request method logs after handing the
 * request to the asynchronous client, so the log line marks dispatch, not completion.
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

public class ApiHttpClient {
    /**
     * Most templates hold a single %s placeholder, while HOST, JSON_URL and RESELLER_IMG_HEAD hold
     * none.
     */
    public static String HTML_HOST = "http://www.merchant-service.example/WxO2O/merchant/%s";// html
    public static String API_URL = "https://www.merchant-service.example/esb/%s";
    public static String ZJ = "http://192.168.3.246:8081/%s";
    public static String PAYMENT_URL = "https://www.merchant-service.example/esb/%s";
    public static String API_URL_E = "https://www.merchant-service.example/esb/%s";
    public static String PAY_URL = "https://www.merchant-service.example/esb/%s";
    public static String PAY_NEW_URL = "https://www.merchant-service.example/%s";
    public static String MSP_URL = "https://www.merchant-service.example/msp/%s";
    public static String MANAGE_URL = "https://www.merchant-service.example/esb/%s";
    public static final String COS_URL = "https://public-bucket-APP_ID.coscd.myqcloud.com/%s";//腾讯云
    public static String PROCESS_H5_URL = "https://www.merchant-service.example/%s";
    public static String POCKET_HOST = "https://www.merchant-service.example/esb/%s";
    public static String ESB_MSP_URL = "https://www.merchant-service.example/esb/msp/%s";
    public static String ORDER_URL = "https://www.merchant-service.example/esb/%s";
    /**
     * This is null until setHttpClient is called, and each later call replaces it for every
     * request method.
     */
    public static AsyncHttpClient client;
    public static final String HOST = "http://www.merchant-service.example";
    public static final String RATE_HOST = "https://www.merchant-service.example/esb/%s";
    public static final String RED_PACKET_HOST = "https://www.merchant-service.example/%s";
    public static final String CITY_HOST = "https://www.merchant-service.example/esb/%s";
    public static String JSON_URL = "https://www.merchant-service.example/esb/";
    public static String RESELLER_API_URL = "https://203.0.113.9:8080/FloorAPI/%s";
    public static String RESELLER_IMG_HEAD = "http://www.merchant-service.example";
    public static String YZ_URL = "https://www.merchant-service.example/userapi/%s";
    public static String TOOLS_URL = "https://www.merchant-service.example/esb/%s";
    public static String TOOL_ADJUST = "https://www.merchant-service.example/esb/%s";
    public static String MENU ="https://www.merchant-service.example/pocket-module-gateway/pocket-cloud-operation/%s";
    public static String SMLL_SHIPPED ="https://www.merchant-service.example/esb/onlinemall/%s";

    public static AsyncHttpClient getHttpClient() {
        return client;
    }

    /**
     * This changes only API_URL, and the other templates keep their values even where they match
     * it.
     */
    public static void setApiUrl(String url) {
        API_URL = url;
    }


    /**
     * Passing true lets the library interrupt requests that are already running. Only requests
     * sent with this same context are matched, so those sent through the context-free overloads
     * are not cancelled.
     */
    public static void cancelAll(Context context) {
        client.cancelRequests(context, true);
    }

    public static void get(String url, AsyncHttpResponseHandler res) {
        client.get(url, res);
        log("GET " + url);
    }

    public static void get(String url, TreeMap<String, String> treeMap, AsyncHttpResponseHandler res) {
        RequestParams params = ApiHttpClient.getParams(treeMap);
        client.get(url, params, res);
        log("GET " + url + "?" + params);
    }

    public static void post(String url, TreeMap<String, String> treeMap, AsyncHttpResponseHandler res) {
        RequestParams params = ApiHttpClient.getParams(treeMap);
        client.post(url, params, res);

        // The log line carries no method prefix, unlike the GET variants.
        log(url + "?" + params);
    }


    public static void postDirect(String url, RequestParams params, AsyncHttpResponseHandler res) {
        client.post(url, params, res);

        // The URL and params are logged joined by & rather than ?.
        log("POST " + url + "&" + params);
    }

    public static void get(Context context, String url, HttpEntity httpEntity, String s, ResponseHandlerInterface resHandler) {
        client.get(context, url, httpEntity, s, resHandler);
        log("GET" + url + "?" + httpEntity);
    }

    public static void get(Context context, String url, TreeMap<String, String> treeMap, AsyncHttpResponseHandler res) {
        // The time is taken before the cast below but is written only after the cast succeeds.
        String requestTime = TimeUtils.getLongTime();


        // The cast requires an Activity, and any other Context throws ClassCastException before
        // the time is stored or the request is sent.
        Activity activity = (Activity) context;
        PreferenceUtil.setPrefString(context, "user_info_gh", Activity.MODE_PRIVATE, "request_time", requestTime);

        RequestParams params = ApiHttpClient.getParams(treeMap);
        client.get(context, url, params, res);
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
        log(url + "?" + httpEntity);
    }

    public static void put(Context context, String url, HttpEntity httpEntity, String s, ResponseHandlerInterface resHandler) {
        client.put(context, url, httpEntity, s, resHandler);
        log("PUT" + url + "?" + httpEntity);
    }

    /**
     * Unlike the GET that takes a context, this POST records no request time and makes no Activity
     * cast.
     */
    public static void post(Context context, String url, TreeMap<String, String> treeMap, AsyncHttpResponseHandler res) {
        RequestParams params = ApiHttpClient.getParams(treeMap);
        client.post(context, url, params, res);
        log(url + "?" + params);
    }

    public static void postImage(String url, RequestParams params, AsyncHttpResponseHandler res) {
        client.post(url, params, res);
        log(url + "?" + params);
    }

    /**
     * This does the same preference write and has the same Activity requirement as the
     * context-taking get, then POSTs the caller's params.
     */
    public static void postImage(final Context context, final String url, final RequestParams params, final AsyncHttpResponseHandler res) {

        String requestTime = TimeUtils.getLongTime();
        Activity activity = (Activity) context;
        PreferenceUtil.setPrefString(context, "user_info_gh", Activity.MODE_PRIVATE, "request_time", requestTime);
        client.post(context, url, params, res);
        log(url + "?" + params);
    }

    /**
     * The language header from the default locale (for example en_US), a 35000 ms timeout and a
     * keep-alive header are applied to each client passed in, so a new client is configured before
     * any request uses it.
     */
    public static void setHttpClient(AsyncHttpClient c) {
        client = c;
        client.addHeader("Accept-Language", Locale.getDefault().toString());
        client.setTimeout(35000);
        client.addHeader("Connection", "Keep-Alive");
    }

    /**
     * TreeMap iterates in ascending key order, so params are added sorted: {b=2, a=1} is put as a,
     * then b. An empty map yields empty params, and a null map throws NullPointerException at
     * entrySet.
     */
    public static RequestParams getParams(TreeMap<String, String> treeMap) {
        RequestParams params = new RequestParams();
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        return params;
    }

    /**
     * Every request method here routes its log line through this method.
     */
    public static void log(String msg) {
        LogUtil.log(msg);
    }
}
