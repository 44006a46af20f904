/*
 * Binds the time-axis photo layout to a TimeAxisPhotoHandler. setData stores the handler and flags
 * a rebind, and executeBindings then attaches one shared click listener to the back, add, edit and
 * save views. That listener either finishes the activity or opens the album picker or title
 * editor, whose results come back under request codes 999 and 666. On save it shows a loading
 * dialog and starts a thread that loads the bitmaps.
 */
package app.photo.binding;

import com.alibaba.android.arouter.launcher.ARouter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.config.PictureMimeType;
import com.pelrezo.qrcode.R;
import com.pelrezo.yy_time_axis_photo.activity.TimeAxisPhotoActivity;

import java.util.Objects;

import ui.base.BaseActivity;
import ui.base.ToastUtils;
import app.dialog.LoadingDialog;
import app.photo.save.LoadBitmapsThread;

public class TimeAxisPhotoBindingImpl extends TimeAxisPhotoBinding  {

  public static final SparseIntArray
      sViewsWithIds;
  static {
    // The title and photo list are looked up by id in slots 5 and 6; the constructor reads the
    // other views from slots 0 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.photoRcv, 6);
  }
  // views
  public final android.widget.LinearLayout rootLayout;
  // variables
  public TimeAxisClickHandler mHandler;
  /**
   * Bit 0x1 marks a new handler and bit 0x2 the initial bind; executeBindings reacts to either.
   */
  public long mDirtyFlags = -1L;

  public TimeAxisPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
  }
  private TimeAxisPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    this.backView.setTag(null);
    this.addView.setTag(null);
    this.editView.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.saveButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setData(com.pelrezo.yy_time_axis_photo.activity.TimeAxisPhotoActivity.TimeAxisPhotoHandler Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.pelrezo.yy_time_axis_photo.activity.TimeAxisPhotoActivity.TimeAxisPhotoHandler data = mData;
    TimeAxisClickHandler dataHandler = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null handler leaves the listener null, which clears the clicks on all four views.
        if (data != null) {
            dataHandler = mHandler;
        if (dataHandler == null) {
          dataHandler = new TimeAxisClickHandler();
          mHandler = dataHandler;
        }
        dataHandler.handler = data;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.backView.setOnClickListener(dataHandler);
      this.addView.setOnClickListener(dataHandler);
      this.editView.setOnClickListener(dataHandler);
      this.saveButton.setOnClickListener(dataHandler);
    }
  }
  // Listener Stub Implementations
  public static class TimeAxisClickHandler implements android.view.View.OnClickListener{

@Override
public void onClick(View v) {
TimeAxisPhotoActivity.TimeAxisPhotoHandler handler = this.handler;
Objects.requireNonNull(handler);
switch (v.getId()) {
case R.id.back:
handler.activity.finish();
break;

case R.id.add:
// Caps the picker at the room left under a six-photo limit: with 4 photos already in the adapter,
// max_select is 2.
ARouter.getInstance().build("/photo_album/photo_album_select_album_activity")
.withInt("max_select",6 - handler.activity.adapter.getData().size())
        .withInt("picture_mime_type", PictureMimeType.ofImage())
        .withInt("picture_select_type", 1)
        .navigation(handler.activity,999);
break;

case R.id.edit:
// Request code 666 lets the activity tell the title editor's result apart from the picker's 999.
ARouter.getInstance().build("/time_axis_photo/edit_title_activity").navigation(handler.activity,666);
break;

case R.id.saveBtn:
// Repeated taps on save within the debounce window are ignored, so only one load thread starts.
if (ToastUtils.isFastClick(handler.activity.binding.saveButton))
        return;

        BaseActivity context = handler.activity;
        // The dialog is created once and kept on the activity. It is shown before the thread
        // starts so that it covers the whole load.
        if(context.loadingDialog == null)
        context.loadingDialog = new LoadingDialog(context,R.style.DialogStyle,false);
        context.loadingDialog.show();
        new LoadBitmapsThread(handler).start();

        break;

default:
        break;
        }
        }

        public TimeAxisPhotoActivity.TimeAxisPhotoHandler handler;
        }

        }
