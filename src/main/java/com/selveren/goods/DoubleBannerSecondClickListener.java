/*
 * Handles taps on the right image of a two-image banner row, using advs[1] under maps[0];
 * otherwise it matches the left-image listener and sends the link through the holder's adapter.
 */
package com.selveren.goods;

import android.view.View;

import org.json.JSONObject;

/**
 * 右Banner点击事件
 */
class DoubleBannerSecondClickListener
        implements View.OnClickListener
{
    /**
     * 所属的Holder对象
     */
    final ProductAdapter.DoubleBannerViewHolder holder;
    private final JSONObject data;
    DoubleBannerSecondClickListener(ProductAdapter.DoubleBannerViewHolder paramDoubleBannerViewHolder, JSONObject paramJSONObject)
    {
        this.holder = paramDoubleBannerViewHolder;
        this.data = paramJSONObject;
    }

    @Override
    public void onClick(View paramView)
    {
        try
        {
            // Index 1 requires the advs array to hold at least two entries; with only one,
            // getJSONObject throws, the trace is printed and nothing opens, as also happens when
            // jump_url is absent.
            String str1 = this.data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).optString("good_id");
            String str2 = this.data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).optString("quan_id");
            String str3 = this.data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("jump_url");
            if (str1.length() > 0)
                this.holder.adapter.openUrl("xslsp://xslsp?spid=" + str1 + "&qhjid=" + str2);
            else
                this.holder.adapter.openUrl(str3);
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
