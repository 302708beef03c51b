/*
 * Queues a download of the current page's video, if that page has one, passing the product title,
 * the page image and a key built from the item and coupon ids.
 */
package com.evrilix.EvriLix;

import android.view.View;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

import org.json.JSONException;

class ShareClickListener
  implements View.OnClickListener
{
  final PubuTuwenliulan activity;
  
  ShareClickListener(PubuTuwenliulan paramPubuTuwenliulan)
  {
    this.activity = paramPubuTuwenliulan;
  }
  
  public void onClick(View paramView)
  {
    // Uses currentPage, which PageChangeListener updates only once a swipe settles, not at
    // selection.
    if (activity.items.optJSONObject(activity.currentPage).optString("videoId").length() > 0) {
      try
      {
        String str1 = activity.goodJson.getString("good_title");
        String str2 = GoodDetailRequest2.toAbsoluteUrl(activity.items.optJSONObject(activity.currentPage).optString("videoId"));
        String str3 = activity.items.optJSONObject(activity.currentPage).optString("img");
        activity.goodJson.getString("good_title");
        // The key is the two ids joined with nothing between them, e.g. 123 and 45 give 12345.
        String str5 = "" + activity.goodItemId + "" + activity.couponActivityId;
        activity.shareItem(str1, str2, str3, str5);
      }
      catch (JSONException localJSONException)
      {
        // A missing good_title skips the download.
        localJSONException.printStackTrace();
      }
    }
  }
}
