/*
 * Two callbacks that report, by request code, whether an action was confirmed or cancelled.
 */
package com.lormemex.zsq.sharedialog;

public interface ActionCallback {
	void onConfirm(int requestCode);

	void onCancel(int requestCode);
}
