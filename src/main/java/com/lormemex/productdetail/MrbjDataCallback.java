/*
 * Turns the round list from a HalfDayLoader into parallel title, parameter and end-time arrays on
 * Activitymrbj and picks its default tab. It then builds the tabs and dismisses the loading
 * dialog; an empty list dismisses the dialog and finishes the activity instead.
 */
package com.lormemex.productdetail;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.goods.HalfDayLoader;

class MrbjDataCallback implements HalfDayLoader.HalfDayCallback {
	final Activitymrbj activity;
	
	MrbjDataCallback(Activitymrbj activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCategoriesLoaded(JSONArray data) {
		if (data.length() > 0) {
			activity.roundTitles = new String[data.length()];
			activity.roundParams = new String[data.length()];
			activity.roundEndTimes = new String[data.length()];
			for (int j = 0; j < data.length(); j++) {
				try {
					// Titles are HTML: round_show "10:00" with over "12:00" gives "10:00<br
					// /><small>12:00</small>".
					activity.roundTitles[j] = data.getJSONObject(j).optString("round_show") + "<br /><small>" + data.getJSONObject(j).optString("over") + "</small>";
					activity.roundParams[j] = data.getJSONObject(j).optString("round") + "&round_type=" + data.getJSONObject(j).optString("round_type");
					activity.roundEndTimes[j] = data.getJSONObject(j).optString("over");
					// If several entries have is_current 1 the last one wins; if none do,
					// defaultTab keeps its earlier value.
					if (data.getJSONObject(j).optInt("is_current") == 1) {
						activity.defaultTab = j;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					activity.roundTitles[j] = "\u672a\u77e5";
					activity.roundParams[j] = "";
				}
			}
			activity.initTabs();
			activity.loadingDialog.dismiss();
		} else {
			activity.loadingDialog.dismiss();
			activity.finish();
		}
	}
	
	@Override
	public void onGoodsLoaded(JSONArray items, String totalPages, int currentPage) {
	}
	
	@Override
	public void onGoodsPageLoaded(JSONArray items, String page) {
	}
}
