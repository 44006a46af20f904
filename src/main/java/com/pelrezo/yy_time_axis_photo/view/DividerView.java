/*
 * Draws one dashed line through the middle of the view, horizontal or vertical. The constructor
 * reads dash length, gap, stroke width, color and orientation from styled attributes into one
 * Paint that onDraw reuses, with defaults of 5px, 5px, 3px, black and 0. setBgColor changes that
 * paint's color and redraws.
 */
package com.pelrezo.yy_time_axis_photo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.photo.util.ThemeAttrs;

/**
 * Desc: 虚线
 */
public class DividerView extends View {
    public Paint paint;
    public int orientation;
    
    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The indexes 0 to 4 read below are positions in the ThemeAttrs.DIVIDER_VIEW attribute
        // array.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ThemeAttrs.DIVIDER_VIEW, 0, 0);
        int dashLength, dashGapLength, width, color;
        try {
            dashLength = typedArray.getDimensionPixelSize(0, 5);
            dashGapLength = typedArray.getDimensionPixelSize(1, 5);
            width = typedArray.getDimensionPixelSize(2, 3);
            color = typedArray.getColor(3, Color.BLACK);
            orientation = typedArray.getInt(4, 0);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            typedArray.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);// 设置为空心
        paint.setStrokeWidth(width);// 线宽
        // Example: dash 5 and gap 5 give 5px drawn, then 5px skipped, repeating from phase 0.
        float[] arr = {dashLength, dashGapLength};
        DashPathEffect effect = new DashPathEffect(arr, 0);
        paint.setPathEffect(effect);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        float startX, startY, stopX, stopY;
        // Orientation 0 draws across at half the height; any other value draws down at half the
        // width.
        if (orientation == 0) {
            startX = 0;
            startY = getHeight() * 0.5f;
            stopX = getWidth();
            stopY = getHeight() * 0.5f;
        } else {
            startX = getWidth() * 0.5f;
            startY = 0;
            stopX = getWidth() * 0.5f;
            stopY = getHeight();
        }
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
    
    /**
     * This sets the dashed line's color, not the view's background.
     */
    public void setBgColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
