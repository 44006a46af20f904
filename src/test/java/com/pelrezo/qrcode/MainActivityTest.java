/*
 * Exercises the main screen. A four-page ViewPager2 of image fragments sets the title and four tab
 * dots from its position, and a next button wraps around. A settings button opens settings, a
 * start button asks for storage before opening the current page's tool, and a timed double back
 * press exits. JUnit builds a new test instance, and so a new activity, for every test method.
 * Permission answers are passed in by hand through onRequestPermissionsResult, after the same
 * permissions are granted in the shadow application.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.pelrezo.qrcode.activity.MainActivity;
import com.pelrezo.qrcode.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Set;

import vendor.ui.core.fragment.FunImageFragment;

public class MainActivityTest extends AppTest {
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE", WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Tools by page index: page i's start button opens the activity whose class name ends with
     * TOOLS[i].
     */
    static final String[] TOOLS = {"QRCodeProductionActivity", "TimeAxisPhotoActivity", "CalviVoActivity", "BraroVioActivity"};
    final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    void idle() {
        // Runs every task queued on the main looper, such as posted page changes and result
        // handling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertPage(int page) {
        assertEquals(page, activity.binding.viewPager.getCurrentItem());
        assertEquals(activity.tabTitles[page], activity.binding.titleText.getText().toString());
        View[] tabs = {activity.binding.firstTab, activity.binding.secondTab, activity.binding.thirdTab, activity.binding.fourthTab};
        for (int i = 0; i < 4; i++) {
            // Only the selected page's dot uses the black circle; the other three use the grey
            // one.
            assertEquals(i == page ? R.drawable.bg_circle_black : R.drawable.bg_circle_e3e1e6,
                    shadowOf(tabs[i].getBackground()).getCreatedFromResId());
        }
    }

    void assertOpened(String tool) {
        assertTrue(app.getNextStartedActivity().getComponent().getClassName().endsWith("." + tool));
    }

    // Start asks the system for storage; nothing opens yet.
    PermissionsRequest tapStart() {
        activity.findViewById(R.id.startMake).performClick();
        // The first intent is the system permission request; the null after it shows no tool was
        // started with it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, app.getNextStartedActivity().getAction());
        assertNull(app.getNextStartedActivity());
        PermissionsRequest req = shadowOf(activity).getLastRequestedPermission();
        // Set.of ignores order but throws if the request repeats a permission.
        assertEquals(Set.of(READ, WRITE), Set.of(req.requestedPermissions));
        return req;
    }

    void answer(PermissionsRequest req, String... granted) {
        // Results follow the order of requestedPermissions, not of granted: 0 is granted and -1
        // denied, so granting only READ gives {0, -1} when READ is listed first.
        int[] results = new int[2];
        for (int i = 0; i < 2; i++) {
            results[i] = Arrays.asList(granted).contains(req.requestedPermissions[i]) ? 0 : -1;
        }
        // Granting in the shadow application as well keeps later permission checks in line with
        // this answer.
        app.grantPermissions(granted);
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        idle();
    }

    @Test
    public void swipingChangesPageIndicatorAndTitle() {
        assertEquals(4, activity.binding.viewPager.getAdapter().getItemCount());
        assertPage(0);
        ViewPager2 pager = activity.binding.viewPager;
        pager.beginFakeDrag();
        // Dragging left by 60% of the width passes the halfway point, so the pager settles on the
        // next page; idling two seconds lets the settle animation finish.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertPage(1);
        // ViewPager2's fragment adapter tags each fragment "f" plus its item id, so "f1" is page
        // 1.
        FunImageFragment shown = (FunImageFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals(R.mipmap.bg_app_fun2, shown.imageId);
        // The image loads asynchronously, hence the polling wait.
        assertTrue(await(() -> shown.binding.image.getDrawable() != null, 5000));
    }

    @Test
    public void recreatedScreenKeepsItsPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() destroys and rebuilds the activity; the restored page-0 fragment must keep
        // its image id.
        controller.recreate();
        idle();
        FunImageFragment restored = (FunImageFragment) controller.get().getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals(R.mipmap.bg_app_fun1, restored.imageId);
    }

    @Test
    public void nextCyclesThroughThePagesAndWraps() {
        // Four taps from page 0 visit 1, 2 and 3 and then wrap back to 0.
        for (int page : new int[]{1, 2, 3, 0}) {
            activity.findViewById(R.id.next).performClick();
            idle();
            assertPage(page);
        }
    }

    @Test
    public void settingOpensTheSettingsScreen() {
        activity.findViewById(R.id.setting).performClick();
        assertOpened("SettingActivity");
    }

    @Test
    public void startOpensEachPagesToolOnceStorageIsGranted() {
        answer(tapStart(), READ, WRITE);
        assertOpened(TOOLS[0]);
        for (int page = 1; page < 4; page++) {
            // Storage is already granted, so each later tap opens the tool directly; a new
            // permission request would be the next intent and fail assertOpened.
            activity.binding.viewPager.setCurrentItem(page);
            idle();
            activity.findViewById(R.id.startMake).performClick();
            idle();
            assertOpened(TOOLS[page]);
        }
    }

    @Test
    public void partlyRefusedStorageShowsTheToast() {
        answer(tapStart(), READ);
        assertEquals("部分权限未授予，请手动授权", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        // A second activity, to show that leaving the app finishes every open activity and not
        // only this one.
        SettingActivity other = Robolectric.buildActivity(SettingActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再点击一次退出应用程序", ShadowToast.getTextOfLatestToast());
        // Moving the last press 2.5 seconds into the past puts the next press outside the
        // two-second window, so it counts as a new first press and shows the toast again.
        activity.lastBackPressTime -= 2500;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // This press follows the previous one at once, inside the window, so the app exits.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing() && other.isFinishing());
    }
}
