// Stand-in for the androidx data-binding runtime: the base of generated bindings. It collects
// the views of a processed layout (root tag "layout/<name>_0", "binding_N" tags, the id map)
// and runs executeBindings on the main thread after each requestRebind.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View mRoot;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * bindingComponent and localFieldCount are ignored here; the library keeps the component and
     * sets up listeners for that many observable fields.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public View getRoot() {
        return mRoot;
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Posts to a main-thread Handler here; the library uses Choreographer frame callbacks on
        // newer Android versions.
        new Handler(Looper.getMainLooper()).post(mRebindRunnable);
    }

    /** Bindings of this app register no property callbacks, so there is no one to notify. */
    public void notifyPropertyChanged(int fieldId) {
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            String layoutTag = (String) tag;
            // A layout tag with a non-numeric suffix throws NumberFormatException here; the
            // library skips such a tag.
            index = Integer.parseInt(layoutTag.substring(layoutTag.lastIndexOf('_') + 1));
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
