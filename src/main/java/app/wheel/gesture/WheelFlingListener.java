/*
 * Turns a fling into a repeating FlingTask. Any running scroll task is cancelled first, then a new
 * one is scheduled on the wheel's executor to run immediately and every 5 ms after, with its
 * future kept in mFuture. Returning true consumes the fling.
 */
package app.wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.wheel.task.FlingTask;

import com.contrarywind.view.WheelView;

import java.util.concurrent.TimeUnit;

public final
class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final  WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        super();
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // Only the vertical velocity is passed on; horizontal velocity is ignored.
        this.wheelView.cancelFuture();
        this.wheelView.mFuture = this.wheelView.mExecutor
                .scheduleWithFixedDelay(new FlingTask(this.wheelView, velocityY), 0, 5, TimeUnit.MILLISECONDS);
        return true;
    }

}
