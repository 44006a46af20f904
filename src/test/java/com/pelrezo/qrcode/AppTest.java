/*
 * Shared base for the Robolectric tests. An @After hook puts statics back to their starting
 * values, because they outlive each test's fresh application. refuseGalleryInserts installs a
 * gallery provider that refuses inserts. await pumps the main looper while it polls a condition.
 * Subclasses call await after starting work that runs on background threads and posts back to the
 * main thread, because posted main-thread work runs only when the looper is idled.
 */
package com.pelrezo.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.base.base_network.new_net.NewNetWork;
import com.yy.base.base_network.request.NetWork;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.common.ActivityStack;
import app.common.DisplayUtils;
import app.common.UserSession;
import app.log.LogManager;
import app.log.Logger;
import ui.base.AppConfig;
import ui.base.ToastUtils;

/**
 * Base of the app's Robolectric tests. Robolectric makes a new MyApplication for every test but
 * keeps static fields, which a real process would lose: they are cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void clearProcessState() {
        ARouter.hasInit = false;
        UserSession.loginResponse = null;
        UserSession.config = null;
        UserSession.toolLoginResponse = null;
        UserSession.socialUserDetail = null;
        // Without this, activities from a finished test would still be listed, and
        // BaseActivityTest compares this list exactly.
        ActivityStack.activities.clear();
        AppConfig.isDebug = false;
        // Both client caches are dropped, so a client built against one test's server address is
        // not reused by the next test, which sets its own serverUrl.
        NetWork.destroyRetrofit();
        NewNetWork.destroyRetrofit();
        // Zero lets the first click of the next test through, as FeedbackTest.commit also does
        // before each of its clicks.
        ToastUtils.lastClickTime = 0;
        LogManager.logger = new Logger();
        // Density 0 is the starting value, so the next read takes the density from that test's own
        // configuration.
        DisplayUtils.density = 0;
    }

    /** Makes the gallery refuse new images, as a device without usable storage does: insert answers null. */
    public static void refuseGalleryInserts() {
        // Registers the provider under the MediaStore authority, so resolver calls to that
        // authority reach it for the rest of the test.
        Robolectric.setupContentProvider(RefusingMediaProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Every call returns an empty answer: a null cursor, a null type, a null Uri from insert and
     * zero rows changed.
     */
    public static class RefusingMediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Idles the main looper until cond holds; background threads keep running meanwhile. */
    public static boolean await(BooleanSupplier cond, long timeoutMs) {
        // The deadline is kept in nanoTime units. For example, 10000 ms becomes 10_000_000_000 ns,
        // which the long multiplication holds without overflow.
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        while (System.nanoTime() < end) {
            // Runs everything posted to the main thread so far, including callbacks that
            // background work has handed back.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                // The short sleep lets background threads make progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked, so the test fails instead of polling on.
                throw new RuntimeException(e);
            }
        }
        // One last idle after the deadline lets work posted during the final sleep still count.
        // The result is returned either way, so callers must assert on it. LaunchFlowTest uses a
        // condition that is never true as a plain timed pump.
        shadowOf(Looper.getMainLooper()).idle();
        return cond.getAsBoolean();
    }
}
