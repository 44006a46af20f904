/*
 * One eagerly built instance, defaultContext, serves every caller through getInstance. init must
 * run before its context is read. openPage is static and uses neither field.
 */
package app.main.base.config;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * App-wide context and page configuration.
 */
public class AppContext {

    public static final AppContext defaultContext = new AppContext();

    public Context context;
    /**
     * Non-null from the start, so callers can fill it field by field; until then the URLs are null
     * and themeColor is 0.
     */
    public Config config = new Config();

    public static AppContext getInstance() {
        return defaultContext;
    }

    public static void init(Context context) {
        defaultContext.context = context;
    }

    /**
     * Opens the agreement page of a jump code (see JumpLinkParser.JumpType).
     */
    public static void openPage(int jumpType) {
        // The route receives only the code, as the int extra jumpType.
        ARouter.getInstance().build("/base/article").withInt("jumpType", jumpType).navigation();
    }

    /**
     * Theme colour and the page URLs: termsUrl user agreement (code 7), privacyUrl privacy policy
     * (8), userInfoManifestUrl personal-information list (11), thirdPartySdkUrl third-party SDK
     * list (12), childPrivacyUrl children's privacy policy (13).
     */
    public static class Config {
        public int themeColor;
        public String childPrivacyUrl;
        public String termsUrl;
        public String privacyUrl;
        public String userInfoManifestUrl;
        public String thirdPartySdkUrl;
    }
}
