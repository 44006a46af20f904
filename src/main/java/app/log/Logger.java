/*
 * Formats log messages and fans them out to registered sinks. print takes and clears the calling
 * thread's pending tag and formats the message, then hands it to printLog. printLog attaches any
 * throwable's stack trace, replaces an empty result with a placeholder and passes it to each sink
 * in appenders whose isLoggable accepts the priority and tag. Both methods lock the logger
 * instance, so calls on one logger never interleave.
 */
package app.log;

import app.photo.util.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public
class Logger {

    public final
    ThreadLocal<String> tag = new ThreadLocal<String>();
    public final
    List<LogSink> appenders = new ArrayList<LogSink>();

    public final synchronized
    void print(int priority, Throwable t, String format, Object... args) {
            Objects.requireNonNull(format);
        // the tag set for this thread is used once and then cleared
        String localTag = tag.get();
        if (localTag != null) {
            tag.remove();
        }
        // With no arguments the format is used as written, so a literal % is kept; with arguments,
        // a mismatched pattern makes String.format throw before any sink is reached.
        String message = (args == null || args.length == 0) ? format : String.format(format, args);
            printLog(priority, localTag, message, t);
    }

    public synchronized
    void printLog(int priority, String tag, String message, Throwable t) {
        // A message plus a throwable gives "message : trace", and a throwable alone gives just the
        // trace.
        if (t != null && message != null) {
            message += " : " + ExceptionUtils.getStackTraceString(t);
        }
        if (t != null && message == null) {
            message = ExceptionUtils.getStackTraceString(t);
        }

        // Sinks therefore never receive null or an empty string.
        if (message == null || message.length() == 0) {
            message = "Empty/NULL log message";
        }
        for (LogSink appender : appenders) {
            if (appender.isLoggable(priority, tag)) {
                appender.println(priority, tag, message);
            }
        }

    }


}
