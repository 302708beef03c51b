/*
 * Starts the Sousuo activity on each click. It builds an explicit intent from the owner's context
 * and launches it through that same context.
 */
package com.lormemex.lesson.keshi;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Sousuo;

class SearchClickListener3 implements View.OnClickListener {
    final oku627eu5238u4e3bu9875 owner;

    SearchClickListener3(oku627eu5238u4e3bu9875 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.getContext(), Sousuo.class);
        this.owner.getContext().startActivity(intent);
    }
}
