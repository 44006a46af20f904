/*
 * Binds a dialog layout of five text views under a linear-layout root. The constructor maps the
 * inflated tree through the id-to-slot table, then passes slots 1 to 5 to the parent's text
 * fields. The layout has no variables, so executeBindings only clears the dirty flags.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelrezo.qrcode.R;

import androidx.databinding.DataBindingComponent;

public class ConfirmDialogBinding extends DialogTextBinding {
  /**
   * The constructor reads slots in the parent's argument order, so slot 5 becomes confirmText, 2
   * contentText, 4 dismissText, 3 progressText and 1 titleText; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.contentTv, 2);
    sViewsWithIds.put(R.id.mProTv, 3);
    sViewsWithIds.put(R.id.dismissTv, 4);
    sViewsWithIds.put(R.id.confirmTv, 5);
  }
  public long dirtyFlags = -1L;
  public final LinearLayout rootLayout;
  public ConfirmDialogBinding(DataBindingComponent component, View viewRoot) {
    this(component, viewRoot, ViewDataBinding.mapBindings(component, viewRoot, 6, sViewsWithIds));
  }
  private ConfirmDialogBinding(DataBindingComponent component, View viewRoot, Object[] bindingMapped) {
    super(component, viewRoot, 0, (TextView) bindingMapped[5], (TextView) bindingMapped[2], (TextView) bindingMapped[4], (TextView) bindingMapped[3], (TextView) bindingMapped[1]);
    rootLayout = (LinearLayout)bindingMapped[0];
    rootLayout.setTag(null);
    viewRoot.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // One pending bit keeps hasPendingBindings true until requestRebind leads to executeBindings
      // clearing it.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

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
