/*
 * Draws five stars, each painted grey and then overlaid in amber up to the fraction set by
 * setStar. Every star is drawn from one shared path, moved into its slot by translating the
 * canvas.
 */
package com.fenrelia.basic.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Read-only row of five stars; setStar(3.5f) fills three and a half of them.
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private float star;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        this.star = star;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Allows 16 dp per star, asking for five stars' width and one star's height.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Star size fits both the slot width and the view height.
        float size = Math.min(getWidth() / (float) COUNT, getHeight());
        Path path = starPath(size);
        for (int i = 0; i < COUNT; i++) {
            // save and restore keep each star's translate and clip from carrying over to the next
            // star.
            canvas.save();
            canvas.translate(i * size, 0);
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(path, paint);
            // Share of star i to fill. With star 3.5, i=3 gives 0.5, and i=4 gives 0 after
            // clamping from -0.5.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(0xFFFFA000);
                canvas.drawPath(path, paint);
            }
            canvas.restore();
        }
    }

    /** Five-pointed star inside a size x size square. */
    private static Path starPath(float size) {
        Path path = new Path();
        float c = size / 2;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting at the top and alternating between outer
            // radius 0.5*size and inner radius 0.2*size.
            double a = Math.PI / 5 * i - Math.PI / 2;
            float r = (i % 2 == 0 ? 0.5f : 0.2f) * size;
            float x = c + (float) (r * Math.cos(a)), y = c + (float) (r * Math.sin(a));
            if (i == 0)
                path.moveTo(x, y);
            else
                path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}
