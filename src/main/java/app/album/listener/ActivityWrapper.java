package app.album.listener;

import com.privovan.yy_photoalbum.activity.SelectPhotoAlbumActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Lets the selection activity be passed where an OnLoadMoreListener is expected.
 */
public class ActivityWrapper implements OnLoadMoreListener {
    public final SelectPhotoAlbumActivity activity;

    public ActivityWrapper(SelectPhotoAlbumActivity activity) {
        this.activity = activity;
    }

    /**
     * The album grid reached its end: load the next page.
     */
    @Override
    public void onLoadMore() {
        activity.loadMediaPage();
    }
}
