/*
 * Fills the owner's headerView with a title, an image and an item list from AdLoader. An empty
 * result hides it instead.
 */
package com.lormemex.lesson.keshi;

import android.text.Html;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsq.net.account.AdLoader;

import org.json.JSONArray;
import org.json.JSONException;

class HtmlBannerCallback implements AdLoader.AdCallback {
    final HomePage owner;

    HtmlBannerCallback(HomePage owner) {
        this.owner = owner;
    }

    public void onAdsLoaded(JSONArray resultArray, String label, String image) {
        if (resultArray.length() == 0) {
            owner.headerView.setVisibility(View.GONE);
            return;
        }
        // label goes through Html.fromHtml, so any markup in it is shown styled rather than as raw
        // text.
        owner.headerView.title.setText(Html.fromHtml(label));
        ImageLoader.getInstance().displayImage(image, owner.headerView.image);
        owner.headerView.setVisibility(View.VISIBLE);
        // reset is called before the items are added. A malformed entry is logged and skipped
        // without stopping the rest.
        owner.headerView.reset();
        for (int i = 0; i < resultArray.length(); i++) {
            try {
                owner.headerView.addItem(resultArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.headerView.setDuration(5000);
        // The starting item is index 3 whatever the number of items added.
        owner.headerView.setCurrentItem(3);
    }
}
