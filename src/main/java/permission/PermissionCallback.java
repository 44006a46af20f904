package permission;

import java.util.List;

/**
 * 权限回调
 */
public interface PermissionCallback {
    /**
     * all: every requested permission was granted; never: the system will not ask again.
     */
    public void onGranted(List<String> permissions, boolean all);

    public void onDenied(List<String> permissions, boolean never);

}
