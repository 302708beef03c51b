/*
 * Click handler that moves the owner's gallery to its first page, which holds the video entry once
 * DetailDataCallback.onVideo has run.
 */
package com.lormemex.productdetail;

import android.view.View;

class ProductPlayFirstClickListener implements View.OnClickListener{final okxiangqingpdd owner;
    ProductPlayFirstClickListener(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
    public void onClick(View view) {
        owner.galleryView.setCurrentItem(0);
    }
}
