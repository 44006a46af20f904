/*
 * Exercises the time-axis photo screen, which lists picked photos as rows with a shared title and
 * saves them stacked into one image under Pictures/wordQRCode. Its static helpers are shared with
 * SubPictureTest. albumResult writes a test photo and wraps it as the picker's result, and pick
 * checks the picker launch and returns the intent receiveResult needs. savedImages reads back what
 * the MediaStore holds in a folder. startWithPhotos and pickInAlbum feed photos in, as a ready
 * result or through the real picker, and saveAndReadRows saves and samples each row.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrezo.yy_time_axis_photo.activity.EditTitleActivity;
import com.pelrezo.yy_time_axis_photo.activity.TimeAxisPhotoActivity;
import com.privovan.yy_photoalbum.activity.SelectPhotoAlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ui.base.ToastUtils;

public class TimeAxisPhotoTest extends AppTest {

    /** Writes a w x h JPEG (blue, left third red) and returns an album result holding it count times. */
    static Intent albumResult(int count, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // clipRect limits the following drawColor to the left third, so with w = 300 x runs red
        // from 0 to 99 and blue from there on. JPEG makes the colours approximate, which is why
        // readers compare against thresholds.
        b.eraseColor(Color.BLUE);
        Canvas c = new Canvas(b);
        c.clipRect(0, 0, w / 3, h);
        c.drawColor(Color.RED);
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        ArrayList<LocalMedia> list = new ArrayList<>();
        // Every entry points at the same file, and each call rewrites that file. A count of 0
        // gives an empty list.
        while (list.size() < count) {
            LocalMedia media = new LocalMedia();
            media.setRealPath(f.getAbsolutePath());
            list.add(media);
        }
        return new Intent().putParcelableArrayListExtra("album_data", list);
    }

    static Intent pick(Activity activity, int requestCode, int maxSelect) {
        // This consumes the next activity started for a result, so each call checks a new launch.
        // A missing max_select extra reads as -1 and fails.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectPhotoAlbumActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        assertEquals(maxSelect, started.intent.getIntExtra("max_select", -1));
        // The started intent is returned because receiveResult pairs the result with the launch
        // through that intent.
        return started.intent;
    }

    /** Every image saved in the MediaStore in folder. */
    static List<Bitmap> savedImages(Activity a, String folder) throws Exception {
        List<Bitmap> images = new ArrayList<>();
        // No selection or sort order is given, so every image row is read and filtered here by
        // exact RELATIVE_PATH, in the order the provider returns them.
        try (Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.RELATIVE_PATH}, null, null, null)) {
            while (c.moveToNext()) {
                if (!folder.equals(c.getString(1))) {
                    continue;
                }
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getString(0));
                try (InputStream in = a.getContentResolver().openInputStream(uri)) {
                    images.add(BitmapFactory.decodeStream(in));
                }
            }
        }
        return images;
    }

    /** Opens the screen (empty view, save off), adds count photos from the album. */
    static TimeAxisPhotoActivity startWithPhotos(int count, int w, int h) throws Exception {
        TimeAxisPhotoActivity a = Robolectric.buildActivity(TimeAxisPhotoActivity.class).setup().get();
        RecyclerView rv = a.binding.photoRecycler;
        assertTrue(await(() -> rv.getChildCount() == 1 && rv.getChildAt(0) == a.adapter.getEmptyLayout(), 5000));
        assertFalse(a.binding.saveButton.isEnabled());
        a.binding.addView.performClick();
        // The screen asks for up to six photos at once, with request code 999.
        shadowOf(a).receiveResult(pick(a, 999, 6), Activity.RESULT_OK, albumResult(count, w, h));
        assertTrue(await(() -> rv.getChildCount() == count, 5000));
        assertTrue(a.binding.saveButton.isEnabled());
        return a;
    }

    static String rowTitle(RecyclerView rv, int i) {
        // Indexes laid-out children, not adapter positions, so it holds only while every row is on
        // screen, as with the two small rows used here.
        return ((TextView) rv.getChildAt(i).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void albumResultAddsPhotos() throws Exception {
        TimeAxisPhotoActivity a = startWithPhotos(2, 40, 30);
        assertEquals(2, a.adapter.getData().size());
        assertEquals("点击右下角添加标题", rowTitle(a.binding.photoRecycler, 1));

        a.binding.addView.performClick();
        // With two photos already listed, the picker is now limited to 6 - 2 = 4 more.
        Intent started = pick(a, 999, 4);
        // A result without album_data must end in the error toast and leave the list as it was.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertEquals("获取图片出错，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(2, a.adapter.getData().size());
    }

    @Test
    public void titleRoundTrip() throws Exception {
        TimeAxisPhotoActivity a = startWithPhotos(2, 40, 30);
        a.binding.editView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(666, started.requestCode);
        EditTitleActivity e = Robolectric.buildActivity(EditTitleActivity.class, started.intent).setup().get();
        await(() -> !e.binding.hasPendingBindings(), 1000);

        e.binding.saveView.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());

        // Nine characters count as 9/10. Appending two more would exceed the ten-character limit,
        // so the field keeps only the first ten and shows the limit toast.
        e.binding.titleEdit.append("春天的旅行记录一二");
        assertEquals("9/10", e.binding.wordNumView.getText().toString());
        e.binding.titleEdit.append("三四");
        assertEquals("标题最多只能输入10个字哦。", ShadowToast.getTextOfLatestToast());
        assertEquals("春天的旅行记录一二三", e.binding.titleEdit.getText().toString());
        assertEquals("10/10", e.binding.wordNumView.getText().toString());

        e.binding.saveView.performClick();
        assertTrue(e.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        // The editor's result is handed to the list screen by hand through receiveResult; the
        // single title then shows on both rows.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(e).getResultIntent());
        RecyclerView rv = a.binding.photoRecycler;
        assertTrue(await(() -> "春天的旅行记录一二三".equals(rowTitle(rv, 0))
                && "春天的旅行记录一二三".equals(rowTitle(rv, 1)), 5000));

        // An editor opened without the list's intent still closes on back, reporting
        // RESULT_CANCELED.
        EditTitleActivity back = Robolectric.buildActivity(EditTitleActivity.class).setup().get();
        await(() -> !back.binding.hasPendingBindings(), 1000);
        back.binding.backView.performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveStacksRowsIntoOneImage() throws Exception {
        TimeAxisPhotoActivity a = startWithPhotos(2, 300, 200);
        RecyclerView rv = a.binding.photoRecycler;
        // The saved image should be the rows stacked top to bottom, so its height is the sum of
        // the two row heights and the second row starts at row0.
        int row0 = rv.getChildAt(0).getHeight(), rows = row0 + rv.getChildAt(1).getHeight();

        a.binding.saveButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(await(a::isFinishing, 20000));
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        List<Bitmap> saved = savedImages(a, "Pictures/wordQRCode");
        assertEquals(1, saved.size());
        Bitmap image = saved.get(0);
        assertEquals(rv.getWidth(), image.getWidth());
        assertEquals(rows, image.getHeight());
        // Sampling the horizontal middle of each row lands in the photo's blue two thirds. The hex
        // colour is the failure message.
        for (int y : new int[]{row0 / 2, row0 + row0 / 2}) { // each row shows its photo
            int p = image.getPixel(image.getWidth() / 2, y);
            assertTrue(Integer.toHexString(p), Color.blue(p) > 200 && Color.red(p) < 60);
        }
    }

    @Test
    public void savingAPhotoThatNoLongerLoadsShowsTheFailureAndCloses() throws Exception {
        TimeAxisPhotoActivity a = startWithPhotos(2, 40, 30);
        // Deleting the only file and clearing Glide's memory cache means the save must load the
        // photo from disk again, and that load fails.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg").delete());
        Glide.get(a).clearMemory();
        a.binding.saveButton.performClick();
        assertTrue(await(a::isFinishing, 20000));
        assertEquals("保存失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(savedImages(a, "Pictures/wordQRCode").isEmpty());
    }

    /** Picks the album grid's cells at positions through the app's own picker and hands its result back. */
    static void pickInAlbum(TimeAxisPhotoActivity a, int... positions) {
        a.binding.addView.performClick();
        Intent intent = pick(a, 999, 6);
        SelectPhotoAlbumActivity album = Robolectric.buildActivity(SelectPhotoAlbumActivity.class, intent).setup().get();
        // The picker fills its media list later, so tapping before it has entries would hit an
        // empty grid.
        assertTrue(await(() -> !album.albumAdapter.mediaList.isEmpty(), 10_000));
        for (int position : positions) {
            AlbumTest.tap(album.binding.mediaRecycler, position, 0);
        }
        // The import button ends the picker with its result, which is passed back together with
        // the intent the list screen launched it with.
        album.binding.moreImportButton.performClick();
        shadowOf(a).receiveResult(intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    /** Saves through the save button; returns the newest saved image's colour at the middle of each row. */
    static int[] saveAndReadRows(TimeAxisPhotoActivity a) throws Exception {
        RecyclerView rv = a.binding.photoRecycler;
        assertTrue(await(() -> rv.getChildCount() == 2, 5000));
        ToastUtils.lastClickTime = 0; // a user's next save comes well after the fast-click window
        a.binding.saveButton.performClick();
        assertTrue(await(a::isFinishing, 20000));
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        List<Bitmap> saved = savedImages(a, "Pictures/wordQRCode");
        // The last cursor row is taken as the newest save, since a second save adds one more image
        // to the same folder.
        Bitmap image = saved.get(saved.size() - 1);
        int row0 = rv.getChildAt(0).getHeight();
        // Reads the middle of each row: rows 400 and 300 px high are sampled at y = 200 and y =
        // 400 + 150 = 550.
        return new int[]{image.getPixel(image.getWidth() / 2, row0 / 2),
                image.getPixel(image.getWidth() / 2, row0 + rv.getChildAt(1).getHeight() / 2)};
    }

    static boolean mostly(int pixel, int color) {
        // Each channel must be within 59 of the target. For example, (230, 20, 15) against red
        // gives differences of 25, 20 and 15 and passes.
        return Math.abs(Color.red(pixel) - Color.red(color)) < 60 && Math.abs(Color.green(pixel) - Color.green(color)) < 60
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 60;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void secondSaveReusingAPhotoWorksAndRowsKeepTheListOrder() throws Exception {
        AlbumTest.addImages("Camera", 3, Color.RED, Color.GREEN, Color.BLUE); // the grid shows the newest first
        TimeAxisPhotoActivity first = Robolectric.buildActivity(TimeAxisPhotoActivity.class).setup().get();
        // With the newest first, positions 0, 1 and 2 hold blue, green and red, so picking 2 then
        // 1 selects red then green.
        pickInAlbum(first, 2, 1);
        int[] rows = saveAndReadRows(first);
        assertTrue(mostly(rows[0], Color.RED) && mostly(rows[1], Color.GREEN));

        // red is now in Glide's memory cache, so it arrives before blue
        TimeAxisPhotoActivity second = Robolectric.buildActivity(TimeAxisPhotoActivity.class).setup().get();
        pickInAlbum(second, 0, 2);
        rows = saveAndReadRows(second);
        // Rows keep the order of the picks, 0 then 2, not the order in which the photos finish
        // loading. The two saves leave two images in the folder.
        assertTrue(mostly(rows[0], Color.BLUE) && mostly(rows[1], Color.RED));
        assertEquals(2, savedImages(second, "Pictures/wordQRCode").size());
    }
}
