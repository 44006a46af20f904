package app.album.listener;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.privovan.yy_photoalbum.activity.SelectPhotoAlbumActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class DeleteClickListener implements OnItemChildClickListener {

    public final SelectPhotoAlbumActivity activity;

    public DeleteClickListener(SelectPhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Position indexes the selected-media list. The album row is found by indexOf on the same
        // item, which gives -1 if the item is not loaded there.
        LocalMedia item = activity.selectedMediaAdapter.mediaList.get(position);
        // Unchecking before the notify makes the album cell redraw without its mark.
        item.setChecked(false);
        activity.albumAdapter.removeSelected(item);
        activity.albumAdapter.notifyItemChanged(activity.albumAdapter.mediaList.indexOf(item));
        // Item is read before removal, and the removal notice uses the same position.
        activity.selectedMediaAdapter.mediaList.remove(position);
        activity.selectedMediaAdapter.notifyItemRemoved(position);
        activity.refreshSelection();
    }

}
