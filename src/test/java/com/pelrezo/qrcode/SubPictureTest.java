/*
 * Checks the picture-slicing screen. Two seek bars set how many horizontal and vertical grid lines
 * show over the photo, and saving cuts the photo along them into tiles stored under
 * Pictures/SubPic. slice runs the whole path, from choosing a photo with TimeAxisPhotoTest's album
 * helpers to waiting for the activity to finish after saving, and hands back the saved tiles. red
 * then tells which tiles came from the photo's red left third.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.pelrezo.yy_sub_picture.activity.BraroVioActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SubPictureTest extends AppTest {

    static BraroVioActivity start() {
        BraroVioActivity a = Robolectric.buildActivity(BraroVioActivity.class).setup().get();
        // Waits for data binding to flush, so the views the tests read hold their bound state.
        await(() -> !a.binding.hasPendingBindings(), 1000);
        return a;
    }

    static int visible(View... lines) {
        int n = 0;
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].getVisibility() == View.VISIBLE) {
                // Visible lines must form a prefix. With visibilities visible, gone, visible, the
                // third line arrives when n is 1 and the assertion fails, so a right count can't
                // hide a gap.
                assertEquals("lines show from the first", i, n++);
            }
        }
        return n;
    }

    @Test
    public void barsShowTheGridLines() {
        BraroVioActivity a = start();
        View[] h = {a.binding.hView1, a.binding.hView2, a.binding.hView3, a.binding.hView4,
                a.binding.hView5, a.binding.hView6, a.binding.hView7};
        View[] v = {a.binding.vView1, a.binding.vView2, a.binding.vView3, a.binding.vView4,
                a.binding.vView5, a.binding.vView6, a.binding.vView7};
        assertEquals(2, a.binding.hSeekBar.getProgress());
        assertEquals(2, visible(h));
        assertEquals(2, visible(v));

        a.binding.hSeekBar.setProgress(5);
        assertEquals(5, visible(h));
        assertEquals(2, visible(v));

        a.binding.vSeekBar.setProgress(0);
        assertEquals(0, visible(v));
        a.binding.vSeekBar.setProgress(7);
        assertEquals(7, visible(v));
        assertEquals(5, visible(h));
    }

    @Test
    public void saveWithoutPhotoAsksForOne() {
        BraroVioActivity a = start();
        a.binding.titleText.performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
    }

    /** Picks a 300x200 photo (left third red), sets the bars, saves; returns the saved tiles. */
    static List<Bitmap> slice(int rows, int columns) throws Exception {
        BraroVioActivity a = start();
        a.binding.addButton.performClick();
        int width = a.binding.img.getMeasuredWidth();
        // The image view must already be measured and its width known to the activity, because the
        // container is sized from that width once a photo arrives.
        assertTrue(width > 0 && width == a.imageWidth);
        assertEquals(a.binding.img.getMeasuredHeight(), a.imageHeight);
        shadowOf(a).receiveResult(TimeAxisPhotoTest.pick(a, 999, 1), Activity.RESULT_OK,
                TimeAxisPhotoTest.albumResult(1, 300, 200));
        ViewGroup.LayoutParams lp = a.binding.rlContainer.getLayoutParams();
        assertEquals(width, lp.width);
        // The container keeps the photo's 3:2 ratio at the view's width: a width of 1080 px gives
        // 200 * 1080 / 300 = 720 px high.
        assertEquals(200 * width / 300, lp.height);

        a.binding.hSeekBar.setProgress(rows);
        a.binding.vSeekBar.setProgress(columns);
        a.binding.titleText.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Saving shows a dialog first and finishes the activity when done, so the test polls for
        // the finish before reading the toast and the saved files.
        assertTrue(await(a::isFinishing, 20000));
        assertEquals("已保存至相册", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return TimeAxisPhotoTest.savedImages(a, "Pictures/SubPic");
    }

    static int red(List<Bitmap> tiles) {
        int n = 0;
        for (Bitmap tile : tiles) {
            // Pixel (5, 5) sits near each tile's top-left corner, so it is red only for tiles cut
            // from the photo's left third.
            n += Color.red(tile.getPixel(5, 5)) > 200 ? 1 : 0;
        }
        return n;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savesOneTilePerCell() throws Exception {
        List<Bitmap> tiles = slice(2, 1);
        // Two horizontal lines and one vertical line give 3 rows by 2 columns. Sizes are in photo
        // pixels: 300 / 2 = 150 wide, and 200 / 3 = 66 high after integer division.
        assertEquals(6, tiles.size());
        for (Bitmap tile : tiles) {
            assertEquals(150, tile.getWidth());
            assertEquals(66, tile.getHeight());
        }
        assertEquals("the left column's tiles", 3, red(tiles));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savesColumnsOnlyWhenNoRows() throws Exception {
        List<Bitmap> tiles = slice(0, 2);
        // With no horizontal line, the two vertical lines alone cut the photo into three 100 x 200
        // columns, and only the first falls in the red third.
        assertEquals(3, tiles.size());
        for (Bitmap tile : tiles) {
            assertEquals(100, tile.getWidth());
            assertEquals(200, tile.getHeight());
        }
        assertEquals(1, red(tiles));
    }
}
