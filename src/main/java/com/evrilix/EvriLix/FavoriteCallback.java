/*
 * Handles the reply to the detail request that FavoriteClickListener starts. onObject hides the
 * loading dialog, stores the returned JSON as a share record keyed by its item_id, and marks the
 * activity as favorited. The array and image callbacks are empty, so only the object reply has any
 * effect.
 */
package com.evrilix.EvriLix;

import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavoriteCallback implements GoodDetailRequest2.DetailCallback {

    /**
     * 引用外部主类
     */
    final FavoriteClickListener favoriteClickListener;

    /**
     * 构造
     */
    FavoriteCallback(FavoriteClickListener favoriteClickListener) {
        this.favoriteClickListener = favoriteClickListener;
    }

    /**
     * 数组回调
     */
    @Override
    public void onArray(JSONArray array) {
    }

    /**
     * 图像回调
     */
    @Override
    public void onImages(List<String> images) {
    }

    /**
     * 返回json
     */
    @Override
    public void onObject(JSONObject object, int status) {
        // The dialog is dismissed before any check, so it closes on every reply, including the
        // status 122 early return and a JSON error.
        favoriteClickListener.pubuActivity.loadingDialog.dismiss();
        if (status == 122) {
            return;
        }
        try {
            // getJSONObject and getString throw JSONException when data or item_id is missing. The
            // catch below then leaves both the stored records and the favorite state unchanged.
            String title = object.getJSONObject("data").getString("item_id");
            object.getJSONObject("data").optString(
                    "activityid");
            // The whole reply text is stored under item_id, with 0 as the third argument.
            BrowseShareDatabase.getInstance(
                    favoriteClickListener.pubuActivity).saveShareRecord(title,
                    object.toString(), 0);
            favoriteClickListener.pubuActivity.setFavoriteState(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
