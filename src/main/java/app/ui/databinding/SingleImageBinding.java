/*
 * Binds a layout made of a single image view. mapBindings with one slot and no id table returns
 * the root itself, which becomes the parent's image field. With no variables, executeBindings only
 * clears the flag set in the constructor, so hasPendingBindings turns false after the first pass.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.pelrezo.qrcode.R;

import androidx.databinding.DataBindingComponent;

public class SingleImageBinding extends FunImageBaseBinding {
  public long dirtyFlags = -1L;
  public SingleImageBinding(DataBindingComponent component, View viewRoot) {
    super(component, viewRoot, 0, (ImageView) ViewDataBinding.mapBindings(component, viewRoot, 1, null)[0]);
    // Clears the binding tag that mapBindings used to find the image.
    image.setTag(null);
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
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
