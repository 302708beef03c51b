/*
 * Click handler that calls the owning Xiugaimuban's reloadTemplates; RefreshClickListener2 calls
 * the same method.
 */
package com.lormemex.productdetail;

import android.view.View;

class ReloadClickListener3 implements View.OnClickListener {
    final Xiugaimuban owner;

    ReloadClickListener3(Xiugaimuban owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.reloadTemplates();
    }
}
