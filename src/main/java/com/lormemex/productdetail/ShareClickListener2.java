/*
 * Passes the clicked view to the owner's fenxiang method.
 */
package com.lormemex.productdetail;

import android.view.View;

class ShareClickListener2 implements View.OnClickListener {
    final Shengcheng owner;
    ShareClickListener2(Shengcheng o) { owner = o; }
    @Override
    public void onClick(View v) { owner.fenxiang(v); }
}
