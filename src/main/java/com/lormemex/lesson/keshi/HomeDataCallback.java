/*
 * Receives home-screen responses from AdRequest2 and fills the owner's adapter and banners with
 * them. onListLoaded rebuilds dataList as a share entry, the server items, then synthetic -12 and
 * -78 rows. onAdLoaded fills the top banner for type 1 or the bottom banner for type 3.
 * onListLoaded, onAdLoaded and onUnchanged each end by replacing any pending what-0 message on
 * owner.adHandler with one 100 ms later, so responses arriving close together trigger one
 * follow-up.
 */
package com.lormemex.lesson.keshi;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.common.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsq.net.account.AdRequest2;
import com.lormemex.zsq.update.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeDataCallback implements AdRequest2.AdCallback {
    final HomePage owner;

    HomeDataCallback(HomePage owner) {
        this.owner = owner;
    }

    public void onListLoaded(JSONArray dataArray) {
        // An empty array keeps the previous items; the loop adds nothing and the -12 check below
        // is skipped for the old list unless it is still empty.
        if (dataArray.length() > 0) {
            owner.adapter.dataList = new ArrayList<JSONObject>();

            // The share entry uses the synthetic type -77 and takes its image and url from
            // AppConfig. A fresh list always starts with it at index 0.
            JSONObject shareInfo = new JSONObject();
            try {
                shareInfo.put("type", -77);
                shareInfo.put("img", AppConfig.getShareImage());
                shareInfo.put("url", AppConfig.getShareUrl());

                owner.adapter.dataList.add(shareInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        for (int i = 0; i < dataArray.length(); i++) {
            // entries of type 8 are skipped
            try {
                // getInt and getJSONObject throw on a missing type or a non-object entry, so such
                // entries are logged and dropped as well.
                if(dataArray.getJSONObject(i).getInt("type")!=8){
                    owner.adapter.dataList.add(dataArray.getJSONObject(i));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // For a new or still empty list, when none of positions 0, 1 and 3 has view type -12, a
        // -12 title and a -78 entry are added at the end.
        if ((dataArray.length() > 0 || owner.adapter.dataList.isEmpty())
                && owner.adapter.getItemViewType(0) != -12
                && owner.adapter.getItemViewType(1) != -12
                && owner.adapter.getItemViewType(3) != -12) {
            try {
                JSONObject virtualTitleObject = new JSONObject();
                virtualTitleObject.put("type", -12);
                owner.adapter.dataList.add(virtualTitleObject);

                JSONObject virtualTitlemInvitePartner = new JSONObject();
                virtualTitlemInvitePartner.put("type", -78);
                owner.adapter.dataList.add(virtualTitlemInvitePartner);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        owner.adHandler.removeMessages(0);
        owner.adHandler.sendEmptyMessageDelayed(0, 100);
    }

    public void onArrayLoaded(JSONArray dataArray) {
    }

    public void onAdLoaded(JSONObject request) {
        if (request.optInt("type") == 1) {
            // The marquee is handed an empty list first. The same list is filled in the loop and
            // set again at the end, so after a JSON error the marquee shows whatever was added
            // before the failure.
            owner.adapter.topBanner.container.removeAllViews();
            final List<String> items = new ArrayList<String>();
            owner.marqueeView.setItems(items);
            try {
                JSONArray resultArray = request.getJSONArray("ads");
                if (resultArray.length() > 0) {
                    ViewParent topBannerParent = owner.pullRefreshHelper.getParent();
                    // pullRefreshHelper is detached from any current parent before being added to
                    // the top container. A view can have only one parent, and addView throws
                    // otherwise.
                    if (topBannerParent != null) {
                        ((ViewGroup) topBannerParent).removeView(owner.pullRefreshHelper);
                    }
                    // Only the first ad's image goes into the static image view. That view is then
                    // made INVISIBLE, so it still takes up layout space.
                    ImageLoader.getInstance().displayImage(resultArray.getJSONObject(0).getString("img_url"), owner.adapter.topBanner.image, owner.adapter.displayOptions);
                    owner.adapter.topBanner.image.setVisibility(View.INVISIBLE);
                    // -1, -1 are MATCH_PARENT width and height.
                    owner.adapter.topBanner.container.addView(owner.pullRefreshHelper, -1, -1);
                }
                owner.pullRefreshHelper.clearItems();
                for (int i = 0; i < resultArray.length(); i++) {
                    // Each ad's full JSON is stored with its slot, so a later tap can parse it for
                    // the jump.
                    owner.pullRefreshHelper.addItem(resultArray.getJSONObject(i).getString("img_url"), "", "", "", 0, resultArray.getJSONObject(i).toString());
                    // img_url2 feeds the marquee, with an empty string when it is missing. This
                    // keeps marquee items one-to-one with banner slots.
                    items.add(resultArray.getJSONObject(i).optString("img_url2", ""));
                }
                owner.pullRefreshHelper.setDuration(6 * 1000);
                owner.pullRefreshHelper.setCurrentItem(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            owner.marqueeView.setItems(items);
        } else if (request.optInt("type") == 3) {
            owner.adapter.bottomBanner.container.removeAllViews();
            try {
                JSONArray resultArray = request.getJSONArray("ads");
                if (resultArray.length() > 0) {
                    ViewParent bottomBannerParent = owner.refreshIndicator.getParent();
                    if (bottomBannerParent != null) {
                        ((ViewGroup) bottomBannerParent).removeView(owner.refreshIndicator);
                    }
                    ImageLoader.getInstance().displayImage(resultArray.getJSONObject(0).getString("img_url"), owner.adapter.bottomBanner.image, owner.adapter.displayOptions);
                    owner.adapter.bottomBanner.image.setVisibility(View.INVISIBLE);
                    // Bottom padding of 10 dp is set on the bottom banner root only when at least
                    // one ad exists.
                    owner.adapter.bottomBanner.root.setPaddingRelative(0, 0, 0, DensityUtil.toPx(10));
                    owner.adapter.bottomBanner.container.addView(owner.refreshIndicator, -1, -1);
                }
                owner.refreshIndicator.clearItems();
                // The loop always reads indexes 0 and 1. With fewer than two ads, getJSONObject
                // throws a JSONException that is caught below, and only the ads read before that
                // point are added.
                for (int i = 0; i < 2; i++) {
                    owner.refreshIndicator.addItem(resultArray.getJSONObject(i).getString("img_url"), "", "", "", 0, resultArray.getJSONObject(i).toString());
                }
                // The bottom banner's duration, 120 * 1000, is twenty times the top banner's 6 *
                // 1000.
                owner.refreshIndicator.setDuration(120 * 1000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adHandler.removeMessages(0);
        owner.adHandler.sendEmptyMessageDelayed(0, 100);
    }

    public void onNoData() {
        // Only sets hasMore to true; unlike the other callbacks, it posts nothing to adHandler.
        owner.hasMore = true;
    }

    public void onUnchanged() {
        owner.adHandler.removeMessages(0);
        owner.adHandler.sendEmptyMessageDelayed(0, 100);
    }
}
