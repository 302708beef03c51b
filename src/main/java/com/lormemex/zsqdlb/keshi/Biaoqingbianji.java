/*
 * An EditText whose every constructor sets 14 dp text; setTexts routes text through EmojiHelper
 * while setTexts2 sets it unchanged, and both getters return the plain current text.
 */
package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class Biaoqingbianji extends EditText {

	int size = 28;
	public Biaoqingbianji(Context context) {
		super(context);
		init();
	}

	public Biaoqingbianji(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public Biaoqingbianji(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	public void setTexts2(String sss){
		setText(sss);
	}
	public void setTexts(String sss) {
		com.im.EmojiHelper.setEmojiText(this, sss);
	}

	public String getTexts() {
		return getText().toString();
	}  public String getTexts2() {
		return getText().toString();
	}

	public void init() {
		size = com.common.util.DensityUtil.dpToPx(16);
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this size follows screen density but not the
		// user's font scale.
		setTextSize(1, 14);
	}

}
