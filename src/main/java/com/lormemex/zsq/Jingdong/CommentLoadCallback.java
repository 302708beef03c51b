/*
 * Receives pages of reviews from CommentLoader and pushes them into the Jingdongpl activity's
 * CommentAdapter and paging flags. onFirstComments resets the comment list, builds the filter tabs
 * once from the response summary and scrolls to the top, while onComments appends a later page.
 * Both normalize each added review so its images and videos keys hold arrays, clean image entries
 * through UrlUtils, then set hasMore and clear loadingMore, which LoadMoreScrollListener checks
 * before requesting another page.
 */
package com.lormemex.zsq.Jingdong;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.zsq.net.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadCallback implements CommentLoader.CommentCallback {
        final Jingdongpl activity;

        CommentLoadCallback(Jingdongpl jingdongpl) {
            this.activity = jingdongpl;
        }

        @Override
        public void onComments(JSONArray items) {
            for (int i = 0; i < items.length(); i++) {
                try {
                    JSONArray videoArray = items.getJSONObject(i).optJSONArray("videos");
                    JSONArray images = items.getJSONObject(i).optJSONArray("images");
                    // Missing arrays become empty ones so CommentAdapter can call length on them
                    // without null checks.
                    JSONArray videos = videoArray != null ? videoArray : new JSONArray();
                    if (images == null) {
                        images = new JSONArray();
                    }
                    int j = 0;
                    while (j < images.length()) {
                        // Each image entry is replaced in place by the cleaned object, keeping its
                        // index.
                        images.put(j, UrlUtils.cleanImgUrl(images.getJSONObject(j)));
                        j++;

                    }

                    // The arrays are written back so the stored review carries both keys even when
                    // the server omitted them.
                    items.getJSONObject(i).put("images", images);
                    items.getJSONObject(i).put("videos", videos);

                    this.activity.commentAdapter.comments.add(items.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.activity.commentAdapter.setFooterVisible(true);

            //每页10条，满页时认为还有更多
            if (items.length() == 10) {
                // Exactly 10 items keeps the spinner and allows another request; a final page of 7
                // switches the footer to the end message and hasMore to false. A last page of
                // exactly 10 leads to one more request that returns fewer.
                this.activity.commentAdapter.setLoadingState(true);
                this.activity.hasMore = true;
            } else {
                this.activity.commentAdapter.setLoadingState(false);
                this.activity.hasMore = false;
            }
            // loadingMore is cleared only after the rows are refreshed, so the scroll listener
            // cannot request the next page before this one is in the adapter.
            this.activity.commentAdapter.refresh();
            this.activity.loadingMore = false;
        }

        @Override
        public void onFirstComments(JSONObject response, JSONArray items) {
            // Stops the pull-to-refresh spinner, which may have been started by RefreshRunnable2
            // or a swipe.
            this.activity.refreshLayout.setRefreshing(false);
            // A new list replaces the old one, so a first page after a filter change drops the
            // earlier reviews instead of appending to them.
            this.activity.commentAdapter.comments = new ArrayList();
            try {

            // Tabs are built only while summaries is empty, so a filter change, which also ends up
            // here, does not add the tabs again; the response is added to summaries at the end of
            // this block.
            if (response != null && this.activity.commentAdapter.summaries.size() == 0) {
                // getJSONObject throws when the summary is missing, skipping the tabs; summaries
                // then stays empty and the next first page tries again.
                JSONObject summary = response.getJSONObject("productCommentSummary");
                String[] labels = new String[]{"好评", "中评", "差评", "有图"};
                String[] countKeys = new String[]{"GoodCountStr", "GeneralCountStr", "PoorCountStr", "ShowCountStr"};
                // Score codes pair by index with labels and countKeys: 好评 is 3, 中评 2, 差评 1, 有图 4,
                // and each tag becomes a query fragment such as &score=3 that FilterClickListener
                // passes to the loader.
                String[] scores = new String[]{"3", "2", "1", "4"};
                // The 全部 tab carries score 0 and starts checked, matching an unfiltered list.
                TextView allTab = this.activity.createFilterTab("全部(" + summary.optString("CommentCountStr") + ")");
                allTab.setTag("&score=0");
                this.activity.setTabChecked(allTab, true);
                this.activity.tabContainer.addView(allTab, new ViewGroup.MarginLayoutParams(-2, -2));
                for (int i = 0; i < scores.length; i++) {
                    String count = summary.optString(countKeys[i]);
                    // A rating with no count string gets no tab.
                    if (count.length() > 0) {
                        TextView scoreTab = this.activity.createFilterTab(labels[i] + "(" + count + ")");
                        scoreTab.setTag("&score=" + scores[i]);
                        this.activity.setTabChecked(scoreTab, false);
                        this.activity.tabContainer.addView(scoreTab, new ViewGroup.MarginLayoutParams(-2, -2));
                    }
                }
                JSONArray hotTags = response.optJSONArray("hotCommentTagStatistics");
                if (hotTags == null) {
                    hotTags = new JSONArray();
                }
                for (int i = 0; i < hotTags.length(); i++) {
                    TextView hotTab = this.activity.createFilterTab(hotTags.getJSONObject(i).optString("name") + "(" + hotTags.getJSONObject(i).optString("count") + ")");
                    // Hot tag tabs filter by rid rather than by score.
                    hotTab.setTag("&rid=" + hotTags.getJSONObject(i).optString("rid"));
                    this.activity.setTabChecked(hotTab, false);
                    this.activity.tabContainer.addView(hotTab, new ViewGroup.MarginLayoutParams(-2, -2));
                }
                this.activity.commentAdapter.summaries.add(response);
            }

            } catch (JSONException e) {
                // A summary that fails to parse still lets the reviews below be added.
                e.printStackTrace();
            }
            for (int i = 0; i < items.length(); i++) {
                    try {
                        JSONArray videoArray = items.getJSONObject(i).optJSONArray("videos");
                        JSONArray images = items.getJSONObject(i).optJSONArray("images");
                        JSONArray videos = videoArray != null ? videoArray : new JSONArray();
                        if (images == null) {
                            images = new JSONArray();
                        }
                        int j = 0;
                        while (j < images.length()) {
                            images.put(j, UrlUtils.cleanImgUrl(images.getJSONObject(j)));
                            j++;
                        }
                        items.getJSONObject(i).put("images", images);
                        items.getJSONObject(i).put("videos", videos);
                        this.activity.commentAdapter.comments.add(items.getJSONObject(i));
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }

            }
            this.activity.commentAdapter.setFooterVisible(true);

            //每页10条，满页时认为还有更多
            if (items.length() == 10) {
                this.activity.commentAdapter.setLoadingState(true);
                this.activity.hasMore = true;
            } else {
                this.activity.commentAdapter.setLoadingState(false);
                this.activity.hasMore = false;
            }
            // Jumps to the top because the whole list was replaced.
            this.activity.commentList.scrollToPosition(0);
            this.activity.commentAdapter.refresh();
            this.activity.loadingMore = false;
        }

        @Override
        public void onStock(String percent, String arrivalDate) {
        }
    }
