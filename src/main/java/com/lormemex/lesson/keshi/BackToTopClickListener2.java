/*
 * On tap, jumps the owner's recycler back to position 0, reloads the first page and hides the top
 * button. When category equals the string "666" the coupon loader reloads; otherwise the product
 * loader does.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class BackToTopClickListener2 implements View.OnClickListener {
    final oku54c1u724cu7c7bu522b owner;

    BackToTopClickListener2(oku54c1u724cu7c7bu522b owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.recycler.scrollToPosition(0);

        if (owner.category.equals("666")){
            owner.couponLoader.loadFirstPage();
        }else{
            owner.productLoader.loadFirstPage();
        }

        owner.topButton.setVisibility(View.GONE);
    }
}
