/*
 * Binds the album selection layout to a presenter. The constructor collects the views, marks an
 * initial bind and requests a rebind. setPresenter stores the presenter, sets a dirty bit and
 * requests another rebind. executeBindings then consumes the dirty bits and attaches one shared
 * ClickHandler to the five clickable views. The handler routes each click by view id to the
 * presenter's activity: it toggles the folder popup, closes the screen, or returns the selected
 * media as the activity result.
 */
package app.album.databinding;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrezo.qrcode.R;
import com.privovan.yy_photoalbum.activity.SelectPhotoAlbumActivity;

import java.io.Serializable;
import java.util.List;

import ui.base.ToastUtils;
import androidx.databinding.DataBindingComponent;

public class SelectPhotoAlbumBindingImpl extends SelectPhotoAlbumBinding {

    /**
     * Maps layout view ids to slots 6 through 11 of the array built by mapBindings. Slots 0 to 5
     * have no entry here.
     */
    public static final SparseIntArray viewIdMap;
    public final ConstraintLayout rootLayout;
    public ClickHandler clickHandler;
    // bit 0: presenter changed, bit 1: initial bind
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.relativeLayout, 6);
        viewIdMap.put(R.id.mediaRcv, 7);
        viewIdMap.put(R.id.bottomSingleSelectLl, 8);
        viewIdMap.put(R.id.moreSelectLl, 9);
        viewIdMap.put(R.id.selectAlbum, 10);
        viewIdMap.put(R.id.moreSelectRCV, 11);
    }

    public SelectPhotoAlbumBindingImpl(DataBindingComponent binding, View root) {
        // Twelve slots, one for each index from 0 to 11 that the private constructor reads.
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 12, viewIdMap));
    }

    private SelectPhotoAlbumBindingImpl(DataBindingComponent binding, View root, Object[] bindings) {
        // Slot 0 is the root layout, slots 1 to 5 are the clickable views, and slots 6 to 11 come
        // from viewIdMap.
        super(binding, root, 0, (ImageView) bindings[1],
                (RelativeLayout) bindings[8], (TextView) bindings[2],
                (ImageView) bindings[3], (RecyclerView) bindings[7], (TextView) bindings[4],
                (LinearLayout) bindings[9], (RecyclerView) bindings[11],
                (RelativeLayout) bindings[6], (TextView) bindings[10], (TextView) bindings[5]);
        this.backButton.setTag(null);
        this.folderName.setTag(null);
        this.arrowIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreImportButton.setTag(null);
        this.singleImportButton.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding, so the root view leads
        // back to it.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial-bind bit is set. The first executeBindings therefore attaches
            // listeners even if no presenter has been set yet.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // The flags are copied and reset under the lock. A setPresenter call made during binding
        // sets a fresh bit and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ClickHandler androidDatabindingHandlersClickHandler = null;
        SelectPhotoAlbumActivity.EmptyCallback presenter = this.presenter;
        // One ClickHandler is created lazily and reused, and only its presenter is replaced. With
        // a null presenter the local handler stays null.
        if (((dirtyFlags & 0x3L) != 0L) && (presenter != null)) {
            androidDatabindingHandlersClickHandler = clickHandler;
            if (androidDatabindingHandlersClickHandler == null) {
                androidDatabindingHandlersClickHandler = new ClickHandler();
                this.clickHandler = androidDatabindingHandlersClickHandler;
            }
            androidDatabindingHandlersClickHandler.presenter = presenter;
        }
        // This runs on either bit. When the presenter is null, all five views get a null listener,
        // which replaces any earlier one.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.backButton.setOnClickListener(androidDatabindingHandlersClickHandler);
            this.folderName.setOnClickListener(androidDatabindingHandlersClickHandler);
            this.arrowIcon.setOnClickListener(androidDatabindingHandlersClickHandler);
            this.moreImportButton.setOnClickListener(androidDatabindingHandlersClickHandler);
            this.singleImportButton.setOnClickListener(androidDatabindingHandlersClickHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial-bind bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(SelectPhotoAlbumActivity.EmptyCallback Presenter) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // presenter.
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    // Handles clicks of the bound views on behalf of the presenter's activity
    public static class ClickHandler implements View.OnClickListener {
        /**
         * Set by executeBindings before the handler is attached. Each click reads it afresh.
         */
        public SelectPhotoAlbumActivity.EmptyCallback presenter;

        @Override
        public void onClick(View view) {
            SelectPhotoAlbumActivity.EmptyCallback callback = presenter;
            int viewId = view.getId();
            // The folder name and the arrow both toggle the folder popup. A showing popup is
            // dismissed; otherwise it opens below the title bar, but only if it has folders to
            // show.
            if (viewId == R.id.folderName || viewId == R.id.ivArrow) {
                if (callback.activity.folderPopWindow.isShowing()) {
                    callback.activity.folderPopWindow.dismiss();
                } else {
                    if (!callback.activity.folderPopWindow.isEmpty()) {
                        callback.activity.folderPopWindow.showAsDropDown(callback.activity.binding.titleLayout);
                        // Unless single-direct-return is on, the popup marks its folders against
                        // the current selection right after opening.
                        if (!PictureSelectionConfig.getInstance().isSingleDirectReturn) {
                            List<LocalMedia> selectedImages = callback.activity.albumAdapter.selectedMedia;
                            callback.activity.folderPopWindow.updateFolderCheckStatus(selectedImages);
                        }
                    }
                }
            } else if (viewId == R.id.back) {
                callback.activity.finish();
            } else if (viewId == R.id.singleImportBtn || viewId == R.id.moreImportBtn) {
                // In selectType 0, a fast click on either import button ends handling here. Each
                // button is checked separately, and an import needs both checks to pass.
                if (callback.activity.selectType == 0
                        && ToastUtils.isFastClick(callback.activity.binding.singleImportButton)) {
                    return;
                }
                if (callback.activity.selectType == 0
                        && ToastUtils.isFastClick(callback.activity.binding.moreImportButton)) {
                    return;
                }
                // An empty selection shows a prompt and leaves the screen open.
                if (callback.activity.albumAdapter.selectedMedia.size() <= 0) {
                    callback.activity.showToast(callback.activity.getString(R.string.pls_choose));
                    return;
                }
                Intent intent = new Intent();
                // The selected list is returned under the key album_data with RESULT_OK, and then
                // the screen closes.
                intent.putExtra("album_data", (Serializable) callback.activity.albumAdapter.selectedMedia);
                callback.activity.setResult(Activity.RESULT_OK, intent);
                callback.activity.finish();
            }
        }

    }
}
