/*
 * Takes a GoodConvertRequest result, closes the owner's loading dialog, hands a usable result to
 * TradeLauncher.handleJumpJson and finishes the owner in every case.
 */
package com.lormemex.productdetail;

import org.json.JSONObject;

import com.lormemex.zsq.net.account.GoodConvertRequest;
import com.lormemex.zsq.trade.TradeLauncher;

class PurchaseCallback implements GoodConvertRequest.ConvertCallback {
    final Caotao owner;

    PurchaseCallback(Caotao target) {
        owner = target;
    }

    @Override
    public void onResult(JSONObject jsonObject, int statusCode) {
        owner.loadingDialog.dismiss();
        // Statuses 0, 122 and 116 skip the jump, as does JSON text under 10 characters, e.g. {}
        // with 2.
        if (statusCode == 0 || statusCode == 122 || statusCode == 116 || jsonObject.toString().length() < 10) {
        } else {
            TradeLauncher.handleJumpJson(jsonObject, owner);
        }
        owner.finish();
    }
}
