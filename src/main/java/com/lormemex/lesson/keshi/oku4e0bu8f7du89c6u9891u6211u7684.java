/*
 * LinearLayout subclass whose only constructor is protected and takes no arguments.
 */
package com.lormemex.lesson.keshi;

import android.widget.LinearLayout;

public class oku4e0bu8f7du89c6u9891u6211u7684 extends LinearLayout {
	protected oku4e0bu8f7du89c6u9891u6211u7684() {
		super(null);
	}

}
