package permission;

/**
 * 全局授权状态
 */
public final class PermissionState {
    /**
     * Shared app-wide through static fields. A null permissionGranted means no result has been
     * recorded yet.
     */
    public static PermissionInterceptor requester;
    public static Boolean permissionGranted;
}
