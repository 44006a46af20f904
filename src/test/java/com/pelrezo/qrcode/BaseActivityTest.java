/*
 * Checks behaviour shared by the app's screens, using FeedbackActivity and TermsActivity under
 * Robolectric: hiding the soft keyboard on a touch outside the focused field, joining and leaving
 * ActivityStack, portrait lock, status bar styling, toasts and the loading dialog.
 * keyboardAfterTouch shows the keyboard, sends one ACTION_DOWN at a window point and reports
 * whether the keyboard stayed. Every touch case therefore starts from a visible keyboard and
 * checks one outcome.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelrezo.qrcode.activity.FeedbackActivity;
import com.yy.base.activity.TermsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import app.common.ActivityStack;
import app.dialog.LoadingDialog;

public class BaseActivityTest extends AppTest {

    private static boolean keyboardAfterTouch(FeedbackActivity screen, float x, float y) {
        InputMethodManager ime = screen.getSystemService(InputMethodManager.class);
        // The assert guards the precondition: the keyboard must be visible before the touch, or a
        // false result would prove nothing.
        ime.showSoftInput(screen.binding.contactEdit, 0);
        assertTrue(shadowOf(ime).isSoftInputVisible());
        // The arguments are downTime, eventTime, action, x, y and metaState, giving a single down
        // event at window coordinates.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        return shadowOf(ime).isSoftInputVisible();
    }

    @Test
    public void touchDownOutsideTheFocusedFieldHidesTheKeyboard() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText edit = screen.binding.contactEdit;
        // Robolectric's activity reports the focus set through its shadow.
        shadowOf(screen).setCurrentFocus(edit);
        // The field's bounds are taken in window coordinates, the same space the touch x and y
        // use.
        int[] at = new int[2];
        edit.getLocationInWindow(at);
        int right = at[0] + edit.getWidth();
        int bottom = at[1] + edit.getHeight();
        // One pixel inside the top-left corner counts as inside, so the keyboard stays.
        assertTrue(keyboardAfterTouch(screen, at[0] + 1, at[1] + 1));
        // Both x = at[0] and x = right hide the keyboard, so the field's own left and right edges
        // count as outside. A point 50 px below the field is outside as well.
        assertFalse(keyboardAfterTouch(screen, at[0], at[1] + 1));
        assertFalse(keyboardAfterTouch(screen, right, bottom - 1));
        assertFalse(keyboardAfterTouch(screen, at[0] + 1, bottom + 50));

        // Once focus is on the commit button instead of the field, the same outside touch leaves
        // the keyboard up.
        shadowOf(screen).setCurrentFocus(screen.binding.commitButton);
        assertTrue(keyboardAfterTouch(screen, at[0] + 1, bottom + 50));
    }

    @Test
    public void screensJoinTheStackOnCreateAndLeaveItOnDestroy() {
        ActivityController<FeedbackActivity> feedback = Robolectric.buildActivity(FeedbackActivity.class).setup();
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        // The list keeps creation order: feedback first, then terms.
        assertEquals(Arrays.asList(feedback.get(), terms), ActivityStack.activities);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, terms.getRequestedOrientation());
        // Destroying feedback removes it from the stack and leaves only terms.
        feedback.pause().stop().destroy();
        assertEquals(Collections.singletonList(terms), ActivityStack.activities);
        // finishAll finishes every screen still on the stack, which here is terms alone.
        ActivityStack.finishAll();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void statusBarStylingToastAndLoadingDialog() {
        // TermsActivity styles its window before super.onCreate.
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        Window window = terms.getWindow();
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        int ui = window.getDecorView().getSystemUiVisibility();
        int wanted = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // Only the wanted bits are compared, so other visibility flags that the system or the
        // screen sets do not affect the result.
        assertEquals(wanted, ui & wanted);

        ViewGroup content = terms.findViewById(Window.ID_ANDROID_CONTENT);
        assertFalse(content.getChildAt(0).getFitsSystemWindows());
        terms.setTransparentStatusBar();
        // setTransparentStatusBar turns on fitsSystemWindows for the first content child, so that
        // view is inset for the status bar.
        assertTrue(content.getChildAt(0).getFitsSystemWindows());

        terms.showToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());

        // dismissDialog acts on whatever loadingDialog holds, so the dialog is put there first.
        // The test expects it to be dismissed and the field cleared to null.
        LoadingDialog dialog = new LoadingDialog(terms, R.style.DialogStyle, false);
        terms.loadingDialog = dialog;
        dialog.show();
        terms.dismissDialog();
        assertFalse(dialog.isShowing());
        assertNull(terms.loadingDialog);
    }
}
