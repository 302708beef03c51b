/*
 * Click handler that moves the owner's gallery to its second page, the first photo when a video
 * occupies slot 0.
 */
package com.lormemex.productdetail;

import android.view.View;

class ProductPlaySecondClickListener implements View.OnClickListener{final okxiangqingpdd owner;
    ProductPlaySecondClickListener(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
    public void onClick(View view) {
        owner.galleryView.setCurrentItem(1);
    }
}
