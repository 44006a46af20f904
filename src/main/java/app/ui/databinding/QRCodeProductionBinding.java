/*
 * Abstract binding for the QR code production screen. It holds the handler used as view model,
 * plus final references to the back, generate and save controls, the text input, the code image
 * and the two step layouts. The constructor hands the binding component, root and local field
 * count to ViewDataBinding, then stores the views.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelrezo.yy_qr_code_production.activity.QRCodeProductionActivity;

public abstract class QRCodeProductionBinding extends ViewDataBinding {

    /**
     * Assigned through setViewModel; executeBindings copies it into the click and text listeners.
     */
    public QRCodeProductionActivity.QRCodeHandler mViewModel;

    public final ImageView backButton;

    public final ImageView codeImage;

    public final EditText inputEdit;

    public final TextView titleText;

    public final TextView generateButton;

    public final TextView saveButton;

    public final LinearLayout inputLayout;

    public final LinearLayout resultLayout;

    public QRCodeProductionBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView backButton, ImageView codeImage, EditText inputEdit, TextView titleText
        , TextView generateButton, TextView saveButton, LinearLayout step1, LinearLayout step2
        , TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.codeImage = codeImage;
        this.inputEdit = inputEdit;
        this.titleText = titleText;
        this.generateButton = generateButton;
        this.saveButton = saveButton;
        // The click handler switches between these two layouts by toggling their visibility.
        this.inputLayout = step1;
        this.resultLayout = step2;
    }

    public abstract void setViewModel(QRCodeProductionActivity.QRCodeHandler viewModel);
}
