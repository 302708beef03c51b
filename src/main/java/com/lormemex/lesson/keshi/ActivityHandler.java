/*
 * Android Handler subclass that keeps a public reference to the Activity passed to its
 * constructor.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.os.Handler;

public class ActivityHandler extends Handler {
	public Activity activity;
	public ActivityHandler(Activity activity) {
		this.activity = activity;
	}

}
