/*
 * Declares the binding for the title-editing screen. It keeps final references to the back icon,
 * save label, title input and word-count label. setData is left abstract so the generated subclass
 * can store the handler and reattach listeners to those views.
 */
package app.photo.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelrezo.yy_time_axis_photo.activity.EditTitleActivity;

public abstract class EditTitleBinding extends ViewDataBinding {
  public final ImageView backView;

  public final TextView saveView;

  public final EditText titleEdit;

  public final TextView wordNumView;

  public EditTitleActivity.EditTitleHandler mData;

  public EditTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backView, TextView saveView, EditText titleEdit, TextView wordNumView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.saveView = saveView;
    this.titleEdit = titleEdit;
    this.wordNumView = wordNumView;
  }

  public abstract void setData(EditTitleActivity.EditTitleHandler data);
}
