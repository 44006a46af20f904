/*
 * Binds the screen's layout to its listener and handles the screen's clicks. The constructor maps
 * the layout views into an index array, hands them to the superclass, tags the root, and requests
 * a first bind. executeBindings turns the dirty bits into click listeners: one shared ClickHandler
 * carries the current listener and dispatches by view id. Its branches close the screen, open an
 * album picker, toggle the palette, or save the image view's rendering as a JPEG through
 * MediaStore.
 */
package calvivo.qrcode.binding;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import ui.base.MainApplication;
import ui.base.ToastUtils;
import app.common.StringUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.pelrezo.qrcode.R;
import com.pelrezo.yy_photo_blank.activity.CalviVoActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class CalviVoBindingImpl extends CalviVoBinding {
    /**
     * Maps layout ids to their slots in the bindings array; slots 0 to 4 are not listed here and
     * are read from the same array by the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public CalviVoBindingImpl.ClickHandler mClickListener;
    /**
     * Bit 1 means setData was called and bit 2 forces the first full bind; executeBindings reads
     * and clears both together.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.empty, 7);
        sViewsWithIds.put(R.id.imgRl, 8);
        sViewsWithIds.put(R.id.img, 9);
        sViewsWithIds.put(R.id.colorRcv, 10);
        sViewsWithIds.put(R.id.bottom, 11);
    }

    public CalviVoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots, because the highest index used in the array is 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sViewsWithIds));
    }

    // Views are mapped once and handed to the superclass by index
    private CalviVoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (ImageView) bindings[1],
                (RelativeLayout) bindings[11],
                (ImageView) bindings[4],
                (RecyclerView) bindings[10],
                (RelativeLayout) bindings[7],
                (ImageView) bindings[9],
                (RelativeLayout) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[6],
                (RelativeLayout) bindings[5]);
        this.mDirtyFlags = -1L;
        this.backBtn.setTag(null);
        this.addBtn.setTag(null);
        this.colorBtn.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveBtn.setTag(null);
        // Tagging the root lets the binding be looked up again from its view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // With only bit 2 set and no data yet, the first pass masks to 2, finds data null, and
            // sets all four click listeners to null.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a rebind is pending.
            return this.mDirtyFlags != 0L;
        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so a setData during binding sets a
            // fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        CalviVoActivity.CalviVoListener data = this.data;
        CalviVoBindingImpl.ClickHandler clickListener = null;

        // Mask 3 keeps bits 1 and 2, the only flags this binding uses.
        long dirtyFlagsWithData = dirtyFlags & 3;
        if (dirtyFlagsWithData != 0L && data != null) {
            // One handler is reused across rebinds, and only its value is swapped.
            clickListener = this.mClickListener;
            if (clickListener == null) {
                clickListener = new CalviVoBindingImpl.ClickHandler();
                this.mClickListener = clickListener;
            }

            clickListener.value = data;
        }

        // When data is null here, the listeners are cleared rather than left pointing at an old
        // listener.
        if (dirtyFlagsWithData != 0L) {
            this.backBtn.setOnClickListener(clickListener);
            this.addBtn.setOnClickListener(clickListener);
            this.colorBtn.setOnClickListener(clickListener);
            this.saveBtn.setOnClickListener(clickListener);
        }

    }


    @Override
    public void setData(CalviVoActivity.CalviVoListener data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(4);
        this.requestRebind();
    }

    /**
     * Only attached once data is non-null, so value is set whenever it is a view's listener.
     */
    public static class ClickHandler implements View.OnClickListener {
        public CalviVoActivity.CalviVoListener value;

        @Override
        public void onClick(View view) {
            CalviVoActivity.CalviVoListener listener = value;
            int id = view.getId();

            if (id == R.id.back) {
                listener.activity.finish();
            } else if (id == R.id.add) {
                // Opens the album picker for a single image; request code 999 returns the result
                // to the activity.
                ARouter.getInstance().build("/photo_album/photo_album_select_album_activity")
                        .withInt("max_select", 1)
                        .withInt("picture_mime_type", PictureMimeType.ofImage())
                        .withInt("picture_select_type", 0)
                        .navigation(listener.activity, 999);
            } else if (id == R.id.color) {
                // Both lines read paletteShown before it flips: true hides the palette and shows the
                // color icon, false shows the palette with the up arrow.
                listener.activity.binding.colorBtn.setImageResource(listener.activity.paletteShown ? R.mipmap.pb_icon_color : R.mipmap.pb_icon_up_arrow);
                listener.activity.binding.colorRcv.setVisibility(listener.activity.paletteShown ? View.GONE : View.VISIBLE);
                listener.activity.paletteShown = !listener.activity.paletteShown;
            } else if (id == R.id.saveBtn) {
                // Taps that come too quickly after the previous one on save are ignored.
                if (ToastUtils.isFastClick(listener.activity.binding.saveBtn)) return;
                // Nothing is saved until an image path has been chosen.
                if (StringUtils.isBlank(listener.activity.imagePath)) {
                    ToastUtils.showToast(listener.activity.getBaseContext(), "请选择图片");
                    return;
                }
                // The drawing cache captures the view as shown, including the background color set
                // from the palette.
                listener.activity.binding.imgView.setDrawingCacheEnabled(true);
                listener.activity.binding.imgView.buildDrawingCache();
                Bitmap b = listener.activity.binding.imgView.getDrawingCache();
                if (b == null) {
                    ToastUtils.showToast(listener.activity.getBaseContext(), "生成图片失败，请稍后重试");
                    return;
                }
                // The current time in milliseconds serves as both the file stem and the MediaStore
                // display name.
                String fileName = System.currentTimeMillis() + "";
                File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "wordQRCode");
                try {
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }
                    // This File is only used to build the DATA path on older versions; the bytes
                    // are written through the resolver, not through the File.
                    File file = new File(appDir, fileName + ".jpg");
                    String filePath = file.getAbsolutePath();//图片保存路径
                    ContentValues values = new ContentValues();
                    ContentResolver cr = MainApplication.instance.getBaseContext().getContentResolver();
                    // Android 10 and later refuse _data: the folder is given as relative_path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/wordQRCode");
                    } else {
                        values.put(MediaStore.Images.Media.DATA, filePath);
                    }
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // DATE_TAKEN is stored as the decimal string of the current milliseconds.
                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis()+"");
                    // The row is inserted first, and the JPEG bytes are written through the uri it
                    // returns. A refused insert or a failed compress goes to the failure toast.
                    Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri != null) {
                        // try-with-resources closes the stream even when compress fails.
                        try (OutputStream os = cr.openOutputStream(uri)) {
                            // Quality 100 is the top of the 0–100 JPEG quality range.
                            if (!b.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                                throw new IOException("JPEG not written");
                            }
                        }
                    } else {
                        throw new IOException("MediaStore insert refused");
                    }
                    ToastUtils.showToast(listener.activity.getBaseContext(), "保存相册成功");
                    // The activity closes only after the JPEG is written.
                    listener.activity.finish();
                } catch (Exception e) {
                    // Any exception lands here, including a failed insert or compress, and the
                    // activity then stays open.
                    ToastUtils.showToast(listener.activity.getBaseContext(), "保存失败，请稍后重试");
                    e.printStackTrace();
                }
            }
        }
    }
}
