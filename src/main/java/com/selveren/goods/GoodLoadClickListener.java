/*
 * On a product tap, creates a GoodDetailLoader wired to GoodLoadCallback, stores it in the
 * adapter's footerHolder field, and loads the good named by "good_item_id".
 */
package com.selveren.goods;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class GoodLoadClickListener implements android.view.View.OnClickListener {
    final ProductAdapter.ItemViewHolder owner;

    private final JSONObject data;

    GoodLoadClickListener(ProductAdapter.ItemViewHolder holder, JSONObject scope) {
        owner = holder;
        data = scope;
    }


    @Override
    public void onClick(View view) {
        owner.adapter.footerHolder = new GoodDetailLoader(new GoodLoadCallback(this));

        try {
            owner.adapter.footerHolder.loadGood(data.getString("good_item_id"));

            // Reached only when "good_item_id" exists. A missing key throws JSONException before
            // the dialog is shown.
            owner.adapter.loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
