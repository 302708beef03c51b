/*
 * Click handler that passes the click straight to the owning Xiugaimuban's saveTemplate, with no
 * checks of its own.
 */
package com.lormemex.productdetail;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
    final Xiugaimuban owner;

    ActionClickListener2(Xiugaimuban owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
	   this.owner.saveTemplate();
    }
}
