/*
 * Shows a dialog built from the dlg_cancellation layout, full width, centered and not cancelable,
 * with a title and message passed in at construction. The close icon and the cancel text both just
 * dismiss it. The confirm text is handed to LogoutClickListener together with this dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelrezo.qrcode.R;

public class ConfirmDialog extends Dialog {

    public interface ConfirmDialogListener {
    }

    public ConfirmDialogListener listener;
    public String title;
    public String content;

    /**
     * title and content are read only in onCreate, so changing these fields after the dialog is
     * created has no visible effect.
     */
    public ConfirmDialog(Context context, String title, String content, ConfirmDialogListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_cancellation);
        // The back key and outside taps cannot close the dialog, so only the wired views can
        // dismiss it.
        setCancelable(false);
        Window window = getWindow();
        // A transparent window background shows the layout's own shape instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(R.color.trans);
        // Attributes are changed after setContentView, so the fixed width, wrapped height, full
        // opacity and centered gravity replace the theme's defaults.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        findViewById(R.id.img_close).setOnClickListener(new ConfirmDismissListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new ConfirmCancelListener(this));
        findViewById(R.id.tv_confirm).setOnClickListener(new LogoutClickListener(this));
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
    }

}
