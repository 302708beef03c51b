/*
 * Completes the add-to-favorites path started by FavoriteClickListener. When the detail request
 * answers, it hides the loading dialog and, unless the code is 122, stores the item's id with the
 * full response JSON as a share record, then switches the icon and label to the favorited state.
 */
package com.lormemex.productdetail;

import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavoriteCallback implements GoodDetailRequest2.DetailCallback {
    final FavoriteClickListener owner;
    private final ImageView icon;
    private final TextView label;

    FavoriteCallback(FavoriteClickListener favoriteClickListener,ImageView icon, TextView label) {
        owner = favoriteClickListener;
        this.icon = icon;
        this.label = label;
    }

    @Override public void onArray(JSONArray dataArray) {}

    @Override
    public void onObject(JSONObject data, int code) {
        // Dismissed first, so the dialog closes whatever the code or parse outcome.
        owner.holder.owner.loadingDialog.dismiss();
        String tag = "data";
        if (code != 122) {
            try {
                // Reads item_id from the nested data object; a missing key throws JSONException,
                // which skips both the save and the icon update.
                String good_id = data.getJSONObject(tag).getString("item_id");
                data.getJSONObject(tag).optString("activityid");
                // The whole response text is stored with the id and 0 as the last argument, so the
                // record keeps the full detail payload.
                BrowseShareDatabase.getInstance(owner.holder.owner).saveShareRecord(good_id, data.toString(), 0);
                        owner.holder.owner.updateFavoriteIcon(true,icon,label);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override public void onImages(List<String> images) {}
}
