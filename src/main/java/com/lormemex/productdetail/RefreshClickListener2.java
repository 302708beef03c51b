/*
 * Click handler that asks the owning Xiugaimuban to reload its templates; ReloadClickListener3
 * calls the same method.
 */
package com.lormemex.productdetail;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final Xiugaimuban owner;

    RefreshClickListener2(Xiugaimuban owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.reloadTemplates();
    }
}
