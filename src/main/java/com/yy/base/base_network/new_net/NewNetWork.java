/*
 * Builds and caches the Retrofit-backed NetWorkApi used by the new request path, with OkHttp
 * interceptors that reshape POST form bodies and log traffic. getApi lazily creates the client
 * from AppConfig.serverUrl and keeps it in a static field until destroyRetrofit clears it. Every
 * request passes CommonParamInterceptor first, which folds the form fields into a single JSON
 * "req" field. LogInterceptor then logs the request and replaces the response body with the output
 * of NetWorkStringUtil.responseString before Gson parses it.
 */
package com.yy.base.base_network.new_net;

import com.yy.base.base_network.CommonParams;
import com.yy.base.base_network.NetWorkStringUtil;
import com.yy.base.base_network.request.NetWorkApi;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import app.common.Logger;
import ui.base.AppConfig;
import app.common.JsonUtils;

public class NewNetWork {
    /**
     * Seconds, applied alike to connect, read and write timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 10;
    /**
     * Shared cache for getApi; null means the next call builds a fresh instance.
     */
    private static NetWorkApi api;
    private static final Converter.Factory gsonConverterFactory = GsonConverterFactory.create(new Gson());
    private static final CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    /**
     * Each call builds a new OkHttp client and Retrofit; getApi keeps the result.
     */
    private static Retrofit getRetrofit(String serverUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so LogInterceptor sees the rewritten
        // body.
        httpClient.addInterceptor(new CommonParamInterceptor());
        httpClient.addInterceptor(new LogInterceptor());
        OkHttpClient client = httpClient.build();
        builder.client(client);
        Retrofit retrofit = builder
                .baseUrl(serverUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
        return retrofit;
    }

    /**
     * The next getApi call then rebuilds against the current AppConfig.serverUrl.
     */
    public static void destroyRetrofit(){
        api = null;
    }

    public static NetWorkApi getApi() {
        // In debug mode the API is rebuilt on every call, so a changed serverUrl takes effect at
        // once.
        if (api == null||AppConfig.isDebug) {
            api = getRetrofit(AppConfig.serverUrl).create(NetWorkApi.class);
            }
        return api;
    }

    // Merges the form fields of a POST request with the common params into one "req" field and appends the user info fields
    public static class CommonParamInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request oldRequest = chain.request();
            Request newRequest = oldRequest;
            // Only POST form bodies are rewritten; GET requests and non-form bodies pass through
            // unchanged.
            if ("POST".equals(oldRequest.method()) && oldRequest.body() instanceof FormBody) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody oldbody = (FormBody) oldRequest.body();
                Map<String,String> commonParams = CommonParams.commonParam();
                for (int i = 0; i < oldbody.size(); ++i) {
                    // Form fields override common params of the same name, e.g. common {a:1} plus
                    // form a=2,b=3 gives {a:2,b:3}; names and values are taken in their
                    // URL-encoded form.
                    commonParams.put(oldbody.encodedName(i), oldbody.encodedValue(i));
                }
                String json = NetWorkStringUtil.requestString( JsonUtils.toJson(commonParams));
                bodyBuilder.add("req", json);
                Map<String,String> userInfoMap = CommonParams.userInfo();
                if(userInfoMap.size()>0) {
                    Iterator<String> it = userInfoMap.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        // User info entries with null values are left out of the form.
                        if(userInfoMap.get(key)!=null){
                            String value = userInfoMap.get(key);
                            bodyBuilder.add(key, value);
                        }
                    }
                }
                FormBody requestBody = bodyBuilder.build();
                newRequest = oldRequest.newBuilder().method("POST", requestBody)
                        .build();
            }
            return chain.proceed(newRequest);
        }
    }

    public static class LogInterceptor implements Interceptor {

        private LogInterceptor() {}

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request =chain.request();
            Logger.logInfo("request:"+request.toString());
            Response response= chain.proceed(chain.request());
            // The content type is read before the body is consumed, so the rebuilt body keeps it.
            MediaType mediaType = response.body().contentType();
            String  content =  NetWorkStringUtil.responseString(response.body().string()) ;
            Logger.logInfo("response:"+content);
            // The body has been consumed, so it is rebuilt from the processed content
            if(response.body()!=null){
                response = response.newBuilder()
                        .body(ResponseBody.create(mediaType, content))
                        .build();
            }
            return response;
        }
    }


}
