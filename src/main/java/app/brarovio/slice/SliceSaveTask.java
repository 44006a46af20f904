/*
 * Background thread that decodes the activity's chosen image and cuts it into tiles. The row and
 * column counts from the seek bars define the grid, and each tile is saved through the activity.
 * Afterwards it returns to the UI thread to show a toast, dismiss the loading dialog and close the
 * page.
 */
package app.brarovio.slice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelrezo.yy_sub_picture.activity.BraroVioActivity;

import ui.base.ToastUtils;

/**
 * Cuts the chosen image into the grid's tiles, saves every tile and then closes the page.
 */
public class SliceSaveTask extends Thread {
    public final BraroVioActivity.PageClickListener listener;

    public SliceSaveTask(BraroVioActivity.PageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();

        BraroVioActivity a = listener.activity;
        // decodeFile returns null when the file cannot be decoded; in that case no tiles are cut
        // and the thread goes straight to the finishing step.
        Bitmap bitmap = BitmapFactory.decodeFile(a.imagePath);

        if (null != bitmap) {
            // When both counts are 0, this branch makes a single tile covering the whole image.
            if (a.rowTailCount == 0) {
                // Integer division drops leftover pixels: width 901 with columnTailCount 2 gives w
                // = 300, with tiles at x = 600, 300 and 0, and the last pixel column is never
                // saved.
                int w = bitmap.getWidth() / (a.columnTailCount + 1);
                int h = bitmap.getHeight();
                // Tiles are saved from the last column to the first.
                for (int i = a.columnTailCount; i >= 0;i--) {
                    Bitmap b = Bitmap.createBitmap(bitmap, i * w, 0, w, h);
                    a.saveBitmap(System.currentTimeMillis() + "", b);
                }
            } else if (a.columnTailCount == 0) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight() / (a.rowTailCount + 1);
                for (int i=a.rowTailCount;i>=0;i--) {
                    Bitmap b = Bitmap.createBitmap(bitmap, 0, i * h, w, h);
                    a.saveBitmap(System.currentTimeMillis() + "", b);
                }
            } else {
                // Both sizes come from integer division, so the right and bottom edges can lose
                // leftover pixels.
                int w = bitmap.getWidth() / (a.columnTailCount + 1);
                int h = bitmap.getHeight() / (a.rowTailCount + 1);
                // The outer loop runs over columns and the inner loop over rows, both from last to
                // first, so each column is saved bottom to top.
                for (int c = a.columnTailCount; c >= 0; c--) {
                    for (int r = a.rowTailCount; r >= 0; r--) {
                        Bitmap b = Bitmap.createBitmap(bitmap, c * w, r * h, w, h);
                        a.saveBitmap(System.currentTimeMillis() + "", b);
                    }
                }
            }
        }

        // Toasts, the dialog and finish must run on the main thread; this block runs whether or
        // not decoding succeeded.
        this.listener.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(listener.activity.getBaseContext(), "已保存至相册");
                listener.activity.dismissDialog();
                listener.activity.finish();
            }
        });
    }
}
