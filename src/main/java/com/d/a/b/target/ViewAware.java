package com.d.a.b.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Wrapper for Android {@link android.view.View View}. Keeps weak reference of View to prevent memory leaks.
 *
 * @see ImageViewTarget
 */
public abstract class ViewAware implements ImageAware {

	protected Reference<View> viewRef;
	protected boolean checkActualSize;

	/**
	 * @param view
	 *        {@link View} that will present loaded image
	 */
	public ViewAware(View view) {
		this(view, true);
	}

	/**
	 * @param view
	 *        {@link View} that will present loaded image
	 * @param checkActualViewSize
	 *        <b>true</b> - the current View width and height are read first.<br />
	 *        <b>false</b> - only the View layout parameters are used.
	 */
	public ViewAware(View view, boolean checkActualViewSize) {
		if (view == null)
			throw new IllegalArgumentException("view must not be null");

		// Only a weak reference is kept, so every accessor must cope with the view having been
		// collected.
		this.viewRef = new WeakReference<View>(view);
		this.checkActualSize = checkActualViewSize;
	}

	@Override
	public int getWidth() {
		View view = viewRef.get();
		if (view != null) {
			final ViewGroup.LayoutParams params = view.getLayoutParams();
			int width = 0;
			// A WRAP_CONTENT view's current width follows what it shows now, so it is not read. A
			// width of 0 means the view has not been laid out yet.
			if (checkActualSize && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
				width = view.getWidth(); // Get actual view width
			}
			// The layout value may be MATCH_PARENT (-1) or WRAP_CONTENT (-2), so a result of 0 or
			// below means no known width.
			if (width <= 0 && params != null) width = params.width; // Get layout width parameter
			return width;
		} else {
			return 0;
		}
	}

	@Override
	public int getHeight() {
		View view = viewRef.get();
		if (view != null) {
			final ViewGroup.LayoutParams params = view.getLayoutParams();
			int height = 0;
			if (checkActualSize && params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = view.getHeight(); // Get actual view height
			}
			if (height <= 0 && params != null) height = params.height; // Get layout height parameter
			return height;
		} else {
			return 0;
		}
	}

	@Override
	public ViewScaleType getScaleType() {
		return ViewScaleType.CROP;
	}

	@Override
	public View getWrappedView() {
		return viewRef.get();
	}

	@Override
	public boolean isCollected() {
		return viewRef.get() == null;
	}

	@Override
	public int getId() {
		View view = viewRef.get();
		// After the view is collected, this falls back to the wrapper's own hash, which no longer
		// matches ids computed while the view was alive.
		return view == null ? super.hashCode() : view.hashCode();
	}

	@Override
	public boolean setImageDrawable(final Drawable drawable) {
		// Views are touched only on the main thread. From any other thread nothing is set and
		// false is returned, as it also is once the view is gone.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			View view = viewRef.get();
			if (view != null) {
				setDrawableInto(drawable, view);
				return true;
			}
		} else {
			L.w("Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
		}
		return false;
	}

	@Override
	public boolean setImageBitmap(final Bitmap bitmap) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			View view = viewRef.get();
			if (view != null) {
				setBitmapInto(bitmap, view);
				return true;
			}
		} else {
			L.w("Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
		}
		return false;
	}

	protected abstract void setBitmapInto(Bitmap bitmap, View view);

	protected abstract void setDrawableInto(Drawable drawable, View view);
}
