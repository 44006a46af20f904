// Stand-in for the ARouter runtime (its route discovery scans an APK's dex files or needs a
// Gradle plugin, neither of which exists under Robolectric). Router state and the navigation itself.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.facade.template.ILogger;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class _ARouter {
    public static ILogger logger = new ILogger() {
        @Override
        public void info(String tag, String message) {
            Log.i(tag, message);
        }
    };
    public static volatile boolean hasInit = false;
    public static volatile ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
    public static Handler mHandler;
    public static Context mContext;
    public static InterceptorService interceptorService;

    public static Object navigation(Context context, final Postcard postcard, final int requestCode,
            final NavigationCallback callback) {
        // On a miss no DegradeService is asked here; the library falls back to one when no
        // callback is given.
        if (!LogisticsCenter.completion(postcard)) {
            logger.info("ARouter::", "There is no route match the path [" + postcard.getPath() + "]");
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        // Goes straight from found to start; the library first runs the interceptor chain unless
        // the postcard is on the green channel.
        if (callback != null) {
            callback.onFound(postcard);
        }
        final Context currentContext = context == null ? mContext : context;
        final Intent intent = new Intent(currentContext, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        if (!(currentContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (requestCode >= 0 && currentContext instanceof Activity) {
                    ((Activity) currentContext).startActivityForResult(intent, requestCode);
                } else {
                    currentContext.startActivity(intent);
                }
                if (callback != null) {
                    callback.onArrival(postcard);
                }
            }
        };
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
        return null;
    }
}
