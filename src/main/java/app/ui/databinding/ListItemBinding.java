package app.ui.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for one list row. Only the check box and the two text views are kept; the image and layout
 * views passed in are not stored.
 */
public abstract class ListItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView text;
    public final TextView desc;
    public ListItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, CheckBox checkBox, ImageView image, TextView text, LinearLayout layout, TextView desc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.text = text;
        this.desc = desc;
    }

}
