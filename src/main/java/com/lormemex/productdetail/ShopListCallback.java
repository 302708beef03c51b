/*
 * Rebuilds the Pinpai shop adapter's list in this order: an entry titled 官方精选, every shop that
 * parses from the response, then an entry titled 精选店铺. It then resizes the header container to
 * fit. Both title entries carry hunhe 1 and a biaoti title. Load-more responses are ignored.
 */
package com.lormemex.productdetail;

import android.widget.LinearLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.BrandListRequest;

class ShopListCallback implements BrandListRequest.BrandListListener {
    final Pinpai owner;
    ShopListCallback(Pinpai o) { owner = o; }
    @Override
    public void onRefresh(JSONArray response, boolean success) {
        owner.shopAdapter.brandList = new ArrayList<>();
        JSONObject hunj = new JSONObject();
        try { hunj.put("hunhe", 1); hunj.put("biaoti", "官方精选"); } catch (JSONException e) { e.printStackTrace(); }
        owner.shopAdapter.brandList.add(hunj);

        for (int i = 0; i < response.length(); i++) {
            try {
                owner.shopAdapter.brandList.add(response.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject hunj2 = new JSONObject();
        try { hunj2.put("hunhe", 1); hunj2.put("biaoti", "精选店铺"); } catch (JSONException e) { e.printStackTrace(); }
        owner.shopAdapter.brandList.add(hunj2);
        owner.shopAdapter.notifyDataSetChanged();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) owner.headerContainer.getLayoutParams();
        // four entries per row, 110dp per row plus 80dp for the headers
        int rows = response.length() / 4;
        // The row count rounds up. For example, 9 shops give 2 full rows plus 1 partial row, so 3
        // rows and a height of 3*110+80 = 410dp converted to pixels.
        if (response.length()%4 > 0) rows += 1;
        params.height = DensityUtil.dip2px(rows * 110 + 80);
    }
    @Override
    public void onLoadMore(JSONArray response, boolean success) {}
}
