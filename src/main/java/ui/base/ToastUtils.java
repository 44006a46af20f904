/*
 * Static state ties the calls together. init stores the context that showToast falls back on, and
 * isFastClick remembers the last tapped id and time between calls, so each call's answer depends
 * on the one before.
 */
package ui.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.MaxLengthWatcher;

/**
 * Toasts, input limits, repeat-click filtering and app/package facts.
 */
public class ToastUtils {

    /** Taps on the same view closer together than this count as one. */
    public static final long FAST_CLICK_INTERVAL = 1000L;

    public static Context appContext;
    public static int lastClickViewId = View.NO_ID;
    public static long lastClickTime;

    public static void init(Context context) {
        // The application context is kept rather than the one passed in, so the static field never
        // holds an activity.
        appContext = context.getApplicationContext();
    }

    public static void showToast(Context context, String msg) {
        // A null context works only after init; before init, both are null.
        Toast.makeText(context != null ? context : appContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Limits editText to max characters; longer input is cut back with a toast naming label.
     */
    public static void setWordLimit(EditText editText, int max, String label) {
        editText.addTextChangedListener(new MaxLengthWatcher(editText, max, label));
    }

    /**
     * True when the same view was tapped less than FAST_CLICK_INTERVAL ago.
     */
    public static boolean isFastClick(View view) {
        long now = System.currentTimeMillis();
        // For the same id tapped at 1000 ms and 1800 ms, 800 is under 1000, so the second tap is
        // fast. Views are told apart only by id, so all views without one match NO_ID.
        boolean fast = view.getId() == lastClickViewId && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickViewId = view.getId();
        // Updated even for a fast tap, so steady taps under a second apart stay filtered; a third
        // tap at 2700 ms is also fast.
        lastClickTime = now;
        return fast;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back to the empty string when the package lookup fails.
        return info == null ? "" : info.versionName;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when there is no connectivity service or no active network, or when that network
        // is not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
