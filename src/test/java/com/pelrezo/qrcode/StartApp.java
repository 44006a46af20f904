/*
 * Launches the app under Robolectric the way the home screen would and saves a picture of the
 * first screen. A local BackendServer runs for the whole call and is stopped in the finally block
 * even when launching or drawing fails. Its check URLs are written into AppConfig before the
 * launcher activity is built. The window, plus any showing dialog, is drawn into one bitmap and
 * written as a PNG.
 */
package com.pelrezo.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import ui.base.AppConfig;

/**
 * The start command (README): runs the app in Robolectric the way a launcher does, with the
 * server stand-in on 127.0.0.1, and saves what the screen shows to target/start-screen.png.
 * Not a *Test, so normal test runs skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        server.start();
        try {
            // MyApplication has run; its check URLs now point at this machine's stand-in.
            AppConfig.primaryIconUrl = server.checkUrl("/check/a");
            AppConfig.secondaryIconUrl = server.checkUrl("/check/b");

            Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // The launcher activity is found through the package manager rather than named: the
            // first match of MAIN with LAUNCHER in this package. If there is none, get(0) throws.
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
            launch.setClassName(app, launcher.activityInfo.name);
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
            // Idling runs the work the activity posted during setup, so the drawn screen and any
            // dialog reflect it.
            shadowOf(Looper.getMainLooper()).idle();

            View decor = activity.getWindow().getDecorView();
            // NATIVE graphics mode makes this draw real pixels. The decor must already have a
            // non-zero size, since createBitmap rejects a zero width or height.
            Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screen);
            decor.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View dialogDecor = dialog.getWindow().getDecorView();
                // An alpha of 0x80 lays roughly half-transparent black over the screen before the
                // dialog is drawn centred on it. A 1080 px wide screen and a 900 px dialog give an
                // x offset of 90.
                canvas.drawARGB(0x80, 0, 0, 0);
                canvas.translate((screen.getWidth() - dialogDecor.getWidth()) / 2f,
                        (screen.getHeight() - dialogDecor.getHeight()) / 2f);
                dialogDecor.draw(canvas);
            }
            // The path is relative to the working directory, and FileOutputStream does not create
            // the target folder, so that folder must already exist.
            File out = new File("target/start-screen.png");
            try (FileOutputStream os = new FileOutputStream(out)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Started " + activity.getClass().getName() + "; screen saved to " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
