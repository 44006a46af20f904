/*
 * Drives the settings screen under Robolectric with a logged-in session and a config whose init
 * data carries the complaint and logout texts. Each test taps a grid item through clickItem, which
 * scrolls to it, lets the main looper lay it out, clicks it and hands back the newest dialog.
 * opened then consumes the next activity the application started, so successive checks read the
 * launches in order. loggedIn re-reads the session to tell whether the cancel-account and log-out
 * items cleared the login.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelrezo.qrcode.activity.SettingActivity;
import com.yy.base.model.ConfigResponse;
import com.yy.base.model.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.UserSession;
import app.dialog.ConfirmDialog;
import app.dialog.MallConnectDialog;

public class SettingTest extends AppTest {
    SettingActivity activity;

    @Before
    public void loggedInWithConfig() {
        // Short values such as ct and lt let the dialog tests match exactly the text each dialog
        // takes from this config.
        UserSession.config = new Gson().fromJson("{initDataVo:{complaintTitle:'ct',complaintContent:'cc',logoutTitle:'lt',logoutDesc:'ld'}}", ConfigResponse.class);
        UserSession.setLoginResponse(new Gson().fromJson("{userVo:{userId:1}}", LoginResponse.class));
        // setup() carries the activity through create, start and resume, so the list is attached
        // before any test clicks.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    Dialog clickItem(int position) {
        RecyclerView list = activity.binding.settingList;
        // Scrolling and idling first are needed because findViewHolderForAdapterPosition returns
        // null for a row that has not been laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the click showed no dialog, this is still the last dialog shown earlier, so callers
        // check its type or isShowing.
        return ShadowDialog.getLatestDialog();
    }

    String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    String opened() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getShortClassName drops the package only for classes inside the app's package.
        // FeedbackActivity with no jumpType gives .activity.FeedbackActivity0, while TermsActivity
        // with jumpType 7 keeps its full name, com.yy.base.activity.TermsActivity7. Null means
        // nothing further was started.
        return intent == null ? null : intent.getComponent().getShortClassName() + intent.getIntExtra("jumpType", 0);
    }

    boolean loggedIn() { // as stored
        // Clearing the field first means the answer comes from what getLoginResponse produces
        // again, not from the object set in setup.
        UserSession.loginResponse = null;
        return UserSession.getLoginResponse().getUserVo() != null;
    }

    @Test
    public void nineItemsInTwoColumnsOpenTheirPagesAndBackCloses() {
        RecyclerView list = activity.binding.settingList;
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Items 0 to 4 all open TermsActivity and differ only in this jumpType. Items 5, 7 and 8
        // show dialogs or log out and are covered by the tests below.
        int[] jumpTypes = {7, 8, 11, 12, 13};
        for (int i = 0; i < 5; i++) {
            clickItem(i);
            assertEquals("com.yy.base.activity.TermsActivity" + jumpTypes[i], opened());
        }
        clickItem(6);
        assertEquals(".activity.FeedbackActivity0", opened());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactDialogShowsTheComplaintAndCopiesIt() {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        Dialog dialog = clickItem(5);
        assertTrue(dialog instanceof MallConnectDialog && dialog.isShowing());
        assertEquals("ct", text(dialog, R.id.tv_title));
        assertEquals("cc", text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing() || clipboard.hasPrimaryClip());

        dialog = clickItem(5);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("cc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelAccountDialogLogsOutOnlyOnConfirm() {
        // Both ways out of the confirm dialog, the close icon and the cancel button, must leave
        // the user logged in and start no activity.
        for (int button : new int[]{R.id.img_close, R.id.tv_cancel}) {
            Dialog dialog = clickItem(7);
            assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(loggedIn());
            assertNull(opened());
        }
        Dialog dialog = clickItem(7);
        assertEquals("lt", text(dialog, R.id.tv_title));
        assertEquals("ld", text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing() || loggedIn());
        assertEquals(".activity.LoginActivity0", opened());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logOutLeavesForTheLoginAtOnce() {
        clickItem(8);
        assertFalse(loggedIn());
        assertEquals(".activity.LoginActivity0", opened());
        assertTrue(activity.isFinishing());
    }
}
