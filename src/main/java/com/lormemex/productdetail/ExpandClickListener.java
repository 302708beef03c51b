/*
 * Toggle for the owner's detail images: each tap flips owner.isWifi, then expands or collapses the
 * images to match the new value.
 */
package com.lormemex.productdetail;

import android.view.View;

class ExpandClickListener implements View.OnClickListener{final okxiangqingpdd owner;
    ExpandClickListener(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
    public void onClick(View view) {
        owner.isWifi = !owner.isWifi;
        if (owner.isWifi) {
            owner.expandDetailImages();
        } else {
            owner.collapseDetailImages();
        }
    }
}
