/*
 * Starts a detail request for a tapped ProductListAdapter product row and shows the adapter's
 * loading dialog. ExchangeResultHandler later receives the reply and dismisses the dialog.
 */
package com.app.shipei;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

import org.json.JSONException;
import org.json.JSONObject;

// ====================================================================
// Click listeners
// ====================================================================

class ProductClickListener
    implements android.view.View.OnClickListener
{
    private final JSONObject item;
    final ProductListAdapter.ProductViewHolder holder;

    ProductClickListener(ProductListAdapter.ProductViewHolder holder, JSONObject item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        // Each tap creates a fresh request and replaces the one stored on the adapter.
        holder.outer.Productxiangqing = new GoodDetailRequest2(new ExchangeResultHandler(this));
        try {
            // A missing itemId throws JSONException before fetchDetail runs, so neither the
            // request nor the dialog starts.
            holder.outer.Productxiangqing.fetchDetail(item.getString("itemId"), "");
            holder.outer.loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
