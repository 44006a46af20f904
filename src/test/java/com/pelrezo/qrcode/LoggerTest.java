/*
 * Checks the app logger against Robolectric's captured log: which sinks a message reaches and at
 * what priority, how a one-off tag falls back to the default "app" tag, what replaces empty text,
 * and when a throwable's stack trace is added. The logger and its appenders list are shared static
 * state, so a test that adds a sink must remove it again.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import app.common.Logger;
import app.log.LogManager;
import app.log.LogSink;

public class LoggerTest extends AppTest {

    /** The last entry LogTracker printed starting with this text. */
    private static ShadowLog.LogItem logged(String start) {
        // Later matches overwrite earlier ones, so the newest entry wins. No match at all fails
        // with the prefix in the message.
        ShadowLog.LogItem found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(start)) {
                found = item;
            }
        }
        assertTrue("not logged: " + start, found != null);
        return found;
    }

    @Test
    public void logInfoReachesEverySinkThatAcceptsIt() {
        List<String> warnOnly = new ArrayList<>();
        LogSink sink = new LogSink() {
            public boolean isLoggable(int priority, String tag) { return priority >= Log.WARN; }
            public void println(int priority, String tag, String message) { warnOnly.add(message); }
        };
        // Added to the shared appenders list; the finally block removes it so later tests don't
        // feed this list.
        LogManager.logger.appenders.add(sink);
        try {
            Logger.logInfo("scan 100% done");
            ShadowLog.LogItem item = logged("scan 100% done");
            // logInfo prints at DEBUG, which the WARN-only sink rejects, so its list stays empty.
            assertEquals(Log.DEBUG, item.type);
            assertEquals("app", item.tag);
            assertTrue(warnOnly.isEmpty());
            // WARN passes the sink's check, and the arguments are formatted into the text: "low
            // %s" with "space" gives "low space".
            LogManager.logger.print(Log.WARN, null, "low %s", "space");
            assertEquals("[low space]", warnOnly.toString());
        } finally {
            LogManager.logger.appenders.remove(sink);
        }
    }

    @Test
    public void tagHoldsForOneMessageAndEmptyMessagesAreNamed() {
        // The tag covers only the next message; "second" already falls back to "app".
        LogManager.logger.tag.set("Album");
        Logger.logInfo("first");
        Logger.logInfo("second");
        Logger.logInfo("");
        assertEquals("Album", logged("first").tag);
        assertEquals("app", logged("second").tag);
        assertEquals("app", logged("Empty/NULL log message").tag);
    }

    @Test
    public void throwableAddsItsTraceUnlessTheHostIsUnknown() {
        LogManager.logger.print(Log.ERROR, new IOException("disk full"), "save failed");
        String msg = logged("save failed").msg;
        assertTrue(msg, msg.startsWith("save failed : java.io.IOException: disk full\n\tat "));
        // The UnknownHostException sits two causes deep and still suppresses the trace, leaving
        // only the " : " separator.
        LogManager.logger.print(Log.ERROR,
                new RuntimeException(new IOException(new UnknownHostException("api"))), "offline");
        assertEquals("offline : ", logged("offline").msg);
    }
}
