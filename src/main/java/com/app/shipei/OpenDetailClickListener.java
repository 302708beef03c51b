/*
 * Opens Fenleimingxi for a tapped CategoryAdapter2 image tile, reading the tile's map. The name
 * goes into both biaoti and xleibie, and the id goes into leobie.
 */
package com.app.shipei;

import android.content.Intent;

import com.lormemex.productdetail.Fenleimingxi;

import java.util.Map;

class OpenDetailClickListener
    implements android.view.View.OnClickListener
{
    private final Map item;
    final CategoryAdapter2.ImageItemViewHolder holder;

    OpenDetailClickListener(CategoryAdapter2.ImageItemViewHolder holder, Map item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        Intent i = new Intent(holder.outer.ctx, Fenleimingxi.class);
        i.putExtra("biaoti", (String) item.get("name"));
        i.putExtra("xleibie", (String) item.get("name"));
        i.putExtra("leobie", (String) item.get("id"));
        holder.outer.ctx.startActivity(i);
    }
}
