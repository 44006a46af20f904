/*
 * Passes the wheel's current item index to its onItemSelectedListener; WheelHandler posts it only
 * when that listener is set.
 */
package app.wheel.util;

import com.contrarywind.view.WheelView;

public
class ItemSelectedNotifier implements Runnable {
    public final  WheelView wheelView;

    public ItemSelectedNotifier(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public
    void run() {
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
    }
}
