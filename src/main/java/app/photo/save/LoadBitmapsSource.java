package app.photo.save;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelrezo.yy_time_axis_photo.activity.TimeAxisPhotoActivity;

import java.util.Collections;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads each entry of the activity adapter's data through Glide. It emits no onNext, completes
 * once one bitmap per entry has arrived, and fails when one of them can't be loaded.
 */
public class LoadBitmapsSource implements ObservableOnSubscribe<Bitmap> {
    public final TimeAxisPhotoActivity activity;
    public final List bitmaps;

    public LoadBitmapsSource(TimeAxisPhotoActivity activity, List bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {

        List data = activity.adapter.getData();
        bitmaps.addAll(Collections.nCopies(data.size(), null));
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            Glide.with(activity)
                    .asBitmap()
                    .load((String) data.get(i))
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Each bitmap takes its entry's place, whatever order the loads finish in.
                            bitmaps.set(index, resource);
                            if (!bitmaps.contains(null)) {
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            emitter.tryOnError(new Exception("photo not loaded: " + data.get(index)));
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
    }
}
