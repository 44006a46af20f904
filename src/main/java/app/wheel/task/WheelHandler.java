package app.wheel.task;

import android.os.Handler;
import android.os.Message;

import app.wheel.util.ItemSelectedNotifier;

import com.contrarywind.view.WheelView;

public final
class WheelHandler extends Handler {
    public final  WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // FlingTask sends 2000. Both scroll tasks send 1000 and 3000.
        switch (msg.what) {
            // smooth scroll after a fling
            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            // item selected
            case 3000:
                // Posted only when onItemSelectedListener is set. The notification runs 200 ms later on the view.
                if (wheelView.onItemSelectedListener != null) {
                    wheelView.postDelayed(new ItemSelectedNotifier(wheelView), 200L);
                }
                break;
            // redraw
            case 1000:
                wheelView.invalidate();
        }

    }
}
