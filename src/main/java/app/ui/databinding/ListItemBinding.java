package app.ui.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the login screen's binding. Only the terms check box, the login button and the terms
 * text are kept; the image and layout views passed in are not stored.
 */
public abstract class ListItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView loginButton;
    public final TextView desc;
    public ListItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, CheckBox checkBox, ImageView image, TextView loginButton, LinearLayout layout, TextView desc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.loginButton = loginButton;
        this.desc = desc;
    }

}
