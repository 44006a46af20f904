/*
 * Declares the binding for the time-axis photo screen. It holds final references to the back, add
 * and edit icons, the photo list and the save label, and leaves setData abstract for the generated
 * subclass that attaches the click listener.
 */
package app.photo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrezo.yy_time_axis_photo.activity.TimeAxisPhotoActivity;

public abstract class TimeAxisPhotoBinding extends ViewDataBinding {
  public final ImageView backView;

  public final ImageView addView;

  public final ImageView editView;

  public final RecyclerView photoRecycler;

  public final TextView saveButton;

  public TimeAxisPhotoActivity.TimeAxisPhotoHandler mData;

  /**
   * The parameter order matches the casts in the subclass constructor, which reads each view from
   * its own binding slot.
   */
  public TimeAxisPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backView, ImageView addView, ImageView editView, RecyclerView photoRecycler,
      TextView saveButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.addView = addView;
    this.editView = editView;
    this.photoRecycler = photoRecycler;
    this.saveButton = saveButton;
  }

  public abstract void setData(TimeAxisPhotoActivity.TimeAxisPhotoHandler data);
}
