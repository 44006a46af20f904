/*
 * Confirm handler for MallConnectDialog that copies the dialog's content to the clipboard, shows a
 * confirmation toast and then closes the dialog.
 */
package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import ui.base.ToastUtils;

public final class CopyClickListener implements View.OnClickListener {
    public final MallConnectDialog dialog;

    public CopyClickListener(MallConnectDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * context and content are read from the dialog's public fields at click time.
     */
    @Override
    public final void onClick(View view) {
        ((ClipboardManager) this.dialog.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("wechat", this.dialog.content));
        ToastUtils.showToast(this.dialog.context, "复制成功");
        // The dialog is dismissed only after the copy and the toast have both run.
        this.dialog.dismiss();
    }
}
