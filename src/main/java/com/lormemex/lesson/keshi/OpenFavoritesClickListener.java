/*
 * Hides the owner's dotView and opens the Wodeshouchang screen with the extra "jiaodian" set to 2.
 * The dot stays hidden on return until ShowViewMessageHandler receives a what-0 message.
 */
package com.lormemex.lesson.keshi;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Wodeshouchang;

class OpenFavoritesClickListener implements View.OnClickListener {
    final HomePage owner;

    OpenFavoritesClickListener(HomePage owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.dotView.setVisibility(View.GONE);

        Intent intent = new Intent(owner.getContext(), Wodeshouchang.class);
        intent.putExtra("jiaodian", 2);
        owner.getContext().startActivity(intent);
    }
}
