/* Stand-in for the WaveView library (com.john.waveview, served by no registry): a decorative moving wave.
   WaveView(context, waveHeight px, waveCount, speed): waveCount crests across the width, shifted by speed px a frame. */
package com.john.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class WaveView extends View {
    private final int waveHeight;
    private final int waveCount;
    private final int speed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float offset;

    public WaveView(Context context, int waveHeight, int waveCount, int speed) {
        super(context);
        this.waveHeight = waveHeight;
        this.waveCount = Math.max(1, waveCount);
        this.speed = speed;
        paint.setColor(Color.argb(80, 255, 255, 255));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float waveLength = (float) width / waveCount;
        float base = height - waveHeight;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * (x + offset) / waveLength;
            path.lineTo(x, (float) (base + waveHeight / 2f * Math.sin(angle)));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
        offset = (offset + speed) % waveLength;
        postInvalidateOnAnimation();
    }
}
