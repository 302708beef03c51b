/*
 * Holds the clipping shape and stroke used to give a view rounded or circular corners.
 * readAttributes must run first: it reads the circle flag, corner radii, stroke width and stroke
 * colour from styled attributes, and it creates the path, bounds, region and paint. setSize stores
 * the view size and calls updatePath, which rebuilds the shape inside the view's padding. draw
 * then uses that shared path to paint the stroke and erase everything outside the shape.
 * updateStrokeColor picks the stroke colour from strokeColorList according to the view's current
 * state.
 */
package com.valbevan.Yinying.corner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.lormemex.zzb.R;

import java.util.ArrayList;

public class CornerHelper
{
    public interface StrokeChangeListener
    {
        void onChanged(View view, boolean changed);
    }

    public Path path;
    public RectF bounds;
    public int strokeWidth;
    public int strokeColor;
    /**
     * Holds eight values in the order Path.addRoundRect expects: an x and y radius pair for
     * top-left, top-right, bottom-right and bottom-left.
     */
    public float[] radii = new float[8];
    public Paint paint;
    public Region clipRegion;
    public boolean clipEnabled;
    public boolean circle = false;
    public boolean dirty;

    
    /**
     * readAttributes sets this to null, so updateStrokeColor only changes the colour once a caller
     * assigns a stateful list.
     */
    public ColorStateList strokeColorList;
    public int defaultStrokeColor;
    public StrokeChangeListener listener;

    public CornerHelper()
    {
    }

    public void readAttributes(Context context, AttributeSet attributeset)
    {
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, R.styleable.ok_yuanjiao_view_RCRelativeLayout);
        this.circle = typedarray.getBoolean(0, false);
        this.strokeColorList = null;
        this.strokeColor = typedarray.getColor(6, -1);
        this.defaultStrokeColor = -1;
        this.strokeWidth = typedarray.getDimensionPixelSize(7, 0);
        this.clipEnabled = false;
        // The indices are positions in the styleable array. Index 1 is a shared fallback radius,
        // and each corner index overrides it. For example, index 1 set to 12px with only index 3
        // set to 0 gives top-left 12, top-right 0, bottom-left 12 and bottom-right 12.
        int defaultRadius = typedarray.getDimensionPixelSize(1, 0);
        int topLeft = typedarray.getDimensionPixelSize(2, defaultRadius);
        int topRight = typedarray.getDimensionPixelSize(3, defaultRadius);
        int bottomLeft = typedarray.getDimensionPixelSize(4, defaultRadius);
        int bottomRight = typedarray.getDimensionPixelSize(5, defaultRadius);
        // The TypedArray is recycled once every value has been read and must not be used after
        // this.
        typedarray.recycle();

        // Each corner uses the same x and y radius, so every corner is a circular arc.
        this.radii[0] = topLeft;
        this.radii[1] = topLeft;
        this.radii[2] = topRight;
        this.radii[3] = topRight;
        this.radii[4] = bottomRight;
        this.radii[5] = bottomRight;
        this.radii[6] = bottomLeft;
        this.radii[7] = bottomLeft;

