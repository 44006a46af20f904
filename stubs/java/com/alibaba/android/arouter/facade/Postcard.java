// Stand-in for the ARouter runtime (its route discovery scans an APK's dex files or needs a
// Gradle plugin, neither of which exists under Robolectric). A route path with the extras to start it with.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher._ARouter;

public final class Postcard {
    private final String path;
    private final Bundle mBundle = new Bundle();
    private Class<?> destination;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return mBundle;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
    }

    public Postcard withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null, null);
    }

    public Object navigation(Context context, NavigationCallback callback) {
        return _ARouter.navigation(context, this, -1, callback);
    }

    public void navigation(Activity activity, int requestCode) {
        _ARouter.navigation(activity, this, requestCode, null);
    }
}
