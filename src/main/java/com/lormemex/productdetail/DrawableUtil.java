package com.lormemex.productdetail;

import android.graphics.drawable.GradientDrawable;

/**
 * Rounded-rectangle backgrounds built in code. The four-argument builders all take
 * (radius, fill colour, stroke colour, stroke width) and pass the values to GradientDrawable
 * unchanged, so the usual stroke width -2 draws no border. The callers know the same builder under
 * several names.
 */
public class DrawableUtil {

    public static GradientDrawable roundRect(float radius, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * radii holds eight values, two per corner, in the order top-left, top-right, bottom-right,
     * bottom-left; the border is one pixel wide.
     */
    public static GradientDrawable roundRect(float[] radii, int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(fillColor);
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    /**
     * Top corners get topRadius and bottom corners bottomRadius; no border.
     */
    public static GradientDrawable createRoundedDrawable(int topRadius, int bottomRadius, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{topRadius, topRadius, topRadius, topRadius,
                bottomRadius, bottomRadius, bottomRadius, bottomRadius});
        drawable.setColor(fillColor);
        return drawable;
    }

    public static GradientDrawable createBackground(int topRadius, int bottomRadius, int fillColor) {
        return createRoundedDrawable(topRadius, bottomRadius, fillColor);
    }

    public static GradientDrawable cornerRect(float[] radii, int fillColor, int strokeColor) {
        return roundRect(radii, fillColor, strokeColor);
    }

    public static GradientDrawable createCornerDrawable(float[] radii, int fillColor, int strokeColor) {
        return roundRect(radii, fillColor, strokeColor);
    }

    public static GradientDrawable createCorners(float[] radii, int fillColor, int strokeColor) {
        return roundRect(radii, fillColor, strokeColor);
    }

    public static GradientDrawable createShape(float radius, int fillColor, int strokeColor, int strokeWidth) {
        return roundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createBackground(float radius, int fillColor, int strokeColor, int strokeWidth) {
        return roundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createDrawable(float radius, int fillColor, int strokeColor, int strokeWidth) {
        return roundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createGradientDrawable(float radius, int fillColor, int strokeColor, int strokeWidth) {
        return roundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createRound(float radius, int fillColor, int strokeColor, int strokeWidth) {
        return roundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createRoundDrawable(float radius, int fillColor, int strokeColor, int strokeWidth) {
        return roundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createRoundRect(float radius, int fillColor, int strokeColor, int strokeWidth) {
        return roundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createRoundRectDrawable(float radius, int fillColor, int strokeColor, int strokeWidth) {
        return roundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createRounded(float radius, int fillColor, int strokeColor, int strokeWidth) {
        return roundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createRoundedBackground(float radius, int fillColor, int strokeColor, int strokeWidth) {
        return roundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createRoundedDrawable(float radius, int fillColor, int strokeColor, int strokeWidth) {
        return roundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable makeRoundBackground(float radius, int fillColor, int strokeColor, int strokeWidth) {
        return roundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable buildRoundDrawable(float radius, int fillColor, int strokeColor, int strokeWidth) {
        return roundRect(radius, fillColor, strokeColor, strokeWidth);
    }
}
