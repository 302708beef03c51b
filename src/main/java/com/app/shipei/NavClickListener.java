/*
 * Opens Activityjkjby2 when one of the navigation slots built by ProductListAdapter.NavViewHolder
 * is tapped. The slot's tag holds that entry's JSON text. Its title and its URL-decoded jump_value
 * become the intent extras.
 */
package com.app.shipei;

import android.content.Intent;

import com.lormemex.productdetail.Activityjkjby2;
import com.lormemex.zsqdlb.util.UrlUtil;

import org.json.JSONException;
import org.json.JSONObject;

class NavClickListener
    implements android.view.View.OnClickListener
{
    final ProductListAdapter.NavViewHolder holder;

    NavClickListener(ProductListAdapter.NavViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View v) {
        // A slot with no tag does nothing, and malformed JSON is printed and ignored.
        if (v.getTag() != null) {
            String tag = (String) v.getTag();
            try {
                JSONObject nav = new JSONObject(tag);
                Intent i = new Intent(holder.outer.ctx, Activityjkjby2.class);
                i.putExtra("biaoti", nav.optString("title"));
                String encoded = nav.optString("jump_value");
                i.putExtra("leibing", UrlUtil.urlDecode(encoded, "utf-8"));
                holder.outer.ctx.startActivity(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
