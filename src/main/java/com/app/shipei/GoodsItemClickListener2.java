/*
 * Handles a tap on a row of GoodsListAdapter. It replaces that adapter's apiRequest with a new
 * detail request whose callback is a GoodsRequestCallback, fetches the item's id, and then shows
 * the adapter's loading dialog.
 */
package com.app.shipei;

import android.view.View;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsItemClickListener2 implements View.OnClickListener{
    final GoodsListAdapter.ItemHolder holder;
    private final JSONObject itemObject;
    
    GoodsItemClickListener2(GoodsListAdapter.ItemHolder holder,JSONObject item){
        this.holder = holder;
        this.itemObject = item;
    }
    
    @Override
    public void onClick(View v) {
        // The callback later reaches the dialog and context through this listener's holder and its
        // outer adapter.
        holder.outer.apiRequest = new GoodDetailRequest2((GoodDetailRequest2.DetailCallback)new GoodsRequestCallback(this));
        try {
            // If id is missing, getString throws before the dialog is shown, so nothing is fetched
            // or displayed.
            holder.outer.apiRequest.fetchDetail(itemObject.getString("id"), "");
            holder.outer.loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
