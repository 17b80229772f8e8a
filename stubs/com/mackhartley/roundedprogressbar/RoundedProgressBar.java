// Stand-in for the RoundedProgressBar library (no registry serves it): only what the app calls.
// A horizontal bar with rounded ends: a grey track and a coloured part as wide as the percentage.
package com.mackhartley.roundedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundedProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private double percentage;

    public RoundedProgressBar(Context context) {
        this(context, null);
    }

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.rgb(0x43, 0xA0, 0x47));
    }

    /** Percentage from 0 to 100; values outside are clamped. There is no animation here. */
    public void setProgressPercentage(double progressPercentage, boolean shouldAnimate) {
        percentage = Math.max(0, Math.min(100, progressPercentage));
        invalidate();
    }

    public void setProgressPercentage(double progressPercentage) {
        setProgressPercentage(progressPercentage, true);
    }

    public double getProgressPercentage() {
        return percentage;
    }

    public void setProgressDrawableColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        rect.right = (float) (getWidth() * percentage / 100);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
