/*
 * Fills the question, shop and recommendation sections of okxiangqingjd from ProductInfoLoader
 * results. onQuestions always shows the question area. onShopInfo stores the shop id in searchKey,
 * which OpenShopClickListener uses later, and shows three scores coloured by level. onAd writes
 * the ad text into goodJson and shows it as HTML.
 */
package com.lormemex.productdetail;

import android.text.Html;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsq.Jingdong.ProductInfoLoader;

import org.json.JSONException;

class ProductInfoListener implements ProductInfoLoader.ProductInfoCallback {
    final okxiangqingjd owner;

    ProductInfoListener(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onQuestions(String questionCountText, String image1, String title1, String subtitle1, String image2, String title2, String subtitle2) {
        owner.wenClickArea.setVisibility(0);
        owner.wenText.setText(questionCountText);
        // Each preview row appears only when its image, title and subtitle are all non-empty, so a
        // row with partial data stays hidden.
        if (image1.length() > 0 && title1.length() > 0 && subtitle1.length() > 0) {
            owner.wenBg1.setVisibility(0);
            ImageLoader.getInstance().displayImage(image1, owner.wenImage1, owner.avatarOptions);
            owner.wenTitle1.setText(title1);
            owner.wenSubtitle1.setText(subtitle1);
        }
        if (image2.length() > 0 && title2.length() > 0 && subtitle2.length() > 0) {
            owner.wenBg2.setVisibility(0);
            ImageLoader.getInstance().displayImage(image2, owner.wenImage2, owner.avatarOptions);
            owner.wenTitle2.setText(title2);
            owner.wenSubtitle2.setText(subtitle2);
        }
    }

    @Override
    public void onShopInfo(String shopId, String shopIconUrl, String shopNameText, String score1, String score2, String score3, String level1, String level2, String level3) {
        owner.searchKey = shopId;
        ImageLoader.getInstance().displayImage(shopIconUrl, owner.shopImage, owner.imageOptions);
        owner.shopTitleText.setText(shopNameText);
        // If any of the three level texts is empty, the whole rating block is hidden (8 is GONE)
        // rather than shown partly. Otherwise each score and level label is coloured from its
        // level, and the level label also gets a matching background.
        if (level1.length() == 0 || level2.length() == 0 || level3.length() == 0) {
            owner.descriptionBg.setVisibility(8);
        } else {
            owner.shopText1.setText(level1);
            owner.shopText2.setText(level2);
            owner.shopText3.setText(level3);
            owner.shopScore1.setText(score1);
            owner.setLevelTextColor(owner.shopScore1, level1);
            owner.setLevelTextColor(owner.shopText1, level1);
            owner.setLevelBackground(owner.shopText1, level1);
            owner.shopScore2.setText(score2);
            owner.setLevelTextColor(owner.shopScore2, level2);
            owner.setLevelTextColor(owner.shopText2, level2);
            owner.setLevelBackground(owner.shopText2, level2);
            owner.shopScore3.setText(score3);
            owner.setLevelTextColor(owner.shopScore3, level3);
            owner.setLevelTextColor(owner.shopText3, level3);
            owner.setLevelBackground(owner.shopText3, level3);
        }
        // The shop section is shown in both branches, so a shop without ratings still shows its
        // icon and name.
        owner.shopLayout.setVisibility(0);
    }

    @Override
    public void onAd(String adInfo) {
        try {
            // After this runs, the goodJson.toString() that FavoriteClickListener4 stores includes
            // good_desc. A missing data object is only printed, and the text is still shown.
            owner.goodJson.getJSONObject("data").put("good_desc", adInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.recommendText.setText(Html.fromHtml(adInfo));
        owner.recommendText.setVisibility(0);
    }
}
