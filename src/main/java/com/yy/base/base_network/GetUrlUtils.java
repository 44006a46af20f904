package com.yy.base.base_network;

import app.common.JsonUtils;
import app.common.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The type Get url utils.
 */
public class GetUrlUtils {

    /**
     * Retry state is static and shared, so a new checkUrl call replaces the URLs, listener and
     * count of a run still in flight.
     */
    private static String checkUrl1 = "";

    private static String checkUrl2 = "";

    private static int requestTimes = 0;
    private static GetUrlListener successListener;

    private static CheckUrlListener failListener = new CheckUrlListener() {
        @Override
        public void fail() {
            // checkUrl sets the count to 1 and tries url1. Each failure increments it: 2→url2,
            // 3→url1 … 7→url1, and at 8 it stops and tells the listener. That makes 7 attempts,
            // four to url1 and three to url2.
            requestTimes++;
            if (requestTimes >= 8) {
                successListener.fail();
                return;
            }
            if (requestTimes % 2 == 0) {
                getUrl(checkUrl2, successListener);
            } else {
                getUrl(checkUrl1, successListener);
            }
        }
    };


    /**
     * Check url.
     *
     * @param url1    the url 1
     * @param url2    the url 2
     * @param success the success
     */
    public static void checkUrl(final String url1, final String url2, final GetUrlListener success) {
        successListener = success;
        checkUrl1 = url1;
        checkUrl2 = url2;
        requestTimes = 1;
        getUrl(url1, success);

    }

    /**
     * Gets url.
     *
     * @param url     the url
     * @param success the success
     */
    public static void getUrl(final String url, final GetUrlListener success) {
        // Every call starts a new thread and a new OkHttpClient, so success() runs on that
        // background thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okhttpClient = new OkHttpClient.Builder().build();

                    Request builder = new Request.Builder()
                            .url(url)
                            .get()
                            .build();

                    okhttp3.Call call = okhttpClient.newCall(builder);

                    Response response = call.execute();

                    String resultValue = null;

                    ResponseBody body = response.body();

                    if (body != null) {
                        resultValue = body.string();
                    } else {
                        failListener.fail();
                    }

                    final String finalResultValue = resultValue;
                    GetUrlEntity urlEntity = JsonUtils.fromJson(NetWorkStringUtil.responseString(finalResultValue), GetUrlEntity.class);

                    if (urlEntity != null) {
                        // The reported URL is pact_url followed directly by domain_url, with no
                        // separator added.
                        success.success(urlEntity.getPact_url() + urlEntity.getDomain_url());
                    } else {
                        failListener.fail();
                    }

                } catch (Exception e) {
                    // An exception (an unreachable host, say) counts as a failed attempt, so the
                    // other URL is tried next.
                    Logger.logInfo("getUrl" + e.toString());
                    e.printStackTrace();
                    failListener.fail();
                }
            }
        });
        thread.start();
    }

    /**
     * The interface Check url listener.
     */
    public interface CheckUrlListener {
        /**
         * Fail.
         */
        void fail();
    }

    /**
     * The interface Get url listener.
     */
    public interface GetUrlListener {
        /**
         * Success.
         *
         * @param url the url
         */
        void success(String url);

        /**
         * Fail.
         */
        void fail();
    }
}
