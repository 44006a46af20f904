package app.album.listener;

import com.privovan.yy_photoalbum.activity.SelectPhotoAlbumActivity;

import app.lib.recycler.adapter.base.listener.ActivityHolder;

/**
 * Lets the selection activity be passed where an ActivityHolder is expected.
 */
public class ActivityWrapper implements ActivityHolder {
    public final SelectPhotoAlbumActivity activity;

    public ActivityWrapper(SelectPhotoAlbumActivity activity) {
        this.activity = activity;
    }
}
