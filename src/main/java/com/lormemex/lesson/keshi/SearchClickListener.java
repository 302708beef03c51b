/*
 * Click handler that opens the Sousuo activity from the host's context and replaces the default
 * transition with the platform fade-in and fade-out animations.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Sousuo;

class SearchClickListener implements View.OnClickListener {
    final oku53d1u73b0 host;

    SearchClickListener(oku53d1u73b0 host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.getContext(), Sousuo.class);
        // overridePendingTransition takes effect only right after startActivity, and the cast
        // requires the context to be an Activity.
        host.getContext().startActivity(intent);
        ((Activity) host.getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
