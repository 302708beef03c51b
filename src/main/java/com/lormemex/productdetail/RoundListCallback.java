/*
 * Turns the loaded round list into three parallel arrays on Activityddq, labels, request
 * parameters and end texts indexed by row, notes which row is current, then builds the list and
 * dismisses the loading dialog. An empty list only dismisses the dialog and closes the screen. The
 * goods callbacks do nothing.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.goods.DongDongLoader.DongDongCallback;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 场次列表请求回调
 */
class RoundListCallback implements DongDongCallback {

    final Activityddq activity;
    RoundListCallback(Activityddq activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoriesLoaded(JSONArray dataRows) {
        if (dataRows.length() > 0) {
            activity.roundLabels = new String[dataRows.length()];
            activity.roundParams = new String[dataRows.length()];
            activity.roundOvers = new String[dataRows.length()];
            for (int i = 0; i < dataRows.length(); i++) {
                try {
                    // The label is round_show with the over text on a small second line as HTML;
                    // the parameter joins round and round_type, e.g. round "10" and type "2" give
                    // "10&round_type=2".
                    activity.roundLabels[i] = dataRows.getJSONObject(i).optString("round_show") + "<br /><small>" + dataRows.getJSONObject(i).optString("over") + "</small>";
                    activity.roundParams[i] = dataRows.getJSONObject(i).optString("round") + "&round_type=" + dataRows.getJSONObject(i).optString("round_type");
                    activity.roundOvers[i] = dataRows.getJSONObject(i).optString("over");
                    // If several rows have is_current 1 the last one wins; if none does, tabij
                    // keeps its earlier value.
                    if (dataRows.getJSONObject(i).optInt("is_current") == 1) {
                        activity.tabij = i;
                    }
                } catch (JSONException e) {
                    // A row that fails still gets placeholder values, so no index of the three
                    // arrays is left null.
                    e.printStackTrace();
                    activity.roundLabels[i] = "未知";
                    activity.roundParams[i] = "";
                    activity.roundOvers[i] = "";
                }
            }

            // Called only after the loop has filled every index of the three arrays.
            activity.populateList();

            // 隐藏Loading界面
            activity.loadingDialog.dismiss();
        } else {

            // 隐藏Loading界面
            activity.loadingDialog.dismiss();

            // 关闭页面
            activity.finish();
        }
    }

    @Override
    public void onGoodsLoaded(JSONArray dataRows, String errorMessage, int page) {

    }

    @Override
    public void onGoodsPageLoaded(JSONArray dataRows, String errorMessage) {

    }
}
