/*
 * Covers the network layer: NewNetWork requests against a local BackendServer, and
 * NewNetWorkRequest.execute mapping a typed result onto success or failure callbacks and onto
 * login or phone-verification routes. It also checks RxUtils' subscription bookkeeping and the
 * stored API URL. execute records each callback as a string in a shared list, which it clears
 * first, and waits until the expected number of events has arrived.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.base.base_network.NetWordResult;
import com.yy.base.base_network.RxUtils;
import com.yy.base.base_network.UrlValueUtils;
import com.yy.base.base_network.new_net.*;
import com.yy.base.model.LoginResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.*;

import app.common.JsonUtils;
import app.common.UserSession;
import backend.BackendServer;
import rx.Observable;
import rx.Subscription;
import rx.subscriptions.Subscriptions;
import ui.base.AppConfig;

public class NetworkTest extends AppTest {

    private final List<String> events = new ArrayList<>();

    /** What the callback hears for one typed result. */
    private List<String> execute(Observable<NewNetWordResult<String>> observable, int expected) {
        events.clear();
        // onBegin is not recorded; onEnd, onSuccess and onFail each add one entry.
        NewNetWorkRequest.execute(observable, new NewNetWorkCallBack<>(new NewNetWorkCallBack.NewBaseCallBack<String>() {
            public void onBegin() {}
            public void onEnd() { events.add("end"); }
            public void onSuccess(String data) { events.add("ok " + data); }
            public void onFail(String data, String errMsg) { events.add("fail " + errMsg); }
        }).getNetWorkSubscriber());
        assertTrue(await(() -> events.size() >= expected, 5000));
        return events;
    }

    private List<String> execute(String resultJson, int expected) {
        // The TypeToken keeps the generic String type, so data is read as a String rather than an
        // untyped value.
        NewNetWordResult<String> result = new Gson().fromJson(resultJson,
                new TypeToken<NewNetWordResult<String>>() {}.getType());
        return execute(Observable.just(result), expected);
    }

    private static boolean routeAskedFor(String path) {
        // Route requests show up in the log under the "ARouter::" tag, with the path in square
        // brackets.
        return ShadowLog.getLogsForTag("ARouter::").stream().anyMatch(l -> l.msg.contains("[" + path + "]"));
    }

    @Test
    public void newNetWorkMergesFormIntoReqAndSendsUserFields() throws Exception {
        BackendServer server = new BackendServer();
        server.start();
        try {
            // Points requests at the local server; the session set next supplies the user fields
            // the server must receive.
            AppConfig.serverUrl = server.getApiUrl();
            UserSession.setLoginResponse(JsonUtils.fromJson(
                    "{\"userVo\":{\"userId\":7},\"userTokenVo\":{\"token\":\"tk\"}}", LoginResponse.class));
            Map<String, String> form = new LinkedHashMap<>();
            form.put("contact", "13800000000");
            form.put("content", "slow.start");
            NetWordResult result = NewNetWork.getApi().feedback(form).toBlocking().first();
            assertEquals(result.getMessage(), 0, result.getCode());
            BackendServer.Feedback got = server.getFeedbacks().get(0);
            assertEquals("13800000000", got.contact);
            assertEquals("slow.start", got.content);
            // The server reports the user fields apart from the form fields, with userId as the
            // string "7".
            assertEquals(Map.of("userId", "7", "token", "tk"), got.userFields);
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop();
        }
    }

    @Test
    public void executeUnwrapsDataForCodes0And1000() {
        for (int code : new int[]{0, 1000}) {
            // Both codes count as success: onSuccess gets the unwrapped data, then onEnd runs.
            assertEquals(List.of("ok d", "end"), execute("{\"code\":" + code + ",\"data\":\"d\"}", 2));
        }
    }

    @Test
    public void executeTurnsOtherCodesAndLoginFlagIntoFailures() {
        // Any other code fails with the result's message; the exact list shows that no onEnd was
        // heard.
        assertEquals(List.of("fail bad"), execute("{\"code\":5,\"message\":\"bad\",\"data\":\"d\"}", 1));

        // isLogin true overrides code 0: the call fails and the login route is requested.
        assertEquals(List.of("fail expired"), execute("{\"code\":0,\"message\":\"expired\",\"isLogin\":true}", 1));
        assertTrue(routeAskedFor("/login_register/login"));

        // Code 200000 fails and asks for the phone-verification route.
        assertEquals(List.of("fail verify"), execute("{\"code\":200000,\"message\":\"verify\"}", 1));
        assertTrue(routeAskedFor("/login_register/verifyPhone"));

        // A stream error reaches onFail with the exception message and is followed by onEnd.
        assertEquals(List.of("fail down", "end"), execute(Observable.error(new IOException("down")), 2));
    }

    @Test
    public void rxUtilsClearKeepsAcceptingUnsubscriptionIsFinal() {
        RxUtils rx = RxUtils.getInstance();
        Subscription[] s = {Subscriptions.empty(), Subscriptions.empty(), Subscriptions.empty()};
        rx.addSubscription(s[0]);
        // Clearing unsubscribes what was added so far but keeps accepting, so s[1] stays
        // subscribed.
        rx.clearSubscription();
        rx.addSubscription(s[1]);
        assertTrue(s[0].isUnsubscribed() && !s[1].isUnsubscribed());
        // After unSubscription the holder is final: s[2] is unsubscribed as soon as it is added.
        rx.unSubscription();
        rx.addSubscription(s[2]);
        assertTrue(s[1].isUnsubscribed() && s[2].isUnsubscribed());
    }

    @Test
    public void urlValueUtilsReadsStoredUrlOrEmpty() {
        // With nothing stored the result is the empty string.
        assertEquals("", UrlValueUtils.getApiUrl());
        UrlValueUtils.setApiUrl("http://127.0.0.1:1/api/");
        assertEquals("http://127.0.0.1:1/api/", UrlValueUtils.getApiUrl());
    }
}
