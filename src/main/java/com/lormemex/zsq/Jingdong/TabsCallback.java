/*
 * Turns the loaded category list into the parallel categoryNames and categoryIds arrays of
 * Jingdongyh, then builds the tabs and loads the first page. Index 0 is an added 全部 entry, so
 * category i lands at i + 1; 5 categories give arrays of length 6.
 */
package com.lormemex.zsq.Jingdong;

import com.lormemex.zsq.net.account.CategoryListLoader;

import org.json.JSONArray;
import org.json.JSONException;

class TabsCallback implements CategoryListLoader.CategoryListCallback {
        final Jingdongyh activity;

        TabsCallback(Jingdongyh jingdongyh) {
            this.activity = jingdongyh;
        }

        @Override
        public void onCategoriesLoaded(JSONArray categories) {
            this.activity.categoryNames = new String[(categories.length() + 1)];
            this.activity.categoryIds = new String[(categories.length() + 1)];
            this.activity.categoryNames[0] = "全部";
            this.activity.categoryIds[0] = "";
            for (int i = 0; i < categories.length(); i++) {
                try {

                    this.activity.categoryNames[i + 1] = categories.getJSONObject(i).optString("name");
                    this.activity.categoryIds[i + 1] = categories.getJSONObject(i).optString("id");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // buildTabs reads the two arrays, so they are filled first; the page at index 0,
            // matching the 全部 entry, is then loaded.
            this.activity.buildTabs();
            this.activity.pages.get(0).load();
        }
    }
