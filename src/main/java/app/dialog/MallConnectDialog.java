/*
 * Shows a dialog built from the dlg_mall_conncet layout, full width, centered and not cancelable,
 * with a title and a content string. Its confirm button copies content to the clipboard through
 * CopyClickListener, and its close icon dismisses it. Both listeners read this dialog's public
 * fields directly.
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

import java.util.Objects;

import app.main.base.config.AppContext;

public class MallConnectDialog extends Dialog {
    /**
     * CopyClickListener uses this context for both the clipboard service and the toast.
     */
    public Context context;
    public String title;
    public String content;

    public MallConnectDialog(Context context, String title, String content) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException, before any layout is inflated, when the app-wide AppContext
        // holds no context.
        Objects.requireNonNull(AppContext.getInstance().context);
        setContentView(R.layout.dlg_mall_conncet);
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.trans);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // The copied text comes from the content field at click time. It matches tv_content unless
        // the field is changed after onCreate.
        findViewById(R.id.tv_confirm).setOnClickListener(new CopyClickListener(this));
        findViewById(R.id.img_close).setOnClickListener(new MallDismissListener(this));
        TextView title = findViewById(R.id.tv_title);
        TextView content = findViewById(R.id.tv_content);
        title.setText(this.title);
        content.setText(this.content);
    }
}
