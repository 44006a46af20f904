/*
 * Drives the album picker end to end under Robolectric. addImages seeds the media store with
 * generated JPEGs. open launches SelectPhotoAlbumActivity through the router, as a caller would.
 * tap, scrollToEnd and switchFolder click cells, strip icons and folder rows, idling the main
 * looper so posted work runs before the asserts. The tests cover paging, folder switching, the
 * pick limit in both modes, marks matching picks, and the order and result code handed back.
 * addImages must run before open, which waits for a non-empty grid.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.privovan.yy_photoalbum.activity.SelectPhotoAlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * Native graphics makes Bitmap.compress write real JPEG bytes, so the files that addImages saves
 * have true sizes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest extends AppTest {

    /**
     * Saves n JPEGs in Pictures/folder (noise, or noise tinted with colors[i] when given) and records what the
     * media scanner would (type, bucket, size).
     */
    static void addImages(String folder, int n, int... colors) throws Exception {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < n; i++) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DISPLAY_NAME, folder + i + ".jpg");
            v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            v.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + folder);
            Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            try (OutputStream os = cr.openOutputStream(uri)) {
                // Seeding with i gives image i the same 48*48 = 2304 pixels in every folder and on
                // every run, so Camera0 and QR0 are identical unless tinted.
                int[] noise = new Random(i).ints(48 * 48).toArray();
                for (int k = 0; colors.length > 0 && k < noise.length; k++) { // tinted: the picker skips files under 1 KB
                    // & binds before |, so the noise keeps the 5 low bits of each channel and the
                    // tint sets the rest. For example, tint 0xFF800000 on noise 0x12345678 gives
                    // 0xFF941618. colors needs at least n entries.
                    noise[k] = colors[i] | noise[k] & 0x1F1F1F;
                }
                Bitmap.createBitmap(noise, 48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            // Cleared so the update carries only the scanner's columns, not the name, type and
            // path again.
            v.clear();
            v.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            // Deriving the bucket id from folder.hashCode() gives every image of a folder the same
            // bucket, which is how Camera and QR end up as separate folders in the picker.
            v.put(MediaStore.Images.Media.BUCKET_ID, folder.hashCode());
            v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder);
            v.put(MediaStore.Images.Media.WIDTH, 48);
            v.put(MediaStore.Images.Media.HEIGHT, 48);
            // Measured after the output stream has closed, so the size covers the whole written
            // JPEG.
            try (ParcelFileDescriptor fd = cr.openFileDescriptor(uri, "r")) {
                v.put(MediaStore.Images.Media.SIZE, fd.getStatSize());
            }
            cr.update(uri, v, null, null);
        }
    }

    /** Opens the picker the way the tools do and waits for its first page. */
    static SelectPhotoAlbumActivity open(int selectType, int max) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/photo_album/photo_album_select_album_activity")
                .withInt("max_select", max).withInt("picture_mime_type", PictureMimeType.ofImage())
                .withInt("picture_select_type", selectType).navigation(caller, 999);
        // Robolectric records the start instead of launching it. The recorded intent then builds
        // the picker, so the picker sees exactly the extras set above; in these tests, select type
        // 1 is multi and 0 is single.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        SelectPhotoAlbumActivity album = Robolectric.buildActivity(SelectPhotoAlbumActivity.class, intent).setup().get();
        assertTrue(await(() -> !album.albumAdapter.mediaList.isEmpty(), 10_000));
        return album;
    }

    static void tap(RecyclerView list, int position, int childId) {
        // A holder exists only for laid-out positions; any other position gives null and throws
        // here. childId 0 clicks the whole cell.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? item : item.findViewById(childId)).performClick();
        // Idling 100 ms lets the click's posted work and redraw run before any assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void scrollToEnd(SelectPhotoAlbumActivity album) {
        // Idles first so pending layout settles, then scrolls to the last cell so the load-more
        // module can ask for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        album.binding.mediaRecycler.scrollToPosition(album.albumAdapter.getItemCount() - 1);
    }

    @Test
    public void foldersPagesAndFolderSwitch() throws Exception {
        addImages("Camera", 20);
        addImages("QR", 3);
        SelectPhotoAlbumActivity album = open(1, 9);
        List<LocalMediaFolder> folders = album.folderPopWindow.getFolderData();
        // Three folders: index 0 holds all 20 + 3 = 23 images, and Camera and QR follow it. The
        // label shows folder 0's name.
        assertEquals(3, folders.size());
        assertEquals(23, folders.get(0).getImageNum());
        assertEquals(folders.get(0).getName(), album.binding.folderName.getText().toString());
        // Only the first page is loaded, 18 of the 23, laid out in 3 columns.
        assertEquals(18, album.albumAdapter.mediaList.size());
        assertEquals(3, ((GridLayoutManager) album.binding.mediaRecycler.getLayoutManager()).getSpanCount());

        scrollToEnd(album);
        // The next page brings the other 5, making 18 + 5 = 23.
        assertTrue(await(() -> album.albumAdapter.mediaList.size() == 23, 10_000));
        scrollToEnd(album);
        // A further scroll finds nothing more, so the status turns End and the count stays 23.
        assertTrue(await(() -> album.albumAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End, 10_000));
        assertEquals(23, album.albumAdapter.mediaList.size());

        // the newest image (QR2) is picked, then the QR folder is chosen from the popup
        album.binding.mediaRecycler.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(album.binding.mediaRecycler, 0, 0);
        long picked = album.albumAdapter.mediaList.get(0).getId();
        switchFolder(album, 2, 3);
        assertEquals("QR", album.binding.folderName.getText().toString());
        // QR2 is also the QR folder's first cell, and its pick survives the switch: that cell
        // shows checked and its neighbour does not.
        assertEquals(picked, album.albumAdapter.mediaList.get(0).getId());
        assertTrue(album.albumAdapter.mediaList.get(0).isChecked());
        assertFalse(album.albumAdapter.mediaList.get(1).isChecked());
    }

    /** Opens the folder popup and picks the folder at index, waiting for its n media. */
    static void switchFolder(SelectPhotoAlbumActivity album, int index, int n) {
        album.binding.arrowIcon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(album.folderPopWindow.isShowing());
        // Index 0 is the all-images row. n must be what the grid holds once the switch ends, which
        // here is the whole folder.
        tap(album.folderPopWindow.getContentView().findViewById(com.luck.picture.lib.R.id.folder_list), index, 0);
        assertTrue(await(() -> album.albumAdapter.mediaList.size() == n, 10_000));
        assertFalse(album.folderPopWindow.isShowing());
    }

    /** Every grid cell is marked exactly when its photo is picked, and any number on it is its place among the picks. */
    static void assertMarks(SelectPhotoAlbumActivity album) {
        // Ids are in pick order, so indexOf + 1 gives the 1-based place; with picks [b, c, x], c's
        // cell may show 2 or nothing.
        List<Long> picked = album.albumAdapter.selectedMedia.stream().map(LocalMedia::getId).collect(Collectors.toList());
        for (int i = 0; i < album.albumAdapter.mediaList.size(); i++) {
            TextView check = album.binding.mediaRecycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.check);
            long id = album.albumAdapter.mediaList.get(i).getId();
            assertEquals("cell " + i, picked.contains(id), check.isSelected());
            String number = check.getText().toString();
            assertTrue("cell " + i, number.isEmpty() || number.equals(String.valueOf(picked.indexOf(id) + 1)));
        }
    }

    @Test
    public void marksStayTrueAfterUntickAndStripDeleteAcrossFolders() throws Exception {
        addImages("Camera", 3);
        addImages("QR", 1);
        SelectPhotoAlbumActivity album = open(1, 9);
        List<LocalMedia> all = album.albumAdapter.mediaList; // newest first: QR0, then Camera2..0
        // Ids are read now because all is the adapter's live list, which holds other media after a
        // switch. x is QR0, b is Camera1 and c is Camera0.
        long x = all.get(0).getId(), b = all.get(2).getId(), c = all.get(3).getId();
        // Switches to the QR folder (index 2, one image); the tap that follows picks x there.
        switchFolder(album, 2, 1);
        tap(album.binding.mediaRecycler, 0, 0);
        switchFolder(album, 0, 4);
        assertMarks(album);

        // Picks Camera2, b and c, then unpicks Camera2, leaving the picks [x, b, c]; an untick in
        // the middle must not disturb the other marks.
        tap(album.binding.mediaRecycler, 1, 0);
        tap(album.binding.mediaRecycler, 2, 0);
        tap(album.binding.mediaRecycler, 3, 0);
        tap(album.binding.mediaRecycler, 1, 0);
        assertMarks(album);

        // Strip item 0 is the first pick, x. Deleting it leaves [b, c] and must clear x's grid
        // mark, so the next tap on cell 0 picks x again at the end.
        tap(album.binding.moreSelectRecycler, 0, R.id.delete);
        assertMarks(album);
        tap(album.binding.mediaRecycler, 0, 0);
        assertMarks(album);

        album.binding.moreImportButton.performClick();
        List<LocalMedia> result = shadowOf(album).getResultIntent().getParcelableArrayListExtra("album_data");
        // Pick order rather than grid order: b, c, x.
        assertEquals(List.of(b, c, x), result.stream().map(LocalMedia::getId).collect(Collectors.toList()));
    }

    @Test
    public void multiModeLimitStripDeleteAndResult() throws Exception {
        addImages("Camera", 4);
        SelectPhotoAlbumActivity album = open(1, 2);
        assertEquals(View.VISIBLE, album.binding.moreImportButton.getVisibility());
        assertEquals(View.GONE, album.binding.bottomSingleSelectLayout.getVisibility());
        // Importing with no picks only shows the pls_choose toast; the screen stays open.
        album.binding.moreImportButton.performClick();
        assertEquals(album.getString(R.string.pls_choose), ShadowToast.getTextOfLatestToast());
        assertFalse(album.isFinishing());

        tap(album.binding.mediaRecycler, 0, 0);
        tap(album.binding.mediaRecycler, 1, 0);
        // A third pick passes the limit of 2, so a toast names the limit and the cell stays
        // unchecked.
        tap(album.binding.mediaRecycler, 2, 0);
        assertEquals(album.getString(R.string.maxSelectTip, 2, "图片"), ShadowToast.getTextOfLatestToast());
        assertFalse(album.albumAdapter.mediaList.get(2).isChecked());
        assertEquals(View.VISIBLE, album.binding.moreSelectLayout.getVisibility());
        assertEquals(2, album.selectedMediaAdapter.getItemCount());
        assertEquals(album.getString(R.string.selectAlbumNum, 2, 2), album.binding.selectAlbumText.getText().toString());

        // Strip item 0 is cell 0's media; deleting it unchecks cell 0 and drops the count to 1 of
        // 2.
        tap(album.binding.moreSelectRecycler, 0, R.id.delete);
        assertEquals(1, album.selectedMediaAdapter.getItemCount());
        assertFalse(album.albumAdapter.mediaList.get(0).isChecked());
        assertEquals(album.getString(R.string.selectAlbumNum, 1, 2), album.binding.selectAlbumText.getText().toString());

        // Import now finishes with RESULT_OK, and album_data holds only cell 1's media.
        album.binding.moreImportButton.performClick();
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        List<LocalMedia> result = shadowOf(album).getResultIntent().getParcelableArrayListExtra("album_data");
        assertEquals(1, result.size());
        assertEquals(album.albumAdapter.mediaList.get(1).getId(), result.get(0).getId());
    }

    @Test
    public void singleModeAllowsOneAndBackCancels() throws Exception {
        addImages("Camera", 3);
        // Single mode with max 9; the limit named in the toast below is still 1.
        SelectPhotoAlbumActivity album = open(0, 9);
        assertEquals(View.VISIBLE, album.binding.bottomSingleSelectLayout.getVisibility());
        assertEquals(View.GONE, album.binding.moreImportButton.getVisibility());
        assertFalse(album.binding.singleImportButton.isEnabled());
        tap(album.binding.mediaRecycler, 0, 0);
        assertTrue(album.binding.singleImportButton.isEnabled());
        tap(album.binding.mediaRecycler, 1, 0);
        assertEquals(album.getString(R.string.maxSelectTip, 1, "图片"), ShadowToast.getTextOfLatestToast());
        // Tapping the picked cell again unpicks it, which disables the button and empties the
        // selection.
        tap(album.binding.mediaRecycler, 0, 0);
        assertFalse(album.binding.singleImportButton.isEnabled());
        assertTrue(album.albumAdapter.selectedMedia.isEmpty());

        album.binding.backButton.performClick();
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(album).getResultCode());
    }
}
