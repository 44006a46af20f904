package app.photo.save;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelrezo.qrcode.R;
import com.pelrezo.yy_time_axis_photo.activity.TimeAxisPhotoActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import ui.base.MainApplication;
import ui.base.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Renders every adapter row off-screen into one tall image and saves it to the gallery. onError,
 * a photo that failed to load, shows the failure toast and closes the screen as a save does.
 */
public class SaveBitmapObserver implements Observer<Bitmap> {
    public final TimeAxisPhotoActivity activity;
    public final int itemCount;
    public final BaseQuickAdapter adapter;
    public final RecyclerView recyclerView;
    public final List bitmaps;
    public final LruCache<String, Bitmap> cache;
    public final int[] totalHeight;
    public final Bitmap[] result;
    public final int[] offsetY;
    public final Paint paint;

    public SaveBitmapObserver(TimeAxisPhotoActivity activity, int itemCount, BaseQuickAdapter adapter, RecyclerView recyclerView, List bitmaps, LruCache<String, Bitmap> cache, int[] totalHeight, Bitmap[] result, int[] offsetY, Paint paint) {
        this.activity = activity;
        this.itemCount = itemCount;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.bitmaps = bitmaps;
        this.cache = cache;
        this.totalHeight = totalHeight;
        this.result = result;
        this.offsetY = offsetY;
        this.paint = paint;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Bitmap bitmap) {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(activity.getBaseContext(), "保存失败，请稍后重试");
        activity.dismissDialog();
        activity.finish();
    }

    @Override
    public void onComplete() {
        // Each row gets a fresh holder that is bound and laid out by hand, because rows scrolled
        // off screen have no view to capture.
        for (int i = 0; i < itemCount; i++) {
            BaseViewHolder holder = (BaseViewHolder) adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);

            // Width is fixed to the RecyclerView's, and height is left unspecified so each row
            // takes its natural height.
            holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            //确定子View的布局
            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
            ((ImageView)holder.itemView.findViewById(R.id.img)).setImageBitmap((Bitmap) bitmaps.get(i));


            // The drawing cache captures the row after its image is set.
            holder.itemView.setDrawingCacheEnabled(true);
            holder.itemView.buildDrawingCache();
            Bitmap drawingCache = holder.itemView.getDrawingCache();
            if (drawingCache == null) {
                // A row too large for the drawing cache is drawn into a bitmap of its own.
                drawingCache = Bitmap.createBitmap(holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                holder.itemView.draw(new Canvas(drawingCache));
            }
            // Rows are keyed by their index as a string and read back in the same order below.
            cache.put(String.valueOf(i), drawingCache);
            // The summed heights become the output height; for example, rows of 400, 600 and 500
            // px give 1500.
            totalHeight[0] += holder.itemView.getMeasuredHeight();

        }

        // The source bitmaps stay: Glide owns them and hands them to later loads of the same photo.
        // ARGB_4444 uses 2 bytes per pixel, so a 1080 x 1500 image needs about 3.2 MB.
        result[0] = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), totalHeight[0], Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(result[0]);


        Drawable background = recyclerView.getBackground();
        // Only a solid color background is painted; other drawables leave the canvas transparent.
        if (background instanceof ColorDrawable) {
            ColorDrawable lastBackground = (ColorDrawable) background;
            canvas.drawColor(lastBackground.getColor());
        }
        for (int i = 0; i < itemCount; i++) {
            Bitmap bit = cache.get(String.valueOf(i));
            // offsetY stacks rows top to bottom in index order, and each row bitmap is recycled
            // once drawn.
            canvas.drawBitmap(bit, 0, offsetY[0], paint);
            offsetY[0] += bit.getHeight();
            bit.recycle();
        }
        String fileName= "" + System.currentTimeMillis();
        String picSaveDirFile = "wordQRCode";
        String mimeType = "image/jpeg";
        saveSiteBitmap(activity, picSaveDirFile, fileName, mimeType, result[0]);
        // These run whether or not saving succeeded, since saveSiteBitmap catches its own errors.
        activity.dismissDialog();
        activity.finish();
    }

    /**
     * 将图片保存到相册中去
     * @param ctx
     * @param picSaveDir 要保存的目录 文件夹的名称(系统图库中的一块区域)
     * @param fileName 要保存的文件的名称
     * @param mimeType 保存文件的类型 Mime信息
     * @param picBitmap 要保存的Bitmap位图
     */
    public void saveSiteBitmap(Activity ctx, String picSaveDir, String fileName, String mimeType, Bitmap picBitmap) {
        // The folder under public Pictures is only created for the DATA path; the bytes go through
        // the MediaStore URI.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), picSaveDir);
        try {
            if (!dir.exists())
                dir.mkdirs();
            File file = new File(dir, fileName + ".jpg");
            String filePath = file.getAbsolutePath();  //图片的完整路径

            ContentValues values = new ContentValues();
            ContentResolver resolver = MainApplication.instance.getBaseContext().getContentResolver();

            // Android 10+ refuses a DATA path from apps; there the folder is named as a relative path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                values.put(MediaStore.Images.Media.DATA, filePath);
            else
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + picSaveDir);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            // DATE_TAKEN is given in epoch milliseconds, as a string.
            values.put(MediaStore.Images.Media.DATE_TAKEN, "" + System.currentTimeMillis());

            Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (insertUri != null) {
                try (OutputStream os = resolver.openOutputStream(insertUri)) {
                    // Quality 100 is the JPEG maximum. Alpha is dropped because JPEG has no alpha
                    // channel.
                    if (!picBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {  //将bitmap输出到指定的文件
                        throw new IOException("JPEG not written");
                    }
                }
            } else {
                throw new IOException("MediaStore insert refused");
            }
            ToastUtils.showToast(ctx.getBaseContext(), "保存相册成功");
        } catch (Exception e) {
            // Any exception, a refused insert or a failed compress becomes a failure toast, and
            // the caller is not told.
            ToastUtils.showToast(ctx.getBaseContext(), "保存失败，请稍后重试");
            e.printStackTrace();
        }
    }
}
