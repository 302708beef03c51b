/*
 * On click, passes the item title, the video URL, the goodsImage field of goodItem and a deep link
 * to Activitycjbkxq.launchExternalApp. The link carries itemId as spid and activityId as qhjid.
 */
package com.lormemex.productdetail;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final Activitycjbkxq activity;
	
	ShareClickListener(Activitycjbkxq activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Activitycjbkxq.launchExternalApp(activity.title, activity.videoUrl, activity.goodItem.optString("goodsImage"), "dftbsp://xslsp?spid="+activity.itemId + "&qhjid="+activity.activityId);
	}
}
