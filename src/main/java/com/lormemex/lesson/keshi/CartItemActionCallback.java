/*
 * Handles an action on a row of the owner page's list. Only the action R.id.add does anything: it
 * deletes the row's stored record from BrowseShareDatabase by its item_id, removes the row from
 * the adapter's goodsList and redraws the list.
 */
package com.lormemex.lesson.keshi;

import android.os.Message;

import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.zsq.recycler.RecyclerItemHelper;
import com.lormemex.zzb.R;

import org.json.JSONException;

class CartItemActionCallback implements RecyclerItemHelper.ActionListener {
    final oku4e3bu9875u6536u85cf owner;

    CartItemActionCallback(oku4e3bu9875u6536u85cf favoritePage) {
        this.owner = favoritePage;
    }

    @Override
    public void onItemAction(int i, int i2) {
        Message message = new Message();
        message.what = i2;
        if (i == R.id.add) {
            try {
                // i2 is the row position. If the row has no item_id, getString throws before the
                // delete runs, so the database and the list both stay unchanged.
                BrowseShareDatabase.getInstance(this.owner.getContext()).deleteShareRecord(this.owner.adapter.goodsList.get(i2).getString("item_id"));
                // The row leaves the list only after its record is deleted, and the list is
                // redrawn only after the row is removed.
                this.owner.adapter.goodsList.remove(i2);
                this.owner.adapter.refreshAll();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
