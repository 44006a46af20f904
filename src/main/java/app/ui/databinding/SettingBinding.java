/*
 * Binds a settings screen: a back image, a title text and a recycler view from mapped slots 1 to
 * 3, with a settings callback as the one variable. setSettingData stores the callback, sets flag
 * 0x1 and requests a rebind. executeBindings then attaches a reused BackClickListener carrying
 * that callback to the back image, or a null listener while no callback is set. A click on the
 * view with the back id finishes the callback's activity.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrezo.qrcode.R;
import com.pelrezo.qrcode.activity.SettingActivity;

import java.util.Objects;

import androidx.databinding.DataBindingComponent;

public class SettingBinding extends SettingBaseBinding {
  /**
   * Slot 1, the back image, is found by its binding tag rather than through this table, which is
   * why the constructor clears that tag.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.settingRcv, 3);
  }
  /**
   * Bit 0x1 marks a changed callback and 0x2 the initial bind set by the constructor.
   */
  public long dirtyFlags = -1L;
  public final LinearLayout rootLayout;
  /**
   * Created once and kept, so each rebind only updates its handler field.
   */
  public BackClickListener clickListener;
  public SettingBinding(DataBindingComponent component, View viewRoot) {
    this(component, viewRoot, ViewDataBinding.mapBindings(component, viewRoot, 4, sViewsWithIds));
  }
  private SettingBinding(DataBindingComponent component, View viewRoot, Object[] bindingMapped) {
    super(component, viewRoot, 0, (ImageView) bindingMapped[1], (RecyclerView) bindingMapped[3], (TextView) bindingMapped[2]);
    backImage.setTag(null);
    rootLayout = (LinearLayout)bindingMapped[0];
    rootLayout.setTag(null);
    viewRoot.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing the flags inside the lock keeps a concurrent setSettingData from losing its bit.
      this.dirtyFlags = 0;
    }
    BackClickListener clickListenerAndroidViewViewOnClickListener = null;
    SettingActivity.SettingCallback settingData = this.settingData;

    // After construction the flags are 0x2, so 2 & 3 is non-zero and the listener step runs even
    // while settingData is still null.
    long dirtyFlagsFor3 = dirtyFlags & 3L;

    // The listener is reused and only bound once a handler is set
    if ((dirtyFlagsFor3) != 0 && settingData != null) {
      clickListenerAndroidViewViewOnClickListener = this.clickListener;
      if (clickListenerAndroidViewViewOnClickListener == null) {
        clickListenerAndroidViewViewOnClickListener = new BackClickListener();
        this.clickListener = clickListenerAndroidViewViewOnClickListener;
      }
      clickListenerAndroidViewViewOnClickListener.handler = settingData;
    }
    if ((dirtyFlagsFor3) != 0) {
      // Runs whenever either bit is set; with no callback the listener is null, which detaches any
      // earlier one.
      this.backImage.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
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

  @Override
  public void setSettingData(SettingActivity.SettingCallback data) {
    this.settingData = data;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies observers of property id 7, then schedules the rebind.
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  public static class BackClickListener implements android.view.View.OnClickListener{
    public SettingActivity.SettingCallback handler;
    @Override
    public void onClick(android.view.View view) {
      SettingActivity.SettingCallback handler = this.handler;
      // Throws NullPointerException if the listener has no callback.
      Objects.requireNonNull(handler);
      // Clicks from views with other ids are ignored.
      if (view.getId() == R.id.back) {
        handler.activity.finish();
      }
    }
 }}
