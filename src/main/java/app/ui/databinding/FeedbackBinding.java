/*
 * Abstract binding for the feedback screen. It holds the back image, the commit text, the contact
 * and content edit fields and their count labels, plus a handler that subclasses bind through
 * setHandler.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelrezo.qrcode.activity.FeedbackActivity;

public abstract class FeedbackBinding extends ViewDataBinding {

  public final ImageView backButton;

  public final TextView commitButton;

  public final EditText contactEdit;

  public final TextView contactCountText;

  public final EditText contentEdit;

  public final TextView contentCountText;

  /**
   * Written by setHandler, which also marks the binding dirty; while it is null, executeBindings
   * attaches no listeners.
   */
  public FeedbackActivity.FeedbackCallback handler;

  public FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView commitButton, EditText contactEdit,
      TextView contactCountText, EditText contentEdit, TextView contentCountText,
      RelativeLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.commitButton = commitButton;
    this.contactEdit = contactEdit;
    this.contactCountText = contactCountText;
    this.contentEdit = contentEdit;
    this.contentCountText = contentCountText;
  }

  /**
   * Implementations store the handler, set a dirty bit and request a rebind, so the listeners are
   * attached on the next executeBindings.
   */
  public abstract void setHandler(FeedbackActivity.FeedbackCallback handler);

}
