/*
 * Scroller that makes every scroll animation last a set number of milliseconds, 2000 unless
 * setDuration changes it. attachToPager installs it in a ViewPager by writing the pager's private
 * mScroller field through reflection. The duration is read at each scroll start, so setDuration
 * works before or after attaching.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class FixedSpeedScroller extends Scroller {
	private int duration = 2000;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Ignore received duration, use fixed one instead
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		// Ignore received duration, use fixed one instead
		super.startScroll(startX, startY, dx, dy, duration);
	}

	/**
	 * Replace the original ViewPager's Scroller.
	 */
	public void attachToPager(ViewPager viewpager) {
		// If the field cannot be found or written, the exception is printed and the pager keeps
		// its own scroller.
		Field f = null;
		try {
			f = ViewPager.class.getDeclaredField("mScroller");
			f.setAccessible(true);
			f.set(viewpager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
