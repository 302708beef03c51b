/*
 * Handles taps on the left image of a two-image banner row: it reads advs[0] under maps[0] in that
 * row's JSON and opens either a custom-scheme goods link or the entry's jump_url through the
 * holder's adapter.
 */
package com.selveren.goods;

import android.view.View;

import org.json.JSONObject;

/**
 * 左Banner点击事件
 */
class DoubleBannerFirstClickListener
        implements View.OnClickListener
{
    /**
     * 所属的Holder对象
     */
    final ProductAdapter.DoubleBannerViewHolder holder;
    private final JSONObject data;
    DoubleBannerFirstClickListener(ProductAdapter.DoubleBannerViewHolder paramDoubleBannerViewHolder, JSONObject paramJSONObject)
    {
        this.holder = paramDoubleBannerViewHolder;
        this.data = paramJSONObject;
    }

    @Override
    public void onClick(View paramView)
    {
        try
        {
            String str1 = this.data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).optString("good_id");
            String str2 = this.data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).optString("quan_id");
            String str3 = this.data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("jump_url");
            // good_id is read with optString, so a missing id yields an empty string and jump_url
            // is used instead; a missing jump_url throws earlier, is printed, and the tap does
            // nothing.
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
