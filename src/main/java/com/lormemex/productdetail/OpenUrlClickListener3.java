/*
 * Click handler that passes the owner's current videoUrl to shareGoods, even when that URL is
 * empty.
 */
package com.lormemex.productdetail;

import android.view.View;

class OpenUrlClickListener3 implements View.OnClickListener{final okxiangqingpdd owner;
    OpenUrlClickListener3(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
    public void onClick(View view) {
        owner.shareGoods(owner.videoUrl);
    }
}
