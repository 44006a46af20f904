/*
 * Modal progress dialog built from the dialog_progress layout. Its image view shows a
 * CircularProgressDrawable that is started as soon as the dialog is created.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelrezo.qrcode.R;
import com.yy.base.dialog.CircularProgressDrawable;

public class LoadingDialog extends Dialog {

    public boolean cancelable;

    /**
     * theme goes straight to Dialog, while cancelable is stored and applied only in onCreate.
     */
    public LoadingDialog(Context context, int theme, boolean cancelable) {
        super(context, theme);
        this.cancelable = cancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        // Outside taps never close this dialog. The back key closes it only when the constructor
        // got cancelable set to true.
        setCanceledOnTouchOutside(false);
        setCancelable(this.cancelable);
        ImageView img = findViewById(R.id.progress_dialog);
        // The drawable is built with a fixed color and 5.0f, then started right after it is
        // attached to the image view.
        CircularProgressDrawable drawable = new CircularProgressDrawable(Color.parseColor("#0080FF"), 5.0f);
        img.setImageDrawable(drawable);
        drawable.start();
    }
}
