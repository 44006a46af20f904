/*
 * Network callback that fetches init data in the welcome flow. On success, and on a failure with
 * code 10010, it parses the result data as InitDataVo, wraps it in a new ConfigResponse and passes
 * that to WelcomeActivity.onConfigLoaded. Any other failure sets the same debug fallback as
 * ConfigCallback and calls checkUrls.
 */
package app.welcome;

import com.pelrezo.qrcode.activity.WelcomeActivity;
import com.yy.base.base_network.NetWordResult;
import com.yy.base.base_network.NetWorkCallBack;
import com.yy.base.model.ConfigResponse;
import com.yy.base.model.vo.InitDataVo;

import ui.base.AppConfig;
import app.common.JsonUtils;

public class InitCallback implements NetWorkCallBack.BaseCallBack {

    public final ActivityRef host;

    public InitCallback(ActivityRef host) {
        this.host = host;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onSuccess(NetWordResult result) {
        InitDataVo initDataVo = JsonUtils.fromObject(result.getData(), InitDataVo.class);
        // Only the init-data part of this ConfigResponse is filled; its other fields keep what the
        // no-argument constructor gives them.
        ConfigResponse configResponse = new ConfigResponse();
        configResponse.setInitDataVo(initDataVo);
        ((WelcomeActivity) this.host.activity).onConfigLoaded(configResponse);
    }

    @Override
    public void onFail(NetWordResult result, String msg) {
        // Code 10010 still carries init data in the failed result
        if (result.getCode() == 10010) {
            // These are the same steps as onSuccess, so a failed result with code 10010 still
            // reaches onConfigLoaded instead of the fallback.
            WelcomeActivity welcomeActivity = (WelcomeActivity) this.host.activity;
            InitDataVo initDataVo = JsonUtils.fromObject(result.getData(), InitDataVo.class);
            ConfigResponse configResponse = new ConfigResponse();
            configResponse.setInitDataVo(initDataVo);
            welcomeActivity.onConfigLoaded(configResponse);
        } else {
            // Any other code, for example 500, lands here. The flags are set before checkUrls, so
            // that call sees isDebug true and an empty serverUrl.
            WelcomeActivity welcomeActivity2 = (WelcomeActivity) this.host.activity;
            AppConfig.isDebug = true;
            AppConfig.serverUrl = "";
            welcomeActivity2.checkUrls();
        }
    }

    @Override
    public void onEnd() {
    }
}
