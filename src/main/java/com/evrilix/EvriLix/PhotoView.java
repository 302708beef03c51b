package com.evrilix.EvriLix;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Zoomable picture: once enable() is called it can be dragged, flung, pinched, turned with two
 * fingers (snapping back to a multiple of 90 degrees) and zoomed by double tap. Taps and long
 * presses go to the listeners set with setOnClickListener/setOnLongClickListener. getInfo() tells
 * where the picture is on screen; animateFrom() moves a picture from such a place into this view.
 * The gesture callbacks are GestureListener, ScaleListener and RotationListener.
 */
public class PhotoView extends ImageView {
    static final float MAX_SCALE = 2.5f;
    static final int ANIMA_DURATION = 340;

    int maxOverResistance;
    int maxFlingOverScroll;

    final Matrix baseMatrix = new Matrix();
    /** What the gestures and animations apply on top of the fitted picture. */
    final Matrix supportMatrix = new Matrix();
    final Matrix synthesisMatrix = new Matrix();
    final Matrix tempMatrix = new Matrix();

    /** The view's own bounds. */
    final RectF fitRect = new RectF();
    /** The picture fitted into the view, before any gesture. */
    final RectF baseRect = new RectF();
    /** Where the picture is drawn now. */
    final RectF displayRect = new RectF();
    /** The part of the view the picture covered when an over-scroll began. */
    final RectF edgeRect = new RectF();
    final RectF mappedRect = new RectF();

    final PointF focus = new PointF();
    final PointF center = new PointF();
    float pivotOffsetX, pivotOffsetY;
    float translateX, translateY;
    float rotation;
    float rotationDelta;
    float currentScale = 1.0f;

    boolean zoomed;
    boolean scrolled;
    boolean scaling;
    boolean rotating;
    /** The picture is wider (horizontalEdge) or taller (verticalEdge) than the view. */
    boolean horizontalEdge, verticalEdge;

    boolean initialized;
    boolean enabled;
    ZoomState pendingInfo;

    OnClickListener clickListener;
    OnLongClickListener longClickListener;
    final Runnable singleTapTask = new SingleTapRunnable(this);
    final Runnable longPressTask = new LongPressRunnable(this);

    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;
    ZoomGestureDetector rotateDetector;
    final Animator animator = new Animator();

    public PhotoView(Context context) {
        super(context);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setScaleType(ScaleType.MATRIX);
        float density = getResources().getDisplayMetrics().density;
        maxOverResistance = (int) (140 * density);
        maxFlingOverScroll = (int) (30 * density);
        gestureDetector = new GestureDetector(getContext(), new GestureListener(this));
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
        rotateDetector = new ZoomGestureDetector(new RotationListener(this));
    }

