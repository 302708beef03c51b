/*
 * Click handler that closes the owning Zhuxiao activity with finish, setting no result first.
 */
package com.lormemex.productdetail;

import android.view.View;

class CloseClickListener7 implements View.OnClickListener {
    final Zhuxiao owner;

    CloseClickListener7(Zhuxiao owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.finish();   
    }
}
