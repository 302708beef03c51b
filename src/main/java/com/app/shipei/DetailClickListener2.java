package com.app.shipei;

import android.view.View;

import org.json.JSONException;

class DetailClickListener2 implements View.OnClickListener {
    final HomeAdapter.CountdownHolder holder;

    DetailClickListener2(HomeAdapter.CountdownHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // Both keys are required. If either is missing, the JSONException is logged and no
            // task is created.
            holder.adapter.new LoadTask(holder.jsonData.getString("id"), holder.jsonData.getJSONArray("goods"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
