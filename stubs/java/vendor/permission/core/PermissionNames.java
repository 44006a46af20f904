// Stand-in for the permission library's list of permission names (not served by Maven Central):
// every String field is one permission that may be requested at run time; only the ones this app
// requests are listed. Debuggable builds reject a request for any name not found here.
package vendor.permission.core;

public final class PermissionNames {
    // The dangerous permissions this app asks for, in the system dialog.
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
}
