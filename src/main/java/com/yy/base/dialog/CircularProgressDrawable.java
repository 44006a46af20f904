/*
 * The constructor sets up a stroked, round-capped paint and an animator running from 0 to 360.
 * Each frame stores the angle in rotation and invalidates. draw then paints a 270 degree arc
 * starting at that angle. start and stop only drive the animator, so nothing turns until start is
 * called.
 */
package com.yy.base.dialog;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * The loading spinner: a three-quarter ring in one colour that turns once a second while started.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    /**
     * Linear over 1000 ms, so the angle grows by 0.36 degrees per ms; at 250 ms, rotation is 90.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    public float rotation;

    public CircularProgressDrawable(int color, float strokeWidth) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke inside the bounds. With stroke 8 on bounds
        // 0..100, the arc runs on 4..96 and its outer edge touches 0 and 100.
        float inset = paint.getStrokeWidth() / 2;
        arcBounds.set(getBounds());
        arcBounds.inset(inset, inset);
        canvas.drawArc(arcBounds, rotation, 270f, false, paint);
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        // cancel leaves rotation at its last value, so the arc stays drawn at that angle; a later
        // start begins again from 0.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
