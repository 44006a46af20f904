package permission;

import android.app.Activity;

import java.util.List;

public final class PermissionHelper {
    /**
     * 通知已授权
     */
    public static void notifyGranted(
            PermissionInterceptor interceptor,
            Activity activity,
            PermissionCallback cb,
            List p,
            boolean all) {
        // A null callback is ignored. Otherwise the list and all reach onGranted unchanged.
        if (cb == null) return;
        cb.onGranted(p,all);
    }

    /**
     * 通知已拒绝
     */
    public static void notifyDenied(
            PermissionInterceptor interceptor,
            Activity activity,
            PermissionCallback cb,
            List p,
            boolean never) {
        // A null callback is ignored. Otherwise the list and never reach onDenied unchanged.
        if (cb == null) return;
        cb.onDenied(p,never);
    }
}
