/*
 * Binds the title-editing layout to an EditTitleHandler. setData stores the handler and marks it
 * dirty, and executeBindings later points one reused click listener and one reused text watcher at
 * it. The click listener either closes the screen or returns the typed title as the activity
 * result. The watcher keeps the activity's title and word-count label in step with the input.
 */
package app.photo.binding;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrezo.qrcode.R;
import com.pelrezo.yy_time_axis_photo.activity.EditTitleActivity;

import java.util.Objects;

import ui.base.ToastUtils;
import app.common.StringUtils;

public class EditTitleBindingImpl extends EditTitleBinding  {

  public static final SparseIntArray
      sViewsWithIds;
  static {
    // Only the word-count label is looked up by id, in slot 4; the constructor reads the other
    // views from slots 0 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wordNum, 4);
  }
  // views
  public final android.widget.LinearLayout rootLayout;
  // variables
  public SaveClickHandler mHandler;
  public TitleTextWatcher mTextWatcher;
  /**
   * Bit 0x1 means the handler changed and bit 0x2 requests the first full bind; executeBindings
   * tests both through the 0x3 mask.
   */
  public long mDirtyFlags = -1L;

  public EditTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
  }
  private EditTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.backView.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.saveView.setTag(null);
    this.titleEdit.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Forces a first executeBindings pass even before setData is called, so the views start
        // out with null listeners.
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
  public void setData(com.pelrezo.yy_time_axis_photo.activity.EditTitleActivity.EditTitleHandler Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared under the lock, so a setData arriving during binding sets
      // fresh bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.pelrezo.yy_time_axis_photo.activity.EditTitleActivity.EditTitleHandler data = mData;
    TitleTextWatcher dataTextWatcher = null;
    SaveClickHandler dataHandler = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null handler both listener variables stay null, so the views below have their
        // click listeners and watcher removed.
        if (data != null) {
            dataTextWatcher = mTextWatcher;
        if (dataTextWatcher == null) {
          dataTextWatcher = new TitleTextWatcher();
          mTextWatcher = dataTextWatcher;
        }
        // The watcher and click listener are created once and reused; each rebind only swaps their
        // handler reference.
        dataTextWatcher.handler = data;
            dataHandler = mHandler;
        if (dataHandler == null) {
          dataHandler = new SaveClickHandler();
          mHandler = dataHandler;
        }
        dataHandler.handler = data;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.backView.setOnClickListener(dataHandler);
      this.saveView.setOnClickListener(dataHandler);
      TextViewBindingAdapter.setTextWatcher(this.titleEdit, null, null, dataTextWatcher, null);
    }
  }
  // Listener Stub Implementations
  public static class SaveClickHandler implements android.view.View.OnClickListener{

@Override
public void onClick(View v) {
EditTitleActivity.EditTitleHandler handler = this.handler;
Objects.requireNonNull(handler);
// Back breaks straight to finish without setting a result. Save finishes only after a non-empty
// title. Any other view returns without closing.
switch (v.getId()) {
case R.id.back:
break;

case R.id.saveBtn:
// The watcher stores the title trimmed, so input of spaces alone counts as empty here; the screen
// then shows a toast and stays open.
if (StringUtils.isEmpty(handler.activity.title)) {
ToastUtils.showToast(handler.activity.getBaseContext(), "请输入标题");
return;
}

Intent intent = new Intent();
        intent.putExtra("title",handler.activity.title);
        handler.activity.setResult(Activity.RESULT_OK,intent);

        break;

default:
        return;
        }

        handler.activity.finish();
        }

        public EditTitleActivity.EditTitleHandler handler;
        }

public static class TitleTextWatcher implements TextViewBindingAdapter.AfterTextChanged{

@Override
public void afterTextChanged(Editable s) {
EditTitleActivity.EditTitleHandler handler = this.handler;
// The text is trimmed before it is stored, so "  ab " becomes "ab" and the label is formatted with
// 2 and the fixed 10.
handler.activity.title = s.toString().trim();
handler.activity.binding.wordNumView.setText(handler.activity.getResources().getString(R.string.wordNum, handler.activity.title.length(), 10));
        }

public EditTitleActivity.EditTitleHandler handler;
        }

        }
