/*
 * Toggles favorite status for one list row. If the row's good_item_id is already recorded in
 * BrowseShareDatabase, the record is deleted and the icon is reset at once. Otherwise a detail
 * request is fired and FavoriteCallback finishes the save asynchronously.
 */
package com.lormemex.productdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

import org.json.JSONException;

class FavoriteClickListener implements View.OnClickListener {
    /**
     * Adapter index captured at bind time; it indexes productList.adapter.items when clicked, so
     * it has to still match that list.
     */
    private final int position;
    private final ImageView icon;
    private final TextView label;
    final Maixc.ViewHolder holder;
    FavoriteClickListener(Maixc.ViewHolder holder,int position, ImageView icon, TextView label) {
        this.holder = holder;
        this.position = position;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        try {
            // Both reads throw JSONException if the key is absent, which aborts the click without
            // any change.
            final String largeImageUrl =  holder.owner.productList.adapter.items.get(position).getString("good_item_id");
            final String coupon_id =  holder.owner.productList.adapter.items.get(position).getString("coupon_activity_id");
            if( BrowseShareDatabase.getInstance(holder.owner).containsTitle(largeImageUrl)){
                BrowseShareDatabase.getInstance(holder.owner).deleteShareRecord(largeImageUrl);
                holder.owner.updateFavoriteIcon(false,icon,label);
            }else {
                new GoodDetailRequest2(new FavoriteCallback(this,icon,label)).fetchDetail(largeImageUrl, coupon_id);
                // Shown after the request starts; FavoriteCallback dismisses it when the answer
                // arrives.
                holder.owner.loadingDialog.show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    
}
