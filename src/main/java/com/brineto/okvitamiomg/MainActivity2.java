/*
 * Plays a local video file and shows the linked product's prices, sales, coupon and earnings
 * around it. onCreate reads a JSON extra holding the video path, item id, activity id and image.
 * It closes the screen when that extra is missing, unreadable or names a file that is gone. It
 * then wires the click listeners, starts the thumbnail load, fires product-detail requests and
 * embeds a VideoPlayerView. DetailResultCallback passes the detail response to bindDetail, which
 * fills the price views. onPause and onResume pause playback and restart it depending on the
 * isResumed and needsResume flags.
 */
package com.brineto.okvitamiomg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.common.util.DensityUtil;
import com.lormemex.productdetail.Denglu;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.zsq.sharedialog.NotificationDialog;
import com.lormemex.zsq.sharedialog.VideoShareChooser;
import com.lormemex.zsq.sharedialog.TemplatePickerDialog;
import com.lormemex.zsq.sharedialog.DefaultTemplateDialog;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ShareHelper;
import com.lormemex.zsq.net.account.UserSession;
import com.app.shipei.HomeAdapter;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.evrilix.EvriLix.ImageUtils;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity2 extends Activity
{
    Animation slideInAnim;
    ImageView favoriteIcon;
    TextView favoriteText;

    ShareHelper shareHelper;
    /**
     * The "#0.0" format always shows exactly one decimal, for example 12 becomes "12.0". It is
     * created in both initCopyButton and bindDetail, so neither depends on the other having run.
     */
    DecimalFormat priceFormat;
    LoadingDialog helper;
    String extraA;
    String extraB;
    String extraC;
    String titleText;
    String subtitleText;
   
    String shopName;
    String desc;
    TemplatePickerDialog shareDialog;
    DefaultTemplateDialog shareDialog2;
    /**
     * Starts empty and is overwritten from the JSON extra in onCreate before any detail request
     * uses it.
     */
    String itemId = "";
    String activityId = "";
    String imageUrl;
    String priceText;
    TextView titleView;
    
    ImageView avatarView;
    TextView  saleTagView;
    TextView   currentPriceView;
    TextView originalPriceView;
    TextView couponPriceView;
    
    View moneyBgView;
    View rizhiView;
    TextView  moneyText;
    View quanBgView;
   
    View favoriteView;
    TextView songNameView;
    ImageView userAvatarView;
    TextView  authorContentView;
    TextView  authorNameView;
    ImageView thumbView;
    View copyProgressView;
    View copyView;
    MaterialProgressBarx progressBar;
    TextView  buyText;
    NotificationDialog notificationDialog;
    
    /**
     * Logged-in users get a detail request whose result goes to DetailResponseListener while the
     * loading dialog shows. Otherwise the login screen opens with request code 601.
     */
    final void checkLoginAndBuy()
    {
        if (UserSession.hasValidSession())
        {
            // 已登录，发起请求获取商品详情
            GoodDetailRequest2 detailRequest = new GoodDetailRequest2(new DetailResponseListener(this));
            detailRequest.fetchDetail(itemId, activityId);


            // 显示加载对话框
            helper.show();
        }
        else
        {
            // 未登录，跳转到登录页面
            startActivityForResult(new Intent(this, Denglu.class), 601);
        }
    }
    /**
     * Loads a remote image into targetView through Glide, using the given placeholder and error
     * drawables and a cross-fade. URLs containing ".gif" in lowercase or uppercase use the
     * RESOURCE disk-cache strategy, while mixed case such as ".Gif" takes the default branch.
     * imgUrl must not be null because contains is called on it.
     */
    public void loadImage(final String imgUrl, final ImageView targetView,
                          final int placeholderResId, final int errorResId)
    {
        // GIF使用RESOURCE磁盘缓存策略
        if (!imgUrl.contains(".gif") && !imgUrl.contains(".GIF"))
        {
            Glide.with(this)
                    .load(imgUrl)
                    .apply(new RequestOptions()
                            .error(errorResId)
                            .placeholder(placeholderResId))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(targetView);
        }
        else
        {
            Glide.with(this)
                    .load(imgUrl)
                    .apply(new RequestOptions()
                            .error(errorResId)
                            .placeholder(placeholderResId)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(targetView);
        }
    }
    /**
     * Sets up the copy button and tints its icon white. With a valid session it starts a detail
     * request answered by ProductInfoListener and shows the loading dialog; without one it only
     * hides the copy progress view. The click handler is attached in both cases. It needs itemId,
     * activityId and helper already set, which is why onCreate calls it late.
     */
    public void initCopyButton()
    {

        priceFormat = new DecimalFormat("#0.0");

        ImageView iv = (ImageView) findViewById(R.id.fuzhi_img);
        // 图标着白色

        iv.setColorFilter(Color.WHITE);


        copyView = findViewById(R.id.fuzhi);
        copyProgressView = findViewById(R.id.progress2);

        if (UserSession.hasValidSession())
        {
            // 已登录，立即加载商品详情
            GoodDetailRequest2 detailRequest = new GoodDetailRequest2(new ProductInfoListener(this));
            detailRequest.fetchDetail(itemId, activityId);

            // 显示加载对话框
            helper.show();
        }
        else
        {
            // 未登录，隐藏加载进度
            copyProgressView.setVisibility(View.GONE);
        }

        // 复制按钮点击事件
        copyView.setOnClickListener(new InitClickListener(this));
    }

    /**
     * shareDialog is created at the end of onCreate, so this must not run before onCreate
     * completes.
     */
    public void showShareDialog()
    {
        shareDialog.show(titleText, subtitleText, imageUrl, shopName, desc, priceText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // The layout is set before the extras are parsed; every failure path below calls finish
        // and returns before any view lookup.
        setContentView(R.layout.item_tik_tok2);
        try {
            // getExtras returns null when the intent carries no extras; the exception this causes
            // on the next line lands in the catch below, which also closes the screen.
            Bundle extras = getIntent().getExtras();
            String json = extras.getString("json");
            if (json != null){
                detailJson = new JSONObject(json);
                // getString throws JSONException when a key is absent, so all four keys are
                // required.
                videoPath = detailJson.getString("shipin");
                itemId = detailJson.getString("item_id");
                activityId = detailJson.getString("activityid");
                imageUrlArg = detailJson.getString("img");
                File file = new File(videoPath);
                // A path that does not exist or that names a directory shows a toast and closes
                // the screen.
                if (!file.exists() || file.isDirectory()){
                    DensityUtil.showToast("视频已损坏或已删除");
                    finish();
                    return;
                }
            } else {
                finish();
                return;
            }
        } catch (Exception x) {
            x.printStackTrace();
            finish();
            return;
        }
        progressBar = (MaterialProgressBarx) findViewById(R.id.progress);
        thumbView = (ImageView) findViewById(R.id.thumb);
        authorNameView = (TextView) findViewById(R.id.authorNameTextView);
        authorContentView = (TextView) findViewById(R.id.authorContentTextView);
        userAvatarView = (ImageView) findViewById(R.id.xq_pinglun_user_img);
        songNameView = (TextView) findViewById(R.id.songNameMTextView);
        buyText = (TextView) findViewById(R.id.goumai_text);
        moneyBgView = findViewById(R.id.view_detail_head_item_moneyTv_bj);
        moneyText = (TextView) findViewById(R.id.view_detail_head_item_moneyTv);
        quanBgView = findViewById(R.id.quan_bj);
        currentPriceView = (TextView) findViewById(R.id.xianjia);
        originalPriceView = (TextView) findViewById(R.id.yuanjia);
        couponPriceView = (TextView) findViewById(R.id.xianjia3);
        titleView = (TextView) findViewById(R.id.xbiaoti);
        saleTagView = (TextView) findViewById(R.id.pai_ji);
        avatarView = (ImageView) findViewById(R.id.avater);
        // Must be created before initCopyButton runs, because that method calls helper.show when a
        // session exists.
        helper = new LoadingDialog(this);
        rizhiView = (View) findViewById(R.id.rizhi_s);

        findViewById(R.id.danji).setOnClickListener(new MenuToggleClickListener(this));
        //点击购买
        findViewById(R.id.goumai).setOnClickListener(new DialogClickListener(this));
        //点击商品
        findViewById(R.id.shangpin).setOnClickListener(new PanelClickListener(this));
        //点击分享
        findViewById(R.id.fenxiang).setOnClickListener(new CloseClickListener(this));
        //点击评论
        findViewById(R.id.pinglun).setOnClickListener(new BrowserClickListener(this));
       //隐藏下载
        findViewById(R.id.xiazai).setVisibility(View.GONE);
   //点击后退
        findViewById(R.id.houtui).setOnClickListener(new FinishClickListener(this));



        //图片下载
        String thumbUrl=imageUrlArg;
        // If the thumbnail is already cached, the spinner is hidden at once. Otherwise
        // ThumbLoadListener hides it when loading completes or fails.
        boolean isCached = ImageUtils.isCached(thumbUrl);
        if (isCached){
            progressBar.setVisibility(View.GONE);
            ImageUtils.displayImage(thumbUrl,thumbView,null);
        } else {
            ImageUtils.displayImage(thumbUrl,thumbView,new ThumbLoadListener(this));
        }
        // The results of this request reach bindDetail through DetailResultCallback.
        // initCopyButton starts a second request for the same item when a session is valid.
        requestHelper = new GoodDetailRequest2(new DetailResultCallback(this));
        requestHelper.fetchDetail(itemId, activityId);
        // 初始化复制按钮和加载商品详情
        initCopyButton();
        // PlaybackCallback hides the thumbnail and the spinner when the player calls
        // onPlaybackStart.
        videoView = new VideoPlayerView(this, new PlaybackCallback(this));

        // 初始化分享Helper

        shareHelper = new ShareHelper(this);
        favoriteView = (View) findViewById(R.id.shouchang);
         //收藏
        favoriteView.setOnClickListener(new FavoriteClickListener(this));
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.ok_xinshangpin_slide_in_top);
        // This shows the spinner again even if the cached-thumbnail branch hid it;
        // PlaybackCallback hides it once playback starts.
        findViewById(R.id.progress).setVisibility(View.VISIBLE);

        // 播放视频

        ((LinearLayout)findViewById(R.id.video_view)).addView(videoView,-1,-1);

        videoView.setVideoPath(videoPath);

        favoriteIcon = (ImageView) findViewById(R.id.shouchang_img);
        favoriteText = (TextView) findViewById(R.id.shouchang_text);

        // 检查是否已收藏
        BrowseShareDatabase browseDb = BrowseShareDatabase.getInstance(this);
        // The item counts as favorited when the browse database holds its itemId. setFavoriteState
        // needs favoriteIcon and favoriteText, which are looked up just above.
        boolean containsTitle = browseDb.containsTitle(itemId);
        if (containsTitle)
        {
            setFavoriteState(true);
        }
        else
        {
            setFavoriteState(false);
        }

        // 初始化分享对话框
        shareDialog = new TemplatePickerDialog(this, new ExitDialogListener(this));

        shareDialog2 = new DefaultTemplateDialog(this, new CancelDialogListener(this));

        shareDialog2.selected = true;
    }

    /**
     * 设置收藏状态
     * @param isLiked true=已收藏，false=未收藏
     */
    public void setFavoriteState(boolean isLiked) {
        if (isLiked) {
            favoriteIcon.setColorFilter(Color.TRANSPARENT); // 已收藏状态：无过滤器
            favoriteText.setText("已收藏");
        } else {
            favoriteIcon.setColorFilter(Color.WHITE); // 未收藏状态：白色过滤器
            favoriteText.setText("收藏");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟页面统计
        com.umeng.a.d.b("Tuwenliulan");
        com.umeng.a.d.a(this);
        isResumed = false;
        // Every pause clears isResumed and pauses the video; onResume restarts playback only when
        // needsResume is true.
        videoView.pausePlayback(); // 暂停视频
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        isResumed = true;
        com.umeng.a.d.a("Tuwenliulan");  
        com.umeng.a.d.b(this);

        // 如果需要继续播放
        if (needsResume)
        {
            videoView.startPlayback();
        }
    }

    /**
     * Opens the share chooser with a one-item list holding this screen's video path, empty text
     * and a newline-separated list of target component names. copyAfterShare is switched off
     * before the chooser is shown.
     */
    protected void shareVideo()
    {
        VideoShareChooser dialog = new VideoShareChooser(this);
        dialog.copyAfterShare = false;
        List<String> videoPaths = new ArrayList<>();
        videoPaths.add(this.videoPath);
        dialog.show4(videoPaths, "", "com.tencent.mm.ui.tools.ShareImgUI\ncom.tencent.mm.ui.tools.ShareToTimeLineUI\ncom.tencent.mobileqq.activity.JumpActivity\ncom.qzonex.module.operation.ui.QZonePublishMoodActivity");
    }



    /**
     * Fills the product views from the response's data object. A missing data object throws before
     * any view changes, and the catch only logs it. Missing numeric fields reach the HomeAdapter
     * helpers as NaN, because optDouble without a fallback returns NaN.
     */
    protected void bindDetail(JSONObject response)
    {
        priceFormat = new DecimalFormat("#0.0");
        try
        {
            JSONObject data = response.getJSONObject("data");

            // 计算并显示售价标签
            String priceLabel = HomeAdapter.formatPaiPrice(
                    data.optDouble("good_price"),
                    data.optDouble("coupon_price"),
                    data.optDouble("coupon_condition"),
                    data.optDouble("good_price_last_coupon")
            );

            // An empty label hides the tag view instead of leaving it blank.
            if (priceLabel.length() > 0)
            {
                saleTagView.setText(priceLabel);
                saleTagView.setVisibility(View.VISIBLE);
            }
            else
            {
                saleTagView.setVisibility(View.GONE);
            }

            // 计算并显示折扣后现价
            String discountPrice = HomeAdapter.formatDiscountPrice(
                    data.optDouble("good_price"),
                    data.optDouble("coupon_price"),
                    data.optDouble("coupon_condition"),
                    data.optDouble("good_price_last_coupon")
            );
            currentPriceView.setText("\u00a5" + discountPrice);

            // 获取原价并显示
            double goodPrice = data.optDouble("good_price");
            // A missing or non-numeric good_price yields NaN from optDouble; in that case 0.0 is
            // shown.
            double originalPrice = Double.isNaN(goodPrice) ? 0.0D : goodPrice;

            String shortTitle = data.optString("good_short_title");
            titleView.setText(shortTitle);
            originalPriceView.setText("\u00a5" + priceFormat.format(originalPrice));
            // 加删除线
            originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // 优惠券金额
            try
            {
                double couponAmount = data.optDouble("coupon_price", 0.0D);
                // The fallback of 0.0 covers a missing or non-numeric coupon_price. priceFormat
                // turns 5 into "5.0" and 5.5 into "5.5", and the ".0" suffix is then removed
                // before display.
                String couponText = StringUtil.replaceAllSafe(priceFormat.format(Double.parseDouble(couponAmount + "")), ".0", "");
                double couponNum = Double.parseDouble(couponText);

                // The parsed text decides visibility: a zero coupon hides the badge. Text that
                // fails to parse is caught below and hides it as well.
                if (couponNum == 0.0D)
                {
                    quanBgView.setVisibility(View.GONE);
                }
                else
                {
                    quanBgView.setVisibility(View.VISIBLE);
                }

                couponPriceView.setText(couponText);
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                quanBgView.setVisibility(View.GONE);
            }

            // 月销量
            String monthSales = data.optString("good_moth_amount");

            // The main image URL goes through UrlUtils.toThumbnailUrl first, and the same drawable
            // serves as placeholder and error image.
            String imgUrl = UrlUtils.toThumbnailUrl(data.optString("good_main_image"));
            loadImage(imgUrl, avatarView, R.drawable.mmrr, R.drawable.mmrr);

            // 月销量过万转换为x.x万格式
            if (monthSales.length() > 4)
            {
                // This runs only for strings longer than four characters. Example: "23456" gives
                // 23456/10000 = 2.3456, formatted as "2.3" followed by the ten-thousands unit. The
                // string must be numeric, because the enclosing catch handles only JSONException.
                double salesDouble = Double.parseDouble(monthSales);
                double sales = Double.isNaN(salesDouble) ? 0.0D : salesDouble;
                monthSales = priceFormat.format(sales / 10000.0D) + "万";
            }

            buyText.setText(monthSales);

            // 用户收益（brokerage）
            if (data.has("buy_brokerage"))
            {
                moneyBgView.setVisibility(View.VISIBLE);

                // The badge appears whenever the key exists. Its text is the raw string, not
                // reformatted with priceFormat; only emptiness and a leading '-' are checked.
                String buyBrokerage = data.optString("buy_brokerage");

                if (buyBrokerage.length() == 0)
                {
                    // 空字符串 - 隐藏
                    moneyBgView.setVisibility(View.GONE);
                }
                else if (buyBrokerage.startsWith("-"))
                {
                    // 负数 - 显示0.0
                    moneyText.setText("\u00a50.0");
                }
                else
                {
                    moneyText.setText("\u00a5" + buyBrokerage);
                }
            }
            else
            {
                moneyBgView.setVisibility(View.GONE);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    String videoPath = "";
    String imageUrlArg = "";
    /**
     * Set true in onResume and false in onPause.
     */
    boolean isResumed = false;
    /**
     * Starts false; onResume reads it to decide whether to call startPlayback.
     */
    boolean needsResume = false;
    String seekTarget = "";
    /**
     * Holds the detail request started in onCreate, whose results go to DetailResultCallback.
     */
    GoodDetailRequest2 requestHelper;
    VideoPlayerView videoView;
    /**
     * The parsed launch extra; its shipin, item_id, activityid and img values are copied into
     * fields in onCreate.
     */
    JSONObject detailJson;
}
