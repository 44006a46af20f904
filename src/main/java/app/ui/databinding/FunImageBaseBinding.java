/*
 * Abstract data binding base for a one-image layout; it stores the image view passed by the
 * subclass constructor in the public final field image.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FunImageBaseBinding extends ViewDataBinding {

    public final ImageView image;
    public FunImageBaseBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