        // These objects are only created here, so setSize, updatePath and draw hit null fields if
        // readAttributes has not run first.
        this.bounds = new RectF();
        this.path = new Path();
        this.clipRegion = new Region();
        this.paint = new Paint();
        this.paint.setColor(-1);
        this.paint.setAntiAlias(true);
    }

    public void setSize(View view, int width, int height)
    {
        this.bounds.set(0.0F, 0.0F, width, height);
        updatePath(view);
    }

    public void updatePath(View view)
    {
        RectF rectF;
        int i = (int)this.bounds.width();
        int j = (int)this.bounds.height();
        rectF = new RectF();
        // The shape area is the bounds minus the padding. For example, a 200x100 view with 10px
        // padding on every side gives a rectangle from (10,10) to (190,90).
        rectF.left = view.getPaddingLeft();
        rectF.top = view.getPaddingTop();
        rectF.right = (i - view.getPaddingRight());
        rectF.bottom = (j - view.getPaddingBottom());
        this.path.reset();
        if (circle)
        {
        	// The radius is half the shorter padded side, but the centre is the middle of the full
        	// bounds. In the example above the radius is 40, centred on (100,50).
        	float radius = rectF.width() >= rectF.height()  ? rectF.height():  rectF.width();
            radius /= 2;
            PointF point = new PointF(i / 2,  j  /  2);
            float x = point.x;
        	float y = point.y;
        	// On API 27 and below, the circle is followed by two moveTo calls, at (0,0) and at the
        	// bounds corner (i,j). On newer APIs the path first moves to the padded left edge at
        	// the circle's top, then adds the same circle, because y plus radius gives back the
        	// centre.
        	if(Build.VERSION.SDK_INT <= 27){
        		this.path.addCircle(x, y, radius, Path.Direction.CW);
            	this.path.moveTo(0, 0);
            	this.path.moveTo(i, j);
        	}else {
        		y -= radius;
        		path.moveTo(rectF.left, y);
        		path.addCircle(x, y + radius, radius, Path.Direction.CW);
        	}
        	
        	
        }else {
        	this.path.addRoundRect(rectF, this.radii, Path.Direction.CW);
		}

        // clipRegion becomes the path's area limited to the padded rectangle.
        Region region = new Region((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom);
        this.clipRegion.setPath(this.path, region);
    }

    public void draw(Canvas canvas)
    {
        // When there is a stroke, a band twice strokeWidth wide, centred on the path, is first
        // erased and then repainted in strokeColor at the same width. The mask step below removes
        // the outer half of that band, so a strokeWidth of 4 leaves a 4px line inside the shape.
        if (this.strokeWidth > 0)
        {
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            this.paint.setColor(-1);
            this.paint.setStrokeWidth(2 * this.strokeWidth);
            this.paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(this.path, this.paint);

            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            this.paint.setColor(this.strokeColor);
            this.paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(this.path, this.paint);
        }

        // This mask step keeps only the pixels inside the path. On API 27 and below it fills the
        // path with DST_IN; on newer APIs it erases the bounds rectangle minus the path with
        // DST_OUT.
        this.paint.setColor(-1);
        this.paint.setStyle(Paint.Style.FILL);
        if (Build.VERSION.SDK_INT <= 27)
        {
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
            this.paint.setXfermode(xfermode);
            canvas.drawPath(this.path, this.paint);
        }
        else
        {
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path maskPath = new Path();
            maskPath.addRect(0.0F, 0.0F, (int)this.bounds.width(), (int)this.bounds.height(), Path.Direction.CW);
            maskPath.op(this.path, Path.Op.DIFFERENCE);
            canvas.drawPath(maskPath, this.paint);
        }
    }

    public void updateStrokeColor(View view) {
        // Only views that implement StrokeColorView are changed.
        if (view instanceof StrokeColorView)
        {
            ArrayList states = new ArrayList();
            // A Checkable view always adds one state entry, and adds a second when it is checked.
            // Every other view flag that is true adds its own entry.
            if (view instanceof Checkable) {
                states.add(Integer.valueOf(16842911));
                if (((Checkable)view).isChecked()) {
                    states.add(Integer.valueOf(16842912));
                }
            }
            if (view.isEnabled()) {
                states.add(Integer.valueOf(16842910));
            }
            if (view.isFocused()) {
                states.add(Integer.valueOf(16842908));
            }
            if (view.isPressed()) {
                states.add(Integer.valueOf(16842919));
            }
            if (view.isHovered()) {
                states.add(Integer.valueOf(16843623));
            }
            if (view.isSelected()) {
                states.add(Integer.valueOf(16842913));
            }
            if (view.isActivated()) {
                states.add(Integer.valueOf(16843518));
            }
            if (view.hasWindowFocus()) {
                states.add(Integer.valueOf(16842909));
            }
            if ((this.strokeColorList != null) && (this.strokeColorList.isStateful()))
            {
                int[] stateSet = new int[states.size()];
                int i = 0;
                while (i < states.size()) {
                    stateSet[i] = ((Integer)states.get(i)).intValue();
                    i++;
                }
                // getColorForState returns defaultStrokeColor, which readAttributes sets to -1,
                // when no state in the list matches.
                int color = this.strokeColorList.getColorForState(stateSet, this.defaultStrokeColor);
                ((StrokeColorView)view).setStrokeColor(color);
            }
        }
    }
}
