/*
 * Every public method follows one path. It takes a fresh common-param map (updateCommonParam for
 * updateConfigData, commonParam otherwise), adds its own keys, turns the map into form fields with
 * form, and hands the API's Observable to execute. form runs on the caller's thread before
 * anything is sent, so userInfo is read at call time.
 */
package com.yy.base.base_network.request;

import com.yy.base.base_network.CommonParams;
import com.yy.base.base_network.NetWordResult;
import com.yy.base.base_network.NetWorkCallBack;
import com.yy.base.base_network.NetWorkStringUtil;
import com.yy.base.base_network.RxUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import app.common.JsonUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's requests. NetWork installs no param interceptor, so each form is built here: one "req"
 * field holding the processed JSON of the params, followed by the user info fields as plain form
 * fields.
 */
public class NetWorkRequest {

    /**
     * 获取初始化数据
     */
    public static void updateConfigData(NetWorkCallBack callBack) {
        execute(NetWork.getApi().updateConfigData(form(CommonParams.updateCommonParam())), callBack);
    }

    /**
     * 获取配置信息
     */
    public static void loadConfigData(NetWorkCallBack callBack) {
        execute(NetWork.getApi().loadConfigData(form(CommonParams.commonParam())), callBack);
    }

    /**
     * 意见反馈
     */
    public static void feedback(String contact, String content, NetWorkCallBack callBack) {
        // The common map is written to, so it must be mutable; contact and content end up inside
        // the encoded req rather than as fields of their own.
        Map<String, String> params = CommonParams.commonParam();
        params.put("contact", contact);
        params.put("content", content);
        execute(NetWork.getApi().feedback(form(params)), callBack);
    }

    private static Map<String, String> form(Map<String, String> params) {
        // LinkedHashMap keeps req first, followed by the user fields in userInfo's iteration
        // order.
        Map<String, String> fields = new LinkedHashMap<>();
        // If JsonUtils gives the text {"a":"1"}, req becomes eyJhIjoiMSJ9.
        fields.put("req", NetWorkStringUtil.requestString(JsonUtils.toJson(params)));
        Map<String, String> userInfoMap = CommonParams.userInfo();
        for (Map.Entry<String, String> entry : userInfoMap.entrySet()) {
            // Entries with a null value are left out of the form.
            if (entry.getValue() != null) {
                // A user-info key equal to req would overwrite the encoded params.
                fields.put(entry.getKey(), entry.getValue());
            }
        }
        return fields;
    }

    /**
     * The request runs on the io scheduler and the callback hears on the main thread. The
     * subscription is registered with RxUtils.
     */
    private static void execute(Observable<NetWordResult> observable, NetWorkCallBack callBack) {
        RxUtils.getInstance().addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack.getNetWorkSubscriber()));
    }
}
