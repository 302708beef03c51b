/*
 * Opens the row's item in the Liulanqi activity. It reads good_item_id from the adapter item at
 * the captured position, appends it to a prefix from UrlUtils.decryptString, and passes the result
 * as the url extra with zulian set to 1.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

import com.lormemex.zsq.net.UrlUtils;

class OpenUrlClickListener implements View.OnClickListener {
    final Maixc.ViewHolder holder;
    private final int position;
    OpenUrlClickListener(Maixc.ViewHolder viewHolder,int position) {
        this.holder = viewHolder;
        this.position = position;
    }

    @Override public void onClick(View v) {
        // Any exception, such as a missing key, is printed, and the activity is not started.
        try {

            Intent it=new Intent(holder.owner, Liulanqi.class);
            String zurl= holder.owner.productList.adapter.items.get(position).getString("good_item_id");
            it.putExtra("url", UrlUtils.decryptString("")+zurl);
            it.putExtra("zulian", 1);
            holder.owner.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
