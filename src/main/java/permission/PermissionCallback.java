package permission;

import java.util.List;

/**
 * 权限回调
 */
public interface PermissionCallback {
    /**
     * isExcute is the flag the caller passed with the request.
     */
    public void onGranted(List<String> permissions, boolean isExcute);

    public void onDenied(List<String> permissions, boolean isExcute);

}
