/*
 * Turns a tap on a top-banner slot into a jump. It parses field 5 of the tapped slot in
 * owner.pullRefreshHelper as JSON and hands it, with the owner's context, to
 * TradeLauncher.handleJumpJson.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.trade.TradeLauncher;

import org.json.JSONException;
import org.json.JSONObject;

class AdItemClickCallback implements LoopBannerView.LoopPositionListener {
    final HomePage owner;

    AdItemClickCallback(HomePage owner) {
        this.owner = owner;
    }

    public void onPositionSelected(int position) {
        JSONObject locateObj = null;
        try {
            locateObj = new JSONObject(owner.pullRefreshHelper.getItemField(position, 5));
        } catch (JSONException e) {
            e.printStackTrace();
            // If field 5 is not valid JSON, an empty object is passed on instead, so the jump call
            // still runs for every tap.
            locateObj = new JSONObject();
        }
        TradeLauncher.handleJumpJson(locateObj, owner.getContext());
    }
}
