// Stand-in for com.xw.repo.BubbleSeekBar of the BubbleSeekBar library (com.xw.repo:bubbleseekbar), which is not
// on Maven Central: a plain horizontal seek bar (track, filled part, thumb, section marks and text) set up
// through getConfigBuilder(), with touch-to-seek and section snapping. No bubble is drawn.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private final BubbleConfigBuilder config = new BubbleConfigBuilder(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int trackSize = BubbleUtils.dp2px(2);
    private final int thumbRadius = BubbleUtils.dp2px(8);
    private float progress;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        config.max = 100;
        config.sectionCount = 10;
        config.trackColor = Color.LTGRAY;
        config.secondTrackColor = Color.DKGRAY;
        config.thumbColor = Color.DKGRAY;
        config.thumbTextColor = Color.DKGRAY;
        config.bubbleTextColor = Color.WHITE;
        config.sectionTextColor = Color.LTGRAY;
        config.sectionTextSize = BubbleUtils.sp2px(14);
        config.thumbTextSize = BubbleUtils.sp2px(14);
        config.bubbleTextSize = BubbleUtils.sp2px(14);
    }

    public BubbleConfigBuilder getConfigBuilder() {
        return config;
    }

    void config(BubbleConfigBuilder builder) {
        progress = clamp(builder.progress);
        requestLayout();
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), getProgressFloat(), false);
            listener.getProgressOnFinally(this, getProgress(), getProgressFloat(), false);
        }
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    private float clamp(float value) {
        return Math.max(config.min, Math.min(config.max, value));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        float span = config.max - config.min;
        return trackLeft() + (span == 0 ? 0 : (value - config.min) / span * (trackRight() - trackLeft()));
    }

    private float sectionValue(int i) {
        return config.min + i * (config.max - config.min) / config.sectionCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = thumbRadius * 2 + getPaddingTop() + getPaddingBottom();
        if (config.showSectionText || config.showThumbText) {
            height += Math.max(config.sectionTextSize, config.thumbTextSize) * 2;
        }
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + thumbRadius;
        float thumbX = xOf(progress);
        paint.setStrokeWidth(trackSize);
        paint.setColor(config.trackColor);
        canvas.drawLine(trackLeft(), y, trackRight(), y, paint);
        paint.setColor(config.secondTrackColor);
        canvas.drawLine(trackLeft(), y, thumbX, y, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        // sectionTextPosition, autoAdjustSectionMark and the bubble settings are never read here;
        // section text is always drawn below each mark, where the library places it by
        // sectionTextPosition.
        if (config.sectionCount > 0 && (config.showSectionMark || config.showSectionText)) {
            paint.setTextSize(config.sectionTextSize);
            for (int i = 0; i <= config.sectionCount; i++) {
                float value = sectionValue(i);
                float x = xOf(value);
                if (config.showSectionMark) {
                    paint.setColor(value <= progress ? config.secondTrackColor : config.trackColor);
                    canvas.drawCircle(x, y, trackSize * 2, paint);
                }
                if (config.showSectionText) {
                    paint.setColor(config.sectionTextColor);
                    canvas.drawText(String.valueOf(Math.round(value)), x, y + thumbRadius + config.sectionTextSize, paint);
                }
            }
        }
        paint.setColor(config.thumbColor);
        canvas.drawCircle(thumbX, y, thumbRadius, paint);
        if (config.showThumbText) {
            paint.setColor(config.thumbTextColor);
            paint.setTextSize(config.thumbTextSize);
            canvas.drawText(String.valueOf(getProgress()), thumbX, y + thumbRadius + config.sectionTextSize + config.thumbTextSize, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touchToSeek off the bar takes no touches at all here; the library still lets the
        // thumb itself be dragged.
        if (!isEnabled() || !config.touchToSeek) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                seekTo(event.getX());
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                    listener.getProgressOnFinally(this, getProgress(), getProgressFloat(), true);
                }
                return true;
            default:
                return true;
        }
    }

    private void seekTo(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - trackLeft()) / width));
        float value = config.min + fraction * (config.max - config.min);
        if (config.seekBySection && config.sectionCount > 0) {
            value = sectionValue(Math.round(fraction * config.sectionCount));
        }
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
            }
        }
    }
}
