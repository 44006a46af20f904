/*
 * Wraps WelcomeActivity as the PrivacyDialog listener; the agree and disagree handlers cast the
 * dialog's listener to this type to reach the activity.
 */
package app.ui.activity;

import com.pelrezo.qrcode.activity.WelcomeActivity;

import app.privacy.dialog.PrivacyDialog;

public class WelcomeCallback implements PrivacyDialog.PrivacyDialogListener {

    public final WelcomeActivity activity;

    public WelcomeCallback(WelcomeActivity activity) {
        this.activity = activity;
    }
}
