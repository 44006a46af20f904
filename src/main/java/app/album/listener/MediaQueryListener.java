/*
 * Handles each page of media for the current folder and feeds it into the album grid. It finishes
 * the load-more state and marks items whose id is already selected. It then replaces or extends
 * the adapter list depending on the page number, and advances the page when more pages exist.
 */
package app.album.listener;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnQueryDataResultListener;
import com.privovan.yy_photoalbum.activity.SelectPhotoAlbumActivity;

import java.util.List;

import app.album.adapter.AlbumAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

public final class MediaQueryListener extends OnQueryDataResultListener<LocalMedia> {

    public final SelectPhotoAlbumActivity activity;

    public MediaQueryListener(SelectPhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(List<LocalMedia> data, int currentPage, boolean isHasMore) {
        BaseLoadMoreModule loadMoreModule = activity.albumAdapter.getLoadMoreModule();
        if (isHasMore) {
            // The module is finished only while a load-more is in progress, so a page requested
            // some other way leaves it untouched.
            if (loadMoreModule.isLoading()) {
                loadMoreModule.loadMoreComplete();
            }
        } else {
            if (loadMoreModule.isLoading()) {
                // false keeps the End footer visible.
                loadMoreModule.loadMoreEnd(false);
            }
        }
        // Mark loaded media that is already selected
        if (activity.albumAdapter.selectedMedia.size() > 0) {
            // Every loaded item is compared by id with every selected one, so a page of n items
            // with m selected costs n times m checks.
            for (int index = 0; index < data.size(); index++) {
                for (int selectIndex = 0; selectIndex < activity.albumAdapter.selectedMedia.size(); selectIndex++) {
                    if (activity.albumAdapter.selectedMedia.get(selectIndex).getId() == data.get(index).getId()) {
                        data.get(index).setChecked(true);
                    }
                }
            }
        }

        // The first page replaces the list, later pages are appended
        if (activity.pageInfo.page == 1) {
            activity.albumAdapter.replaceData(data);
        } else {
            int adapterCount;
            AlbumAdapter albumAdapter = activity.albumAdapter;
            int curSize = data.size();
            albumAdapter.mediaList.addAll(data);
            // Example: with 20 items listed and 10 loaded, the list holds 30 after addAll, so
            // oldSize is 20 and rows 20 to 29 are announced as inserted.
            int oldSize = albumAdapter.mediaList.size() - curSize;
            albumAdapter.notifyItemRangeInserted(oldSize, data.size());
            adapterCount = albumAdapter.mediaList.size();
            // Equal sizes mean the list was empty before this page, so the whole list is redrawn.
            if (adapterCount == curSize) {
                albumAdapter.notifyDataSetChanged();
            }
        }


        if (isHasMore) {
            // If more pages exist but nothing is listed yet, another page is requested at once.
            if (activity.albumAdapter.mediaList.size() == 0) {
                activity.loadMediaPage();
            }
        }
        if (isHasMore) {
            // The page advances only while more pages exist.
            activity.pageInfo.page++;
        }
    }
}
