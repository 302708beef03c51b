package com.tellelor.hengxiahuadong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one FancyCoverFlow item: draws it with the saturation the cover flow sets and, when
 * reflection is on, a faded mirror image below it (reflectionGap px apart, reflectionRatio of
 * the item height).
 */
class FancyCoverFlowItemWrapper extends ViewGroup {

    private float saturation = 1;
    private boolean reflectionEnabled = false;
    private float reflectionRatio;
    private int reflectionGap;
    private final ColorMatrix colorMatrix = new ColorMatrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap itemBitmap;
    private Canvas itemCanvas;

    public FancyCoverFlowItemWrapper(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    void setReflectionEnabled(boolean reflectionEnabled) {
        if (reflectionEnabled != this.reflectionEnabled) {
            this.reflectionEnabled = reflectionEnabled;
            requestLayout();
        }
    }

    void setReflectionGap(int reflectionGap) {
        this.reflectionGap = reflectionGap;
        requestLayout();
    }

    void setReflectionRatio(float reflectionRatio) {
        this.reflectionRatio = reflectionRatio;
        requestLayout();
    }

    void setSaturation(float saturation) {
        if (saturation != this.saturation) {
            this.saturation = saturation;
            colorMatrix.setSaturation(saturation);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (reflectionEnabled) {
            height = (int) (height * (1 + reflectionRatio)) + reflectionGap;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getChildCount() == 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        View child = getChildAt(0);
        int childHeight = child.getMeasuredHeight();
        if (!reflectionEnabled || childHeight <= 0) {
            canvas.saveLayer(0, 0, getWidth(), getHeight(), paint);
            super.dispatchDraw(canvas);
            canvas.restore();
            return;
        }
        if (itemBitmap == null || itemBitmap.getWidth() != getWidth() || itemBitmap.getHeight() != getHeight()) {
            itemBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            itemCanvas = new Canvas(itemBitmap);
        }
        itemBitmap.eraseColor(0);
        child.draw(itemCanvas);

        int reflectionHeight = (int) (childHeight * reflectionRatio);
        int reflectionTop = childHeight + reflectionGap;
        itemCanvas.save();
        itemCanvas.translate(0, reflectionTop);
        itemCanvas.scale(1, -1, 0, reflectionHeight / 2f);
        itemCanvas.clipRect(0, reflectionHeight - childHeight, getWidth(), reflectionHeight);
        itemCanvas.translate(0, reflectionHeight - childHeight);
        child.draw(itemCanvas);
        itemCanvas.restore();

        Paint fade = new Paint();
        fade.setShader(new LinearGradient(0, reflectionTop, 0, reflectionTop + reflectionHeight, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
        fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        itemCanvas.drawRect(0, reflectionTop, getWidth(), reflectionTop + reflectionHeight, fade);

        canvas.drawBitmap(itemBitmap, 0, 0, paint);
    }
}
