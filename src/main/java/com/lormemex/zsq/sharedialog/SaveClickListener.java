/*
 * Click handler for the save button: each path in owner.imagePathList is copied into the camera
 * directory through saveImageToCamera, then a toast is shown and the dialog is dismissed.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.common.util.DensityUtil;

class SaveClickListener implements View.OnClickListener {
	final ShareDialog4 owner;

	SaveClickListener(ShareDialog4 owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {

		for (int i = 0; i < owner.imagePathList.size(); i++) {

			owner.saveImageToCamera(owner.imagePathList.get(i));

		}
		DensityUtil.showToast("保存成功");

		owner.dialog.dismiss();

	}
}
