// Stand-in for the permission library's default interceptor (not served by Maven Central): it
// passes each answer straight to the callback, through the first commit's PermissionHelper.
package vendor.permission.core;

import android.app.Activity;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionHelper;
import permission.PermissionInterceptor;

public class DefaultPermissionInterceptor implements PermissionInterceptor {
    /**
     * Granted permissions; all is true when every requested permission was granted.
     */
    @Override
    public void requestPermissions(Activity activity, PermissionCallback cb, List<String> permissions, boolean all) {
        PermissionHelper.notifyGranted(this, activity, cb, permissions, all);
    }

    /**
     * Denied permissions; never is true when the system will not ask for them again.
     */
    @Override
    public void requestMissing(Activity activity, PermissionCallback cb, List<String> permissions, boolean never) {
        PermissionHelper.notifyDenied(this, activity, cb, permissions, never);
    }
}
