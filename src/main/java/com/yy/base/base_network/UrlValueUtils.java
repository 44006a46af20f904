/*
 * Stores and reads a single API URL string in the application's private "API_URL_PREFERENCE"
 * shared preferences.
 */
package com.yy.base.base_network;

import android.content.Context;
import android.content.SharedPreferences;

import ui.base.MainApplication;

public class UrlValueUtils {
    private static final String API_URL = "API_URL";
    private static final String API_URL_PREFERENCES = "API_URL_PREFERENCE";

    public static String getApiUrl() {
        SharedPreferences sp = MainApplication.instance.getSharedPreferences(API_URL_PREFERENCES, Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been saved.
        return sp.getString(API_URL, "");
    }

    public static void setApiUrl(String apiUrl) {
        SharedPreferences.Editor edit = MainApplication.instance.getSharedPreferences(API_URL_PREFERENCES, Context.MODE_PRIVATE).edit();
        edit.putString(API_URL, apiUrl);
        // apply writes to disk in the background, but getApiUrl sees the new value at once.
        edit.apply();
    }


}
