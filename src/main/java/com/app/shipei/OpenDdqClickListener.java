package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Activityddq;

class OpenDdqClickListener implements View.OnClickListener {
    final HomeAdapter.DdqHolder holder;

    OpenDdqClickListener(HomeAdapter.DdqHolder holder) {
        this.holder = holder;
    }

    /**
     * Opens Activityddq with no extras, started from the adapter context.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, Activityddq.class);
        holder.adapter.context.startActivity(intent);
    }
}
