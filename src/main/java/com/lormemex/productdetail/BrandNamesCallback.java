/*
 * Fills the owning Pinpai's parallel brandNames and brandIds arrays from the loaded JSON array,
 * closing its loading dialog first and asking it to redraw at the end.
 */
package com.lormemex.productdetail;

import org.json.JSONArray;
import org.json.JSONException;

class BrandNamesCallback implements com.lormemex.zsq.net.account.BrandCatesRequest.BrandCatesListener {
    final Pinpai owner;
    BrandNamesCallback(Pinpai o) { owner = o; }
    @Override
    public void onLoaded(JSONArray response) {
        owner.loadingDialog.dismiss();
        // slot 0 is the fixed "featured" category, the loaded brands follow it
        owner.brandNames = new String[response.length()+1];
        owner.brandIds = new String[response.length()+1];
        owner.brandNames[0]  = "精选";
        owner.brandIds[0]    = "666";

        // Response entry i goes to index i+1, so a 3-item response gives arrays of length 4; an
        // entry that fails to parse leaves null at its index.
        for (int i = 0; i < response.length(); i++) {
            try {
                owner.brandNames[i+1]   = response.getJSONObject(i).optString("name");
                owner.brandIds[i+1]       = response.getJSONObject(i).optString("id");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        owner.refreshView();
    }
}
