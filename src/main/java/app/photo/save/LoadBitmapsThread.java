/*
 * Starts the long-image export. It reaches the activity through the handler and, if the activity
 * has an adapter, connects LoadBitmapsSource to SaveBitmapObserver. LoadBitmapsSource fills a
 * shared list with one bitmap per data entry, and SaveBitmapObserver renders and saves the
 * stitched rows. Every buffer both sides use is created here and handed to them.
 */
package app.photo.save;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.LruCache;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrezo.yy_time_axis_photo.activity.TimeAxisPhotoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.schedulers.Schedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 生成长图
 */
public class LoadBitmapsThread extends Thread {
    public final TimeAxisPhotoActivity.TimeAxisPhotoHandler host;

    public LoadBitmapsThread(TimeAxisPhotoActivity.TimeAxisPhotoHandler host) {
        this.host = host;
    }

    @Override
    public void run() {
        super.run();
        final TimeAxisPhotoActivity activity=this.host.activity;
        final RecyclerView recyclerView=activity.binding.photoRecycler;
        // Rows are drawn with the RecyclerView's own adapter, while the row count comes from
        // activity.adapter.
        final BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        Bitmap[] result = new Bitmap[]{null};
        BaseQuickAdapter activityAdapter = activity.adapter;
        if (activityAdapter != null) {
            final int itemCount = activityAdapter.getItemCount();
            int[] totalHeight = new int[]{0};
            Paint paint = new Paint();

            // LruCache's default sizeOf counts each entry as 1, so this limits the number of rows,
            // not kilobytes: a 256 MB heap gives 262144 / 8 = 32768.
            int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemoryKb / 8;
            LruCache<String, Bitmap> cache = new LruCache<>(cacheSize);

            int[] offsetY = new int[]{0};
            List bitmaps = new ArrayList();
            ObservableCreate created = new ObservableCreate<Bitmap>(new LoadBitmapsSource(activity, bitmaps));
            // Loading subscribes on a computation thread, and onComplete, which builds row views,
            // is delivered on the main thread.
            ObservableObserveOn observeOn = new ObservableObserveOn<>(created, AndroidSchedulers.mainThread(), false, Observable.bufferSize());
            ObservableSubscribeOn subscribeOn = new ObservableSubscribeOn<>(observeOn, Objects.requireNonNull(Schedulers.computation(), "scheduler is null"));
            // subscribe only schedules the work, so run returns at once while loading goes on.
            subscribeOn.subscribe(new SaveBitmapObserver(activity, itemCount, adapter, recyclerView, bitmaps,cache,totalHeight,result,offsetY,paint));
        }
    }

}
