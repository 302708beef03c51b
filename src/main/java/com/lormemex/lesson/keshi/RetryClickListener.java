package com.lormemex.lesson.keshi;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final CouponHomeView owner;

    RetryClickListener(CouponHomeView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Retry is left entirely to the loader. This view changes nothing itself.
        owner.loader.retry();
    }
}
