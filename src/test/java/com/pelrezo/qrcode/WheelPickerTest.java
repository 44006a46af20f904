/*
 * Drives a WheelView with synthetic touch strokes and checks where flings end. wheel builds the
 * view in a plain activity with a simple adapter and records each selection in picked. fling
 * clears that list and sends a stroke. It then advances the main looper in 50 ms steps until a
 * selection arrives, and checks that the wheel rests on that item with nothing scheduled.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.wheel.adapter.WheelAdapter;

public class WheelPickerTest extends AppTest {

    /**
     * fling clears this list first, so each stroke's reports are counted on their own.
     */
    private final List<Integer> picked = new ArrayList<>();

    private WheelView wheel(int count, int current) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setAdapter(new WheelAdapter<String>() {
            public int getItemsCount() { return count; }
            public String getItem(int index) { return "item " + index; }
        });
        wheel.setCurrentItem(current);
        wheel.setOnItemSelectedListener(picked::add);
        activity.setContentView(wheel);
        return wheel;
    }

    /** A finger stroke of three 10 ms steps of dy px each, lifted at the last point. */
    private int fling(WheelView wheel, float dy) {
        picked.clear();
        float y = 500;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int t = 10; t <= 30; t += 10) {
            y += dy;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Lifting 5 ms after the last move, at the same point, leaves the velocity of the moves to
        // drive the fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 35, MotionEvent.ACTION_UP, 100, y, 0));
        assertTrue(await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return !picked.isEmpty();
        }, 20000));
        // one report, of the item the wheel rests on within 1 px, nothing left running
        assertEquals(1, picked.size());
        assertNull(wheel.mFuture);
        int item = wheel.getCurrentItem();
        assertEquals(item, (int) picked.get(0));
        // Distance of the resting scroll from the item's exact position. With item 30,
        // getInitPosition 25 and 40 px items, total scroll must be within 1 of 200.
        float off = wheel.getTotalScrollY() - (item - wheel.getInitPosition()) * wheel.getItemHeight();
        assertTrue("off by " + off, Math.abs(off) <= 1);
        return item;
    }

    @Test
    public void flingCoastsThenSettlesOnAnItem() {
        WheelView wheel = wheel(50, 25);
        // 30 px dragged (under one item), the fling carries it several items further up the list
        int item = fling(wheel, -10);
        assertTrue(item >= 28 && item < 40);
    }

    @Test
    public void flingStopsWithinTheBounds() {
        WheelView wheel = wheel(20, 5);
        // A 180 px upward stroke on 20 items must end on one of the last two, 18 or 19. The next
        // downward stroke starts from there and must stop at item 0.
        assertTrue(fling(wheel, -60) >= 18);
        assertEquals(0, fling(wheel, 60));
    }
}
