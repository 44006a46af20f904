/*
 * Connects the feedback screen's views to a FeedbackActivity.FeedbackCallback handler. setHandler
 * stores the handler, sets dirty bit 0x1 and schedules a rebind. executeBindings then gives that
 * handler to one reused click listener and two after-text watchers, and attaches them to the back
 * and commit views and the two edit fields. The watchers copy trimmed text into the activity's
 * contact and content fields and refresh the count labels. The click listener reads those fields
 * and then finishes the activity, shows a toast, or sends the feedback request.
 */
package app.ui.databinding;

import android.content.Context;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.common.StringUtils;
import app.feedback.FeedbackRef;
import app.feedback.FeedbackCallback;
import ui.base.ToastUtils;

import com.pelrezo.qrcode.R;
import com.pelrezo.qrcode.activity.FeedbackActivity;
import com.yy.base.base_network.NetWorkCallBack;
import com.yy.base.base_network.request.NetWorkRequest;

import java.util.Objects;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FeedbackBindingImpl extends FeedbackBinding {
  /**
   * Slots 1 to 4 are absent from the table because those views are found by their binding tags,
   * which the constructor clears afterwards.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Values are slots in the bound-view array. Per the casts below, 1 is back, 2 content edit, 3
    // contact edit and 4 commit; 0 is the root.
    sViewsWithIds.put(R.id.relativeLayout, 5);
    // Slots 6 and 7 are the count labels; the constructor passes them as contentCountText and
    // contactCountText.
    sViewsWithIds.put(R.id.contentNum, 6);
    sViewsWithIds.put(R.id.contactNum, 7);
  }
  /**
   * Bit 0x1 marks a changed handler and bit 0x2 the initial full bind.
   */
  public long dirtyFlags = -1L;
  public final LinearLayout rootLayout;
  /**
   * Created on first use in executeBindings and kept afterwards, so a later handler change only
   * swaps the handler field on the same objects.
   */
  public FeedbackClickListener clickListener;
  public ContactTextWatcher contactWatcher;
  public ContentTextWatcher contentWatcher;
  public FeedbackBindingImpl(DataBindingComponent component, View viewRoot) {
    this(component, viewRoot, ViewDataBinding.mapBindings(component, viewRoot, 8, sViewsWithIds));
  }
  private FeedbackBindingImpl(DataBindingComponent component, View viewRoot, Object[] bindingMapped) {
    super(component, viewRoot, 0, (ImageView) bindingMapped[1], (TextView) bindingMapped[4], (EditText) bindingMapped[3], (TextView) bindingMapped[7], (EditText) bindingMapped[2], (TextView) bindingMapped[6], (RelativeLayout) bindingMapped[5]);
    // Clears the binding tags that mapBindings used to locate these four views.
    backButton.setTag(null);
    commitButton.setTag(null);
    contactEdit.setTag(null);
    contentEdit.setTag(null);
    rootLayout = (LinearLayout)bindingMapped[0];
    rootLayout.setTag(null);
    viewRoot.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Only bit 0x2 is set here, so the first executeBindings runs the attach step even while
      // handler is still null.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock, so a setHandler call during binding sets fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    FeedbackActivity.FeedbackCallback handler = this.handler;

    // Mask 3 covers both bits: flags 0x2 after construction give 2, and a later setHandler giving
    // 0x1 gives 1; either way the listeners are reattached.
    long dirtyFlagsFor3 = dirtyFlags & 3L;
    FeedbackClickListener clickListenerAndroidViewViewOnClickListener;
    ContentTextWatcher contentWatcherValue;
    ContactTextWatcher contactWatcherValue;

    // Listeners are reused and only bound once a handler is set
    if ((dirtyFlagsFor3) != 0 && handler != null) {
      clickListenerAndroidViewViewOnClickListener = this.clickListener;
      if (clickListenerAndroidViewViewOnClickListener == null) {
        clickListenerAndroidViewViewOnClickListener = new FeedbackClickListener();
        this.clickListener = clickListenerAndroidViewViewOnClickListener;
      }
      clickListenerAndroidViewViewOnClickListener.handler = handler;
      contentWatcherValue = this.contentWatcher;
      if (contentWatcherValue == null) {
        contentWatcherValue = new ContentTextWatcher();
        this.contentWatcher = contentWatcherValue;
      }
      contentWatcherValue.handler = handler;
      contactWatcherValue = this.contactWatcher;
      if (contactWatcherValue == null) {
        contactWatcherValue = new ContactTextWatcher();
        this.contactWatcher = contactWatcherValue;
      }
      contactWatcherValue.handler = handler;
    }
    else 
    {
      // Binding nulls replaces any listeners attached earlier, so clearing the handler leaves the
      // views without listeners.
      clickListenerAndroidViewViewOnClickListener = null;
      contentWatcherValue = null;
      contactWatcherValue = null;
    }
    if ((dirtyFlagsFor3) != 0) {
      this.backButton.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
      this.commitButton.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
      // The null before-change and on-change callbacks mean only the after-change watcher is set;
      // the adapter replaces the watcher it added before.
      TextViewBindingAdapter.setTextWatcher(this.contactEdit, (null), (null), contactWatcherValue, (null));
      TextViewBindingAdapter.setTextWatcher(this.contentEdit, (null), (null), contentWatcherValue, (null));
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
  public void setHandler(FeedbackActivity.FeedbackCallback handler) {
    this.handler = handler;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies observers of property id 2, then schedules executeBindings.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  /**
   * One instance serves both the back and commit views and branches on the clicked view's id.
   */
  public static class FeedbackClickListener implements android.view.View.OnClickListener{
    public FeedbackActivity.FeedbackCallback handler;
    @Override
    public void onClick(android.view.View view) {
      FeedbackActivity.FeedbackCallback callback = handler;
      // Throws NullPointerException if no handler was set on this listener.
      Objects.requireNonNull(callback);
      int id = view.getId();
      if (id != R.id.back) {
        // A commit is dropped when isFastClick reports a repeated tap on the commit button.
        if (id == R.id.commit && !ToastUtils.isFastClick(callback.activity.binding.commitButton)) {
          Context baseContext;
          String message;
          // Content is checked before contact; each empty field gets its own fixed toast text, and
          // the request is sent only when both are non-empty.
          if (StringUtils.isEmpty(callback.activity.content)) {
            baseContext = callback.activity.getBaseContext();
            message = "\u8bf7\u8f93\u5165\u5185\u5bb9";
          } else {
            if (!StringUtils.isEmpty(callback.activity.contact)) {
              FeedbackActivity activity = callback.activity;
              FeedbackRef feedbackRef = activity.presenter;
              String contact = activity.contact;
              String content = activity.content;
              // Throws NullPointerException before any request if the activity has no presenter.
              Objects.requireNonNull(feedbackRef);
              // Returns right after sending, so a valid submit shows no toast here; the result
              // goes to FeedbackCallback.
              NetWorkRequest.feedback(contact, content,
                  new NetWorkCallBack(new FeedbackCallback(feedbackRef)));
              return;
            }
            baseContext = callback.activity.getBaseContext();
            message = "\u8bf7\u8f93\u5165\u8054\u7cfb\u65b9\u5f0f";
          }
          // Reached only when content or contact is empty.
          ToastUtils.showToast(baseContext, message);
        }
      } else {
        callback.activity.finish();
      }
    }
 }  public static class ContactTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
    public FeedbackActivity.FeedbackCallback handler;
    // Stores the trimmed contact text and shows its length out of 50
    @Override
    public void afterTextChanged(Editable editable) {
      FeedbackActivity.FeedbackCallback callback = handler;
      // Because the text is trimmed, input of only spaces is stored as an empty string, which the
      // commit check treats as empty.
      callback.activity.contact = editable.toString().trim();
      FeedbackActivity activity = callback.activity;
      // The label uses the trimmed length, so "  ab " shows 2 against 50, formatted through the
      // wordNum string resource.
      activity.binding.contactCountText.setText(activity.getString(R.string.wordNum,
          Integer.valueOf(editable.toString().trim().length()), Integer.valueOf(50)));
    }
 }  public static class ContentTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
    public FeedbackActivity.FeedbackCallback handler;
    // Stores the trimmed content text and shows its length out of 200
    @Override
    public void afterTextChanged(Editable editable) {
      FeedbackActivity.FeedbackCallback callback = handler;
      callback.activity.content = editable.toString().trim();
      FeedbackActivity activity = callback.activity;
      // Same trimmed count as the contact label; for example, 120 typed characters show 120
      // against 200.
      activity.binding.contentCountText.setText(activity.getString(R.string.wordNum,
          Integer.valueOf(editable.toString().trim().length()), Integer.valueOf(200)));
    }
 }}
