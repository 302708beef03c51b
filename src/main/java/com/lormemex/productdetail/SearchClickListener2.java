/*
 * Click listener that starts the Sousuo activity from the owning Pinpai activity, passing no
 * extras.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

class SearchClickListener2 implements View.OnClickListener {
    final Pinpai owner;

    SearchClickListener2(Pinpai pinpai) {
        owner = pinpai;
    }

    @Override public void onClick(View v) {
        Intent it=new Intent(owner, Sousuo.class);
        owner.startActivity(it);
    }
}
