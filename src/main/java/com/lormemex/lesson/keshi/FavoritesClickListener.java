/*
 * Handles a tap on the favourites entry: hides the badge, then opens Wodeshouchang with the int
 * extra "jiaodian" set to 2.
 */
package com.lormemex.lesson.keshi;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Wodeshouchang;

class FavoritesClickListener implements View.OnClickListener {
    final GoodsListFragment2 owner;

    FavoritesClickListener(GoodsListFragment2 goodsListFragment2) {
        owner = goodsListFragment2;
    }

    @Override
    public void onClick(View view) {
        // 8 is View.GONE, so the badge is removed from layout, not just made invisible.
        owner.badgeView.setVisibility(8);
        Intent intent = new Intent(owner.getContext(), Wodeshouchang.class);
        intent.putExtra("jiaodian", 2);
        owner.getContext().startActivity(intent);
    }
}
