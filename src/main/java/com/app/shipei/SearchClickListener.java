package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Sousuo;

class SearchClickListener implements View.OnClickListener {
    final HomeAdapter.SearchHolder holder;

    SearchClickListener(HomeAdapter.SearchHolder holder) {
        this.holder = holder;
    }

    /**
     * Opens Sousuo with no extras, started from the adapter context.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, Sousuo.class);
        holder.adapter.context.startActivity(intent);
    }
}
