/*
 * Handler that hands the GoodDetailLoader's callback an empty JSONObject for any message; loadGood
 * posts one 100 ms after starting Denglu without a valid session.
 */
package com.selveren.goods;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class RetryHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        this.owner.callback.onObjectLoaded(new JSONObject());
    }

    final GoodDetailLoader owner;

    RetryHandler(GoodDetailLoader detailLoader) {
        this.owner = detailLoader;
    }
}
