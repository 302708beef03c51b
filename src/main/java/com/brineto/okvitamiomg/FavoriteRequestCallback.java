/*
 * Finishes the save that FavoriteClickListener starts. It closes the progress helper and copies
 * item_id and activityid from the response's data object into the activity. It then stores the
 * whole response as a share record and marks the item as favorite. If shareHelper is not enabled,
 * it replaces any open notification dialog with a new one.
 */
package com.brineto.okvitamiomg;

import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.zsq.sharedialog.NotificationDialog;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavoriteRequestCallback implements GoodDetailRequest2.DetailCallback {
    final FavoriteClickListener clickListener;

    FavoriteRequestCallback(FavoriteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onObject(JSONObject response, int errorCode) {
        // This is dismissed before the error check, so the helper also closes when errorCode is
        // 122 and the rest is skipped.
        clickListener.activity.helper.dismiss();
        if (errorCode != 122) {
            try {
                clickListener.activity.itemId = response.getJSONObject("data").getString("item_id");
                // optString gives an empty string when activityid is absent, while getString above
                // throws and skips the save.
                clickListener.activity.activityId = response.getJSONObject("data").optString("activityid");
                BrowseShareDatabase.getInstance(clickListener.activity).saveShareRecord(clickListener.activity.itemId, response.toString(), 0);
                clickListener.activity.setFavoriteState(true);
                if (!clickListener.activity.shareHelper.isEnabled()) {
                    // The earlier dialog is closed before the field is overwritten, so it is not
                    // left on screen.
                    if (clickListener.activity.notificationDialog != null) {
                        clickListener.activity.notificationDialog.dismissDialog();
                    }
                    clickListener.activity.notificationDialog = new NotificationDialog(clickListener.activity, new DialogCallback(this), 0);
                    clickListener.activity.notificationDialog.showIfDue(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onImages(List<String> imageUrls) {
    }

    @Override
    public void onArray(JSONArray response) {
    }
}
