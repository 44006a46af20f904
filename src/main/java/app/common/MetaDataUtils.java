/*
 * getChannel builds on getMetaData, so both give null when the package lookup fails or the
 * manifest declares no meta-data.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data.
 */
public class MetaDataUtils {

    /**
     * The application's meta-data, or null when there is none.
     */
    public static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The distribution channel named by the CHANNEL meta-data, or null.
     */
    public static String getChannel(Context context) {
        Bundle metaData = getMetaData(context);
        // Bundle.getString also gives null when CHANNEL is missing or holds a non-string value,
        // such as a number.
        return metaData == null ? null : metaData.getString("CHANNEL");
    }
}
