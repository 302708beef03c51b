package com.lormemex.productdetail;

import android.app.Activity;

/**
 * SMS verification screen that Settings opens after sending a code, to unbind Alipay or to
 * change the phone number. The screen itself is not in the first commit and no request for
 * either action exists in it, so only the two "type" codes that MainActivity passes are here.
 * MainActivity reaches it only from rows (ids 5 and 22) that it never adds.
 */
public class verifyCode extends Activity {
	public static final int TYPE_UNBIND_ALIPAY = 1;
	public static final int TYPE_UPDATE_MOBILE = 2;
}
