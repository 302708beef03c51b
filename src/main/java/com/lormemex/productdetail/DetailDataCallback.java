/*
 * Fills the okxiangqingpdd detail screen from the sections GoodsDetailLoader delivers: services,
 * shop ratings, a sample reviewer, promo tags, two timed-sale variants, a video slot in the
 * gallery and a question block. Each callback writes straight into the owner's views and mostly
 * reveals a section only when its data is present. The two sale callbacks read prices from
 * owner.goodJson, so that JSON must already hold a "data" object, and they restart
 * countdownHandler with new timestamps. onVideo relies on owner.videoUrl starting empty so the
 * video slot is inserted once.
 */
package com.lormemex.productdetail;

import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsq.sharedialog.BottomListDialog;
import com.selveren.goods.GoodsDetailLoader;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

class DetailDataCallback implements GoodsDetailLoader.DetailCallback {final okxiangqingpdd owner;
    DetailDataCallback(okxiangqingpdd owner)
    {this.owner = owner;}

        /**
         * With an empty service list nothing is changed, so unless an earlier call built
         * shareDialog, DialogClickListener has nothing to show.
         */
        @Override
        public void onServices(String label, List<Map<String, String>> serviceList) {
            if (serviceList.size() > 0) {
                owner.serviceTv.setText(label);
                owner.shareDialog = new BottomListDialog(owner, serviceList);
                owner.serviceLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * A literal "null" comment count hides the comment section, though its text is still set.
         * A missing rating icon hides only that image, while an empty fen1Value hides the whole
         * rating block, so the fen2 and fen3 values are shown only together with fen1.
         */
        @Override
        public void onShopInfo(String commentCount, String shopAvatar, String shopName,
                       String fen1Icon, String fen2Icon, String fen1Text, String fen2Text, String fen3Text,
                       String fen1Value, String fen2Value, String fen3Value) {
            if (commentCount.equals("null")) {
                owner.commentLayout.setVisibility(View.GONE);
            }
            owner.commentTv.setText("" + commentCount + ")");
            ImageLoader.getInstance().displayImage(shopAvatar, owner.shopImg, owner.imageOptions);
            owner.shopNameTv.setText(shopName);
            if (fen1Icon.length() > 0) {
                ImageLoader.getInstance().displayImage(fen1Icon, owner.shopImg1, owner.avatarOptions);
            } else {
                owner.shopImg1.setVisibility(View.GONE);
            }
            if (fen2Icon.length() > 0) {
                ImageLoader.getInstance().displayImage(fen2Icon, owner.shopImg2, owner.avatarOptions);
            } else {
                owner.shopImg2.setVisibility(View.GONE);
            }
            if (fen1Value.length() == 0) {
                owner.descBg.setVisibility(View.GONE);
            } else {
                owner.shopText1Tv.setText(fen1Value);
                owner.shopText2Tv.setText(fen2Value);
                owner.shopText3Tv.setText(fen3Value);

                owner.shopFen1Tv.setText(fen1Text);
                // Each label and its value view get a text color computed from the same value, and
                // the value view also gets a background from it.
                owner.setLevelTextColor(owner.shopFen1Tv, fen1Value);
                owner.setLevelTextColor(owner.shopText1Tv, fen1Value);
                owner.setLevelBackground(owner.shopText1Tv, fen1Value);

                owner.shopFen2Tv.setText(fen2Text);
                owner.setLevelTextColor(owner.shopFen2Tv, fen2Value);
                owner.setLevelTextColor(owner.shopText2Tv, fen2Value);
                owner.setLevelBackground(owner.shopText2Tv, fen2Value);

                owner.shopFen3Tv.setText(fen3Text);
                owner.setLevelTextColor(owner.shopFen3Tv, fen3Value);
                owner.setLevelTextColor(owner.shopText3Tv, fen3Value);
                owner.setLevelBackground(owner.shopText3Tv, fen3Value);
            }
            owner.shopLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Shows the reviewer row whatever arrives and fills avatar, name and comment as given,
         * empty strings included.
         */
        @Override
        public void onReviewer(String avatar, String name, String comment) {
            owner.commentUserDj.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(avatar, owner.commentUserImg, owner.avatarOptions);
            owner.commentUserNameTv.setText(name);
            owner.commentUserTextTv.setText(comment);
        }

        /**
         * Tag views are appended, not replaced, so a second call would show each tag twice.
         */
        @Override
        public void onTags(List<String> tags) {
            owner.flowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.size(); i++) {
                TextView tagView = owner.createPromoTag(tags.get(i));
                owner.flowLayout.addView(tagView, new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * Shows the coupon price and a struck-through list price from goodJson's data object,
         * stores both timestamps for CountdownHandler6 and restarts it. If goodJson has no data
         * object, the JSONException is logged and every later view update in this method is
         * skipped.
         */
        @Override
        public void onQiangou(String originalPrice, int sold, long prepareTickMs, long startTickMs,
                       String newIconUrl, String newText) {
            try {
                owner.priceTv2.setText(Html.fromHtml(owner.formatPrice(owner.goodJson.getJSONObject("data").optString("price_last_coupon"))));
                owner.originalPriceTv.setText("" + owner.goodJson.getJSONObject("data").optString("price"));
                // OR-ing in the strike-through flag keeps the paint's existing flags, such as
                // anti-aliasing.
                owner.originalPriceTv.getPaint().setFlags(owner.originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                owner.soldOutTv.setText(originalPrice);
                owner.lastTickMs = prepareTickMs;
                owner.pendingTickMs = startTickMs;
                // Removing queued ticks before posting a new one after 1 ms keeps a single
                // countdown loop, even when this is called again.
                owner.countdownHandler.removeMessages(0);
                owner.countdownHandler.sendEmptyMessageDelayed(0, 1);
                // The secondary icon row appears only with a non-empty icon URL, but its text is
                // set either way.
                if (newIconUrl.length() > 0) {
                    ImageLoader.getInstance().displayImage(newIconUrl, owner.jhs2Img, owner.avatarOptions);
                    owner.jhs2Layout.setVisibility(View.VISIBLE);
                }
                owner.jhs2Tv.setText(newText);
                owner.jhsLayout.setVisibility(View.VISIBLE);
                // Swaps the normal price block for the timed-sale block.
                owner.priceLayout.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same flow as onQiangou, except that soldOutTv shows soldCount.
         */
        @Override
        public void onJhsInfo(int soldCount, long prepareTickMs, long startTickMs,
                       String newIconUrl, String newText) {
            try {
                owner.priceTv2.setText(Html.fromHtml(owner.formatPrice(owner.goodJson.getJSONObject("data").optString("price_last_coupon"))));
                owner.originalPriceTv.setText("" + owner.goodJson.getJSONObject("data").optString("price"));
                owner.originalPriceTv.getPaint().setFlags(owner.originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                owner.soldOutTv.setText(soldCount + "");
                owner.lastTickMs = prepareTickMs;
                owner.pendingTickMs = startTickMs;
                owner.countdownHandler.removeMessages(0);
                owner.countdownHandler.sendEmptyMessageDelayed(0, 1);
                if (newIconUrl.length() > 0) {
                    ImageLoader.getInstance().displayImage(newIconUrl, owner.jhs2Img, owner.avatarOptions);
                    owner.jhs2Layout.setVisibility(View.VISIBLE);
                }
                owner.jhs2Tv.setText(newText);
                owner.jhsLayout.setVisibility(View.VISIBLE);
                owner.priceLayout.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVideo(String videoUrl) {
            // Only the first non-empty URL is taken; once owner.videoUrl is set, later calls
            // change nothing.
            if (owner.videoUrl.length() == 0 && videoUrl.length() > 0) {
                owner.videoUrl = videoUrl;
                if (owner.videoUrl.length() > 0) {
                    try {
                        // Inserting the main image at index 0 with the "bofang" marker shifts the
                        // photos right, which is why PlayerEventListener treats position 0 as the
                        // video when videoUrl is set.
                        owner.galleryView.addItemAt(0, owner.goodJson.getJSONObject("data").getString("good_main_image"),
                                "", "", "", 0, "bofang");
                        owner.updatePageIndicator(0);
                        if (owner.videoUrl.length() > 0) {
                            owner.picCountBg.setVisibility(View.VISIBLE);
                            owner.picCountTv.setVisibility(View.GONE);
                        } else {
                            owner.picCountBg.setVisibility(View.GONE);
                            owner.picCountTv.setVisibility(View.VISIBLE);
                        }
                        // After the insert, the gallery is moved back to the new first slot so the
                        // video entry is what the user sees.
                        owner.galleryView.setCurrentItem(0);
                        owner.galleryView.startAutoPlay(600000);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * The block is always shown with its title, but each of the two entries appears only when
         * its image, title and description are all non-empty.
         */
        @Override
        public void onQuestions(String promoTitle, String promo1Img, String promo1Title,
                       String promo1Desc, String promo2Img, String promo2Title, String promo2Desc) {
            owner.bufenBg.setVisibility(View.VISIBLE);
            owner.wenTv.setText(promoTitle);
            if (promo1Img.length() > 0 && promo1Title.length() > 0 && promo1Desc.length() > 0) {
                owner.wenBg1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(promo1Img, owner.wenImg1, owner.avatarOptions);
                owner.wenText1Tv.setText(promo1Title);
                owner.wenSmallText1Tv.setText(promo1Desc);
            }
            if (promo2Img.length() > 0 && promo2Title.length() > 0 && promo2Desc.length() > 0) {
                owner.wenBg2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(promo2Img, owner.wenImg2, owner.avatarOptions);
                owner.wenText2Tv.setText(promo2Title);
                owner.wenSmallText2Tv.setText(promo2Desc);
            }
        }
}
