package permission;

import android.app.Activity;

import java.util.List;

/**
 * 权限请求抽象
 */
public interface PermissionInterceptor {
    /**
     * Implementations are held in PermissionState.requester and handed to PermissionHelper with
     * the same callback and flag.
     */
    void requestPermissions(Activity activity,
                            PermissionCallback cb,
                            List<String> permissions,
                            boolean isExcute);

    void requestMissing(Activity activity,
                        PermissionCallback cb,
                        List<String> permissions,
                        boolean isExcute);

}
