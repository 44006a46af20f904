/*
 * Starts the welcome screen with nothing yet agreed and checks that it opens the privacy-consent
 * dialog with its title, its agreement text and both buttons.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.pelrezo.qrcode.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.privacy.dialog.PrivacyDialog;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void firstLaunchShowsThePrivacyDialog() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a showing PrivacyDialog. Its texts are then read straight from
        // its binding.
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        PrivacyDialog privacy = (PrivacyDialog) dialog;
        assertEquals("用户协议和隐私政策提示", privacy.binding.titleText.getText().toString());
        assertTrue(privacy.binding.contentText.getText().toString().startsWith("请您务必阅读、充分理解《用户协议》和《隐私政策》"));
        assertEquals("不同意", privacy.binding.dismissText.getText().toString());
        assertEquals("同意", privacy.binding.confirmText.getText().toString());
    }
}
