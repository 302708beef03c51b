package com.lormemex.productdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brineto.okvitamiomg.VideoPlayerView;
import com.cymetor.DownloadLauncher;
import com.evrilix.EvriLix.ImageUtils;
import com.evrilix.EvriLix.MaterialProgressBarx;
import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.lesson.keshi.oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Buyer-show (抖券) video screen: the grid of video goods (douquan list) and, over it, a pager
 * with one page per good of that list. A tapped good opens the pager at its page; the page in view
 * plays its good_vid (VideoHandler attaches the one shared player), and the product bar fades in
 * once playback starts. Each page offers buy, share poster, favourite, comments and download.
 * Started by Caotao.openShopByTag("DQ") and OpenItemClickListener (extra "item_id").
 */
public class Maixc extends okActivity {
    oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 productList;
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    /** Pages alive in the pager, by position; a destroyed page is removed. */
    Map<Integer, View> pageViews = new HashMap<Integer, View>();
    VideoPlayerView videoView;
    Handler timerHandler = new VideoHandler(this);
    Animation fadeIn;
    LoadingDialog loadingDialog;
    int selectedPage = 0;
    int selectedIndex = 0;
    int lastIndex = 0;
    int playingIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maixc);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});
        findViewById(R.id.houtui).setOnClickListener(new ProductCloseListener(this));

        String itemId = getIntent().getStringExtra("item_id");
        productList = new oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891(this, itemId == null ? "" : itemId, "");
        productList.setListener(new AdapterRefreshCallback(this));
        productList.adapter.setItemClickListener(new GoodsItemClickListener(this));
        ((LinearLayout) findViewById(R.id.root)).addView(productList, -1, -1);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("");
        videoView = new VideoPlayerView(this, new VideoStateCallback(this));
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.ok_xinshangpin_slide_in_top);

        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(Maixc.this).inflate(R.layout.item_tik_tok, container, false);
                new ViewHolder(Maixc.this, page, position);
                pageViews.put(position, page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                pageViews.remove(position);
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return productList.adapter.items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        productList.refresh();
    }

    /** Shows the pager (over the grid) at the page it was moved to. It stays laid out while
     * hidden (INVISIBLE), so the page in view already exists when VideoHandler looks it up. */
    void updatePager(ViewPager pager) {
        pager.setVisibility(View.VISIBLE);
    }

    /** Reloads the goods list from its first page. */
    void refresh() {
        productList.refresh();
    }

    /** Buy: the detail of the good opens okxiangqing (ItemDetailCallback); logged out opens login. */
    void onItemAction(int position) {
        if (UserSession.hasValidSession()) {
            JSONObject item = productList.adapter.items.get(position);
            loadingDialog.show();
            new GoodDetailRequest2(new ItemDetailCallback(this))
                    .fetchDetail(item.optString("good_item_id"), item.optString("coupon_activity_id"));
        } else {
            startActivityForResult(new Intent(this, Denglu.class), 601);
        }
    }

    /** Share: the detail and its short link open the share poster (BuyLinkCallback); logged out opens login. */
    void selectItem(int position) {
        if (UserSession.hasValidSession()) {
            JSONObject item = productList.adapter.items.get(position);
            loadingDialog.show();
            new GoodDetailRequest2(new BuyLinkCallback(this))
                    .fetchDetail(item.optString("good_item_id"), item.optString("coupon_activity_id"));
        } else {
            startActivityForResult(new Intent(this, Denglu.class), 601);
        }
    }

    /** Download of the good's video (as PubuTuwenliulan.shareItem). */
    void launchExternalApp(String title, String content, String image, String link) {
        DownloadLauncher.addDownloadTask(content, title, image, link);
    }

    void updateFavoriteIcon(boolean liked, ImageView icon, TextView label) {
        if (liked) {
            icon.setColorFilter(Color.TRANSPARENT);
            label.setText("已收藏");
        } else {
            icon.setColorFilter(Color.WHITE);
            label.setText("收藏");
        }
    }

    @Override
    public void onBackPressed() {
        // The open pager goes back to the grid; the grid closes the screen.
        if (viewPager.getVisibility() == View.VISIBLE) {
            timerHandler.removeMessages(2);
            timerHandler.removeMessages(1);
            videoView.stopPlayback();
            ViewParent parent = videoView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(videoView);
            }
            viewPager.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        timerHandler.removeMessages(2);
        timerHandler.removeMessages(1);
        videoView.pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewPager.getVisibility() == View.VISIBLE) {
            timerHandler.removeMessages(2);
            timerHandler.removeMessages(1);
            timerHandler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler.removeMessages(2);
        timerHandler.removeMessages(1);
        videoView.stopPlayback();
    }

    /** One page: cover, progress, video slot and the product bar of one good. */
    static class ViewHolder {
        final Maixc owner;

        ViewHolder(Maixc owner, View page, int position) {
            this.owner = owner;
            JSONObject item = owner.productList.adapter.items.get(position);
            MaterialProgressBarx progressBar = (MaterialProgressBarx) page.findViewById(R.id.progress);
            ImageView thumb = (ImageView) page.findViewById(R.id.thumb);
            String cover = GoodDetailRequest2.toAbsoluteUrl(item.optString("good_vid_image"));
            if (ImageUtils.isCached(cover)) {
                progressBar.setVisibility(View.GONE);
                ImageUtils.displayImage(cover, thumb, null);
            } else {
                ImageUtils.displayImage(cover, thumb, new HideProgressImageListener(this, progressBar));
            }
            // The product bar stays hidden until playback starts (VideoStateCallback).
            page.findViewById(R.id.shangpin).setVisibility(View.GONE);
            ((TextView) page.findViewById(R.id.xbiaoti)).setText(item.optString("good_title"));
            ((TextView) page.findViewById(R.id.xianjia)).setText("\u00a5" + item.optString("good_price_last_coupon"));
            TextView originalPrice = (TextView) page.findViewById(R.id.yuanjia);
            originalPrice.setText("\u00a5" + item.optString("good_price"));
            originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ((TextView) page.findViewById(R.id.xianjia3)).setText(item.optString("coupon_price"));

            ImageView favoriteIcon = (ImageView) page.findViewById(R.id.shouchang_img);
            TextView favoriteText = (TextView) page.findViewById(R.id.shouchang_text);
            owner.updateFavoriteIcon(BrowseShareDatabase.getInstance(owner).containsTitle(item.optString("good_item_id")),
                    favoriteIcon, favoriteText);

            page.findViewById(R.id.goumai).setOnClickListener(new ItemActionClickListener(this, position));
            page.findViewById(R.id.shangpin).setOnClickListener(new ItemActionAltClickListener(this, position));
            page.findViewById(R.id.fenxiang).setOnClickListener(new ItemSelectClickListener(this, position));
            page.findViewById(R.id.shouchang).setOnClickListener(new FavoriteClickListener(this, position, favoriteIcon, favoriteText));
            page.findViewById(R.id.pinglun).setOnClickListener(new OpenUrlClickListener(this, position));
            page.findViewById(R.id.xiazai).setOnClickListener(new ShareItemClickListener(this, position));
            page.findViewById(R.id.danji).setOnClickListener(new VisibilityToggleListener(this, page.findViewById(R.id.rizhi_s)));
        }
    }
}
