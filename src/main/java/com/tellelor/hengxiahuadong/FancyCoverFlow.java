package com.tellelor.hengxiahuadong;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;
import android.view.animation.Transformation;

/**
 * Cover-flow gallery: items away from the centre are turned, scaled down, faded and desaturated
 * in proportion to their distance from the centre (up to actionDistance). Its adapter must be a
 * CoverFlowAdapter, which wraps each item in a FancyCoverFlowItemWrapper.
 */
public class FancyCoverFlow extends Gallery {

    /** actionDistance that reaches from the centre to the edge of the view. */
    public static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

    private float reflectionRatio = 0.4f;
    private int reflectionGap = 20;
    private boolean reflectionEnabled = false;
    private float unselectedAlpha = 0.3f;
    private float unselectedSaturation = 0.0f;
    private float unselectedScale = 0.75f;
    private int maxRotation = 75;
    private float scaleDownGravity = 0.5f;
    private int actionDistance = ACTION_DISTANCE_AUTO;
    private final Camera transformationCamera = new Camera();

    public FancyCoverFlow(Context context) {
        super(context);
        init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSpacing(0);
        setStaticTransformationsEnabled(true);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if (!(adapter instanceof CoverFlowAdapter)) {
            throw new ClassCastException(FancyCoverFlow.class.getSimpleName() + " only works in conjunction with a " + CoverFlowAdapter.class.getSimpleName());
        }
        super.setAdapter(adapter);
    }

    public boolean isReflectionEnabled() {
        return reflectionEnabled;
    }

    public void setReflectionEnabled(boolean reflectionEnabled) {
        this.reflectionEnabled = reflectionEnabled;
    }

    public int getReflectionGap() {
        return reflectionGap;
    }

    public void setReflectionGap(int reflectionGap) {
        this.reflectionGap = reflectionGap;
    }

    public float getReflectionRatio() {
        return reflectionRatio;
    }

    public void setReflectionRatio(float reflectionRatio) {
        this.reflectionRatio = reflectionRatio;
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        super.setUnselectedAlpha(unselectedAlpha);
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    /** Where the scaled-down items stay anchored: 0 top, 0.5 centre, 1 bottom. */
    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        FancyCoverFlowItemWrapper item = (FancyCoverFlowItemWrapper) child;
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);

        int coverFlowCenter = getWidth() / 2;
        int childWidth = item.getWidth();
        int childHeight = item.getHeight();
        int childCenter = item.getLeft() + childWidth / 2;
        int distance = actionDistance == ACTION_DISTANCE_AUTO ? (int) ((getWidth() + childWidth) / 2.0f) : actionDistance;
        // -1 at the left end of the action distance, 0 in the centre, 1 at the right end.
        float effectsAmount = Math.min(1.0f, Math.max(-1.0f, (1.0f / distance) * (childCenter - coverFlowCenter)));

        if (unselectedAlpha != 1) {
            t.setAlpha((unselectedAlpha - 1) * Math.abs(effectsAmount) + 1);
        }
        if (unselectedSaturation != 1) {
            item.setSaturation((unselectedSaturation - 1) * Math.abs(effectsAmount) + 1);
        }

        Matrix imageMatrix = t.getMatrix();
        transformationCamera.save();
        transformationCamera.rotateY(-maxRotation * effectsAmount);
        transformationCamera.getMatrix(imageMatrix);
        transformationCamera.restore();
        imageMatrix.preTranslate(-childWidth / 2.0f, -childHeight / 2.0f);
        imageMatrix.postTranslate(childWidth / 2.0f, childHeight / 2.0f);

        if (unselectedScale != 1) {
            float zoomAmount = (unselectedScale - 1) * Math.abs(effectsAmount) + 1;
            float translateX = childWidth / 2.0f;
            float translateY = childHeight * scaleDownGravity;
            imageMatrix.preTranslate(-translateX, -translateY);
            imageMatrix.postScale(zoomAmount, zoomAmount);
            imageMatrix.postTranslate(translateX, translateY);
        }
        return true;
    }
}
