/*
 * A static list shared by every screen. finishAll asks each listed screen to finish, skipping
 * those already finishing, and exitApp only makes that call.
 */
package app.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live screens: BaseActivity adds each on create and removes it on destroy.
 */
public class ActivityStack {

    public static final List<Activity> activities = new ArrayList<>();

    public static void finishAll() {
        // Loops over a copy so the list can change meanwhile.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Leaves the app by closing every screen; the process itself is left to the system.
     */
    public static void exitApp() {
        finishAll();
    }
}
