/*
 * Base binding that holds the five text views of a dialog layout, which a subclass hands in after
 * mapping the view tree. It passes the component, root and local-field count on to ViewDataBinding
 * and declares no variables of its own.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogTextBinding extends ViewDataBinding {

  public final TextView confirmText;

  public final TextView contentText;

  public final TextView dismissText;

  public final TextView progressText;

  public final TextView titleText;

  public DialogTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmText, TextView contentText, TextView dismissText, TextView progressText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.dismissText = dismissText;
    this.progressText = progressText;
    this.titleText = titleText;
  }

}
