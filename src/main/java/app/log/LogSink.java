/*
 * A sink first answers isLoggable for a priority and tag, then receives accepted messages.
 */
package app.log;

public
interface LogSink {
    boolean isLoggable(int priority, String tag);
    void println(int priority, String tag, String message);
}
