/*
 * On click, starts the productdetail MainActivity from the owner view's context with a plain
 * Intent that carries no extras.
 */
package com.lormemex.lesson.keshi;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.MainActivity;

class MainActivityClickListener implements View.OnClickListener {
    final MineView owner;

    MainActivityClickListener(MineView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), MainActivity.class);
        owner.getContext().startActivity(intent);
    }
}
