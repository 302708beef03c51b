/*
 * Adapts an ImageView as an image-loading target, held through ViewAware's weak reference. Width
 * and height first come from the base class's measured or layout size. When that size is zero or
 * negative, they fall back to the ImageView's max width or height, read by reflection. The scale
 * type comes from the view itself, or CROP once the view is collected. Drawables and bitmaps are
 * set straight onto the view.
 */
package com.d.a.b.target;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

public class ImageViewTarget extends ViewAware {

	/**
	 * @param imageView
	 *        {@link ImageView} that will be wrapped
	 */
	public ImageViewTarget(ImageView imageView) {
		super(imageView);
	}

	@Override
	public int getWidth() {
		int width = super.getWidth();
		// Zero or less covers an unmeasured view and the layout constants MATCH_PARENT (-1) and
		// WRAP_CONTENT (-2).
		if (width <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				width = readIntField(imageView, "mMaxWidth"); // Check maxWidth parameter
			}
		}
		return width;
	}

	@Override
	public int getHeight() {
		int height = super.getHeight();
		if (height <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				height = readIntField(imageView, "mMaxHeight"); // Check maxHeight parameter
			}
		}
		return height;
	}

	@Override
	public ViewScaleType getScaleType() {
		ImageView imageView = (ImageView) viewRef.get();
		if (imageView != null) {
			return ViewScaleType.fromImageView(imageView);
		}
		return super.getScaleType();
	}

	/**
	 * Returns {@link ImageView} which is wrapped by this object
	 */
	public ImageView getImageView() {
		return (ImageView) super.getWrappedView();
	}

	@Override
	protected void setDrawableInto(Drawable drawable, View view) {
		((ImageView) view).setImageDrawable(drawable);

		// An AnimationDrawable stays on its first frame until start is called.
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}

	@Override
	protected void setBitmapInto(Bitmap bitmap, View view) {
		((ImageView) view).setImageBitmap(bitmap);
	}

	/**
	 * Returns 0 unless the field exists and holds a value from 1 to Integer.MAX_VALUE - 1, so a
	 * max of Integer.MAX_VALUE reads as 0; reflection failures are logged, not thrown.
	 */
	private static int readIntField(Object object, String fieldName) {
		int value = 0;
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception e) {
			L.e(e);
		}
		return value;
	}

	/**
	 * getImageView calls super.getWrappedView, so this override does not recurse.
	 */
	@Override
	public View getWrappedView() {
		return getImageView();
	}
}
