/*
 * Filter button view holding a label, a value and an extra value. setvid highlights the button
 * when its value matches the given id.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.zzb.R;

public class XOkxiaoanniu extends LinearLayout {
	public TextView textView;
	public String label;
	public String value;
	public String extraValue;
	protected XOkxiaoanniu() {
		super(null);
	}
	public void setvid(String id){
		// value must be set before this call, or the equals call fails on null. A match gets the
		// focused background and red text; any other id gets the other text color and background.
		if (value.equals(id)) {
			this
					.setBackgroundResource(R.drawable.taobao_xuanze_jiaodian);
			textView
					.setTextColor(Color.parseColor("#FF0000"));
		} else {
			textView
					.setTextColor(Color.parseColor("#333333"));
			this
					.setBackgroundResource(R.drawable.taobao_xuanze_jiaodian2);
		}
	}
}
