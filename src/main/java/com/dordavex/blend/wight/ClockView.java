/*
 * Spinner view. While it runs, the tick runnable moves the arc's start by 30 degrees every 100 ms
 * and redraws, making one full turn every 1.2 s. onDraw paints a 270-degree stroked arc from that
 * angle.
 */
package com.dordavex.blend.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: an arc that turns while started.
 */
public class ClockView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int angle = 0;
    private boolean running = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Stays within 0..330, since 330 + 30 wraps to 0.
                angle = (angle + 30) % 360;
                invalidate();
                postDelayed(this, 100);
            }
        }
    };

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void start() {
        // The guard stops a second start from posting another tick loop, which would double the
        // speed.
        if (!running) {
            running = true;
            post(tick);
        }
    }

    public void stop() {
        running = false;
        // Drops the pending tick so the arc stops at once; clearing the flag alone would only stop
        // it at the next tick.
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // Inset by the stroke width so the stroke is not cut off at the view's edges.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270, false, paint);
    }
}
