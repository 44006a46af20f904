// Stand-in for the ARouter runtime (its route discovery scans an APK's dex files or needs a
// Gradle plugin, neither of which exists under Robolectric). The router's logger.
package com.alibaba.android.arouter.facade.template;

public interface ILogger {
    /**
     * Only info is declared; the library's ILogger also has debug, warning, error and more.
     */
    void info(String tag, String message);
}
