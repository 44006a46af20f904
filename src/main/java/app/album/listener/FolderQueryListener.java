/*
 * Handles the folder query result by making the first folder current. It sets the bucket id, the
 * popup's folder list and the title text, then requests a media page. A null or empty result
 * changes nothing.
 */
package app.album.listener;

import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.listener.OnQueryDataResultListener;
import com.privovan.yy_photoalbum.activity.SelectPhotoAlbumActivity;

import java.util.List;

public final class FolderQueryListener extends OnQueryDataResultListener<LocalMediaFolder> {
    public final SelectPhotoAlbumActivity activity;

    public FolderQueryListener(SelectPhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(List<LocalMediaFolder> data) {
        if (data != null && data.size() != 0) {
            activity.bucketId = data.get(0).getBucketId();
            activity.folderPopWindow.bindFolder(data);
            activity.binding.folderName.setText(data.get(0).getName());
            activity.loadMediaPage();
        }
    }
}
