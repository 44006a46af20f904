// Stand-in for the ARouter runtime (its route discovery scans an APK's dex files or needs a
// Gradle plugin, neither of which exists under Robolectric). Builds the route table from the activities the app's
// manifest declares and the @Route path each carries.
package com.alibaba.android.arouter.core;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public class LogisticsCenter {
    private static final Map<String, Class<?>> routes = new HashMap<>();

    public static synchronized void init(Context context, ThreadPoolExecutor tpe) {
        routes.clear();
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                Class<?> type = Class.forName(info.name, false, context.getClassLoader());
                Route route = type.getAnnotation(Route.class);
                if (route != null) {
                    routes.put(route.path(), type);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException("ARouter::Init route table failed", e);
        }
    }

    /** Fills in the postcard's destination; false when no activity has its path. */
    public static synchronized boolean completion(Postcard postcard) {
        // A missing path leaves destination null and gives false here, where the library's
        // completion returns nothing and throws NoRouteFoundException.
        postcard.setDestination(routes.get(postcard.getPath()));
        return postcard.getDestination() != null;
    }
}
