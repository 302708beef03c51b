package com.app.shipei;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 渐变文字：文字颜色从左到右由起始色过渡到结束色。未设颜色时按普通 TextView 的文字颜色画。
 */
public class OkJianbianTextView extends TextView {
    int startColor;
    int endColor;
    boolean hasColors = false;

    public OkJianbianTextView(Context context) {
        super(context);
    }

    public OkJianbianTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OkJianbianTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置渐变的起始色和结束色，并按当前宽度重画。
     */
    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.hasColors = true;
        applyGradient(getWidth());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGradient(w);
    }

    void applyGradient(int width) {
        if (!hasColors || width <= 0) {
            return;
        }
        getPaint().setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
