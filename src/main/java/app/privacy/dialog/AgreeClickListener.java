/*
 * Handles the agree button on the privacy dialog: it closes the dialog, lets the welcome activity
 * continue through checkUrls, and then saves false under "isFirst" through PrefsManager's editor.
 */
package app.privacy.dialog;

import android.view.View;

import app.common.PrefsManager;
import app.ui.activity.WelcomeCallback;

public final class AgreeClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public AgreeClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ((WelcomeCallback) dialog.listener).activity.checkUrls();
        // Remember that the privacy notice has been accepted
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.editor.putBoolean("isFirst", false);
        prefs.editor.commit();
    }
}
