/*
 * Lazily created singleton that exposes a SharedPreferences object and its editor as public
 * fields. getInstance creates the instance but leaves prefs and editor null until something
 * assigns them.
 */
package app.common;

import android.content.SharedPreferences;

/**
 * 用于存储SharedPreferences持久化数据的管理类
 */
public class PrefsManager {


    
    public SharedPreferences prefs;
    
    
    public SharedPreferences.Editor editor;

    public static PrefsManager instance;

    public static PrefsManager getInstance() {

        if (null == instance) {
            instance = new PrefsManager();
        }

        return instance;
    }


}
