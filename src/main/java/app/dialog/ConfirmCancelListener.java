/*
 * Click listener wired to ConfirmDialog's cancel text; it only dismisses the ConfirmDialog it was
 * built with.
 */
package app.dialog;

import android.view.View;

public final class ConfirmCancelListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmCancelListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
