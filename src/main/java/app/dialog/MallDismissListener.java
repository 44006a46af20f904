package app.dialog;

import android.view.View;

/**
 * Close icon of MallConnectDialog. It dismisses without copying anything.
 */
public final class MallDismissListener implements View.OnClickListener {
    public final MallConnectDialog dialog;

    public MallDismissListener(MallConnectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
