/*
 * Toggles whether the current item is saved. An item with no record starts a detail request, and
 * FavoriteRequestCallback stores it when the response arrives. An item that has a record has it
 * deleted, and its favorite state is cleared at once.
 */
package com.brineto.okvitamiomg;

import android.view.View;

import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

class FavoriteClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    FavoriteClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!BrowseShareDatabase.getInstance(activity).containsTitle(activity.itemId)) {
            GoodDetailRequest2 detailRequest = new GoodDetailRequest2(new FavoriteRequestCallback(this));
            detailRequest.fetchDetail(activity.itemId, activity.activityId);
            // The helper stays up while the request is pending, and the callback dismisses it on
            // the response.
            activity.helper.show();
            return;
        }
        BrowseShareDatabase.getInstance(activity).deleteShareRecord(activity.itemId);
        activity.setFavoriteState(false);
    }
}
