// Stand-in for the helpers of the permission library's utility module (not served by Maven
// Central): system version tests, grant checks and the app's own manifest, as a permission
// request uses them.
package vendor.util.core.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Build;

import androidx.core.content.ContextCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class PermissionSupport {

    /**
     * A new, changeable list of the given names; empty for a null array.
     */
    public static List<String> asList(String[] array) {
        if (array == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(array));
    }

    public static boolean isAndroid8() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * True when the system has granted every one of the permissions to the app.
     */
    public static boolean areAllGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A parser over the app's compiled AndroidManifest.xml, at its start, or null when the
     * manifest the assets find is not this app's (its package differs) or cannot be read.
     */
    public static XmlResourceParser openManifestParser(Context context) {
        try {
            XmlResourceParser parser = context.getAssets().openXmlResourceParser("AndroidManifest.xml");
            String packageName = null;
            try {
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlPullParser.START_TAG && "manifest".equals(parser.getName())) {
                        packageName = parser.getAttributeValue(null, "package");
                        break;
                    }
                }
            } finally {
                parser.close();
            }
            if (!context.getPackageName().equals(packageName)) {
                return null;
            }
            return context.getAssets().openXmlResourceParser("AndroidManifest.xml");
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Throws when the manifest does not register the permission, or registers it with a
     * maxSdkVersion below the one given (Integer.MAX_VALUE asks for no limit at all).
     */
    public static void checkManifestPermission(HashMap<String, Integer> manifestPermissions, String permission, int maxSdkVersion) {
        Integer registeredMax = manifestPermissions.get(permission);
        if (registeredMax == null) {
            throw new IllegalStateException("Please register the permission in the AndroidManifest.xml file: "
                    + "<uses-permission android:name=\"" + permission + "\" />");
        }
        if (registeredMax < maxSdkVersion) {
            throw new IllegalArgumentException("The permission " + permission + " is registered in the AndroidManifest.xml file with android:maxSdkVersion=\""
                    + registeredMax + "\", which is too low: "
                    + (maxSdkVersion == Integer.MAX_VALUE ? "remove the limit" : "it must be at least " + maxSdkVersion));
        }
    }
}
