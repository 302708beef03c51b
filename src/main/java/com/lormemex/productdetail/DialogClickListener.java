/*
 * Click handler that opens the service dialog built by DetailDataCallback.onServices and does
 * nothing while none exists.
 */
package com.lormemex.productdetail;

import android.view.View;

class DialogClickListener implements View.OnClickListener{final okxiangqingpdd owner;
    DialogClickListener(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
    public void onClick(View view) {
        if (owner.shareDialog != null) {
            owner.shareDialog.show();
        }
    }
}
