/*
 * Builds the string maps of parameters that network requests carry: commonParam for ordinary
 * calls, updateCommonParam for update checks, and userInfo for the signed-in user's id and token.
 * The first two read the channel, OS release, app version, package name and app name through the
 * application instance. They also read the unique id from UserSession's config response. userInfo
 * picks its login source from AppConfig.updateType. For the tool and social types, a login cached
 * in preferences is loaded into UserSession when none is held in memory.
 */
package com.yy.base.base_network;

import android.os.Build;

import ui.base.AppConfig;
import ui.base.MainApplication;
import ui.base.ToastUtils;
import app.ui.base.update.UpdateType;
import app.common.JsonUtils;
import app.common.MetaDataUtils;
import app.common.PrefsManager;
import app.common.StringUtils;
import app.common.UserSession;
import com.yy.base.model.LoginResponse;
import com.yy.base.model.ToolLoginResponse;
import com.yy.base.model.socialMo.GoSocialUserDetailResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Common params.
 */
public class CommonParams {
    /**
     * 请求的公有参数
     *
     * @return map map
     */
    public static Map<String, String> commonParam() {
        String channel = MetaDataUtils.getChannel(MainApplication.instance);
        String osVersion = android.os.Build.VERSION.RELEASE;
        String versionName = ToastUtils.getVersionName(MainApplication.instance);
        String packageName = ToastUtils.getPackageName(MainApplication.instance);
        // Zero means no id is known. The id is kept only when the config response and its init
        // data exist and report a non-zero value; for example 12345 is later sent as "12345".
        long uniqueId = 0;
        if (UserSession.getConfigResponse() != null && UserSession.getConfigResponse().getInitDataVo() != null
                && UserSession.getConfigResponse().getInitDataVo().getUniqueId() != 0) {
            uniqueId = UserSession.getConfigResponse().getInitDataVo().getUniqueId();
        }
        String appName = ToastUtils.getAppName(MainApplication.instance);
        Map<String, String> map = new HashMap<>();
        //广告
        map.put("channel", channel);
        //app
        map.put("appChannel", channel);
        //Android平台
        map.put("os", "1");
        //id
        if (uniqueId != 0) {
            // The key is left out entirely when no id is known, unlike in updateCommonParam.
            map.put("uniqueId", uniqueId + "");
        }
        //手机系统版本
        map.put("osVersion", osVersion);
        //app  版本号
        map.put("appVersion", versionName);
        // app 包id
        map.put("packId", "0");
        //公共 版本号
        map.put("version", AppConfig.commonVersion + "");
        //app 名称
        map.put("mingcheng", appName);
        //包名
        map.put("packName", packageName);
        return map;
    }

    /**
     * 升级的请求参数
     *
     * @return map
     */
    public static Map<String, String> updateCommonParam() {
        String channel = MetaDataUtils.getChannel(MainApplication.instance);
        String osVersion = android.os.Build.VERSION.RELEASE;
        String versionName = ToastUtils.getVersionName(MainApplication.instance);
        String packageName = ToastUtils.getPackageName(MainApplication.instance);
        long uniqueId = 0;
        if (UserSession.getConfigResponse() != null && UserSession.getConfigResponse().getInitDataVo() != null
                && UserSession.getConfigResponse().getInitDataVo().getUniqueId() != 0) {
            uniqueId = UserSession.getConfigResponse().getInitDataVo().getUniqueId();
        }
        String appName = ToastUtils.getAppName(MainApplication.instance);
        // Unlike commonParam, this map always carries uniqueId, as "0" when none is known. It adds
        // modeType and has no channel, packId or version keys.
        Map<String, String> map = new HashMap<>();
        map.put("modeType", "1");
        //id
        map.put("uniqueId", uniqueId + "");
        //手机系统版本
        map.put("osVersion", osVersion);
        //Android平台
        map.put("os", "1");
        //app 名称
        map.put("mingcheng", appName);
        //广告
        map.put("appChannel", channel);
        //app  版本号
        map.put("appVersion", versionName);
        //包名
        map.put("packName", packageName);
        return map;
    }

    /**
     * 用户信息Map
     *
     * @return the map
     */
    public static Map<String, String> userInfo() {
        String token;
        HashMap<String, String> map = new HashMap<>();
        // Only one branch runs. If that branch adds nothing, the map is returned empty.
        if (AppConfig.updateType == UpdateType.TOOL_TYPE) {
            ToolLoginResponse toolLoginResponse;

            // The in-memory login is used when present. Otherwise the JSON cached under
            // "toolLoginResponse" is parsed and stored back into UserSession, so later calls skip
            // the preference read. A blank cache gives an empty response object, which is not
            // stored.
            if (UserSession.toolLoginResponse == null) {
                String userCache = PrefsManager.getInstance().prefs.getString("toolLoginResponse", "");
                if (StringUtils.isBlank(userCache)) {
                    toolLoginResponse = new ToolLoginResponse();
                } else {
                    UserSession.toolLoginResponse = JsonUtils.fromJson(userCache, ToolLoginResponse.class);
                    toolLoginResponse = UserSession.toolLoginResponse;
                }
            } else {
                toolLoginResponse = UserSession.toolLoginResponse;
            }

            // The user and token objects must both be present; otherwise no keys are added.
            if (toolLoginResponse.getUserVo() != null &&
                    toolLoginResponse.getUserTokenVo() != null) {
                map.put("userId", String.valueOf(toolLoginResponse.getUserVo().getUserId()));
                token = toolLoginResponse.getUserTokenVo().getToken();
                // The double negative means "if the token is blank". In that case the map returns
                // with only userId.
                if (!StringUtils.isNotBlank(token)) {
                    return map;
                }
                map.put("token", token);
            }

        } else if (AppConfig.updateType == UpdateType.SOCIAL_TYPE) {
            GoSocialUserDetailResponse goSocialLoginResponse ;
            // Same caching pattern as the tool branch, using the preference key
            // "socialLoginResponse".
            if (UserSession.socialUserDetail == null) {
                String userCache = PrefsManager.getInstance().prefs.getString("socialLoginResponse", "");
                if (StringUtils.isBlank(userCache)) {
                    goSocialLoginResponse = new GoSocialUserDetailResponse();
                } else {
                    UserSession.socialUserDetail = JsonUtils.fromJson(userCache, GoSocialUserDetailResponse.class);
                    goSocialLoginResponse = UserSession.socialUserDetail;
                }
            } else {
                goSocialLoginResponse = UserSession.socialUserDetail;
            }

            if (goSocialLoginResponse.getUserVo() != null &&
                    goSocialLoginResponse.getUserTokenVo() != null) {
                map.put("userId", String.valueOf(goSocialLoginResponse.getUserVo().getUserId()));
                token = goSocialLoginResponse.getUserTokenVo().getToken();
                if (!StringUtils.isNotBlank(token)) {
                    return map;
                }
                map.put("token", token);
            }

        } else {
            // Any other update type reads UserSession's login response directly, with no
            // preference fallback.
            LoginResponse loginResponse = UserSession.getLoginResponse();
            if (loginResponse.getUserVo() != null &&
                    loginResponse.getUserTokenVo() != null) {
                map.put("userId", String.valueOf(loginResponse.getUserVo().getUserId()));
                token = loginResponse.getUserTokenVo().getToken();
                if (!StringUtils.isNotBlank(token)) {
                    return map;
                }
                map.put("token", token);
            }
        }


        return map;
    }



}
