/*
 * Click handler that hands the Zhuxiao form to the owner's submit method, with no checks of its
 * own.
 */
package com.lormemex.productdetail;

import android.view.View;

class SubmitClickListener3 implements View.OnClickListener {
    final Zhuxiao owner;

    SubmitClickListener3(Zhuxiao owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
	   this.owner.submit();
    }
}
