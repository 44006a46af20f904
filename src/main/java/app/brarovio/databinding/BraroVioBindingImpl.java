/*
 * Concrete binding for the slicing page: it collects the layout's views into an array, passes them
 * to the base class and keeps the root LinearLayout. Dirty bits record what must be rebound, and
 * executeBindings reads and clears them under a lock. It then attaches one shared ClickHandler to
 * the back, add and title views. ClickHandler sends each click by view id: it closes the page,
 * opens the album picker, or starts a background slice-and-save that shows a loading dialog first.
 */
package app.brarovio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.config.PictureMimeType;
import com.pelrezo.qrcode.R;
import com.pelrezo.yy_sub_picture.activity.BraroVioActivity;

import app.dialog.LoadingDialog;
import app.common.StringUtils;
import app.brarovio.slice.SliceSaveTask;
import ui.base.BaseActivity;
import ui.base.ToastUtils;

public class BraroVioBindingImpl extends BraroVioBinding {

    /**
     * Maps view ids that carry no binding tag to their slots 4 to 23 in the bindings array; slots
     * 0 to 3 (root, add, title, back) are found through their layout tags instead.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * Created on the first bind that has a listener and reused after that, so rebinding does not
     * allocate new handlers.
     */
    public ClickHandler clickHandler;
    /**
     * Bit 0x1 marks a listener change and bit 0x2 the initial full bind; -1 sets every bit until
     * the constructor replaces it.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLinear;

    static {
        idIndexMap.put(R.id.title, 4);
        idIndexMap.put(R.id.rl, 5);
        idIndexMap.put(R.id.img, 6);
        idIndexMap.put(R.id.lineCl, 7);
        idIndexMap.put(R.id.hView1, 8);
        idIndexMap.put(R.id.hView2, 9);
        idIndexMap.put(R.id.hView3, 10);
        idIndexMap.put(R.id.hView4, 11);
        idIndexMap.put(R.id.hView5, 12);
        idIndexMap.put(R.id.hView6, 13);
        idIndexMap.put(R.id.hView7, 14);
        idIndexMap.put(R.id.vView1, 15);
        idIndexMap.put(R.id.vView2, 16);
        idIndexMap.put(R.id.vView3, 17);
        idIndexMap.put(R.id.vView4, 18);
        idIndexMap.put(R.id.vView5, 19);
        idIndexMap.put(R.id.vView6, 20);
        idIndexMap.put(R.id.vView7, 21);
        idIndexMap.put(R.id.hSeekBar, 22);
        idIndexMap.put(R.id.vSeekBar, 23);
    }

    
    public BraroVioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size, one slot for each index from 0 to 23 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, idIndexMap));
    }

    private BraroVioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,@NonNull View root
            , Object[] bindings) {
        // Each cast picks a fixed slot, for example bindings[3] for backButton and bindings[1] for
        // addButton, so changing idIndexMap or the tags means changing these indexes too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.xw.repo.BubbleSeekBar) bindings[22]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.xw.repo.BubbleSeekBar) bindings[23]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            );
        // Clears the layout tags that mapBindings used to locate these views, so they no longer
        // hold binding markers.
        this.backButton.setTag(null);
        this.addButton.setTag(null);
        this.rootLinear = (android.widget.LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
        this.titleText.setTag(null);

        // Stores this binding on the root view so a later lookup of the binding from the root
        // returns this instance.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only 0x2 stays set, so the first executeBindings sees a nonzero 0x3 mask and sets
            // the click listeners, to null if no listener has been given yet.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    
    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a setListener call during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BraroVioActivity.PageClickListener listener = mListener;
        ClickHandler listenerOnClickAndroidViewViewOnClickListener = null;

        // When the listener is null, the handler stays null, so the three views get null click
        // listeners and clicks are removed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (listener != null) {
                    // the click handler is created once and reused for every listener change
                    listenerOnClickAndroidViewViewOnClickListener = clickHandler;
                    if (listenerOnClickAndroidViewViewOnClickListener == null) {
                        listenerOnClickAndroidViewViewOnClickListener = new ClickHandler();
                        clickHandler = listenerOnClickAndroidViewViewOnClickListener;
                    }
                    listenerOnClickAndroidViewViewOnClickListener.value = listener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // One handler serves all three views and tells them apart only by view id in onClick.
            this.backButton.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.addButton.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Handles the back, add and save buttons of the page.
     */
    public static class ClickHandler implements android.view.View.OnClickListener{
        /**
         * Reassigned on every binding pass that has a listener, so the cached handler always sends
         * clicks to the most recent listener.
         */
        public BraroVioActivity.PageClickListener value;

        @Override
        public void onClick(android.view.View arg0) {
            BraroVioActivity.PageClickListener listener = this.value;
            int id = arg0.getId();
            if (id == R.id.back) {
                listener.activity.finish();
            } else if (id == R.id.add) {
                BraroVioActivity activity = listener.activity;
                // The image view's measured size is recorded only while the stored value is still
                // 0, so the first size seen before picking an image is kept.
                if (activity.imageWidth == 0) {
                    activity.imageWidth = activity.binding.img.getMeasuredWidth();
                }
                if (activity.imageHeight == 0) {
                    activity.imageHeight = activity.binding.img.getMeasuredHeight();
                }
                // Opens the album picker for one image only; 999 is the request code the activity
                // gets back with the result.
                ARouter.getInstance().build("/photo_album/photo_album_select_album_activity")
                        .withInt("max_select", 1)
                        .withInt("picture_mime_type", PictureMimeType.ofImage())
                        .withInt("picture_select_type", 1)
                        .navigation(listener.activity, 999);
            } else if (id == R.id.saveBtn) {
                // Without a chosen image path the user only gets a toast and no save task starts.
                if (StringUtils.isEmpty(listener.activity.imagePath)) {
                    ToastUtils.showToast(listener.activity.getBaseContext(), "请选择图片");
                } else {
                    BaseActivity baseActivity = listener.activity;
                    // The loading dialog is created once per activity and reused on later saves;
                    // SliceSaveTask dismisses it when it finishes.
                    if (baseActivity.loadingDialog == null) {
                        baseActivity.loadingDialog = new LoadingDialog(baseActivity, R.style.DialogStyle, false);
                    }
                    baseActivity.loadingDialog.show();
                    // Slicing and saving run on a separate thread so decoding and writing large
                    // bitmaps stay off the main thread.
                    new SliceSaveTask(listener).start();
                }
            }
        }
    }

    @Override
    public void setListener(@Nullable BraroVioActivity.PageClickListener Listener) {
        // The field is set before the dirty bit, so the rebind that follows reads the new
        // listener.
        this.mListener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property id 9 that the listener changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    
    /**
     * Returns true while any dirty bit is set, including the initial 0x2 bit before the first
     * binding pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    
}
