/*
 * Declares the views of a screen that shows an image with a color palette, a color toggle, a pick
 * button and a save button, plus the listener the binding reads. The implementing subclass maps
 * the layout once and passes each view in through the constructor. The final fields keep those
 * references for the binding's whole life. setData is left abstract so the implementation can both
 * store the listener and mark the binding for a rebind.
 */
package calvivo.qrcode.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrezo.yy_photo_blank.activity.CalviVoActivity;

public abstract class CalviVoBinding extends ViewDataBinding {
    public final ImageView backBtn;

    public final ImageView addBtn;

    public final RelativeLayout bottomLayout;

    public final RelativeLayout empty;

    public final RelativeLayout imgRl;

    public final ImageView colorBtn;

    public final ImageView imgView;

    public final RecyclerView colorRcv;

    public final TextView saveBtn;

    /**
     * Set through setData; each rebind copies it into the shared click handler.
     */
    public CalviVoActivity.CalviVoListener data;

    public abstract void setData(CalviVoActivity.CalviVoListener data);

    /**
     * Argument order must match the order the implementation passes its views in; title
     * and top are accepted but not kept as fields.
     */
    public CalviVoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView backBtn,
                             ImageView addBtn,
                             RelativeLayout bottomLayout,
                             ImageView colorBtn,
                             RecyclerView colorRcv,
                             RelativeLayout empty,
                             ImageView imgView,
                             RelativeLayout imgRl,
                             TextView saveBtn,
                             TextView title,
                             RelativeLayout top) {
        // The superclass receives the binding component, root and observed-field count before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.addBtn = addBtn;
        this.bottomLayout = bottomLayout;
        this.colorBtn = colorBtn;
        this.colorRcv = colorRcv;
        this.empty = empty;
        this.imgView = imgView;
        this.imgRl = imgRl;
        this.saveBtn = saveBtn;
    }
}
