// Stand-in for com.contrarywind.view.WheelView of the wheel picker library (com.contrarywind:wheelview),
// which is not on Maven Central: the view at the center of the project's app.wheel parts. It holds the
// scroll state and draws the items plainly; the fling and smooth-scroll motion is done by app.wheel's
// WheelFlingListener, FlingTask, SmoothScrollTask and WheelHandler.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.wheel.adapter.WheelAdapter;
import app.wheel.formatter.PickerViewText;
import app.wheel.gesture.OnItemSelectedListener;
import app.wheel.gesture.WheelFlingListener;
import app.wheel.task.SmoothScrollTask;
import app.wheel.task.WheelHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private static final int ITEMS_VISIBLE = 7;

    public ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> mFuture;
    public boolean isLoop;
    public OnItemSelectedListener onItemSelectedListener;

    private final WheelHandler handler;
    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private WheelAdapter adapter;
    private int initPosition;
    private int totalScrollY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = Math.round(paint.getTextSize() * 2);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCurrentItem(int currentItem) {
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int item = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            return Math.floorMod(item, count);
        }
        return Math.max(0, Math.min(count - 1, item));
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public WheelHandler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        if (mFuture != null) {
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    /**
     * action is ignored: every call snaps to the nearest item, where the library keeps a tapped
     * item's offset for CLICK.
     */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        // distance to the nearest item: the rest past an item, back when under half an item, else on
        int rest = (int) (((totalScrollY % itemHeight) + itemHeight) % itemHeight);
        int offset = rest > itemHeight / 2 ? (int) (itemHeight - rest) : -rest;
        mFuture = mExecutor.scheduleWithFixedDelay(new SmoothScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * ITEMS_VISIBLE), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int scrolledItems = (int) Math.floor(totalScrollY / itemHeight);
        float rest = totalScrollY - scrolledItems * itemHeight;
        float centerY = getHeight() / 2f;
        float baseline = (paint.descent() + paint.ascent()) / 2;
        for (int k = -ITEMS_VISIBLE / 2 - 1; k <= ITEMS_VISIBLE / 2 + 1; k++) {
            int index = initPosition + scrolledItems + k;
            if (isLoop) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Items are laid out flat here, with no curve, divider lines or label, unlike the
            // library's drawing.
            float y = centerY + k * itemHeight - rest;
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? Color.BLACK : Color.GRAY);
            canvas.drawText(getContentText(adapter.getItem(index)), getWidth() / 2f, y - baseline, paint);
        }
    }

    private String getContentText(Object item) {
        if (item instanceof PickerViewText) {
            return ((PickerViewText) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap is treated as a drag that snaps back; the library works out the tapped
                // item and scrolls to it as CLICK.
                if (!fling) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
        }
        return true;
    }
}
