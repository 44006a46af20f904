/*
 * Tests the QR-code maker: an input screen with a 100-character limit and a live counter, and a
 * generate step that swaps to a result screen showing the code. Back returns from the result to
 * the input before it closes the screen, and save writes one JPEG to the gallery. Generated and
 * saved images are decoded again with ZXing's QRCodeReader, so the checks cover the encoded
 * content and not just that an image exists.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrezo.yy_qr_code_production.activity.QRCodeProductionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import ui.base.ToastUtils;

public class QrCodeTest extends AppTest {
    /**
     * Mixes non-ASCII letters, spaces, punctuation and digits, so the decoded text tests more than
     * plain ASCII.
     */
    private static final String TEXT = "你好, QR 123";

    private static QRCodeProductionActivity start(String text) {
        QRCodeProductionActivity a = Robolectric.buildActivity(QRCodeProductionActivity.class).setup().get();
        // Set after setup, so the screen's text listeners are already attached and the counter
        // updates.
        a.binding.inputEdit.setText(text);
        return a;
    }

    private static QRCodeProductionActivity generated() {
        QRCodeProductionActivity a = start(TEXT);
        a.binding.generateButton.performClick();
        return a;
    }

    private static String decode(Bitmap b) throws Exception {
        // One int per pixel in row-major order, the ARGB layout RGBLuminanceSource expects.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource src = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        // Throws ZXing's NotFoundException when no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src))).getText();
    }

    private static void pressBack(QRCodeProductionActivity a) {
        // Both key events are sent because the activity acts on back when the key is released, not
        // when it is pressed.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void counterCountsTrimmedTextAndInputStopsAt100() {
        QRCodeProductionActivity a = start("  abc ");
        // Leading and trailing spaces don't count: "  abc " gives 3.
        assertEquals("3/100", a.binding.titleText.getText().toString());
        a.binding.inputEdit.setText("x".repeat(100));
        a.binding.inputEdit.setSelection(100);
        // The 101st character is removed again and a toast warns about the limit.
        a.binding.inputEdit.append("y");
        assertEquals("x".repeat(100), a.binding.inputEdit.getText().toString());
        assertEquals("100/100", a.binding.titleText.getText().toString());
        assertEquals("内容最多只能输入100个字哦。", ShadowToast.getTextOfLatestToast());

        a.binding.inputEdit.setText("x".repeat(98));
        a.binding.inputEdit.setSelection(98);
        ShadowToast.reset();
        // Inserting four characters at 98 keeps only the two that fit, with a single toast for the
        // whole insertion.
        a.binding.inputEdit.getText().insert(98, "abcd"); // a paste past the limit is cut in one pass
        assertEquals("x".repeat(98) + "ab", a.binding.inputEdit.getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void generateWithBlankContentOnlyToasts() {
        QRCodeProductionActivity a = start("   ");
        // Whitespace-only input counts as blank, so nothing is generated and the input stays
        // visible.
        a.binding.generateButton.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.binding.inputLayout.getVisibility());
        assertEquals(View.GONE, a.binding.resultLayout.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void generatedCodeIsShownAndDecodesToTheInput() throws Exception {
        QRCodeProductionActivity a = generated();
        assertEquals(View.GONE, a.binding.inputLayout.getVisibility());
        assertEquals(View.VISIBLE, a.binding.resultLayout.getVisibility());
        // The bitmap appears asynchronously, so the test polls for it.
        assertTrue(await(() -> a.binding.codeImage.getDrawable() instanceof BitmapDrawable, 10000));
        assertEquals(TEXT, decode(((BitmapDrawable) a.binding.codeImage.getDrawable()).getBitmap()));
        // The bitmap is 280 dp wide in pixels, rounded: at density 2.0 that is 560.
        assertEquals(Math.round(280 * a.getResources().getDisplayMetrics().density), a.qrBitmap.getWidth());
    }

    @Test
    public void backReturnsFromResultToInputThenCloses() {
        QRCodeProductionActivity a = generated();
        // The on-screen back button only switches back to the input layout.
        a.binding.backButton.performClick();
        assertEquals(View.VISIBLE, a.binding.inputLayout.getVisibility());
        assertEquals(View.GONE, a.binding.resultLayout.getVisibility());
        a.binding.generateButton.performClick();
        // The first hardware back from the result screen acts like the back button; the second,
        // from input, closes the activity.
        pressBack(a);
        assertEquals(View.VISIBLE, a.binding.inputLayout.getVisibility());
        assertFalse(a.isFinishing());
        pressBack(a);
        assertTrue(a.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesOneJpegToTheGalleryAndCloses() throws Exception {
        QRCodeProductionActivity a = generated();
        a.binding.saveButton.performClick();
        // Setting the last click time to now puts the next tap inside the repeat-tap guard, so
        // only one save runs.
        ToastUtils.lastClickTime = System.currentTimeMillis(); // a repeat tap right after is dropped
        a.binding.saveButton.performClick();
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        ContentResolver cr = a.getContentResolver();
        Uri images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = cr.query(images, null, null, null, null)) {
            // One row shows the guarded second tap saved nothing.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("image/jpeg", c.getString(c.getColumnIndexOrThrow("mime_type")));
            assertTrue(c.getString(c.getColumnIndexOrThrow("_data")).contains("/Pictures/wordQRCode/"));
            try (InputStream in = cr.openInputStream(ContentUris.withAppendedId(images, c.getLong(c.getColumnIndexOrThrow("_id"))))) {
                byte[] bytes = in.readAllBytes();
                // 0xFF 0xD8 is the JPEG start-of-image marker.
                assertTrue(bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8);
                assertEquals(TEXT, decode(BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
            }
        }
    }
}
