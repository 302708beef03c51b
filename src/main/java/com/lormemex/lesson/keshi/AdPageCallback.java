/*
 * Handles taps on the bottom banner held in owner.refreshIndicator the same way as the top banner.
 * Field 5 of the tapped item is parsed as JSON and passed to TradeLauncher.handleJumpJson. The
 * other three listener callbacks do nothing.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.trade.TradeLauncher;

import org.json.JSONException;
import org.json.JSONObject;

class AdPageCallback implements oku65b0u7231u5947u827au8f6eu64ad.CycleActionListener {
    final HomePage owner;

    AdPageCallback(HomePage owner) {
        this.owner = owner;
    }

    public void onItemClick(int position) {
        JSONObject locateObj = null;
        try {
            locateObj = new JSONObject(owner.refreshIndicator.getItemField(position, 5));
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON falls back to an empty object rather than skipping the jump.
            locateObj = new JSONObject();
        }
        TradeLauncher.handleJumpJson(locateObj, owner.getContext());
    }

    @Override
    public void onClearItems() {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPausePlay() {

    }
}
