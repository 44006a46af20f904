/*
 * Binds a login layout with a ConstraintLayout root. It maps an image, a button text, a terms row,
 * a checkbox and a content text into the parent's fields. Nothing is bound from variables, so the
 * flag word only tracks whether the first pass has run: the constructor sets it to 1 and
 * executeBindings clears it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelrezo.qrcode.R;

import androidx.databinding.DataBindingComponent;

public class LoginBinding extends ListItemBinding {
  /**
   * The constructor reorders slots for the parent: the checkbox in slot 4 comes first, then the
   * image (1), button (2), terms row (3) and content text (5).
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.loginBtn, 2);
    sViewsWithIds.put(R.id.termsLl, 3);
    sViewsWithIds.put(R.id.checkbox, 4);
    sViewsWithIds.put(R.id.tv_content, 5);
  }
  public long dirtyFlags = -1L;
  /**
   * Slot 0 of the mapped array, which is the inflated root.
   */
  public final ConstraintLayout rootLayout;
  public LoginBinding(DataBindingComponent component, View viewRoot) {
    this(component, viewRoot, ViewDataBinding.mapBindings(component, viewRoot, 6, sViewsWithIds));
  }
  private LoginBinding(DataBindingComponent component, View viewRoot, Object[] bindingMapped) {
    super(component, viewRoot, 0, (CheckBox) bindingMapped[4], (ImageView) bindingMapped[1], (TextView) bindingMapped[2], (LinearLayout) bindingMapped[3], (TextView) bindingMapped[5]);
    rootLayout = (ConstraintLayout)bindingMapped[0];
    rootLayout.setTag(null);
    // Stores this binding under the dataBinding id on the root, so the root view can be mapped
    // back to its binding.
    viewRoot.setTag(R.id.dataBinding, this);
    synchronized(this) {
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
      // Stays true from construction until the first executeBindings resets the flags to 0.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
