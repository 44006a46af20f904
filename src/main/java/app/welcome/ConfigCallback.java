/*
 * Network callback that loads app configuration in the welcome flow. On success it parses the
 * result data into a ConfigResponse and passes it to WelcomeActivity.onConfigLoaded. On failure it
 * switches to a fallback by calling checkUrls.
 */
package app.welcome;

import com.pelrezo.qrcode.activity.WelcomeActivity;
import com.yy.base.base_network.NetWordResult;
import com.yy.base.base_network.NetWorkCallBack;
import com.yy.base.model.ConfigResponse;

import ui.base.AppConfig;
import app.common.JsonUtils;

public class ConfigCallback implements NetWorkCallBack.BaseCallBack {

    public final ActivityRef host;

    public ConfigCallback(ActivityRef host) {
        this.host = host;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onSuccess(NetWordResult result) {
        ConfigResponse configResponse = JsonUtils.fromObject(result.getData(), ConfigResponse.class);
        ((WelcomeActivity) this.host.activity).onConfigLoaded(configResponse);
    }

    @Override
    public void onFail(NetWordResult result, String msg) {
        WelcomeActivity welcomeActivity = (WelcomeActivity) this.host.activity;
        // Both static flags are set before checkUrls runs, so that call sees isDebug true and an
        // empty serverUrl. The failure message is not used.
        AppConfig.isDebug = true;
        AppConfig.serverUrl = "";
        welcomeActivity.checkUrls();
    }

    @Override
    public void onEnd() {
    }
}
