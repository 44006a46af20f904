/*
 * Abstract data-binding base that exposes three views of a web page layout as final fields: a
 * linear container, a title text view and a WebView.
 */
package app.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseWebBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView titleView;
    public final WebView webView;

    /**
     * The int is passed to ViewDataBinding unchanged; WebBinding supplies 0.
     */
    public BaseWebBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView, WebView webView2) {
        super(obj, view, i);
        this.container = linearLayout;
        this.titleView = textView;
        this.webView = webView2;
    }
}
