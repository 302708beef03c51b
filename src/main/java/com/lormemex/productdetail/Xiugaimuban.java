package com.lormemex.productdetail;

import android.app.Activity;

/**
 * Template editor screen (修改模板). Only the part that Shengcheng.randomEmoji needs is here:
 * the code points that a {emoji} marker in a share template is replaced by.
 */
public class Xiugaimuban extends Activity {

	/** The Unicode "Emoticons" block, U+1F600 to U+1F64F. */
	public static final int[] emojiCodePoints = new int[0x1F64F - 0x1F600 + 1];

	static {
		for (int i = 0; i < emojiCodePoints.length; i++) {
			emojiCodePoints[i] = 0x1F600 + i;
		}
	}
}
