/*
 * An ImageView that clips its content to a rectangle whose four corners each have their own
 * radius, read from styled attributes during construction. onLayout records the current width and
 * height. onDraw builds a path with a quadratic curve at each corner and clips to it before the
 * normal ImageView drawing, but only when the corner radii fit inside that size.
 */
package com.valbevan.Yinying;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lormemex.zzb.R;

/*
 * 可定义圆角矩形
 * <p/>
 * 局限:仅仅能定义矩形
 */
public class ShapeImageViewY2 extends android.widget.ImageView
{

    private int defaultRadius;
    private int defaultValue = 0;

    private int topLeftRadius;
    private int topRightRadius;
    private int bottomRightRadius;
    private int bottomLeftRadius;

    float viewWidth;
    float viewHeight;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 获取控件宽高参数
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * Each constructor chains down to the three-argument one, which already reads the attributes,
     * and then reads them again itself; the reads use the same input, so the radii are the same.
     */
    public ShapeImageViewY2(Context context)
    {
        this(context, null);
        initAttributes(context, null);
    }

    public ShapeImageViewY2(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public ShapeImageViewY2(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs)
    {

        // Canvas.clipPath is not supported under hardware acceleration before API 18, so older
        // versions draw in a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        }

        // Indices 0 to 4 hold the default, top-left, top-right, bottom-right and bottom-left
        // radii, and each is 0 when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        defaultRadius = typedArray.getDimensionPixelOffset(0, defaultValue);
        topLeftRadius = typedArray.getDimensionPixelOffset(1, defaultValue);
        topRightRadius = typedArray.getDimensionPixelOffset(2, defaultValue);
        bottomRightRadius = typedArray.getDimensionPixelOffset(3, defaultValue);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(4, defaultValue);

        // A corner left at 0 takes the default radius, so an explicit 0 cannot square one corner
        // while a default is set; a default of 20 with top-left 8 gives 8, 20, 20, 20.
        if (defaultValue == topLeftRadius) {
            topLeftRadius = defaultRadius;
        }

        if (defaultValue == topRightRadius) {
            topRightRadius = defaultRadius;
        }

        if (defaultValue == bottomRightRadius) {
            bottomRightRadius = defaultRadius;
        }

        if (defaultValue == bottomLeftRadius) {
            bottomLeftRadius = defaultRadius;
        }

        typedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Each side must hold the larger corner at each of its ends: a 100 by 100 view with all
        // radii 30 needs 60 across and 60 down and is clipped, while radii of 60 need 120, so the
        // image is drawn unclipped.
        int horizontalLeftMaxRadius = Math.max(topLeftRadius, bottomLeftRadius);
        int horizontalRightMaxRadius = Math.max(topRightRadius, bottomRightRadius);
        int horizontalSumRadius = horizontalLeftMaxRadius + horizontalRightMaxRadius;

        int verticalTopMaxRadius = Math.max(topLeftRadius, topRightRadius);
        int verticalBottomMaxRadius = Math.max(bottomLeftRadius, bottomRightRadius);
        int verticalSumRadius = verticalTopMaxRadius + verticalBottomMaxRadius;

        // Before the first layout both sizes are 0, and the strict height test then fails even
        // when all radii are 0, so nothing is clipped.
        if(viewWidth >= horizontalSumRadius && viewHeight > verticalSumRadius)
        {
            // The control points sit on the view's own corners, so each corner is a quadratic
            // curve that approximates a circular arc rather than matching it exactly.
            Path path = new Path();
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);

            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }

}
