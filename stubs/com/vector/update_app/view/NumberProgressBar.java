/* Stand-in for NumberProgressBar of the update_app library (com.vector.update_app, served by no registry):
   a horizontal bar with the percentage drawn at its end. */
package com.vector.update_app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
    private int max = 100;
    private int progress;
    private final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reached.setColor(Color.rgb(66, 145, 241));
        reached.setStrokeWidth(2 * density);
        unreached.setColor(Color.rgb(204, 204, 204));
        unreached.setStrokeWidth(1 * density);
        text.setColor(Color.rgb(66, 145, 241));
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getMax() {
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String label = (progress * 100 / max) + "%";
        float textWidth = text.measureText(label);
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float y = getHeight() / 2f;
        float reachedEnd = getPaddingLeft() + width * progress / max;
        canvas.drawLine(getPaddingLeft(), y, reachedEnd, y, reached);
        canvas.drawText(label, reachedEnd, y - (text.descent() + text.ascent()) / 2, text);
        canvas.drawLine(reachedEnd + textWidth, y, getWidth() - getPaddingRight(), y, unreached);
    }
}
