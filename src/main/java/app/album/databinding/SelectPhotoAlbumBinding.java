/*
 * Declares the view-binding base for the photo album selection screen. It holds final references
 * to the screen's views, which a subclass passes in through its constructor, and a presenter field
 * that subclasses set through setPresenter. Which views get listeners is left to the subclass.
 */
package app.album.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privovan.yy_photoalbum.activity.SelectPhotoAlbumActivity;

public abstract class SelectPhotoAlbumBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final RelativeLayout bottomSingleSelectLayout;
    public final ImageView arrowIcon;
    public final TextView folderName;
    public final TextView moreImportButton;
    public final RecyclerView mediaRecycler;
    public final RelativeLayout titleLayout;
    public final LinearLayout moreSelectLayout;
    public final RecyclerView moreSelectRecycler;
    public final TextView singleImportButton;
    public final TextView selectAlbumText;
    /**
     * Subclasses read this when binding. It stays null until setPresenter is called.
     */
    public SelectPhotoAlbumActivity.EmptyCallback presenter;

    /**
     * The first three arguments go to ViewDataBinding. The views arrive in a different order from
     * the field declarations, so each one is assigned by name.
     */
    public SelectPhotoAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView backButton, RelativeLayout bottomSingleSelectLayout, TextView folderName,
                                   ImageView arrowIcon, RecyclerView mediaRecycler, TextView moreImportButton,
                                   LinearLayout moreSelectLayout, RecyclerView moreSelectRecycler,
                                   RelativeLayout titleLayout, TextView selectAlbumText, TextView singleImportButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bottomSingleSelectLayout = bottomSingleSelectLayout;
        this.folderName = folderName;
        this.arrowIcon = arrowIcon;
        this.mediaRecycler = mediaRecycler;
        this.moreImportButton = moreImportButton;
        this.moreSelectLayout = moreSelectLayout;
        this.moreSelectRecycler = moreSelectRecycler;
        this.titleLayout = titleLayout;
        this.selectAlbumText = selectAlbumText;
        this.singleImportButton = singleImportButton;
    }

    public abstract void setPresenter(SelectPhotoAlbumActivity.EmptyCallback presenter);
}
