/*
 * A LogSink that filters nothing: isLoggable answers true for any priority and tag, and println
 * passes priority and message through unchanged.
 */
package app.log.core;

import android.util.Log;

import app.log.LogSink;

/**
 * Prints every log message to android.util.Log, under "app" when no tag was set.
 */
public class LogTracker implements LogSink {

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void println(int priority, String tag, String message) {
        Log.println(priority, tag == null ? "app" : tag, message);
    }
}
