/*
 * Holds session data in static fields. The login and config responses are read lazily from
 * PrefsManager's SharedPreferences, where they are stored as JSON under "loginResponse" and
 * "configResponse" and parsed with JsonUtils. setLoginResponse updates the cached value and writes
 * its JSON back through the shared editor. Both paths need PrefsManager's prefs and editor to be
 * assigned first.
 */
package app.common;

import com.yy.base.model.ConfigResponse;
import com.yy.base.model.LoginResponse;
import com.yy.base.model.ToolLoginResponse;
import com.yy.base.model.socialMo.GoSocialUserDetailResponse;

public class UserSession {

    public static LoginResponse loginResponse;

    public static ConfigResponse config;

    public static ToolLoginResponse toolLoginResponse;

    public static GoSocialUserDetailResponse socialUserDetail;

    /**
     * @return LoginResponse
     */
    public static LoginResponse getLoginResponse() {
        // When nothing is stored, a new empty LoginResponse is returned but not cached, so each
        // call reads the preferences again until a value is saved.
        if (null == loginResponse) {
            String loginResponseString = PrefsManager.getInstance().prefs.getString("loginResponse", "");
            if (StringUtils.isBlank(loginResponseString))
                return new LoginResponse();
            else
                loginResponse = JsonUtils.fromJson(loginResponseString, LoginResponse.class);
        }

        return loginResponse;
    }

    /**
     * @param loginResponse 保存登录信息到本地
     */
    public static void setLoginResponse(LoginResponse loginResponse) {
        UserSession.loginResponse = loginResponse;
        // Saving null stores the text "null", which Gson reads back as null, so getLoginResponse
        // then returns null rather than an empty object.
        String loginResponseString = JsonUtils.toJson(loginResponse);
        PrefsManager.getInstance().editor.putString("loginResponse", loginResponseString);
        // commit writes the preferences synchronously on the calling thread.
        PrefsManager.getInstance().editor.commit();
    }

    /**
     * @return ConfigResponse 本地存储的app配置信息
     */
    public static ConfigResponse getConfigResponse() {
        // Follows the same lazy pattern as getLoginResponse: an empty store returns an uncached
        // new ConfigResponse.
        if (null == config) {
            String configString = PrefsManager.getInstance().prefs.getString("configResponse", "");
            if (StringUtils.isBlank(configString))
                return new ConfigResponse();
            else
                config = JsonUtils.fromJson(configString, ConfigResponse.class);
        }

        return config;
    }
}
