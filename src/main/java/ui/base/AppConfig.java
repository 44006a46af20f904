/*
 * Holds app-wide settings in mutable static fields; MainApplication fills serverUrl and isDebug
 * from its metadata Bundle at startup, and UrlCheckActivity later replaces serverUrl with a
 * resolved address.
 */
package ui.base;

import android.os.Environment;

import app.ui.base.update.UpdateType;

public class AppConfig {

    /**
     * Stays false unless the metadata Bundle carries DEBUG.
     */
    public static boolean isDebug = false;
    public static String serverUrl = "";
    public static int commonVersion = 3;
    /**
     * The two addresses checkUrls asks for the server URL, set by MyApplication.
     */
    public static String primaryIconUrl = "";
    public static String secondaryIconUrl = "";
    private static String voices =  Environment.getExternalStorageDirectory() + "/nnxx/Downloader/voice/";
    public static String defaultImg = "https://img-a.example/icon/1627889433309-500-64-1.jpg";
    public static String defaultImg1 = "https://img-b.example/icon/1627889433379-500-64-1.jpg";
    public static UpdateType updateType = UpdateType.UPDATE_TYPE;
}
