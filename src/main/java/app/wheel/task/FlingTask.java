/*
 * Slows the wheel down after a fling, one step per scheduled run. The first run caps the velocity
 * at 2000 in either direction. Each run then moves totalScrollY against the velocity by a
 * hundredth of it, keeps a non-looping wheel between its first and last item, moves the velocity
 * 20 closer to zero and posts a redraw. Once the speed is 20 or less it cancels the schedule and
 * posts the smooth scroll.
 */
package app.wheel.task;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final
class FlingTask extends TimerTask {
    public final WheelView wheelView;
    public       float     currentVelocity;
    public final float     velocity;

    public FlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.velocity = velocityY;
        // marks the velocity as not yet initialised
        currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // Capping happens once: 3500 becomes 2000, and -150 stays -150.
        if (currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(velocity) > 2000) {
                currentVelocity = velocity > 0 ? 2000 : -2000;
            } else {
                currentVelocity = velocity;
            }
        }
        if (Math.abs(currentVelocity) >= 0F && Math.abs(currentVelocity) <= 20F) {
            wheelView.cancelFuture();
            // 2000: smooth scroll to the nearest item
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // Truncated: 2000 moves 20 px and 1980 moves 19, while speeds under 100 move 0 and only
        // decay.
        int i = (int) ((currentVelocity) / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - i);
        if (!wheelView.isLoop) {
            float itemHeight = wheelView.getItemHeight();
            float top = (float) (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (float) (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that bound becomes the position before this step.
            // The check below then puts the scroll back there and sets a speed of 40 or -40, which
            // decays to 20 and stops on the next run.
            if (wheelView.getTotalScrollY() - itemHeight * 0.25 < top){
                top = wheelView.getTotalScrollY() + i;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom){
                bottom =  wheelView.getTotalScrollY() + i;
            }
            if (wheelView.getTotalScrollY() <= top) {
                currentVelocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                currentVelocity = -40F;
            }
        }
        if (currentVelocity < 0.0F) {
            currentVelocity += 20F;
        } else {
            currentVelocity = currentVelocity - 20F;
        }
        // 1000: redraw
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
