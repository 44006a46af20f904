/*
 * Tests the photo-frame tool. The screen asks the album picker for one image, shows it over a
 * background colour chosen from an 18-swatch palette, and saves the framed result as a JPEG to the
 * gallery. The helpers follow the screen's order of use: start, pick a photo, open the palette and
 * tap a swatch, then save. Saved pixels are checked against the palette colour at the edges and
 * the photo colour at the centre, within a small tolerance because JPEG is lossy.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrezo.yy_photo_blank.activity.CalviVoActivity;
import com.privovan.yy_photoalbum.activity.SelectPhotoAlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class PhotoBlankTest extends AppTest {

    private static CalviVoActivity start() {
        CalviVoActivity a = Robolectric.buildActivity(CalviVoActivity.class).setup().get();
        // Before any pick the bottom bar shows and the image area is hidden.
        assertEquals(View.VISIBLE, a.binding.bottomLayout.getVisibility());
        assertEquals(View.GONE, a.binding.imgRl.getVisibility());
        return a;
    }

    /** Taps add, checks the album request and answers it with picked. */
    private static void pick(CalviVoActivity a, ArrayList<LocalMedia> picked) {
        a.binding.addBtn.performClick();
        // Takes the next intent started for a result; if none was sent this is null and the next
        // line throws.
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(999, sent.requestCode);
        assertEquals(SelectPhotoAlbumActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(1, sent.intent.getIntExtra("max_select", 0));
        assertEquals(PictureMimeType.ofImage(), sent.intent.getIntExtra("picture_mime_type", -1));
        // Delivers the picker's answer as RESULT_OK, with the list under "album_data".
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("album_data", picked));
    }

    private static View swatch(CalviVoActivity a, int i) {
        // Only laid-out positions have a view holder; an index that isn't laid out gives null and
        // a NullPointerException.
        return a.binding.colorRcv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static boolean selected(CalviVoActivity a, int i) {
        return swatch(a, i).findViewById(R.id.colorV).isSelected();
    }

    private static void openPalette(CalviVoActivity a) {
        a.binding.colorBtn.performClick();
        // The palette list fills after layout, so the test polls until all 18 swatches are
        // children.
        assertTrue(await(() -> a.binding.colorRcv.getChildCount() == 18, 5000));
    }

    private static int background(CalviVoActivity a) {
        // The cast expects a plain ColorDrawable background; any other drawable fails here.
        return ((ColorDrawable) a.binding.imgView.getBackground()).getColor();
    }

    @Test
    public void paletteTogglesAndASwatchSetsTheBackground() {
        CalviVoActivity a = start();
        assertEquals(View.GONE, a.binding.colorRcv.getVisibility());
        assertEquals(Color.WHITE, background(a));
        openPalette(a);
        assertEquals(R.mipmap.pb_icon_up_arrow, shadowOf(a.binding.colorBtn.getDrawable()).getCreatedFromResId());
        // The last of the 18 swatches, index 17, is selected before any tap.
        assertTrue(selected(a, 17));
        swatch(a, 3).performClick();
        // Lets the posted selection update run before the selected state is read.
        shadowOf(a.getMainLooper()).idle();
        assertTrue(selected(a, 3));
        assertFalse(selected(a, 17));
        // The background takes the parsed preset string at the same index as the tapped swatch.
        assertEquals(Color.parseColor(a.presetColors[3]), background(a));
        a.binding.colorBtn.performClick();
        assertEquals(View.GONE, a.binding.colorRcv.getVisibility());
        assertEquals(R.mipmap.pb_icon_color, shadowOf(a.binding.colorBtn.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void saveWithoutPhotoAndAnEmptyPickOnlyToast() {
        CalviVoActivity a = start();
        a.binding.saveBtn.performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // An empty list counts as a failed pick: error toast, and the screen stays on the bottom
        // bar.
        pick(a, new ArrayList<>());
        assertEquals("获取图片出错，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.binding.bottomLayout.getVisibility());
        assertFalse(a.isFinishing());
    }

    /** Picks a 200 x 100 photo of colour 0xFF2040C0 and waits until it is shown. */
    private static CalviVoActivity startWithPhoto() throws Exception {
        CalviVoActivity a = start();
        File photo = new File(a.getCacheDir(), "photo.png");
        Bitmap src = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A single known colour keeps the later centre check exact up to JPEG loss.
        src.eraseColor(0xFF2040C0);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            src.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        // Only the real path is set, so the screen must load the image from that file.
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        pick(a, picked);
        assertEquals(View.GONE, a.binding.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, a.binding.imgRl.getVisibility());
        // Waits until the image is set and the view has a non-zero size, because the saved image
        // takes the view's size.
        assertTrue(await(() -> a.binding.imgView.getDrawable() != null && a.binding.imgView.getWidth() > 0, 10000));
        return a;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void refusedGallerySaveShowsTheFailureAndStays() throws Exception {
        CalviVoActivity a = startWithPhoto();
        refuseGalleryInserts();
        a.binding.saveBtn.performClick();
        assertEquals("保存失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedJpegIsThePhotoFramedInTheChosenColour() throws Exception {
        CalviVoActivity a = startWithPhoto();
        openPalette(a);
        // Swatch 0 frames the photo, so the saved file is compared against presetColors[0].
        swatch(a, 0).performClick();
        a.binding.saveBtn.performClick();
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        // A successful save also closes the screen.
        assertTrue(a.isFinishing());

        ContentResolver cr = a.getContentResolver();
        Uri images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        byte[] bytes;
        try (Cursor c = cr.query(images, null, null, null, null)) {
            // Exactly one image row, so the save ran once.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("image/jpeg", c.getString(c.getColumnIndexOrThrow("mime_type")));
            assertTrue(c.getString(c.getColumnIndexOrThrow("_data")).contains("/Pictures/wordQRCode/"));
            try (InputStream in = cr.openInputStream(ContentUris.withAppendedId(images, c.getLong(c.getColumnIndexOrThrow("_id"))))) {
                bytes = in.readAllBytes();
            }
        }
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int w = a.binding.imgView.getWidth(), h = a.binding.imgView.getHeight();
        // The saved image has the view's size, not the photo's 200 x 100.
        assertEquals(w + "x" + h, saved.getWidth() + "x" + saved.getHeight());
        // Two corners and a point near the top middle lie in the frame, so they must match the
        // chosen swatch.
        for (int[] p : new int[][] {{2, 2}, {w - 3, h - 3}, {w / 2, 4}}) {
            assertNear(Color.parseColor(a.presetColors[0]), saved.getPixel(p[0], p[1]));
        }
        // The centre still shows the photo's colour.
        assertNear(0xFF2040C0, saved.getPixel(w / 2, h / 2));
    }

    private static void assertNear(int expected, int actual) {
        // Shifts 0, 8 and 16 pick blue, green and red; alpha is not compared. For expected
        // 0xFF2040C0 blue is 0xC0 = 192, so an actual blue from 182 to 202 passes.
        for (int shift = 0; shift <= 16; shift += 8) {
            int e = (expected >> shift) & 0xFF, g = (actual >> shift) & 0xFF;
            assertTrue(Integer.toHexString(actual), Math.abs(e - g) <= 10);
        }
    }
}
