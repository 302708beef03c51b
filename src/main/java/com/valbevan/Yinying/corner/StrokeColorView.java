package com.valbevan.Yinying.corner;

/**
 * A view with a CornerHelper outline whose stroke colour follows the view state.
 */
public interface StrokeColorView {
    void setStrokeColor(int strokeColor);
}
