/*
 * Click handler that finishes the owning Ziwo activity, closing it without setting a result.
 */
package com.lormemex.productdetail;

import android.view.View;

class ExitClickListener3 implements View.OnClickListener {
    final Ziwo owner;

    ExitClickListener3(Ziwo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
	     this.owner.finish();
    }
}
