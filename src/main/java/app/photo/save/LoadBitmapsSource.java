package app.photo.save;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelrezo.yy_time_axis_photo.activity.TimeAxisPhotoActivity;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads each entry of the activity adapter's data through Glide. It emits no onNext and completes
 * once one bitmap per entry has arrived.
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

        for (Object datum : activity.adapter.getData()) {
            Glide.with(activity)
                    .asBitmap()
                    .load((String) datum)
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            bitmaps.add(resource);
                            // Bitmaps are added in the order their loads finish.
                            if (bitmaps.size() >= activity.adapter.getData().size()) {
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
    }
}
