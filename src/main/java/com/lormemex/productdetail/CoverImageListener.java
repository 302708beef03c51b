/*
 * Fills the product page's four cover-image slots from the first page of loaded goods data. Each
 * entry's coverElement supplies a path and a type. The path is turned into a thumbnail URL and
 * shown in the slot that matches the entry's index. A type of "video" reveals that slot's video
 * marker. After the loop the badge view is shown, and later pages are ignored.
 */
package com.lormemex.productdetail;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodsLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CoverImageListener implements GoodsLoader.GoodsCallback {
    final okxiangqing activity;

    CoverImageListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstPage(JSONArray imgList) {
        if (imgList.length() > 0) {
            try {
                JSONObject jSONObject;
                // Show at most four cover images
                int min = Math.min(4, imgList.length());
                // With six entries min is 4, so only slots one to four are filled. With two
                // entries only slots one and two are loaded, and the other slots are left as they
                // were.
                for (int i = 0; i < min; i++) {
                    jSONObject = imgList.getJSONObject(i).getJSONObject("coverElement");
                    // Index i maps to slot i plus one. The video marker is only ever made visible
                    // here (0 is View.VISIBLE) and never hidden, so a marker shown earlier stays
                    // shown.
                    switch (i) {
                        case 0:
                            ImageLoader.getInstance().displayImage(UrlUtils.toThumbnailUrl(jSONObject.getString("path")), this.activity.guaranteeImg1, this.activity.imageOptions);
                            if (jSONObject.getString("type").equals("video")) {
                                this.activity.guaranteeImgVd1.setVisibility(0);
                                break;
                            }
                            break;
                        case 1:
                            ImageLoader.getInstance().displayImage(UrlUtils.toThumbnailUrl(jSONObject.getString("path")), this.activity.guaranteeImg2, this.activity.imageOptions);
                            if (jSONObject.getString("type").equals("video")) {
                                this.activity.guaranteeImgVd2.setVisibility(0);
                                break;
                            }
                            break;
                        case 2:
                            ImageLoader.getInstance().displayImage(UrlUtils.toThumbnailUrl(jSONObject.getString("path")), this.activity.guaranteeImg3, this.activity.imageOptions);
                            if (jSONObject.getString("type").equals("video")) {
                                this.activity.guaranteeImgVd3.setVisibility(0);
                                break;
                            }
                            break;
                        case 3:
                            ImageLoader.getInstance().displayImage(UrlUtils.toThumbnailUrl(jSONObject.getString("path")), this.activity.guaranteeImg4, this.activity.imageOptions);
                            if (jSONObject.getString("type").equals("video")) {
                                this.activity.guaranteeImgVd4.setVisibility(0);
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                }
                // This is reached only when every entry up to min parsed. A JSONException on entry
                // 2, for example, leaves entries 0 and 1 displayed but skips the badge.
                if (imgList.length() > 0) {
                    this.activity.repairBadge.setVisibility(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Further pages do not change the cover slots.
     */
    @Override
    public void onMorePage(JSONArray imgList) {
    }
}
