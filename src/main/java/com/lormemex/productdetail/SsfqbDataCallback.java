/*
 * Copies the category list from an ActivityLoader into the Activityssfqb name and id arrays, read
 * from the title and cid fields. It then builds the tabs and dismisses pageHelper; an empty list
 * dismisses it and finishes the activity instead.
 */
package com.lormemex.productdetail;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.goods.ActivityLoader;

class SsfqbDataCallback implements ActivityLoader.ActivityCallback {
	final Activityssfqb activity;
	
	SsfqbDataCallback(Activityssfqb activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCategoriesLoaded(JSONArray data) {
		if (data.length() > 0) {
			activity.categoryNames = new String[data.length()];
			activity.categoryIds = new String[data.length()];
			for (int j = 0; j < data.length(); j++) {
				try {
					activity.categoryNames[j] = data.getJSONObject(j).optString("title");
					activity.categoryIds[j] = data.getJSONObject(j).optString("cid");
				} catch (JSONException e) {
					e.printStackTrace();
					// An entry that is not a JSON object still fills its slot with a fallback name
					// and empty id, keeping both arrays index-aligned with the list.
					activity.categoryNames[j] = "\u672a\u77e5";
					activity.categoryIds[j] = "";
				}
			}
			activity.initTabs();
			activity.pageHelper.dismiss();
		} else {
			activity.pageHelper.dismiss();
			activity.finish();
		}
	}
	
	@Override
	public void onGoodsPageLoaded(JSONArray items, String page) {
	}
	
	@Override
	public void onGoodsLoaded(JSONArray items, String totalPages, int currentPage) {
	}
}
