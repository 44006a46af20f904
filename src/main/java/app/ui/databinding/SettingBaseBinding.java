/*
 * Abstract data binding base for the settings screen layout: it keeps the back image and settings
 * list passed by a subclass constructor as public final fields, and declares setSettingData for
 * subclasses to implement; the title view argument is not stored.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrezo.qrcode.activity.SettingActivity;

public abstract class SettingBaseBinding extends ViewDataBinding {

    public SettingActivity.SettingCallback settingData;
    public final ImageView backImage;
    public final RecyclerView settingList;
    public SettingBaseBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, ImageView backImage, RecyclerView settingList, TextView settingTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.settingList = settingList;
    }
    public abstract void setSettingData(@Nullable SettingActivity.SettingCallback settingData);
}
