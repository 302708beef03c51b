/*
 * A custom View that takes a bitmap through setBitmap, builds a scaled copy sized from viewWidth
 * and viewHeight, and in onDraw paints a circle on the left or right edge and then any overlay
 * bitmap, but only once that scaled copy exists. loadBitmap chooses between decoding a resource
 * id, stretching a supplied bitmap, a width fit and a centered-square fill, based on its inputs
 * and scaleMode. setShadowColor posts a message to a handler that holds the view only weakly, and
 * detaching from the window clears that handler's queue.
 */
package com.valbevan.Yinying;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class PaletteImageView extends View {

	private static final String TAG = PaletteImageView.class.getName();

	private Handler handler;
	public PaletteImageView self;

	private static final int MSG_REPAINT = 257;

    ImageView imageView;

	private Bitmap overlayBitmap;
    private Bitmap scaledBitmap;
    private Bitmap sourceBitmap;

	private int resourceId;
	/**
	 * Because -1 is not 0, loadBitmap uses its fill (centered square) branch rather than the width
	 * fit unless this value is changed.
	 */
	private int scaleMode = -1;

	private int circleRadius;
    /**
     * Sets the circle's center x in onDraw: 0 when true, viewWidth when false.
     */
    boolean leftAligned;

	private Paint circlePaint;
    private Paint bitmapPaint;
    public int shadowColor = 0xFFFFFFFF;

	private PorterDuffXfermode xfermode;

	/**
	 * These are the target size for loadBitmap and the reference for the circle in onDraw; they
	 * start at 500 and onSizeChanged does not update them, so they can differ from the measured
	 * size.
	 */
	int viewWidth = 500;
	int viewHeight = 500;

	/**
	 * Holds the view through a WeakReference so that messages still in the queue cannot keep a
	 * detached view from being garbage-collected.
	 */
	private static class WeakHandler extends Handler
	{
		private final WeakReference<PaletteImageView> viewRef;

		public WeakHandler(PaletteImageView view)
		{
			viewRef = new WeakReference<>(view);
		}

		@Override
		public void handleMessage(Message msg)
		{
			viewRef.get();
		}
	}

	public PaletteImageView(Context context)
	{
		this(context, null);
	}

	public PaletteImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PaletteImageView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initViews(context, attrs);
	}

	private void initViews(Context context, AttributeSet attrs)
	{
        self = this;
        imageView = new ImageView(context);
        circleRadius = 0;
        resourceId = 0;

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setDither(true);

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        setBackgroundColor(getResources().getColor(android.R.color.transparent));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setDither(true);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        handler = new WeakHandler(this);
	}

	/**
	 * The size part of each spec is used whatever its mode, so under an AT_MOST spec
	 * (wrap_content) the view takes all of the available space.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{

        // Nothing is drawn until loadBitmap has set scaledBitmap; the circle is centered
        // vertically, for example at (0, 250) when leftAligned is true and the height is the
        // default 500.
        if (scaledBitmap != null) {
            canvas.drawCircle(leftAligned ? 0 : viewWidth, viewHeight / 2, circleRadius, circlePaint);

            if (overlayBitmap != null) {
                canvas.drawBitmap(overlayBitmap, 0, 0, null);
            }
        }
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Passing null removes every pending message and callback, so a MSG_REPAINT queued by
		// setShadowColor is not delivered after the view has left the window.
		handler.removeCallbacksAndMessages(null);
	}

    public void setShadowColor(int color) {
        shadowColor = color;

        handler.sendEmptyMessage(MSG_REPAINT);
    }

	/**
	 * Rebuilds scaledBitmap on the calling thread, and invalidate then schedules onDraw; with
	 * resourceId 0 and a non-null bitmap, loadBitmap takes its stretch branch.
	 */
	public void setBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;

		loadBitmap(resourceId, this.sourceBitmap, scaleMode);

		invalidate();
	}

	/**
	 * Stores its result in scaledBitmap instead of returning it; when viewWidth or viewHeight is
	 * not positive it does nothing, and the previous scaledBitmap stays.
	 */
	private void loadBitmap(int resId, Bitmap loadedBitmap, int scaleMode) {

		WeakReference<Matrix> ref = new WeakReference<>(new Matrix());

		if (ref.get() != null)
        {
            Matrix matrix = ref.get();
            int reqWidth = this.viewWidth;
			int reqHeight = this.viewHeight;

			if(reqHeight > 0 && reqWidth > 0)
			{
				int bitmapWidth;
				int bitmapHeight;

				Bitmap bitmap = null;

				if(resId != 0 && loadedBitmap == null)
				{
					WeakReference<BitmapFactory.Options> optsRef =
							new WeakReference<>(new BitmapFactory.Options());

					if(optsRef.get() == null)
					{
						return;
					}

					BitmapFactory.Options opts = optsRef.get();

					BitmapFactory.decodeResource(this.getResources(), resId, opts);

					opts.inJustDecodeBounds = true;

					bitmapWidth = opts.outWidth;
					bitmapHeight = opts.outHeight;

					opts.inSampleSize = this.calculateInSampleSize
							(bitmapWidth, bitmapHeight, this.getWidth(), this.getHeight());

					opts.inJustDecodeBounds = false;
					bitmap = BitmapFactory.decodeResource(this.getResources(), this.resourceId, opts);
				}
				else if(resId == 0 && loadedBitmap != null)
				{
					// A supplied bitmap is stretched to exactly reqWidth by reqHeight, ignoring
					// its aspect ratio, so 1000x500 becomes 500x500, and the method returns before
					// the scaleMode branches.
					bitmapWidth = loadedBitmap.getWidth();
					bitmapHeight = loadedBitmap.getHeight();

					float ratio = 1.0f * bitmapHeight / bitmapWidth;

					int newHeight = (int) (ratio * reqWidth);

					this.scaledBitmap = Bitmap.createScaledBitmap(loadedBitmap, reqWidth, reqHeight, true);

					return;
				}
				else
				{
					// When neither input or both inputs are given, the dimensions stay 0, so the
					// fill branch below sees min 0 and creates no bitmap.
					bitmapWidth = 0;
					bitmapHeight = 0;
					bitmap = loadedBitmap;
				}
				// Width fit: the height follows the source aspect ratio, so a 1000x500 source at
				// reqWidth 500 gives ratio 0.5 and a 500x250 result.
				if(scaleMode == 0)	// width
				{
					float ratio = 1.0f * bitmapHeight / bitmapWidth;

					int newHeight = (int) (ratio * reqWidth);

					this.scaledBitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, newHeight, true);
				}
				else					// fill
				{
                    int min;

                    int xOffset = 0;
                    int yOffset = 0;

					// Fill crops the centered square of side min and scales it so its side becomes
					// max(reqWidth, reqHeight); an 800x600 source into 500x500 gives min 600,
					// scale about 0.833, xOffset 100, and a 500x500 result taken from x 100 to
					// 700.
					min = Math.min(bitmapHeight, bitmapWidth);

					float maxScale = Math.max(reqWidth, reqHeight) * 1.0f / min;
					matrix.setScale(maxScale, maxScale);

                    if(bitmapHeight > bitmapWidth) {
                        yOffset = (bitmapHeight - bitmapWidth) / 2;
                    }else if (bitmapHeight < bitmapWidth) {
                        xOffset = (bitmapWidth - bitmapHeight) / 2;
                    }

					// createBitmap rejects a zero width or height, so no bitmap is created when
					// min is 0.
					if(min > 0) {
                        scaledBitmap = Bitmap.createBitmap(bitmap, xOffset, yOffset, min, min, matrix, true);
					}
				}
			}
		}
	}

	/**
	 * Doubles a power-of-two sample size for as long as half the source, divided by it, still
	 * covers both requested sides; 2000x1000 toward 500x500 passes at 1 (1000 and 500), fails at 2
	 * (250 < 500), and returns 2, while a source no larger than the request returns 1.
	 */
	private int calculateInSampleSize(int bitmapWidth, int bitmapHeight, int requestedWidth, int requestedHeight) {

		int inSampleSize = 1;

		if(bitmapHeight > requestedHeight || bitmapWidth > requestedWidth)
		{
			int halfHeight = bitmapHeight / 2;
			int halfWidth = bitmapWidth / 2;

			while ((halfHeight / inSampleSize) >= requestedHeight
					&& (halfWidth / inSampleSize) >= requestedWidth)
			{
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}
}
