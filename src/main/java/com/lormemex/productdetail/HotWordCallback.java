/*
 * Adds one clickable tag per string of the hot-word array to XbSousuo.hotFlow, using the shared
 * historyClickListener, and then shows hotView; an empty array returns at once and leaves hotView
 * as it was.
 */
package com.lormemex.productdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.zsq.net.account.AdRequest;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 热搜词请求回调
 */
class HotWordCallback implements AdRequest.Callback {

    final XbSousuo activity;

    HotWordCallback(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void onAds(JSONArray jsonArray) {
        if (jsonArray.length() <= 0) {
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                TextView itemView = activity.createHistoryTag(jsonArray.getString(i));
                itemView.setOnClickListener(activity.historyClickListener);
                // Each tag is inserted before the last existing child (index childCount - 1), so
                // that child stays at the end; with no children the index is -1, which appends; -2
                // is WRAP_CONTENT for width and height.
                activity.hotFlow.addView(itemView, activity.hotFlow.getChildCount() - 1, new ViewGroup.MarginLayoutParams(-2, -2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.hotView.setVisibility(View.VISIBLE);
    }
}
