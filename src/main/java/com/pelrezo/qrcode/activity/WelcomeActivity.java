/*
 * Runs the splash screen, which on first launch shows a privacy dialog and otherwise makes sure a
 * server address is known before loading remote config. When the address is empty, it probes two
 * candidate addresses in alternating order, up to six times, through the inherited URL check. Once
 * an address exists, it fetches config according to the update mode, caches the response as JSON,
 * and routes to the main or login screen. It closes itself only when that navigation arrives.
 */
package com.pelrezo.qrcode.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import app.ui.activity.WelcomeCallback;
import app.privacy.dialog.PrivacyDialog;
import com.pelrezo.qrcode.R;
import ui.base.AppConfig;
import ui.base.UrlCheckActivity;
import app.common.JsonUtils;
import app.common.PrefsManager;
import app.common.UserSession;
import app.ui.base.update.UpdateType;
import app.welcome.ActivityRef;
import app.welcome.ConfigCallback;
import app.welcome.Session;
import app.welcome.InitCallback;
import com.yy.base.base_network.GetUrlUtils;
import com.yy.base.base_network.NetWorkCallBack;
import com.yy.base.base_network.request.NetWorkRequest;
import com.yy.base.model.ConfigResponse;

public class WelcomeActivity extends UrlCheckActivity implements Session {

    public static final int START_INDEX = 0;

    public ActivityRef presenter;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_welcome);
        // The network callbacks built in loadData wrap this presenter, so it must exist before
        // checkUrls can reach loadData.
        presenter = new ActivityRef(this);

        // 判断是否第一次进入
        if(PrefsManager.getInstance().prefs.getBoolean("isFirst", true)){
            PrivacyDialog privacyDialog = new PrivacyDialog(this, new WelcomeCallback(this));
            privacyDialog.show();
        }else{
            // 检查链接地址
            checkUrls();
        }

    }

    public final void loadData(){
        // Only these two update types send a request; for any other value no config is fetched and
        // onConfigLoaded is not reached from here.
        if(AppConfig.updateType == UpdateType.UPDATE_TYPE)
            NetWorkRequest.updateConfigData(new NetWorkCallBack(new InitCallback(presenter)));
        else if(AppConfig.updateType == UpdateType.FUNCTION_TYPE)
            NetWorkRequest.loadConfigData(new NetWorkCallBack(new ConfigCallback(presenter)));
    }

    /**
     * A null response skips caching and leaves UserSession.config unchanged, but navigation still
     * happens.
     */
    public void onConfigLoaded(ConfigResponse response) {
        if(response != null){
            UserSession.config = response;
            PrefsManager prefsManager = PrefsManager.getInstance();
            String json = JsonUtils.toJson(response);
            prefsManager.editor.putString("configResponse", json);
            prefsManager.editor.commit();
        }
        // A logged-in user (non-null user object) goes to the main screen; otherwise it goes to
        // login.
        ARouter.getInstance()
                .build(UserSession.getLoginResponse().getUserVo() != null ? "/app/main_activity" : "/app/login_activity")
                .navigation(this, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        // postcard找到时触发
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        // postcard找不到了时触发
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        // Finishing only on arrival keeps the splash open if the route is lost or
                        // interrupted.
                        WelcomeActivity.this.finish();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        // 被拦截了
                    }
                });
    }

    public final void checkUrls(){
        // 链接地址不存在，重新从获取获取链接
        if(AppConfig.serverUrl.equals("")){
            String api1 = AppConfig.primaryIconUrl;
            String api2 = AppConfig.secondaryIconUrl;
            // An empty anonymous callback is stored in the inherited callback field before each
            // check starts.
            UrlCheckActivity.Callback urlCallback = new UrlCheckActivity.Callback() {};
            // The inherited counter is incremented before the limit test, so attempts 1 to 6 run
            // and the seventh call does nothing.
            checkAttempts++;
            // 最多尝试6次，交替使用两个地址
            if(checkAttempts <= 6){
                callback = urlCallback;
                // Parity picks the order: attempt 1 (odd) tries secondaryIconUrl first with
                // primaryIconUrl as fallback, while attempt 2 tries primaryIconUrl first.
                GetUrlUtils.checkUrl(checkAttempts % 2 == 0 ? api1 : api2,
                        checkAttempts % 2 == 0 ? api2 : api1, urlListener);
            }
        }else{
            loadData();
        }
    }

}
