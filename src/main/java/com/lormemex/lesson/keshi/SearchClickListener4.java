/*
 * Click handler that starts the KbSousuo activity from the context of its oku7ebfu62a5u4e3bu9875
 * owner, using an intent with no extras or flags.
 */
package com.lormemex.lesson.keshi;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.KbSousuo;

class SearchClickListener4 implements View.OnClickListener {
    final oku7ebfu62a5u4e3bu9875 owner;

    SearchClickListener4(oku7ebfu62a5u4e3bu9875 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), KbSousuo.class);
        owner.getContext().startActivity(intent);
    }
}
