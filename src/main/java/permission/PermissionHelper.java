package permission;

import android.app.Activity;

import java.util.List;

public final class PermissionHelper {
    /**
     * 通知已授权
     */
    public static void notifyGranted(
            PermissionInterceptor requester,
            Activity activity,
            PermissionCallback cb,
            List p,
            boolean isExcute) {
        // A null callback is ignored. Otherwise the list and isExcute reach onGranted unchanged.
        if (cb == null) return;
        cb.onGranted(p,isExcute);
    }

    /**
     * 通知已拒绝
     */
    public static void notifyDenied(
            PermissionInterceptor requester,
            Activity activity,
            PermissionCallback cb,
            List p,
            boolean isExcute) {
        // A null callback is ignored. Otherwise the list and isExcute reach onDenied unchanged.
        if (cb == null) return;
        cb.onDenied(p,isExcute);
    }
}
