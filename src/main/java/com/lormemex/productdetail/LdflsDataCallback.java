/*
 * Copies the category list from a WelfareListRequest into the Activityldfls name and id arrays,
 * then reloads the activity and dismisses its loading dialog. An empty list dismisses the dialog
 * and finishes the activity instead.
 */
package com.lormemex.productdetail;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.category.grid.WelfareListRequest;

class LdflsDataCallback implements WelfareListRequest.WelfareCallback {
	final Activityldfls activity;
	
	LdflsDataCallback(Activityldfls activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCategories(JSONArray categories) {
		if (categories.length() > 0) {
			activity.categoryNames = new String[categories.length()];
			activity.categoryIds = new String[categories.length()];
			
			for (int j = 0; j < categories.length(); j++) {
				try {
					activity.categoryNames[j] = categories.getJSONObject(j).optString("name");
					activity.categoryIds[j] = categories.getJSONObject(j).optString("id");
				} catch (JSONException e) {
					e.printStackTrace();
					// An entry that is not a JSON object still fills its slot, with a fixed
					// fallback name and an empty id, so both arrays stay index-aligned with the
					// list.
					activity.categoryNames[j] = "\u672a\u77e5";
					activity.categoryIds[j] = "";
				}
			}
			
			activity.reload();
			activity.loadingDialog.dismiss();
		} else {
			activity.loadingDialog.dismiss();
			activity.finish();
		}
	}
	
	@Override
	public void replaceList(JSONArray data, String page) {
	}
	
	@Override
	public void appendList(JSONArray data, String page) {
	}
}
