/*
 * Product detail screen driven by a JSON intent extra, with a 16:9 video player on top, a
 * RecyclerView of JSON messages appended by addChatItem, and price and coupon views filled from
 * goodItem. onCreate parses the extra and finishes early when required keys are missing.
 * applyCouponDetail stores buyUrl and buyTkl from a detail result, and the buy and coupon handlers
 * refetch while those are empty. Both handlers send a user without a valid session to login with
 * request code 601, and onActivityResult refetches afterwards. Lifecycle overrides forward pause,
 * resume, destroy and finish to the video player.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormemex.lesson.keshi.ActivityHandler;
import com.lormemex.zsq.keshi.selection.TextSelectionHelper;
import com.lormemex.zsq.keshi.selection.ItemClickListener;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ShortUrlFetcher;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.net.category.grid.ChatAdapter;
import com.lormemex.zsq.net.category.grid.ProductInfo;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brineto.okvitamiomg.MainActivity;
import com.brineto.okvitamiomg.VideoPlayerView2;
import com.cymetor.DownloadLauncher;
import com.common.util.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activitycjbkxq extends okActivity implements ChatAdapter.ChatItemListener {
    /**
     * itemId is required by onCreate, while activityId falls back to an empty string; both go with
     * every detail request.
     */
    String itemId, activityId;
    JSONArray itemList;
    /**
     * Screen width in pixels, cached by getContentWidth; 0 means it has not been read yet.
     */
    int screenWidth = 0;
    /**
     * Starts with a DataLoadCallback; reloadCouponData replaces it with an OrderCallback loader,
     * which every later fetchDetail call then uses.
     */
    GoodDetailRequest2 couponLoader;
    LinearLayout rootLayout;
    /**
     * Stays empty until applyCouponDetail stores data.buy_url or data.buy_tkl. An empty buyUrl
     * makes both click handlers refetch, and onBuyClick also refetches on an empty buyTkl.
     */
    String buyUrl = "";
    String buyTkl = "";
    LoadingDialog progressDialog;

    VideoPlayerView2 videoPlayer;
    private JSONObject itemJson;
    /**
     * Holds -1 while onCreate adds the first item, then 0; it prefixes each item's brand string.
     */
    int messageCount = -1;
    RecyclerView recyclerView;
    ChatAdapter adapter;
    JSONObject goodItem;

    SpanGridLayoutManager layoutManager;
    RelativeLayout videoContainer;

    ImageView backButton;
    JSONObject couponJson;

    MotionEvent lastTouchEvent;

    String videoUrl, title;

    ItemClickListener itemClickListener = new KeywordSubmitListener(this);
    TextSelectionHelper.TextLinkListener viewHolderListener = new CheckoutTouchProvider(this);


    @Override 
    public void onLinkClick(String url) {
    	
    }

    /**
     * An item's targetId holds the message's JSON string, so the adapter reads the image URL out
     * of it and openBrowser shows it.
     */
    @Override
    public void onAvatarClick(View view, int position, int viewType) {
        openBrowser(adapter.getImageUrl(adapter.items.get(position).targetId));
    }

    /**
     * Copies a string the adapter reads from the item's JSON, or an empty string, then shows a
     * toast.
     */
    @Override
    public void onItemClick(View view, int position, int viewType) {
        DensityUtil.copyToClipboard(adapter.getStringOrDefault(adapter.items.get(position).targetId,""));
        DensityUtil.showToast("已复制");
    }

    @Override
    public void onContentClick(View view, int position, int viewType) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitu_cjbk_xq);
        // Clearing FLAG_FORCE_NOT_FULLSCREEN first lets the FLAG_FULLSCREEN set next take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            // A missing extras bundle, a missing json2 string or malformed JSON throws here and is
            // handled by the catch below.
            itemJson = new JSONObject(getIntent().getExtras().getString("json2"));

            // itemId, list and goodItem use get* and throw when absent; activityId, videoUrl and
            // title fall back to empty strings.
            itemId = itemJson.getString("itemId");
            activityId = itemJson.optString("activityId");
            videoUrl = itemJson.optString("videoUrl");
            title = itemJson.optString("title");
            itemList = itemJson.getJSONArray("list");
            goodItem = itemJson.getJSONObject("goodItem");

        } catch (Exception e) {
            e.printStackTrace();
            // Returns right away because the rest of onCreate would use unset fields; the
            // overridden finish tolerates videoPlayer still being null.
            finish();
            return;
        }

        progressDialog = new LoadingDialog(this);

        // 视频区域按 16:9 计算高度
        double v = getContentWidth(0) / 1.777777778;

        videoContainer = (RelativeLayout) findViewById(R.id.videobj);
        LinearLayout.LayoutParams li2;
        try {
            // If the parent's params are not LinearLayout params, the cast throws and full-size
            // params are used instead.
            li2 = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
            li2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Example: a 1080-pixel-wide screen gives 1080 / 1.777777778 ≈ 607.5, which is truncated
        // to a 607-pixel height.
        li2.height = (int) v;
        videoContainer.setLayoutParams(li2);


         videoPlayer = new VideoPlayerView2(this, true,new ActivityCallbackListener(this));
        // Index 0 puts the player beneath any children the videobj layout already has, since
        // RelativeLayout draws later children on top.
        videoContainer.addView(videoPlayer, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));




        videoPlayer.showMessage(title, videoUrl, "");


        backButton = (ImageView) findViewById(R.id.houtui);
        backButton.setColorFilter(Color.parseColor("#FFFFFF"));
        backButton.setOnClickListener(new ActivityCloseClickListener(this));
        backButton.setBackgroundDrawable(DrawableUtil.createBackground(DensityUtil.dp2px(20), Color.parseColor("#60000000"), Color.parseColor("#60000000"), -2));


        rootLayout = (LinearLayout) findViewById(R.id.root);
        // Inflated without a parent, so the layout attributes on the XML root are dropped; it is
        // added to root at MATCH_PARENT size below.
        recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.recyclerview, null);
        // Turning off change animations stops item refreshes from animating; the cast is wrapped
        // because the animator may be absent or of another type.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutManager = new SpanGridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        adapter = new ChatAdapter(this, this, getContentWidth(0), viewHolderListener, itemClickListener);
        recyclerView.setAdapter(adapter);
        rootLayout.addView(recyclerView, -1, -1);

        timerHandler = new DelayedItemHandler(this, this);

        {

            // The opening message is type 1 (view type 0) with title and tip on two lines; it is
            // added while messageCount is -1, so its brand is "-1getMsgId()".
            JSONObject jsonObject1 = new JSONObject();

            try {
                jsonObject1.put("type", 1);
                jsonObject1.put("str", itemJson.optString("title") + "\n" + itemJson.optString("tip"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            addChatItem(jsonObject1);
        }
        messageCount = 0;

        // Schedules message 0 for 3000 ms later, to be handled by timerHandler, which was created
        // above.
        timerHandler.sendEmptyMessageDelayed(0, 3000);

        avatarView = (SimpleDraweeView) findViewById(R.id.avater);
        // setOldController lets Fresco reuse the view's existing controller; animated images start
        // playing on their own.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(goodItem.optString("goodsImage"))).setOldController(avatarView.getController()).setAutoPlayAnimations(true).build();
        avatarView.setController(controller);


        priceView = (TextView) findViewById(R.id.xianjia);
        originalPriceView = (TextView) findViewById(R.id.yuanjia);
        // The currency sign sits in two nested small tags, so it renders smaller than the price
        // digits.
        priceView.setText(Html.fromHtml("<small><small>¥</small></small>" + goodItem.optString("price")));
        originalPriceView.setText(goodItem.optString("originPrice"));
        originalPriceView.getPaint().setAntiAlias(true);
        // setFlags replaces all paint flags, which is why ANTI_ALIAS_FLAG is repeated next to the
        // strike-through flag.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        DecimalFormat df = new DecimalFormat("#0.0");
        couponBackground = findViewById(R.id.quan_bj);
        couponPriceView = (TextView) findViewById(R.id.xianjia3);
        try {
            // amount (0.00 when missing) is formatted to one decimal, e.g. 5 becomes "5.0", before
            // the ".0" replacement. A value parsing to 0, or a parse failure, hides the coupon
            // badge.
            String ds = StringUtil.replaceAllSafe(df.format(Double.parseDouble(new StringBuilder()
                    .append(goodItem.optDouble("amount", 0.00))
                    .toString())), ".0", "");
            if (Double.parseDouble(ds) == 0) {
                couponBackground.setVisibility(View.GONE);
            } else {
                couponBackground.setVisibility(View.VISIBLE);
            }
            couponPriceView.setText(ds);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            couponBackground.setVisibility(View.GONE);
        }


        shareView = (TextView) findViewById(R.id.fragment_detail_shareTv);
        lotteryView = (TextView) findViewById(R.id.fragment_detail_lotteryTv);
        couponLoader = new GoodDetailRequest2(new DataLoadCallback(this));
        findViewById(R.id.fragment_detail_shareTv_bj).setOnClickListener(new CloseClickListener5(this));


        // Requested at startup; until a result reaches applyCouponDetail, buyUrl stays empty and
        // the click handlers refetch.
        couponLoader.fetchDetail(itemId, activityId);

        View lotteryCta = findViewById(R.id.fragment_detail_lotteryLayout);
        lotteryCta.setBackgroundDrawable(DrawableUtil.createBackground(DensityUtil.dp2pxRound(8),
                DensityUtil.dp2pxRound(8), Color.parseColor("#EE1A19")));
        lotteryCta.setOnClickListener(new ActionClickListener(this));


        findViewById(R.id.xiazai_cjbk).setOnClickListener(new ShareClickListener(this));

        ((ImageView) findViewById(R.id.xiazai_img)).setColorFilter(Color.parseColor("#333333"));

    }


    SimpleDraweeView avatarView;
    TextView priceView;
    TextView originalPriceView;

    TextView shareView, lotteryView, couponPriceView;

    View couponBackground;

    ActivityHandler timerHandler;

    /**
     * Returns the screen width minus the offset converted from dp. The width is read from the
     * display once and cached in screenWidth.
     */
    public int getContentWidth(int offset) {
        if (screenWidth != 0) {
            return screenWidth - DensityUtil.dp2pxRound(offset);
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        return screenWidth - DensityUtil.dp2pxRound(offset);
    }


    // 根据券详情结果更新购买链接、分享和自购按钮文字
    protected void applyCouponDetail(JSONObject result, boolean loaded) {
        // Without a data object, the JSONException is only printed and nothing changes; a missing
        // buy_url or buy_tkl becomes an empty string.
        try {
            JSONObject data = result.getJSONObject("data");
            buyUrl = data.optString("buy_url");
            buyTkl = data.optString("buy_tkl");
            couponJson = result;
            DecimalFormat df = new DecimalFormat("#0.00");
            double saving;
            try {
                // A missing coupon_price gives an empty string that fails to parse, so saving
                // falls back to 0; the string "NaN" does parse and is reset below.
                saving = Double.parseDouble(data.optString("coupon_price"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                saving = 0.0;
            }
            if (Double.isNaN(saving)) {
                saving = 0.0;
            }
            // A numeric brokerage is added to the saving. Example: coupon_price "3" and
            // buy_brokerage "1.5" give a share label with 1.5 and a self-buy label with 4.50.
            if (data.has("buy_brokerage")) {
                shareView.setText("分享赚" + data.optString("buy_brokerage") + "元");
                double brokerage;
                try {
                    brokerage = Double.parseDouble(data.optString("buy_brokerage"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    brokerage = 0.0;
                }
                if (!Double.isNaN(brokerage)) {
                    saving = brokerage + saving;
                }
            } else {
                shareView.setText("分享");
            }
            // A zero or negative total shows the coupon label without an amount.
            if (saving > 0.0) {
                lotteryView.setText("自购省" + df.format(saving) + "元");
            } else {
                lotteryView.setText("领券下单");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the message JSON in a ProductInfo whose targetId keeps the whole JSON string for the
     * click handlers, then appends it, refreshes and scrolls; summary, imageUrl and iconUrl all
     * carry itemId.
     */
    public void addChatItem(JSONObject jsonObject) {
        ProductInfo item3 = new ProductInfo();

        // A literal suffix, not a call: messageCount 2 gives "2getMsgId()".
        item3.brand = messageCount + "getMsgId()";
        item3.targetId = jsonObject.toString();


        // A missing type reads as 0 through optInt and maps to -3.
        item3.status = mapMessageType(jsonObject.optInt("type"));
        item3.title = "0";

        item3.spanSize = 2;
        item3.summary = itemId;
        item3.imageUrl = itemId;
        item3.iconUrl = itemId;



        adapter.items.add(item3);
        adapter.refreshAll();
        scrollToBottom();
    }

    // 消息类型转换为列表条目类型
    public int mapMessageType(int type) {
        switch (type){
            case 1:

                return 0;
            case  2:


                return 2;

            case  3:

                return 4;
        }

        return -3;

    }


    /**
     * With one item or none it returns early, so the single message added in onCreate causes no
     * scroll.
     */
    public void scrollToBottom() {
        if (adapter.getItemCount() <= 1) return;
        adapter.refreshFirst();
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }


    /**
     * Forwards to DownloadLauncher with the first two arguments swapped: type goes before t.
     */
    static public void launchExternalApp(String t, String type, String tkl, String ljid) {


        DownloadLauncher.addDownloadTask(type,t,tkl,ljid);

    }

 /**
  * Opens MainActivity with the page title and URL, goodItem's image, and a source string carrying
  * itemId and activityId as query values.
  */
 public void  openProductPage(String url,String title){

        Intent intent1 = new Intent(this, MainActivity.class);

        intent1.putExtra("biaoti",title);
        intent1.putExtra("dizhi",url);
        intent1.putExtra("img",goodItem.optString("goodsImage"));
        intent1.putExtra("laiyuan","dftbsp://xslsp?spid="+itemId+"&qhjid="+activityId);
        startActivity(intent1);

    }


    /**
     * A long press opens the video URL read from the item's JSON, titled with this screen's title.
     */
    @Override
    public void onItemLongClick(View view, int position, int viewType) {
        openProductPage(adapter.getVideoUrl(adapter.items.get(position).targetId), title);

    }

    public void openBrowser(String url) {
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(url);

        Intent intent = new Intent(this, com.evrilix.EvriLix.MainActivity.class);
        intent.putExtra("weizhi", 0);
        intent.putStringArrayListExtra("img", urlList);
        startActivity(intent);

        // Must follow startActivity to apply the fade to that transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void onBuyClick() {

        if (UserSession.hasValidSession()) {
            // Both buyUrl and buyTkl must be set; otherwise it only refetches, without the
            // progress dialog, and the user has to tap again.
            if (buyUrl.length() <= 0 || buyTkl.length() <= 0) {
                couponLoader.fetchDetail(itemId, activityId);
            } else {
                progressDialog.show();
               // The fetcher is built with a ShortLinkCallback, and no reference to it is kept.
               new ShortUrlFetcher(buyUrl, buyTkl, itemId, new ShortLinkCallback(this));
            }
        } else {
            navigateToLogin();
        }


    }

    /**
     * Swaps couponLoader for one reporting to OrderCallback, so later fetchDetail calls in
     * onBuyClick, onCouponClick and onActivityResult also go through it.
     */
    public void reloadCouponData() {
        couponLoader = new GoodDetailRequest2(new OrderCallback(this));
        couponLoader.fetchDetail(itemId, activityId);
        progressDialog.show();
    }

    public void onCouponClick() {
        if (UserSession.hasValidSession()) {
           if (buyUrl.length() <= 0) {
                couponLoader.fetchDetail(itemId, activityId);
            } else {
                reloadCouponData();
            }
        } else {
            navigateToLogin();
        }

    }

    protected void navigateToLogin() {
        Intent intent = new Intent(this, Denglu.class);
        startActivityForResult(intent, 601);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is ignored; only whether a valid session exists after returning decides
        // the refetch.
        if (requestCode == 601 && UserSession.hasValidSession()) {
            progressDialog.show();
            couponLoader.fetchDetail(itemId, activityId);
        }
    }


    @Override
    public void finish() {
        // videoPlayer is still null if onCreate returned early, hence the null checks here and in
        // the lifecycle methods below.
        if (videoPlayer != null) {
            videoPlayer.onPlaybackFinished();
        }
        super.finish();
    }

    @Override
    public void onPause() {
        if (videoPlayer != null) {
            videoPlayer.pauseAndMark();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.releasePlayer();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (videoPlayer != null) {
            videoPlayer.resumeIfNeeded();
        }
        super.onResume();
    }


}
