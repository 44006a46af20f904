package com.yy.base.base_network.request;

import com.yy.base.base_network.NetWordResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The server API. Paths are relative to AppConfig.serverUrl, which ends with '/'. Each form holds
 * the encoded "req" field plus the user info fields.
 */
public interface NetWorkApi {

    /**
     * Asks for init data (update type apps).
     */
    @FormUrlEncoded
    @POST("config/update")
    Observable<NetWordResult> updateConfigData(@FieldMap Map<String, String> fields);

    /**
     * Asks for the app config (function type apps).
     */
    @FormUrlEncoded
    @POST("config/load")
    Observable<NetWordResult> loadConfigData(@FieldMap Map<String, String> fields);

    /**
     * Sends a feedback.
     */
    @FormUrlEncoded
    @POST("feedback/add")
    Observable<NetWordResult> feedback(@FieldMap Map<String, String> fields);
}
