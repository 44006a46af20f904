package permission;

/**
 * 全局授权状态
 */
public final class PermissionState {
    /**
     * Shared app-wide through static fields. A null debugMode means the app's debuggable flag has
     * not been read yet.
     */
    public static PermissionInterceptor interceptor;
    public static Boolean debugMode;
}
