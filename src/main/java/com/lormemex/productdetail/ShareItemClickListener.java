/*
 * Gathers a row's title, item id, coupon activity id, video URL and video image from the adapter
 * item. It passes them to the owner's launchExternalApp with a custom-scheme link built from the
 * two ids. Rows whose good_vid is empty do nothing.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

import org.json.JSONException;

class ShareItemClickListener implements View.OnClickListener {
    final Maixc.ViewHolder holder;
    private final int position;
    ShareItemClickListener(Maixc.ViewHolder viewHolder,int position) {
        this.holder = viewHolder;
        this.position = position;
    }

    @Override public void onClick(View v) {
        try {

            // Both keys have to exist even for rows without video; otherwise the outer catch ends
            // the click.
            String vrul= holder.owner.productList.adapter.items.get(position).getString("good_vid");
            String vimage = holder.owner.productList.adapter.items.get(position).getString("good_vid_image");
            if(vrul.length()>0){
                try {
                    final String title =  holder.owner.productList.adapter.items.get(position).getString("good_title");
                    // The video path is turned into an absolute URL through
                    // GoodDetailRequest2.toAbsoluteUrl before it is handed on.
                    final String content =  GoodDetailRequest2.toAbsoluteUrl(vrul);
                    final String link1 =  holder.owner.productList.adapter.items.get(position).getString("good_item_id");
                    final String link2 =  holder.owner.productList.adapter.items.get(position).getString("coupon_activity_id");
                    final String image =  vimage;
                    String link="xslsp://xslsp?spid=" + link1 + "&qhjid=" + link2;
                    holder.owner.launchExternalApp(title, content, image,link);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
