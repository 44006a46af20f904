package permission;

/**
 * 全局授权状态
 */
public final class PermissionState {
    /**
     * Shared app-wide through static fields. A null permissionGranted means no result has been
     * recorded yet.
     */
    public static PermissionRequester2 requester;
    public static Boolean permissionGranted;
}
