/*
 * Abstract view binding for the image slicing page: it holds typed references to the page's
 * buttons, title, image, container, both seek bars and the seven horizontal and seven vertical
 * grid lines. A generated subclass finds these views in the inflated layout and passes them to the
 * constructor. The page's click listener is then supplied through setListener, and the subclass
 * turns it into click handlers on the buttons.
 */
package app.brarovio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelrezo.yy_sub_picture.activity.BraroVioActivity;
import com.xw.repo.BubbleSeekBar;

public abstract class BraroVioBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView addButton;
    @NonNull
    public final BubbleSeekBar hSeekBar;
    @NonNull
    public final View hView1;
    @NonNull
    public final View hView2;
    @NonNull
    public final View hView3;
    @NonNull
    public final View hView4;
    @NonNull
    public final View hView5;
    @NonNull
    public final View hView6;
    @NonNull
    public final View hView7;
    @NonNull
    public final ImageView img;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final BubbleSeekBar vSeekBar;
    @NonNull
    public final View vView1;
    @NonNull
    public final View vView2;
    @NonNull
    public final View vView3;
    @NonNull
    public final View vView4;
    @NonNull
    public final View vView5;
    @NonNull
    public final View vView6;
    @NonNull
    public final View vView7;
    /**
     * Written by the subclass's setListener and read by its executeBindings, which wraps it in the
     * shared click handler.
     */
    public BraroVioActivity.PageClickListener mListener;

    /**
     * The parameter order must match the order of the casts in the subclass constructor, since
     * each argument comes from a fixed slot of the bindings array.
     */
    public BraroVioBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             @NonNull ImageView backButton, @NonNull ImageView addButton,
                             @NonNull BubbleSeekBar hSeekBar, @NonNull View hView1,
                             @NonNull View hView2, @NonNull View hView3, @NonNull View hView4,
                             @NonNull View hView5, @NonNull View hView6, @NonNull View hView7, @NonNull ImageView img, ConstraintLayout lineCl, @NonNull RelativeLayout rlContainer, @NonNull TextView titleText, TextView secondaryText, @NonNull BubbleSeekBar vSeekBar, @NonNull View vView1, @NonNull View vView2, @NonNull View vView3, @NonNull View vView4, @NonNull View vView5, @NonNull View vView6, @NonNull View vView7) {
        // The superclass keeps the root view and the count of observable fields, which the
        // subclass gives as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.addButton = addButton;
        this.hSeekBar = hSeekBar;
        this.hView1 = hView1;
        this.hView2 = hView2;
        this.hView3 = hView3;
        this.hView4 = hView4;
        this.hView5 = hView5;
        this.hView6 = hView6;
        this.hView7 = hView7;
        this.img = img;
        this.rlContainer = rlContainer;
        this.titleText = titleText;
        this.vSeekBar = vSeekBar;
        this.vView1 = vView1;
        this.vView2 = vView2;
        this.vView3 = vView3;
        this.vView4 = vView4;
        this.vView5 = vView5;
        this.vView6 = vView6;
        this.vView7 = vView7;
    }

    /**
     * Implementations store the listener, mark it dirty and request a rebind, so the click
     * listeners are reattached on the next binding pass.
     */
    public abstract void setListener(@Nullable BraroVioActivity.PageClickListener listener);
}
