/*
 * Receives comment and stock results from CommentLoader and writes them into the owning
 * okxiangqingjd views. onFirstComments fills in the comment count, the hot-tag chips and the first
 * comment's avatar, name and text. It then adds a 4-column grid of that comment's videos and
 * images, sized to fit all its rows. onStock shows stock and logistics text in the shipping area,
 * and onComments ignores later pages. A JSONException stops the fill part-way and leaves the views
 * already set as they are.
 */
package com.lormemex.productdetail;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ViewGroup;

import com.common.util.DensityUtil;
import com.lormemex.jingdong.huadong.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsq.Jingdong.CommentLoader;
import com.lormemex.zsq.Jingdong.ProductAdapter;
import com.lormemex.zsq.net.UrlUtils;
import com.app.shipei.SpanGridLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadCallback implements CommentLoader.CommentCallback {
    final okxiangqingjd owner;

    CommentLoadCallback(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onComments(JSONArray comments) {
    }

    @Override
    public void onFirstComments(JSONObject jsonObject, JSONArray jSONArray) {
        try {
            if (jsonObject != null) {
                // Shows the summary's CommentCountStr followed by a closing parenthesis. A missing
                // productCommentSummary throws here, so nothing below runs.
                owner.commentText.setText(new StringBuilder("").append(jsonObject.getJSONObject("productCommentSummary").getString("CommentCountStr")).append(")").toString());
                JSONArray tags = jsonObject.getJSONArray("hotCommentTagStatistics");
                // The tag row becomes visible only when at least one hot tag exists. Each tag is
                // added as a wrap-content chip (-2, -2) built by createCouponTag.
                if (tags.length() > 0) {
                    owner.tagFlowLayout.setVisibility(0);
                }
                for (int i = 0; i < tags.length(); i++) {
                    owner.tagFlowLayout.addView(owner.createCouponTag(tags.getJSONObject(i).getString("name")), new ViewGroup.MarginLayoutParams(-2, -2));
                }
                if (jSONArray.length() > 0) {
                    owner.commentLayout.setVisibility(0);
                    owner.commentUserBadge.setVisibility(0);
                    String str = "userImage";
                    ImageLoader.getInstance().displayImage(UrlUtils.toThumbnailUrl(jSONArray.getJSONObject(0).getString(str)), owner.commentUserImage, owner.avatarOptions);
                    owner.commentUserName.setText(jSONArray.getJSONObject(0).getString("nickname"));
                    owner.commentUserText.setText(jSONArray.getJSONObject(0).getString("content"));
                }
                // Missing videos or images arrays are replaced by empty ones, so the length checks
                // below need no null tests.
                JSONArray videos = jSONArray.getJSONObject(0).optJSONArray("videos");
                JSONArray images = jSONArray.getJSONObject(0).optJSONArray("images");
                if (videos == null) {
                    videos = new JSONArray();
                }
                if (images == null) {
                    images = new JSONArray();
                }
                if (videos.length() > 0 || images.length() > 0) {
                    int i;
                    RecyclerView recyclerView = new RecyclerView(owner);
                    recyclerView.setLayoutManager(new SpanGridLayoutManager(owner, 4));
                    // The adapter gets the short title, goodId as a string and the first banner
                    // item's img field, so bannerView.items must be non-empty here. Videos fill
                    // topItems and cleaned image URLs fill items.
                    ProductAdapter productAdapter = new ProductAdapter(owner, owner.goodShortTitle, new StringBuilder("").append(owner.goodId).toString(), owner.bannerView.items.get(0).getField("img"));
                    recyclerView.setAdapter(productAdapter);
                    for (i = 0; i < videos.length(); i++) {
                        productAdapter.topItems.add(videos.getJSONObject(i));
                    }
                    for (i = 0; i < images.length(); i++) {
                        productAdapter.items.add(UrlUtils.cleanImgUrl(images.getJSONObject(i)));
                    }
                    // Each cell is a quarter of the screen width minus 26dp, and the grid height
                    // is rows times that width. Rows is the item count divided by 4, rounded up: 2
                    // videos and 5 images give 7 items, 7/4 = 1, 1*4 = 4 < 7, so 2 rows.
                    int width = (ScreenUtil.getScreenSize(owner)[0] - DensityUtil.dipToPixels(26)) / 4;
                    i = ((videos.length() + images.length()) / 4) * 4;
                    int videoLength = videos.length();
                    int hang = (videoLength + images.length()) / 4;
                    if (i < videoLength + images.length()) {
                        hang++;
                    }
                    // Width -1 is MATCH_PARENT, and the height fits every row.
                    owner.commentUserBadge.addView(recyclerView, -1, hang * width);
                    productAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStock(String stockStatus, String logisticsInfo) {
        // When both strings are non-empty they are shown as HTML on two lines; otherwise whichever
        // one is non-empty is shown. When both are empty, the shipping area is left untouched.
        if (stockStatus.length() <= 0 || logisticsInfo.length() <= 0) {
            if (stockStatus.length() > 0) {
                owner.shippingBg.setVisibility(0);
                owner.shippingText.setText(Html.fromHtml(stockStatus));
                return;
            } else if (logisticsInfo.length() > 0) {
                owner.shippingBg.setVisibility(0);
                owner.shippingText.setText(Html.fromHtml(logisticsInfo));
                return;
            } else {
                return;
            }
        }
        owner.shippingBg.setVisibility(0);
        owner.shippingText.setText(Html.fromHtml(stockStatus) + "\n" + Html.fromHtml(logisticsInfo));
    }
}
