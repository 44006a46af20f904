/*
 * Concrete binding for the grid overlay layout. The constructor gathers the line views by id into
 * a 15-slot array with the root in slot 0, passes them to the base class and registers itself on
 * the root view. No expressions are bound, so a binding pass only clears the dirty flags.
 */
package app.brarovio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelrezo.qrcode.R;

public class GridLayoutBindingImpl extends GridLayoutBinding  {

    /**
     * Maps the fourteen line view ids to slots 1 to 14; slot 0 is the root, which is found through
     * its layout tag.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * Starts with all bits set; the constructor narrows it to the initial-bind bit 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(R.id.hView1, 1);
        idIndexMap.put(R.id.hView2, 2);
        idIndexMap.put(R.id.hView3, 3);
        idIndexMap.put(R.id.hView4, 4);
        idIndexMap.put(R.id.hView5, 5);
        idIndexMap.put(R.id.hView6, 6);
        idIndexMap.put(R.id.hView7, 7);
        idIndexMap.put(R.id.vView1, 8);
        idIndexMap.put(R.id.vView2, 9);
        idIndexMap.put(R.id.vView3, 10);
        idIndexMap.put(R.id.vView4, 11);
        idIndexMap.put(R.id.vView5, 12);
        idIndexMap.put(R.id.vView6, 13);
        idIndexMap.put(R.id.vView7, 14);
    }

    
    public GridLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots hold the root plus the fourteen line views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, idIndexMap));
    }

    private GridLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,@NonNull View root
            , Object[] bindings) {
        // bindings[0] is passed as rootLayout, and the line views come from slots 1 to 14 in
        // idIndexMap order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            );
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Setting 0x2 makes hasPendingBindings true until the first executeBindings pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    
    /**
     * With nothing bound, a pass only resets the flags, which makes hasPendingBindings return
     * false afterward.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    
    /**
     * Returns true only between construction and the first binding pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    
}
