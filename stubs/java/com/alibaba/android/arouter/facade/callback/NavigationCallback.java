// Stand-in for the ARouter runtime (its route discovery scans an APK's dex files or needs a
// Gradle plugin, neither of which exists under Robolectric). Told whether a route was found and reached.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface NavigationCallback {
    void onFound(Postcard postcard);

    void onLost(Postcard postcard);

    void onArrival(Postcard postcard);

    void onInterrupt(Postcard postcard);
}
