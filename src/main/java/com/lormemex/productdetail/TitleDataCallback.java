/*
 * Receives category data for Activityjrzsz from ActivityLoader; only the category callback acts,
 * and the two goods callbacks are empty. A non-empty array is split into parallel titles and
 * values arrays from each element's title and cid. The owner then reloads and hides its loading
 * dialog, while an empty array hides the dialog and closes the screen.
 */
package com.lormemex.productdetail;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.goods.ActivityLoader;

class TitleDataCallback implements ActivityLoader.ActivityCallback {final Activityjrzsz owner;
    TitleDataCallback(Activityjrzsz owner)
    {this.owner = owner;}

    @Override
            public void onGoodsPageLoaded(JSONArray jsonArray, String m) {
            }
            @Override
            public void onGoodsLoaded(JSONArray jsonArray, String nextId, int total) {
            }
            @Override
            public void onCategoriesLoaded(JSONArray jsonArray) {
                if (jsonArray.length() > 0) {
                    owner.titles = new String[jsonArray.length()];
                    owner.values = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A bad element stores empty strings at its index, so the two arrays stay
                        // aligned and hold no nulls.
                        try {
                            owner.titles[i] = jsonArray.getJSONObject(i).optString("title");
                            owner.values[i] = jsonArray.getJSONObject(i).optString("cid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            owner.titles[i] = "";
                            owner.values[i] = "";
                        }
                    }
                    owner.reload();
                    owner.loadingDialog.dismiss();
                } else {
                    owner.loadingDialog.dismiss();
                    owner.finish();
                }
            }
        }
