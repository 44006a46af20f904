/*
 * Click listener wired to ConfirmDialog's close icon; it only dismisses the ConfirmDialog it was
 * built with.
 */
package app.dialog;

import android.view.View;

public final class ConfirmDismissListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmDismissListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