    /** Turns the touch gestures on. */
    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        longClickListener = l;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initialized = false;
        initBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitRect.set(0, 0, w, h);
        initialized = false;
        initBase();
    }

    private boolean hasSize(Drawable d) {
        return d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0;
    }

    /** Fits the picture into the view (centred, whole picture visible) and clears the gestures. */
    private void initBase() {
        if (fitRect == null) {
            return; // called from the ImageView constructor, before the fields are set
        }
        Drawable d = getDrawable();
        if (!hasSize(d) || fitRect.width() <= 0 || fitRect.height() <= 0) {
            return;
        }
        float imgW = d.getIntrinsicWidth();
        float imgH = d.getIntrinsicHeight();
        float scale = Math.min(fitRect.width() / imgW, fitRect.height() / imgH);
        baseMatrix.reset();
        baseMatrix.postTranslate((fitRect.width() - imgW) / 2, (fitRect.height() - imgH) / 2);
        baseMatrix.postScale(scale, scale, fitRect.centerX(), fitRect.centerY());
        baseMatrix.mapRect(baseRect, new RectF(0, 0, imgW, imgH));
        pivotOffsetX = baseRect.width() / 2;
        pivotOffsetY = baseRect.height() / 2;
        focus.set(fitRect.centerX(), fitRect.centerY());
        center.set(focus);
        reset();
        initialized = true;
        if (pendingInfo != null) {
            ZoomState info = pendingInfo;
            pendingInfo = null;
            animateFrom(info);
        }
    }

    private void reset() {
        animator.stop();
        supportMatrix.reset();
        translateX = translateY = 0;
        rotation = 0;
        rotationDelta = 0;
        currentScale = 1;
        zoomed = false;
        updateMatrix();
    }

    /** Draws the picture with the current gesture matrix and updates displayRect. */
    void updateMatrix() {
        synthesisMatrix.set(baseMatrix);
        synthesisMatrix.postConcat(supportMatrix);
        setImageMatrix(synthesisMatrix);
        supportMatrix.mapRect(displayRect, baseRect);
        horizontalEdge = displayRect.width() > fitRect.width();
        verticalEdge = displayRect.height() > fitRect.height();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.dispatchTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (event.getPointerCount() >= 2) {
            scaling = true;
        }
        gestureDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            applyTouch(event);
        }
        return true;
    }

    boolean canScrollX(float direction) {
        if (displayRect.width() <= fitRect.width()) return false;
        if (direction < 0 && Math.round(displayRect.left) - direction >= fitRect.left) return false;
        if (direction > 0 && Math.round(displayRect.right) - direction <= fitRect.right) return false;
        return true;
    }

    boolean canScrollY(float direction) {
        if (displayRect.height() <= fitRect.height()) return false;
        if (direction < 0 && Math.round(displayRect.top) - direction >= fitRect.top) return false;
        if (direction > 0 && Math.round(displayRect.bottom) - direction <= fitRect.bottom) return false;
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return scaling || canScrollX(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scaling || canScrollY(direction);
    }

    /** At the start of an over-scroll, remembers which part of the view the picture covers. */
    void prepareScroll() {
        if (!scrolled) {
            edgeRect.set(Math.max(fitRect.left, displayRect.left), Math.max(fitRect.top, displayRect.top),
                    Math.min(fitRect.right, displayRect.right), Math.min(fitRect.bottom, displayRect.bottom));
        }
    }

    /** Shrinks a drag step the further the picture is already pulled past its edge. */
    float clampX(float overScroll, float distance) {
        return distance * (Math.abs(Math.abs(overScroll) - maxOverResistance) / (float) maxOverResistance);
    }

    float clampY(float overScroll, float distance) {
        return distance * (Math.abs(Math.abs(overScroll) - maxOverResistance) / (float) maxOverResistance);
    }

    /** Finger up: snaps the turn to 90 degrees, the zoom into 1..MAX_SCALE, and the picture back into the view. */
    void applyTouch(MotionEvent ev) {
        if (animator.running) return;
        if (rotating || rotation % 90 != 0) {
            float dest = (int) (rotation / 90) * 90;
            float rest = rotation % 90;
            if (rest > 45) dest += 90;
            else if (rest < -45) dest -= 90;
            animator.animateRotation((int) rotation, (int) dest);
            rotation = dest;
        }
        float scale = currentScale;
        if (currentScale < 1) {
            scale = 1;
            animator.animateZoom(currentScale, 1);
        } else if (currentScale > MAX_SCALE) {
            scale = MAX_SCALE;
            animator.animateZoom(currentScale, MAX_SCALE);
        }
        float cx = displayRect.left + displayRect.width() / 2;
        float cy = displayRect.top + displayRect.height() / 2;
        focus.set(cx, cy);
        center.set(cx, cy);
        translateX = 0;
        translateY = 0;
        tempMatrix.reset();
        tempMatrix.postTranslate(-baseRect.left, -baseRect.top);
        tempMatrix.postTranslate(cx - pivotOffsetX, cy - pivotOffsetY);
        tempMatrix.postScale(scale, scale, cx, cy);
        tempMatrix.postRotate(rotation, cx, cy);
        tempMatrix.mapRect(mappedRect, baseRect);
        applyRect(mappedRect);
        animator.start();
    }

    /** Starts a move that brings a picture at rect back inside the view (centred where it is smaller). */
    void applyRect(RectF rect) {
        int tx = 0, ty = 0;
        if (rect.width() <= fitRect.width()) {
            tx = -(int) ((fitRect.width() - rect.width()) / 2 - rect.left);
        } else if (rect.left > fitRect.left) {
            tx = (int) (rect.left - fitRect.left);
        } else if (rect.right < fitRect.right) {
            tx = (int) (rect.right - fitRect.right);
        }
        if (rect.height() <= fitRect.height()) {
            ty = -(int) ((fitRect.height() - rect.height()) / 2 - rect.top);
        } else if (rect.top > fitRect.top) {
            ty = (int) (rect.top - fitRect.top);
        } else if (rect.bottom < fitRect.bottom) {
            ty = (int) (rect.bottom - fitRect.bottom);
        }
        if (tx != 0 || ty != 0) {
            animator.flingScroller.forceFinished(true);
            animator.animateTranslate(translateX, translateY, -tx, -ty);
        }
    }

    /** Where the picture is now: on screen, in the view, the view, and the fitted picture. */
    public ZoomState getInfo() {
        int[] location = new int[2];
        getLocationInWindow(location);
        RectF screen = new RectF(location[0] + displayRect.left, location[1] + displayRect.top,
                location[0] + displayRect.right, location[1] + displayRect.bottom);
        return new ZoomState(screen, displayRect, fitRect, baseRect, currentScale, rotation, getScaleType());
    }

    /** Shows the picture starting from the place info describes once this view has its picture and size. */
    public void setInfo(ZoomState info) {
        pendingInfo = info;
        if (initialized) {
            initBase();
        }
    }

    /** Moves, scales and turns the picture from the place info describes to its place in this view. */
    public void animateFrom(ZoomState info) {
        if (!initialized) {
            pendingInfo = info;
            return;
        }
        reset();
        ZoomState mine = getInfo();
        float scaleX = info.endRect.width() / mine.endRect.width();
        float scaleY = info.endRect.height() / mine.endRect.height();
        float scale = Math.min(scaleX, scaleY);
        float ocx = info.startRect.centerX();
        float ocy = info.startRect.centerY();
        float mcx = mine.startRect.centerX();
        float mcy = mine.startRect.centerY();
        supportMatrix.reset();
        supportMatrix.postTranslate(ocx - mcx, ocy - mcy);
        supportMatrix.postScale(scale, scale, ocx, ocy);
        supportMatrix.postRotate(info.angle, ocx, ocy);
        updateMatrix();
        focus.set(ocx, ocy);
        center.set(ocx, ocy);
        animator.animateTranslate(0, 0, (int) -(ocx - mcx), (int) -(ocy - mcy));
        animator.animateZoom(scale, 1);
        animator.animateRotation((int) info.angle, 0);
        animator.start();
    }

    /** Runs the zoom, turn, move and fling animations frame by frame. */
    class Animator implements Runnable {
        boolean running;
        final OverScroller translateScroller;
        final OverScroller flingScroller;
        final Scroller scaleScroller;
        final Scroller rotateScroller;
        int lastFlingX, lastFlingY;
        int lastTranslateX, lastTranslateY;

        Animator() {
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            translateScroller = new OverScroller(getContext(), interpolator);
            flingScroller = new OverScroller(getContext(), interpolator);
            scaleScroller = new Scroller(getContext(), interpolator);
            rotateScroller = new Scroller(getContext(), interpolator);
        }

        void animateTranslate(float startX, float startY, int deltaX, int deltaY) {
            lastTranslateX = 0;
            lastTranslateY = 0;
            translateScroller.startScroll(0, 0, deltaX, deltaY, ANIMA_DURATION);
        }

        void animateZoom(float from, float to) {
            scaleScroller.startScroll((int) (from * 10000), 0, (int) ((to - from) * 10000), 0, ANIMA_DURATION);
        }

        void animateRotation(int from, int to) {
            rotateScroller.startScroll(from, 0, to - from, 0, ANIMA_DURATION);
        }

        /** Fling within the distance the picture can still move before an edge reaches the view edge. */
        void fling(float velocityX, float velocityY) {
            lastFlingX = 0;
            lastFlingY = 0;
            int minX = 0, maxX = 0, minY = 0, maxY = 0;
            if (velocityX > 0) maxX = (int) Math.max(0, fitRect.left - displayRect.left);
            if (velocityX < 0) minX = (int) Math.min(0, fitRect.right - displayRect.right);
            if (velocityY > 0) maxY = (int) Math.max(0, fitRect.top - displayRect.top);
            if (velocityY < 0) minY = (int) Math.min(0, fitRect.bottom - displayRect.bottom);
            flingScroller.fling(0, 0, (int) velocityX, (int) velocityY, minX, maxX, minY, maxY,
                    maxFlingOverScroll, maxFlingOverScroll);
        }

        void start() {
            running = true;
            postOnAnimation(this);
        }

        void stop() {
            removeCallbacks(this);
            translateScroller.abortAnimation();
            scaleScroller.abortAnimation();
            flingScroller.abortAnimation();
            rotateScroller.abortAnimation();
            running = false;
        }

        @Override
        public void run() {
            boolean ended = true;
            if (scaleScroller.computeScrollOffset()) {
                currentScale = scaleScroller.getCurrX() / 10000f;
                ended = false;
            }
            if (translateScroller.computeScrollOffset()) {
                int x = translateScroller.getCurrX(), y = translateScroller.getCurrY();
                translateX += x - lastTranslateX;
                translateY += y - lastTranslateY;
                lastTranslateX = x;
                lastTranslateY = y;
                ended = false;
            }
            if (flingScroller.computeScrollOffset()) {
                int x = flingScroller.getCurrX(), y = flingScroller.getCurrY();
                translateX += x - lastFlingX;
                translateY += y - lastFlingY;
                lastFlingX = x;
                lastFlingY = y;
                ended = false;
            }
            if (rotateScroller.computeScrollOffset()) {
                rotation = rotateScroller.getCurrX();
                ended = false;
            }
            supportMatrix.reset();
            supportMatrix.postTranslate(-baseRect.left, -baseRect.top);
            supportMatrix.postTranslate(center.x, center.y);
            supportMatrix.postTranslate(-pivotOffsetX, -pivotOffsetY);
            supportMatrix.postRotate(rotation, center.x, center.y);
            supportMatrix.postScale(currentScale, currentScale, focus.x, focus.y);
            supportMatrix.postTranslate(translateX, translateY);
            updateMatrix();
            if (ended) {
                running = false;
            } else {
                postOnAnimation(this);
            }
        }
    }
}
