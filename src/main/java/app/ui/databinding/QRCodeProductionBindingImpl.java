/*
 * Binds the QR code production screen's views to its handler and carries out the screen's actions.
 * The constructor maps the inflated layout into view slots, stores them through the superclass and
 * schedules a first bind; setViewModel marks the handler dirty and requests another. When a
 * handler is set, executeBindings attaches one reused ClickListener to the back, generate and save
 * buttons and one InputTextWatcher to the input, both pointing at that handler. Typed text flows
 * into the activity's content. Generate turns the content into a bitmap, shows it and reveals the
 * result step, and save writes that bitmap to the shared image collection through MediaStore.
 */
package app.ui.databinding;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.zxing.WriterException;
import ui.base.MainApplication;
import ui.base.ToastUtils;
import app.common.StringUtils;
import calvivo.qrcode.QrCodeUtils;

import com.pelrezo.qrcode.R;
import com.pelrezo.yy_qr_code_production.activity.QRCodeProductionActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class QRCodeProductionBindingImpl extends QRCodeProductionBinding  {

    /**
     * Maps view ids to binding slots 5 to 9; the constructor reads slots 0 to 4 as the root layout
     * and the back, input, generate and save views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.step1, 6);
        sViewsWithIds.put(R.id.editNum, 7);
        sViewsWithIds.put(R.id.step2, 8);
        sViewsWithIds.put(R.id.codeImg, 9);
    }
    // views
    public final LinearLayout mboundView0;
    public InputTextWatcher mViewModelInputEditAndroidTextAttrChanged;
    // listeners
    public QRCodeProductionBindingImpl.ClickListener mViewModelClickListener;

    /**
     * This all-ones start value is replaced in the constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public QRCodeProductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 10 slots, one for each index used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }
    private QRCodeProductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: slot 7, the view with R.id.editNum, is passed as titleText, and slot
        // 5, R.id.title, goes to the title argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Tags on the bound views are cleared once mapping has read them, and the root is tagged
        // with this binding under R.id.dataBinding.
        this.backButton.setTag(null);
        this.inputEdit.setTag(null);
        this.generateButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the initial-bind bit is set here; mViewModel is still null, so the first pass
            // sets every listener to null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit remains, meaning a bind pass is still due.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a setViewModel call during the pass
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelrezo.yy_qr_code_production.activity.QRCodeProductionActivity.QRCodeHandler viewModel = mViewModel;
        app.ui.databinding.QRCodeProductionBindingImpl.ClickListener viewModelClickListener = null;
        app.ui.databinding.QRCodeProductionBindingImpl.InputTextWatcher viewModelInputEditAndroidTextAttrChanged = null;

        // Mask 0x3 covers both the handler bit and the initial bit, so both the first pass and
        // each setViewModel rebuild the listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no handler, both listeners stay null and the views are left without
                // listeners.
                if (viewModel != null) {
                    // Each listener object is created once; later passes only change its viewModel
                    // field.
                    viewModelClickListener = (mViewModelClickListener == null) ? (mViewModelClickListener = new ClickListener()) : mViewModelClickListener;
                    viewModelClickListener.viewModel = viewModel;
                    viewModelInputEditAndroidTextAttrChanged = (mViewModelInputEditAndroidTextAttrChanged == null) ? (mViewModelInputEditAndroidTextAttrChanged = new InputTextWatcher()) : mViewModelInputEditAndroidTextAttrChanged;
                    viewModelInputEditAndroidTextAttrChanged.viewModel = viewModel;
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backButton.setOnClickListener(viewModelClickListener);
            // Only the after-text-changed callback is registered; the before and on-change
            // callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, viewModelInputEditAndroidTextAttrChanged, null);
            this.generateButton.setOnClickListener(viewModelClickListener);
            this.saveButton.setOnClickListener(viewModelClickListener);
        }
    }
    // dirty flag
        /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        public QRCodeProductionActivity.QRCodeHandler viewModel;
        @Override
        public void onClick(android.view.View arg0) {
            QRCodeProductionActivity.QRCodeHandler listener = this.viewModel;
            // Throws if the listener fires before a handler has been bound.
            Objects.requireNonNull(listener);
            int id = arg0.getId();
            if (id == R.id.back) {
                // from the result step go back to the input step, otherwise leave
                if (listener.activity.binding.resultLayout.getVisibility() == View.VISIBLE) {
                    listener.activity.binding.resultLayout.setVisibility(View.GONE);
                    listener.activity.binding.inputLayout.setVisibility(View.VISIBLE);
                } else {
                    listener.activity.finish();
                }
            } else if (id == R.id.generateQRCode) {
                // Empty content only shows a toast and leaves both steps as they are.
                if (StringUtils.isEmpty(listener.activity.content)) {
                    ToastUtils.showToast(listener.activity.getBaseContext(), "\u8bf7\u8f93\u5165\u5185\u5bb9");
                } else {
                    try {
                        QRCodeProductionActivity activity = listener.activity;
                        // The bitmap is kept on the activity so the save branch can write it
                        // later.
                        activity.qrBitmap = QrCodeUtils.createQrCode(activity.getBaseContext(), listener.activity.content);
                        RequestManager requestManager = Glide.with(listener.activity.binding.codeImage);
                        Bitmap bitmap = listener.activity.qrBitmap;
                        // Glide shows the bitmap without storing it in its disk cache.
                        requestManager.asBitmap().load(bitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                .into(listener.activity.binding.codeImage);
                        // The step switch happens only after creation succeeds. On
                        // WriterException the input step stays visible.
                        listener.activity.binding.inputLayout.setVisibility(View.GONE);
                        listener.activity.binding.resultLayout.setVisibility(View.VISIBLE);
                    } catch (WriterException e) {
                        ToastUtils.showToast(listener.activity.getBaseContext(), "\u751f\u6210\u4e8c\u7ef4\u7801\u5931\u8d25");
                        e.printStackTrace();
                    }
                }
            } else if (id == R.id.save && !ToastUtils.isFastClick(listener.activity.binding.saveButton)) {
                Activity activity = listener.activity;
                // The millisecond clock gives the name, so a value of 123456 saves as 123456.jpg.
                String fileName = "" + System.currentTimeMillis();
                Bitmap bitmap = listener.activity.qrBitmap;
                Objects.requireNonNull(activity);
                // The Pictures/wordQRCode folder is created if missing; its file path is put only
                // in the pre-Android 10 _data column.
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "wordQRCode");
                try {
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName + ".jpg");
                    String absolutePath = file.getAbsolutePath();
                    ContentValues values = new ContentValues();
                    // Inserts go through the application context's resolver, not the activity's.
                    ContentResolver contentResolver = MainApplication.instance.getBaseContext().getContentResolver();
                    // Columns are given by raw name. _data holds the absolute path (Android 10 and
                    // later refuse it: the folder goes in relative_path) and datetaken a
                    // millisecond string.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put("relative_path", Environment.DIRECTORY_PICTURES + "/wordQRCode");
                    } else {
                        values.put("_data", absolutePath);
                    }
                    values.put("_display_name", fileName);
                    values.put("mime_type", "image/jpeg");
                    values.put("datetaken", "" + System.currentTimeMillis());
                    // A null uri means the insert was refused; it becomes an IOException that the
                    // catch below handles.
                    Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri != null) {
                        // try-with-resources closes the stream even when compress fails or throws.
                        try (OutputStream stream = contentResolver.openOutputStream(uri)) {
                            // Writes JPEG at quality 100; a false return is turned into an
                            // IOException.
                            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                                throw new IOException("JPEG not written");
                            }
                        }
                    } else {
                        throw new IOException("MediaStore insert refused");
                    }
                    // On success a toast is shown and the screen closes.
                    ToastUtils.showToast(activity.getBaseContext(), "\u4fdd\u5b58\u76f8\u518c\u6210\u529f");
                    activity.finish();
                } catch (Exception e) {
                    // Any exception from creating the folder, inserting or writing, a refused
                    // insert or a failed compress shows the failure toast and keeps the activity open.
                    ToastUtils.showToast(activity.getBaseContext(),
                            "\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Mirrors the input into the activity on every edit; the generate branch checks that content.
     */
    public static class InputTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        public QRCodeProductionActivity.QRCodeHandler viewModel;
        @Override
        public void afterTextChanged(Editable arg0) {
            QRCodeProductionActivity.QRCodeHandler listener = this.viewModel;
            // Stored trimmed, so whitespace-only input counts as empty content.
            listener.activity.content = arg0.toString().trim();
            QRCodeProductionActivity activity = listener.activity;
            // The count is the trimmed length, so typing "  hi " calls updateEditNum(2).
            activity.updateEditNum(activity.content.length());
        }
    }

    @Override
    public void setViewModel(com.pelrezo.yy_qr_code_production.activity.QRCodeProductionActivity.QRCodeHandler viewModel) {
        // The field is set before the dirty bit, so the pass that requestRebind schedules reads
        // the new handler.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }


}
