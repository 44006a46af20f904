/*
 * Removes a media item from the selection when its child view in the selected-media list is
 * clicked. It unchecks the item, drops it from the album adapter's selection, and unchecks
 * matching rows in the album grid. It then removes the item from the selected list and has the
 * activity refresh the selection state.
 */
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
        // Position indexes the selected-media list. The album row is found by id, since a folder
        // reload holds another object for the same media.
        LocalMedia item = activity.selectedMediaAdapter.mediaList.get(position);
        item.setChecked(false);
        activity.albumAdapter.removeSelected(item);
        for (int i = 0; i < activity.albumAdapter.mediaList.size(); i++) {
            // Every row with a matching id is unchecked and redrawn, not only the first one.
            if (activity.albumAdapter.mediaList.get(i).getId() == item.getId()) {
                activity.albumAdapter.mediaList.get(i).setChecked(false);
                activity.albumAdapter.notifyItemChanged(i);
            }
        }
        // Removal happens only after the item has been read, because position no longer points at
        // it afterwards.
        activity.selectedMediaAdapter.mediaList.remove(position);
        activity.selectedMediaAdapter.notifyItemRemoved(position);
        activity.refreshSelection();
    }

}
