/*
 * Encodes a string as a QR code and renders it into a black-on-white ARGB_8888 bitmap whose
 * requested size is 280 dp on the current display. ZXing produces a bit matrix, and each module
 * becomes one opaque pixel in a packed array. That array is then copied into the bitmap in a
 * single call.
 */
package calvivo.qrcode;

import android.content.Context;
import android.graphics.Bitmap;

import app.common.DisplayUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

public final class QrCodeUtils {
    public static Bitmap createQrCode(Context context, String content) throws WriterException {
        /* 设置生成二维码的矩阵 */
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // The character-set hint tells the writer to encode non-ASCII content as UTF-8.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE,
                DisplayUtils.dp2px(context, 280.0F), DisplayUtils.dp2px(context, 280.0F), hints);

        /* 设置画布 */
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // Row-major buffer: pixel (x, y) sits at y * width + x, so in a 3-wide matrix (1, 2) lands
        // at index 7.
        int[] pixels = new int[width * height];

        /* 画 */
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }

        /* 生成二维码 */
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the buffer rows are packed with no padding between them.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
