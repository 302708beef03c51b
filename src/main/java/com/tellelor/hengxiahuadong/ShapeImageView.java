/*
 * ImageView that clips everything it draws to a rounded rectangle by painting that shape over the
 * content with a DST_IN paint. When borderWidth is positive, a fillColor border layer is composed
 * first. onLayout builds and sizes the shapes, and onDraw applies the border layer and then the
 * mask, so the mask clips the image and the border together.
 */
package com.tellelor.hengxiahuadong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.common.util.DensityUtil;

import java.util.Arrays;

/**
 * 功能描述：用于处理圆/圆角/椭圆的 ImageView
 */
public class ShapeImageView extends ImageView {

    /**
     * Modes 1 and 2 apply the mask, and mode 2 also resets the radius to half the shorter side on
     * a changed layout; any other value leaves the image unclipped.
     */
    private int shapeMode = 2;//输入形状状态=2表示椭圆 =1表示圆角矩形 =0表示方形
    private int fillColor = 0x26000000;//填充的颜色

    private Paint fillPaint;//画笔1

    private Paint maskPaint;//画笔2
    private Shape shape;//形状1

    /**
     * Read only when the shapes are first built, so later changes do not reach them.
     */
    private float cornerRadius = 0;//图角圆角度数
    /**
     * The border shape's sizing and the fill bitmap are made only when this is above 0.
     */
    private float borderWidth = 0;//彩色的边缘宽度
    private Shape borderShape;//彩色的边缘
    private Bitmap layerBitmap;

    public ShapeImageView(Context context) {
        this(context, null);
        initPaints(null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints(attrs);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }

    private void initPaints(AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= 11) {
            // Draws the view into its own layer, so the xfermode compositing in onDraw works on
            // this view's pixels.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        cornerRadius = DensityUtil.dpToPxFloat(10);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setFilterBitmap(true);

        // With DST_IN, an opaque shape keeps existing pixels inside it and clears everything
        // outside it.
        maskPaint.setColor(0xff000000);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && (shapeMode == 2)) {
            // A 200 by 120 view gets radius 60, so its short ends become half circles.
            cornerRadius = Math.min(getWidth(), getHeight()) / 2.0f;
        }
        // The shapes are built once, on the first layout, with the radius current at that time;
        // later layouts only resize them.
        if (shape == null) {
            float[] rr = new float[8];
            Arrays.fill(rr, cornerRadius);
            shape = new RoundRectShape(rr, null, null);
            borderShape = new RoundRectShape(rr, null, null);
        }
        shape.resize(getWidth(), getHeight());
        if (borderWidth > 0) {
            layerBitmap = createFillBitmap(getWidth(), getHeight());
            // The inner shape is shrunk by the border on each side: 100 by 100 with border 4 gives
            // 92 by 92, which onDraw shifts by 4.
            borderShape.resize(getWidth() - 2 * borderWidth, getHeight() - 2 * borderWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0 && borderShape != null && layerBitmap != null) {
            // The border is composed in an offscreen layer, so DST_OUT lowers only the fill inside
            // the inner shape, by fillPaint's alpha, and leaves the image below untouched.
            int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG |
                    Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            canvas.drawBitmap(layerBitmap, 0, 0, fillPaint);
            canvas.translate(borderWidth, borderWidth);
            fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            borderShape.draw(canvas, fillPaint);
            // Clears the mode so that fillPaint draws normally on the next pass.
            fillPaint.setXfermode(null);
            canvas.restoreToCount(count);
        }

        switch (shapeMode) {
            case 1:
            case 2:
                if (shape != null) {
                    try {
                        // Drawn after the image and the border, so both are clipped to the shape.
                        shape.draw(canvas, maskPaint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            default:
        }
    }

    /**
     * Builds an ARGB_8888 bitmap of the given size filled solid with fillColor; onLayout rebuilds
     * it on each layout while a border is set.
     */
    private Bitmap createFillBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint bmpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bmpPaint.setColor(fillColor);
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRect(rectF, bmpPaint);
        return bitmap;
    }

}
