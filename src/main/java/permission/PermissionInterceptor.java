/*
 * Both methods take the same arguments: an activity, a callback and a list of permission names.
 * They differ only in the last flag, all for requestPermissions and never for requestMissing.
 * Neither returns anything.
 */
package permission;

import android.app.Activity;

import java.util.List;

/**
 * 权限请求抽象
 */
public interface PermissionInterceptor {
    /**
     * Implementations are held in PermissionState.interceptor and handed to PermissionHelper with
     * the same callback and flag.
     */
    void requestPermissions(Activity activity,
                            PermissionCallback cb,
                            List<String> permissions,
                            boolean all);

    void requestMissing(Activity activity,
                        PermissionCallback cb,
                        List<String> permissions,
                        boolean never);

}
