/*
 * Opens the Sousuo screen with a fade-in and fade-out transition. overridePendingTransition must
 * follow startActivity to apply to that launch, and the owner's context is cast to Activity, so a
 * non-Activity context throws.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Sousuo;

class OpenSearchClickListener implements View.OnClickListener {
    final HomePage owner;

    OpenSearchClickListener(HomePage owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), Sousuo.class);
        owner.getContext().startActivity(intent);
        ((Activity) owner.getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
