/*
 * Returns a throwable's full printed stack trace as a string, but returns an empty string when it
 * or any cause in its chain is an UnknownHostException.
 */
package app.photo.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

final public class ExceptionUtils {

    public static String getStackTraceString(Throwable e) {
        Throwable cause = e;
        while (cause != null) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
            cause = cause.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

}
