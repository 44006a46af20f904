/*
 * Scrolls the wheel by a set total in shrinking steps, one per scheduled run. realOffset holds the
 * remaining distance, starting from the constructor's flag on the first run. Each run moves
 * totalScrollY by a tenth of the remainder and posts a redraw. When the remainder is within one
 * pixel, or a non-looping wheel reaches an end, it cancels the schedule and posts item selected.
 */
package app.wheel.task;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final
class SmoothScrollTask extends TimerTask {
    public final  WheelView wheelView;
    public int realTotalOffset;
    public int realOffset;
    public int offset = 0;
    /**
     * Integer.MAX_VALUE marks realOffset as not yet loaded from flag.
     */
    public SmoothScrollTask(WheelView wheelView, int flag) {
        this.wheelView = wheelView;
        realTotalOffset = flag;
        realOffset = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (realOffset == Integer.MAX_VALUE) {
            realOffset = realTotalOffset;
        }
        //把要滚动的范围细分成10小份,按10小份单位来重绘
        offset = (int) ((float) realOffset * 0.1F);
        // A tenth below one pixel truncates to 0, so the step becomes 1 or -1; from 25 the steps
        // are 2, 2, 2, then 1 from 19 on.
        if (offset == 0) {
            if (realOffset < 0) {
                offset = -1;
            } else {
                offset = 1;
            }
        }

        if (Math.abs(realOffset) <= 1) {
            wheelView.cancelFuture();
            // 3000: item selected
            wheelView.getHandler().sendEmptyMessage(3000);
        } else {

            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + offset);
            // When isLoop is false, the scroll stays between the first and last item. With initPosition
            // 2, item height 40 and 5 items, top is -80 and bottom is 80.
            if (!wheelView.isLoop) {
                float itemHeight = wheelView.getItemHeight();
                float top = (float) (-wheelView.getInitPosition()) * itemHeight;
                float bottom = (float) (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                    // The step is undone, so the wheel stops just inside the end it reached.
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - offset);
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            // 1000: redraw
            wheelView.getHandler().sendEmptyMessage(1000);
            // The remainder shrinks only after a step that stayed in range.
            realOffset -= offset;
        }
    }
}
