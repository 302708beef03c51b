package com.lormemex.lesson.keshi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lormemex.zzb.R;

/**
 * iOS-style switch (after 7heaven's SHSwitchView): a rounded track in the tint colour, a white
 * inner area that shrinks away when the switch is on, and a knob that slides and stretches while
 * pressed. Touches go through SwitchGestureListener, which drives three animators.
 * The gesture helper names two of them the other way round: innerContentAnimator slides the knob
 * (its start value innerStart is the knob position) and knobMoveAnimator shrinks the white inner
 * area (its start value moveStart is the inner area's size).
 */
public class ShSwitchView extends View {

    public interface OnSwitchChangeListener {
        void onSwitchChanged(boolean isOn);
    }

    static final long DURATION = 300L;

    int tintColor;
    /** Knob position, 0 = left, 1 = right (on). */
    float knobMoveRate = 0F;
    /** Size of the white inner area, 1 = full (off look), 0 = gone. */
    float innerContentRate = 1F;
    /** Stretch of the knob while pressed. */
    float knobExpandRate = 0F;

    float innerStart = 0F;
    float moveStart = 1F;
    float expandStart = 0F;
    float thresholdX;

    boolean isOn = false;
    boolean checked = false;
    boolean previousChecked = false;
    OnSwitchChangeListener checkedListener;

    ValueAnimator innerContentAnimator;
    ValueAnimator knobMoveAnimator;
    ValueAnimator knobExpandAnimator;
    GestureDetector gestureDetector;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF rect = new RectF();

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShSwitchView);
        tintColor = ta.getColor(0, 0xFF9CE949);
        ta.recycle();

        innerContentAnimator = ValueAnimator.ofFloat(0F, 1F);
        innerContentAnimator.setDuration(DURATION);
        innerContentAnimator.setInterpolator(new EaseOutQuintInterpolator());
        innerContentAnimator.addUpdateListener(new KnobMoveUpdateListener(this));

        knobMoveAnimator = ValueAnimator.ofFloat(1F, 0F);
        knobMoveAnimator.setDuration(DURATION);
        knobMoveAnimator.setInterpolator(new EaseOutQuintInterpolator());
        knobMoveAnimator.addUpdateListener(new InnerContentUpdateListener(this));

        knobExpandAnimator = ValueAnimator.ofFloat(0F, 1F);
        knobExpandAnimator.setDuration(DURATION);
        knobExpandAnimator.setInterpolator(new EaseOutQuintInterpolator());
        knobExpandAnimator.addUpdateListener(new KnobExpandUpdateListener(this));

        gestureDetector = new GestureDetector(context, new SwitchGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        checkedListener = listener;
    }

    public boolean isOn() {
        return isOn;
    }

    /** Sets the state without animation and without telling the listener. */
    public void setOn(boolean on) {
        isOn = on;
        checked = on;
        setKnobMoveRate(on ? 1F : 0F);
        setInnerContentRate(on ? 0F : 1F);
    }

    void setInnerContentRate(float rate) {
        innerContentRate = rate;
        moveStart = rate;
        invalidate();
    }

    void setKnobMoveRate(float rate) {
        knobMoveRate = rate;
        innerStart = rate;
        invalidate();
    }

    void setKnobExpandRate(float rate) {
        knobExpandRate = rate;
        expandStart = rate;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        thresholdX = w / 2F;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A drag ends without a tap: the knob shrinks back and the dragged state is committed.
            if (checked != isOn) {
                checked = isOn;
                if (checkedListener != null) {
                    checkedListener.onSwitchChanged(checked);
                }
            }
            knobExpandAnimator.setFloatValues(expandStart, 0F);
            knobExpandAnimator.start();
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float pad = h * 0.05F;
        float r = (h - 2 * pad) / 2F;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isEnabled() ? tintColor : Color.LTGRAY);
        rect.set(pad, pad, w - pad, h - pad);
        canvas.drawRoundRect(rect, r, r, paint);

        // White inner area, shrinking towards the right end as the switch turns on.
        if (innerContentRate > 0F) {
            float iw = (w - 2 * pad - 2) * innerContentRate;
            float ih = (h - 2 * pad - 2) * innerContentRate;
            float cx = w - pad - r;
            float cy = h / 2F;
            float left = Math.max(pad + 1, cx - iw + r);
            rect.set(left - r * innerContentRate, cy - ih / 2F, cx + r * innerContentRate, cy + ih / 2F);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(rect, ih / 2F, ih / 2F, paint);
        }

        // Knob: slides from left to right, stretches while pressed.
        float knobW = 2 * r + r * 0.5F * knobExpandRate;
        float left = pad + (w - 2 * pad - knobW) * knobMoveRate;
        rect.set(left, pad, left + knobW, h - pad);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1F);
        paint.setColor(0x33000000);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
