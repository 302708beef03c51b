package com.valbevan.Yinying;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.valbevan.Yinying.corner.CornerHelper;
import com.valbevan.Yinying.corner.StrokeColorView;

/**
 * RelativeLayout whose children are clipped to rounded corners or a circle, with an optional
 * stroke, as set by the rc_* attributes (see CornerHelper). Touches outside the outline are not
 * taken.
 */
public class RCRelativeLayout extends RelativeLayout implements StrokeColorView {

    CornerHelper helper;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new CornerHelper();
        helper.readAttributes(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.setSize(this, w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.saveLayer(helper.bounds, null);
        super.dispatchDraw(canvas);
        helper.draw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        if (helper.clipEnabled) {
            canvas.save();
            canvas.clipPath(helper.path);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                && !helper.clipRegion.contains((int) ev.getX(), (int) ev.getY())) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        helper.updateStrokeColor(this);
    }

    public boolean isClipBackground() {
        return helper.clipEnabled;
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        helper.strokeColor = strokeColor;
        invalidate();
    }

    public void setTopLeftRadius(int topLeftRadius) {
        helper.radii[0] = topLeftRadius;
        helper.radii[1] = topLeftRadius;
        helper.updatePath(this);
        invalidate();
    }

    public void setTopRightRadius(int topRightRadius) {
        helper.radii[2] = topRightRadius;
        helper.radii[3] = topRightRadius;
        helper.updatePath(this);
        invalidate();
    }

    public void setBottomLeftRadius(int bottomLeftRadius) {
        helper.radii[6] = bottomLeftRadius;
        helper.radii[7] = bottomLeftRadius;
        helper.updatePath(this);
        invalidate();
    }

    public void setBottomRightRadius(int bottomRightRadius) {
        helper.radii[4] = bottomRightRadius;
        helper.radii[5] = bottomRightRadius;
        helper.updatePath(this);
        invalidate();
    }
}
