/*
 * Concrete binding for the web page layout. The constructor looks up views by id into a four-slot
 * array, hands slots 1 to 3 to BaseWebBinding and keeps slot 0 as the root. With no bound
 * variables, binding only clears the dirty flag.
 */
package app.webview;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrezo.qrcode.R;

public class WebBinding extends BaseWebBinding {
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        // These numbers index the mapBindings array, and slot 0 is the root, so the view with the
        // back id becomes the container field.
        idMap.put(R.id.back, 1);
        idMap.put(R.id.title, 2);
        idMap.put(R.id.webView, 3);
    }

    public WebBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 4 is the slot count: the root plus the three mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, idMap));
    }

    private WebBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (LinearLayout) objArr[1], (TextView) objArr[2], (WebView) objArr[3]);
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view under the dataBinding key, so the binding can be
        // found from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Marks a pending bind for requestRebind, so hasPendingBindings returns true until
            // executeBindings runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, executing only clears the flag, after which hasPendingBindings
            // returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
