/*
 * Opens Sousuo with a fade in and fade out in place of the default transition.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Sousuo;

class SearchClickListener2 implements View.OnClickListener {
    final GoodsListFragment2 owner;

    SearchClickListener2(GoodsListFragment2 goodsListFragment2) {
        owner = goodsListFragment2;
    }

    @Override
    public void onClick(View view) {
        owner.getContext().startActivity(new Intent(owner.getContext(), Sousuo.class));
        ((Activity) owner.getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
