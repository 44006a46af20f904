/*
 * Abstract binding for the grid overlay layout: the constructor receives the fourteen line views
 * and the root ConstraintLayout, and only the root is stored as a field.
 */
package app.brarovio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GridLayoutBinding extends ViewDataBinding {
    
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The argument order must match the casts in GridLayoutBindingImpl, which take each argument
     * from a fixed slot of the bindings array.
     */
    public GridLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             @NonNull View hView1, @NonNull View hView2, @NonNull View hView3, @NonNull View hView4, @NonNull View hView5, @NonNull View hView6, @NonNull View hView7, ConstraintLayout rootLayout, @NonNull View vView1, @NonNull View vView2, @NonNull View vView3, @NonNull View vView4, @NonNull View vView5, @NonNull View vView6, @NonNull View vView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
