/*
 * Maps each CookieHelper.DetailListener callback onto one section of the okxiangqing screen:
 * service row, shop card, review, keyword chips, video banner item, questions, delivery,
 * flash-sale block and price labels. Several callbacks read the activity's detailJson "data"
 * object, so that must be loaded before they run. onGroupBuy and onPromotion set the countdown
 * bounds and restart message 0 on countdownHandler, which CountdownHandler4 consumes.
 */
package com.lormemex.productdetail;

import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsq.sharedialog.BottomListDialog;
import com.lormemex.zsq.net.lei.CookieHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives CookieHelper results and fills the matching okxiangqing views. Each section's
 * container becomes visible only once its callback arrives. All string arguments must be non-null,
 * because their length() or contains() is read without a check.
 */
class ProductDetailViewListener implements CookieHelper.DetailListener {
    final okxiangqing activity;

    ProductDetailViewListener(okxiangqing ref) {
        activity = ref;
    }

    @Override
    public void onHighlights(String title, List<Map<String, String>> btns) {
        // An empty btns list leaves the service row hidden and keeps any earlier popupHelper;
        // otherwise a new BottomListDialog replaces it.
        if (btns.size() > 0) {
            this.activity.serviceText.setText(title);
            this.activity.popupHelper = new BottomListDialog(this.activity, btns);
            
            this.activity.serviceBg.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onShopInfo(String pingjiasum, String logo, String name, String faceimg, String faceimg2, String score, String score2, String score3, String level_text, String level_text2, String level_text3) {
        // Each call replaces pendingJson with a new object holding the shop fields under "dp_"
        // keys plus "hunhe" -17; if one put throws, the later keys are skipped, but the views
        // below are still filled.
        this.activity.pendingJson = new JSONObject();
        
        try {
            this.activity.pendingJson.put("dp_logo", logo);
            this.activity.pendingJson.put("dp_name", name);
            this.activity.pendingJson.put("dp_dpdj1", faceimg);
            this.activity.pendingJson.put("dp_dpdj2", faceimg2);
            this.activity.pendingJson.put("dp_ms1", score);
            this.activity.pendingJson.put("dp_ms2", score2);
            this.activity.pendingJson.put("dp_ms3", score3);
            this.activity.pendingJson.put("dp_dj1", level_text);
            this.activity.pendingJson.put("dp_dj2", level_text2);
            this.activity.pendingJson.put("dp_dj3", level_text3);
            this.activity.pendingJson.put("hunhe", -17);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        this.activity.reviewCountText.setText("宝贝评论(" + pingjiasum + ")");
        
        ImageLoader.getInstance().displayImage(logo, this.activity.shopLogo, this.activity.imageOptions);
        this.activity.shopTitleText.setText(name);
        
        // An empty face image hides its ImageView instead of loading anything.
        if (faceimg.length() > 0) {
            ImageLoader.getInstance().displayImage(faceimg, this.activity.shopImg1, this.activity.avatarOptions);
        } else {
            this.activity.shopImg1.setVisibility(View.GONE);
        }
        
        if (faceimg2.length() > 0) {
            ImageLoader.getInstance().displayImage(faceimg2, this.activity.shopImg2, this.activity.avatarOptions);
        } else {
            this.activity.shopImg2.setVisibility(View.GONE);
        }
        
        this.activity.shopText1.setText(level_text);
        this.activity.shopText2.setText(level_text2);
        this.activity.shopText3.setText(level_text3);
        this.activity.shopScore1.setText(score);
        
        // Each row's score, label and label background are all styled from that row's level text,
        // so the three stay consistent.
        okxiangqing.setLevelColor(this.activity.shopScore1, level_text);
        okxiangqing.setLevelColor(this.activity.shopText1, level_text);
        okxiangqing.setLevelBackground(this.activity.shopText1, level_text);
        this.activity.shopScore2.setText(score2);
        okxiangqing.setLevelColor(this.activity.shopScore2, level_text2);
        okxiangqing.setLevelColor(this.activity.shopText2, level_text2);
        okxiangqing.setLevelBackground(this.activity.shopText2, level_text2);
        this.activity.shopScore3.setText(score3);
        okxiangqing.setLevelColor(this.activity.shopScore3, level_text3);
        okxiangqing.setLevelColor(this.activity.shopText3, level_text3);
        okxiangqing.setLevelBackground(this.activity.shopText3, level_text3);
        
        this.activity.shopView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onReview(String userFace, String userName, String content) {
        // Nothing here is conditional: the badge shows even when the strings are empty.
        this.activity.reviewUserBadge.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(userFace, this.activity.reviewUserImg, this.activity.avatarOptions);
        this.activity.reviewUserName.setText(userName);
        this.activity.reviewUserText.setText(content);
    }
    
    @Override
    public void onKeywords(List<String> keywords) {
        // Chips are appended to what tagFlowLayout already holds, so a second call adds a second
        // set; -2 in both dimensions is WRAP_CONTENT.
        this.activity.tagFlowLayout.setVisibility(View.VISIBLE);
        
        for (int i = 0; i < keywords.size(); i++) {
            TextView chip = this.activity.createLabel(keywords.get(i));
            this.activity.tagFlowLayout.addView(chip, new ViewGroup.MarginLayoutParams(-2, -2));
        }
    }
    
    @Override
    public void onVideo(String videoId) {
        // Only the first non-empty videoId is taken; once activity.videoId is set, later calls
        // change nothing, even if the banner insert below failed.
        if (this.activity.videoId.length() == 0 && videoId.length() > 0) {
            this.activity.videoId = videoId;
            
            if (this.activity.videoId.length() > 0) {
                try {
                    // Inserts data.main_image at banner index 0 with the "bofang" marker, shifting
                    // existing items right, then resets the page indicator to 0.
                    this.activity.mediaBanner.addItemAt(0, this.activity.detailJson.getJSONObject("data").getString("main_image"), "", "", "", 0, "bofang");
                    this.activity.updatePageIndicator(0);
                    
                    if (this.activity.videoId.length() > 0) {
                        this.activity.videoMaskView.setVisibility(View.VISIBLE);
                        this.activity.pageIndexText.setVisibility(View.GONE);
                    } else {
                        this.activity.videoMaskView.setVisibility(View.GONE);
                        this.activity.pageIndexText.setVisibility(View.VISIBLE);
                    }
                    
                    this.activity.mediaBanner.setCurrentItem(0);
                    this.activity.mediaBanner.startAutoPlay(600000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    @Override
    public void onQuestions(String customTitle, String faceimg, String userName, String faceQuestion, String faceimg2, String userName2, String faceQuestion2) {
        this.activity.reviewBg.setVisibility(View.VISIBLE);
        this.activity.questionTitle.setText(customTitle);
        
        // A question row appears only when its image, name and text are all non-empty; the rows
        // are judged separately, so row 2 can show while row 1 stays hidden.
        if (faceimg.length() > 0 && userName.length() > 0 && faceQuestion.length() > 0) {
            this.activity.questionBg1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(faceimg, this.activity.questionImg1, this.activity.avatarOptions);
            this.activity.questionText1.setText(userName);
            this.activity.questionTag1.setText(faceQuestion);
        }
        
        if (faceimg2.length() > 0 && userName2.length() > 0 && faceQuestion2.length() > 0) {
            this.activity.questionBg2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(faceimg2, this.activity.questionImg2, this.activity.avatarOptions);
            this.activity.questionText2.setText(userName2);
            this.activity.questionTag2.setText(faceQuestion2);
        }
    }
    
    @Override
    public void onDelivery(String ship_address, String guige, String yishuliang) {
        this.activity.shippingBg.setVisibility(View.VISIBLE);
        this.activity.shippingFeeText.setText(ship_address);
        
        // Sold text longer than three characters is shown as given; shorter text such as "12" is
        // replaced by "已销售" plus data.moth_amount.
        if (yishuliang.length() > 3) {
            this.activity.soldText.setText(yishuliang);
        } else {
            try {
                this.activity.soldText.setText("已销售" + this.activity.detailJson.getJSONObject("data").optString("moth_amount"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        this.activity.shipFromText.setText(guige);
    }
    
    @Override
    public void onGroupBuy(String customTitle, int bg_text, long start_timer, long end_timer, String faceimg, String userName) {
        try {
            // The price HTML joins the formatted price_last_coupon with buildSoldCountHtml of
            // buy_num; if "data" is missing, JSONException skips the rest and the flash-sale view
            // stays hidden.
            this.activity.flashSalePriceText.setText(Html.fromHtml(this.activity.formatPrice(this.activity.detailJson.getJSONObject("data").optString("price_last_coupon")) + okxiangqing.buildSoldCountHtml(this.activity.detailJson.getJSONObject("data").optString("buy_num"))));
            this.activity.flashSaleOriginText.setText("¥" + this.activity.detailJson.getJSONObject("data").optString("price"));
            // Strike-through is added to the paint's existing flags.
            this.activity.flashSaleOriginText.getPaint().setFlags(this.activity.flashSaleOriginText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            this.activity.flashSaleSoldText.setText(customTitle);
            this.activity.countdownStartMs = start_timer;
            this.activity.countdownEndMs = end_timer;
            // Removing pending message 0 before posting keeps a single countdown chain when this
            // callback repeats; the 1 ms delay starts the first tick almost at once.
            this.activity.countdownHandler.removeMessages(0);
            this.activity.countdownHandler.sendEmptyMessageDelayed(0, 1L);
            
            // Without a face image, flashSaleView2 keeps its current visibility.
            if (faceimg.length() > 0) {
                ImageLoader.getInstance().displayImage(faceimg, this.activity.flashSaleImg, this.activity.avatarOptions);
                this.activity.flashSaleView2.setVisibility(View.VISIBLE);
            }
            
            this.activity.flashSaleText.setText(userName);
            this.activity.flashSaleView.setVisibility(View.VISIBLE);
            // The flash-sale block takes the place of the normal price row, which is hidden.
            this.activity.priceLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onPromotion(int bg_text, long start_timer, long end_timer, String faceimg, String userName) {
        try {
            this.activity.flashSalePriceText.setText(Html.fromHtml(this.activity.formatPrice(this.activity.detailJson.getJSONObject("data").optString("price_last_coupon")) + okxiangqing.buildSoldCountHtml(this.activity.detailJson.getJSONObject("data").optString("buy_num"))));
            this.activity.flashSaleOriginText.setText("¥" + this.activity.detailJson.getJSONObject("data").optString("price"));
            this.activity.flashSaleOriginText.getPaint().setFlags(this.activity.flashSaleOriginText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Same steps as onGroupBuy, except the sold label comes from the number: bg_text 35
            // gives "35件已售".
            this.activity.flashSaleSoldText.setText(bg_text + "件已售");
            this.activity.countdownStartMs = start_timer;
            this.activity.countdownEndMs = end_timer;
            this.activity.countdownHandler.removeMessages(0);
            this.activity.countdownHandler.sendEmptyMessageDelayed(0, 1L);
            
            if (faceimg.length() > 0) {
                ImageLoader.getInstance().displayImage(faceimg, this.activity.flashSaleImg, this.activity.avatarOptions);
                this.activity.flashSaleView2.setVisibility(View.VISIBLE);
            }
            
            this.activity.flashSaleText.setText(userName);
            this.activity.flashSaleView.setVisibility(View.VISIBLE);
            this.activity.priceLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onPrice(JSONArray pricesArray, String finalPrice, String taojinbi) {
        // An empty array leaves every price label untouched; otherwise taojinbiText is hidden
        // first and shown again only if a matching text is found.
        if (pricesArray.length() != 0) {
            this.activity.taojinbiText.setVisibility(View.GONE);
            
            // The taojinbi argument wins over the array when it has both "淘金币" and "+"; the main
            // price then shows finalPrice, and the original price line reads as the price before
            // the deduction.
            if (taojinbi.contains("淘金币") && taojinbi.contains("+")) {
                this.activity.taojinbiText.setText(taojinbi);
                this.activity.taojinbiText.setVisibility(View.VISIBLE);
                this.activity.priceText.setText(Html.fromHtml(this.activity.formatPrice(finalPrice)));
                
                try {
                    this.activity.originalPriceText.setText("淘金币抵扣前" + this.activity.detailJson.getJSONObject("data").optString("price"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
                this.activity.quanMarkText.setText("淘金币价");
            } else {
                for (int i = 0; i < pricesArray.length(); i++) {
                    try {
                        // Entries are checked in order: the first with "淘金币" and "+" sets the full
                        // price view, while one with only "淘金币抵" just shows its text and keeps the
                        // current price.
                        if (pricesArray.getJSONObject(i).getString("text").contains("淘金币") && pricesArray.getJSONObject(i).getString("text").contains("+")) {
                            this.activity.taojinbiText.setText(pricesArray.getJSONObject(i).getString("text"));
                            this.activity.taojinbiText.setVisibility(View.VISIBLE);
                            this.activity.priceText.setText(Html.fromHtml(this.activity.formatPrice(finalPrice)));
                            
                            try {
                                this.activity.originalPriceText.setText("淘金币抵扣前" + this.activity.detailJson.getJSONObject("data").optString("price"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            
                            this.activity.quanMarkText.setText("淘金币价");
                            // Setting i to 100 makes i++ reach 101, ending the scan for arrays of
                            // up to 101 entries.
                            i = 100;
                        } else if (pricesArray.getJSONObject(i).getString("text").contains("淘金币抵")) {
                            this.activity.taojinbiText.setText(pricesArray.getJSONObject(i).getString("text"));
                            this.activity.taojinbiText.setVisibility(View.VISIBLE);
                            i = 100;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }
}
