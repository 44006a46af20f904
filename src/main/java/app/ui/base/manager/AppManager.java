/*
 * Only a mutable static field, null until something assigns it.
 */
package app.ui.base.manager;

/**
 * The app-wide manager instance, created once by MainApplication.
 */
public class AppManager {
    public static AppManager instance;
}
