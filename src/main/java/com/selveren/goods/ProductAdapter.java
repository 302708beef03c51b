/*
 * Feeds the goods list RecyclerView from two JSON lists, items then extraItems, plus an optional
 * loading footer as the last row. Each object's hunhe value picks the view type, which
 * onCreateViewHolder maps to a banner, a two- or three-image banner, a single image, a goods card,
 * or one of four holders the adapter builds once in its constructor and returns every time. Every
 * holder extends BaseHolder and is filled by its bind method; the click listeners built there
 * reach openUrl through each holder's adapter field. Image views keep their last requested URL in
 * their tag to skip reloading.
 */
package com.selveren.goods;

import com.lormemex.zsq.Jingdong.BaseHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.Liulanqi;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zsq.net.UrlUtils;
import com.app.shipei.Dimensions;
import com.app.shipei.HomeAdapter;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.valbevan.Yinying.ScaleImageView;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product Adapter类
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    ViewGroup parentGroup;

    /**
     * While true, getItemCount adds one row after items and extraItems for the loading footer, and
     * getItemViewType gives that row type -13.
     */
    boolean showLoading=true;
    /**
     * Picks the card layout for rows whose hunhe is 0 and for every extraItems row: true gives
     * type 0 and layout xblist21, false gives -99 and layout xblist22.
     */
    public boolean showEmptyItems=false;
    /**
     * 0 means not measured yet; getScreenWidth fills it on its first call.
     */
    int screenWidth=0;
    /**
     * 数据源
     */
    public List<JSONObject> items;
    /**
     * 后续追加的数据源
     */
    public List<JSONObject> extraItems;

/**
 * Created once in the constructor and returned for every type -13 row, so the visibility set
 * through setLoadingVisible holds across rebinds.
 */
LoadingViewHolder loadingHolder;
/**
 * Also built once; GoodsListView adds its in-list category tab into lunLayout, which stays put
 * because the same holder serves every type -1 row.
 */
public LunViewHolder lunHolder;
    public ContainerViewHolder containerHolder;
    public EmptyViewHolder emptyHolder;
    private LayoutInflater inflater;
    /**
     * 下载类
     */
    ImageLoader imageLoader;
    /**
     * 商品主图
     */
    public DisplayImageOptions mainImageOptions;
    /**
     * 广告图
     */
    public DisplayImageOptions bannerOptions;
    public DisplayImageOptions sideImageOptions;
    /**
     * 双图广告
     */
    public DisplayImageOptions doubleImageOptions;
    /**
     * 三图广告
     */
    public DisplayImageOptions tripleImageOptions;



    public interface OnPageSelectedListener{
        void onPageSelected(int position);
    }
    OnPageSelectedListener pageListener;

    Context context;

    /**
     * 图片大小缓存
     */
        Map<String,Dimensions> imageSizeCache;
    /**
     * 构造函数,初始化对象
     * @param context
     */

    public ProductAdapter(Context context)
    {
        // Set first because ItemViewHolder's constructor applies it to its price texts;
        // createFromAsset needs bold.otf in the app's assets and throws if it cannot be read.
        boldTypeface=Typeface.createFromAsset(context.getAssets(), "bold.otf");
        this.context = context;
        this.items = new ArrayList<JSONObject>();
        this.extraItems = new ArrayList<JSONObject>();
        loadingDialog=new LoadingDialog(this.context);
        loadingDialog.setPrompt("获取资料中...");
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();

        // The four card and multi-image option sets differ only in the drawable shown while a URL
        // is empty, loading or failed.
        this.mainImageOptions = buildRoundedOptions(R.drawable.mmrr);
        this.bannerOptions = buildOptions();
        this.sideImageOptions = buildRoundedOptions(R.drawable.mmrr2);
        this.doubleImageOptions = buildRoundedOptions(R.drawable.mmrr3);
        this.tripleImageOptions = buildRoundedOptions(R.drawable.mmrr4);

        // Building the footer holder also assigns progressBar and loadingText on this adapter, so
        // setLoadingState works any time after construction.
        this.loadingHolder = new LoadingViewHolder( this.inflater.inflate(R.layout.jijvjiazai,parentGroup ,false));
        this.lunHolder = new LunViewHolder( this.inflater.inflate(R.layout.shouye_lun, null));
        // The container and empty rows are bare LinearLayouts made in code, not inflated from a
        // layout.
        this.containerHolder = new ContainerViewHolder( new LinearLayout(this.context));
        this.emptyHolder = new EmptyViewHolder( new LinearLayout(this.context));


        this.imageSizeCache = new HashMap<String,Dimensions>();
    }
    /**
     * Changes only the footer's contents: true shows the spinner with the loading text, false
     * hides the spinner and shows the end-of-list text. Whether the footer takes a row at all is
     * decided by showLoading.
     */
    public void setLoadingState(boolean showtuijianpin){
        if (showtuijianpin){
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");
        }else {
            progressBar.setVisibility(View.GONE);
            loadingText.setText("没有更多宝贝了");
        }

    }
    /**
     * Uses one drawable for an empty URI, while loading and on failure, caches in memory and on
     * disk, and ignores EXIF orientation.
     */
    public DisplayImageOptions buildRoundedOptions(int imageDefault) {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(imageDefault)
                .showImageOnLoading(imageDefault)
                .showImageOnFail(imageDefault)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.ALPHA_8).build();
    }

    /**
     * Banner images get no placeholder drawable and fade in over 400 ms once loaded.
     */
    public DisplayImageOptions buildOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400))
                .bitmapConfig(Bitmap.Config.ALPHA_8).build();
    }

    public int getItemCount()
    {
        // Example: 3 items, 2 extra items and showLoading true give 6 rows, the sixth being the
        // footer at position 5; with showLoading false the count is 5.
        if (showLoading) {
            return items.size() + extraItems.size() + 1;
        }else {
            return items.size() + extraItems.size();
        }
    }

    /**
     * 设置加载条显示状态
     * @param visible
     */
    public void setLoadingVisible(boolean visible){
        // Toggles only the footer view's visibility; the footer still counts as a row while
        // showLoading is true, so the item count does not change.
        if(visible){
            this.loadingHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            this.loadingHolder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取屏幕宽度，首次获取后缓存
     */
    public int getScreenWidth() {
        int width;
        // Casts context to Activity, so the adapter must be built with an Activity context or the
        // first call throws ClassCastException. The width in pixels, e.g. 1080, is kept in
        // screenWidth and later calls return it without measuring again.
        if (screenWidth != 0) {
            width = screenWidth;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            width = screenWidth;
        }
        return width;
    }

    /**
     * http链接用内置浏览器打开，其他链接交给系统处理
     */
    public void openUrl(String url) {
        try {
            // Links starting with https also take this branch. The in-app Liulanqi activity
            // receives the URL as an extra; the custom-scheme goods links from the banner
            // listeners take the ACTION_VIEW branch instead. A null url or a missing handler
            // throws inside the try and is only printed.
            if (url.startsWith("http")) {
                Intent intent = new Intent(context, Liulanqi.class);
                intent.putExtra("biaoti", "");
                intent.putExtra("zulian", 1);
                intent.putExtra("url", url);
                context.startActivity(intent);
            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshItems() {
        // Rebinds every row, footer included; the row count may have changed.
        notifyDataSetChanged();
    }


    /**
     * 根据数据的hunhe字段返回不同的Type
     */
    public int getItemViewType(int position)
    {
        // Positions are checked in the same order as in onBindViewHolder. With 3 items and 2
        // extras, position 5 is the footer (-13); positions 0 to 2 use hunhe, where a missing
        // hunhe reads as 0 just like an explicit 0 and becomes 0 or -99 by showEmptyItems;
        // positions 3 and 4 ignore their hunhe entirely.
        if(position == items.size() + extraItems.size()){
            return -13;
        } else if (position < items.size()) {
            int type = items.get(position).optInt("hunhe");
            if (type == 0){
                return showEmptyItems?0:-99;
            }else {
                return items.get(position).optInt("hunhe");
            }

        } else {
            return showEmptyItems?0:-99;
        }
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        // The footer binds a fresh empty object because it has no data; rows past items index into
        // extraItems offset by items.size(), e.g. with 3 items position 4 binds extraItems.get(1).
        if (position == items.size() + extraItems.size()){
            ((BaseHolder)holder).bind(new JSONObject(), position);
        }else {
            if (position < items.size()) {
                ((BaseHolder)holder).bind(items.get(position), position);
            } else {
                ((BaseHolder)holder).bind(extraItems.get(position - items.size()), position);
            }
        }

    }

    /**
     * 创建相应的Item展示图
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewTypeInt)
    {
        // Every holder created below extends BaseHolder, which onBindViewHolder casts to.
        BaseHolder v;
        // Types -16, -13, -11 and -1 return holders built in the constructor, the same object
        // every time; all other types inflate a fresh layout against the parent without attaching
        // it. Unknown types fall back to the xblist21 goods card.
        switch (viewTypeInt) {
            // 空布局
            case -16:
                v = emptyHolder;
                break;
            // 加载中
            case -13:
                v = loadingHolder;
                break;
            //容器
            case -11:
                v = containerHolder;
                break;
            //占位
            case -12:
                v = new PlaceholderViewHolder(inflater.inflate(R.layout.shouye_tu4, parentViewGroup, false));
                break;
            //单图
            case -14:
                v = new ImageViewHolder(inflater.inflate(R.layout.shouye_tu, parentViewGroup, false));
                break;
            // Same holder class as type 0 but with the xblist22 layout; getItemViewType gives -99
            // when showEmptyItems is false.
            case -99:
                v = new ItemViewHolder(inflater.inflate(R.layout.xblist22, parentViewGroup, false));
                break;
            case -2:
                // Types -2 and -14 share the shouye_tu layout but bind differently: -2 reads an ad
                // from maps[0].advs, while -14 reads a plain img field.
                v = new BannerViewHolder(inflater.inflate(R.layout.shouye_tu, parentViewGroup, false));
                break;
            //轮播
            case -1:
                v = lunHolder;
                break;
            case 0:
                v = new ItemViewHolder(inflater.inflate(R.layout.xblist21, parentViewGroup, false));
                break;
            case -3:
                v = new DoubleBannerViewHolder(inflater.inflate(R.layout.shouye_tu2, parentViewGroup, false));
                break;
            case -4:
                v = new TripleBannerViewHolder(inflater.inflate(R.layout.shouye_tu3, parentViewGroup, false));
                break;
            default:
                v= new ItemViewHolder(inflater.inflate(R.layout.xblist21, parentViewGroup, false));
                break;
        }
        return v;
    }

    // View Holder classes
    class BannerViewHolder extends BaseHolder
    {
        public BannerViewHolder(View paramView) {
            super(paramView);
            this.itemView = paramView;
            image = ((ScaleImageView)paramView.findViewById(R.id.img));
        }

        View itemView;
        ScaleImageView image;
        //供点击监听器访问所属Adapter
        final ProductAdapter adapter = ProductAdapter.this;

        /**
         * 设置广告信息，并做点击
         */
        public void bind(final JSONObject paramJSONObject, int position)
        {
            // The row's position is stored as the item view's tag on every bind, as in each holder
            // here.
            this.itemView.setTag(position);
            try {
                // Reads the image of the first ad of the first map; a missing key or index throws
                // JSONException and skips the load, but the click listener below is still
                // attached.
                String str = paramJSONObject.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
                // A null tag is replaced with an empty string so toString works on first bind;
                // after that the tag holds the last requested URL, and an unchanged URL skips
                // displayImage on rebind.
                if (this.image.getTag() == null)
                    this.image.setTag("");
                if (!this.image.getTag().toString().equals(str))
                    ImageLoader.getInstance().displayImage(str, this.image,ProductAdapter.this.bannerOptions);
                this.image.setTag(str);
            }catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }

            // A new listener is made on every bind with the JSON now in this row, so a recycled
            // holder opens the current row's ad.
            this.image.setOnClickListener(new BannerClickListener(this, paramJSONObject));
        }
    }
    //双 BannerHolder
    class DoubleBannerViewHolder extends BaseHolder
    {
        public DoubleBannerViewHolder(View paramView)
        {
            super(paramView);
            this.itemView = paramView;
            this.firstImage = ((ScaleImageView)paramView.findViewById(R.id.img));
            this.secondImage = ((ScaleImageView)paramView.findViewById(R.id.img2));
        }

        View itemView;
        ScaleImageView firstImage;
        ScaleImageView secondImage;
        //供点击监听器访问所属Adapter
        final ProductAdapter adapter = ProductAdapter.this;

        public void bind(JSONObject paramJSONObject,int position)
        {
            this.itemView.setTag(position);
            try
            {
                // The two images come from advs[0] and advs[1] in order; if the second is missing,
                // the first is already loading when the exception is printed, and both listeners
                // are still set below.
                String str1 = paramJSONObject.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
                if (this.firstImage.getTag() == null)
                    this.firstImage.setTag("");
                if (!this.firstImage.getTag().toString().equals(str1)) {
                    ImageLoader.getInstance().displayImage(str1, this.firstImage,ProductAdapter.this.doubleImageOptions);
                }
                this.firstImage.setTag(str1);
                String str2 = paramJSONObject.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("img_url");
                if (this.secondImage.getTag() == null)
                    this.secondImage.setTag("");
                if (!this.secondImage.getTag().toString().equals(str2)) {
                    ImageLoader.getInstance().displayImage(str2, this.secondImage,ProductAdapter.this.doubleImageOptions);
                }
                this.secondImage.setTag(str2);
            }
            catch (JSONException localJSONException)
            {
                localJSONException.printStackTrace();
            }

            // Each image gets its own listener; the second one reads advs[1] when tapped.
            this.firstImage.setOnClickListener(new DoubleBannerFirstClickListener(this, paramJSONObject));
            this.secondImage.setOnClickListener(new DoubleBannerSecondClickListener(this, paramJSONObject));
        }
    }
/**
 * Footer holder: it keeps no row data and only records its position.
 */
class LoadingViewHolder extends BaseHolder
{
    public View itemView;

    public LoadingViewHolder(View paramView)
    {
        super(paramView);
        this.itemView = paramView;
            // These assignments fill the adapter's progressBar and loadingText fields, not fields
            // of this holder; setLoadingState relies on them.
            progressBar=(MaterialProgressBarx)paramView.findViewById(R.id.jrt_loading_icon);
            loadingText=(TextView)paramView.findViewById(R.id.jrt_jiazaitishi);
    }

    @Override
    public void bind(JSONObject jsonObject, int position) {
        this.itemView.setTag(position);
    }
}
    /**
     * Shows one image from the row's img field, sized from imageSizeCache when a size is known,
     * and routes taps through ImageItemClickListener.
     */
    class ImageViewHolder extends BaseHolder
    {
        public ImageViewHolder(View paramView)
        {
            super(paramView);
            this.itemView = paramView;
            this.image = ((ScaleImageView)paramView.findViewById(R.id.img));
        }

        ScaleImageView image;
        View itemView;
        final ProductAdapter adapter = ProductAdapter.this;

        public void bind(JSONObject paramJSONObject, int position)
        {
            this.itemView.setTag(position);
            try {
                // img must be present: without it the JSONException skips everything below, the
                // click listener included.
                String str = paramJSONObject.getString("img");
                this.itemView.setOnClickListener(new ImageItemClickListener(this, paramJSONObject));
                Dimensions localDimensions = null;
                try {
                    localDimensions = ProductAdapter.this.imageSizeCache.get(str);
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
                // No known size: autoScale is on and the view is laid out as match_parent width
                // (-1) by wrap_content height (-2).
                if (localDimensions == null) {
                    this.image.autoScale = true;
                   LinearLayout.LayoutParams localLayoutParams1 = (LinearLayout.LayoutParams)image.getLayoutParams();
                    localLayoutParams1.width = -1;
                    localLayoutParams1.height = -2;
                    image.setLayoutParams(localLayoutParams1);
                } else {
                    image.autoScale = false;
                     LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams)this.image.getLayoutParams();
                    localLayoutParams2.width = localDimensions.width;
                    localLayoutParams2.height = localDimensions.height;
                    this.image.setLayoutParams(localLayoutParams2);
                }
                if (this.image.getTag() == null)
                    this.image.setTag("");
                if (!this.image.getTag().toString().equals(str))
                    ImageLoader.getInstance().displayImage(str, this.image,ProductAdapter.this.bannerOptions,new ImageLoadListener(this));

                this.image.setTag(str);
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }
    }
    /**
     * Goods card: binds the image, title, prices, sales, coupon and brokerage from one goods
     * object and handles taps through GoodLoadClickListener.
     */
    class ItemViewHolder extends BaseHolder
    {
        public ItemViewHolder(View paramView)
        {
            super(paramView);
            this.itemView = paramView;
            this.mainImage = ((ImageView)paramView.findViewById(R.id.avater));
            this.titleText = ((TextView)paramView.findViewById(R.id.biaoti));
            this.priceText = ((TextView)paramView.findViewById(R.id.xianjia));
            this.couponText = ((TextView)paramView.findViewById(R.id.xianjia3));
            this.brokerageText = ((TextView)paramView.findViewById(R.id.jrt_yjjfs));
            this.originalPriceText = ((TextView)paramView.findViewById(R.id.yuanjia));
            this.salesText = ((TextView)paramView.findViewById(R.id.yuexiao));
            this.brokerageLayout = paramView.findViewById(R.id.ls);
            this.brokerageBg = paramView.findViewById(R.id.jrt_yjjfs_bj);
            this.videoIcon = paramView.findViewById(R.id.view_detail_head_item_videoIv);
            this.couponBg = paramView.findViewById(R.id.quan_bj);
            this.priceSubText = ((TextView)paramView.findViewById(R.id.xianjia2));
            this.brokerageSubText = ((TextView)paramView.findViewById(R.id.jrt_yjjfs_bt));

            this.priceText.setTypeface(boldTypeface);
            // priceSubText and brokerageSubText are null-checked so a layout without those ids
            // still works; priceText, couponText and brokerageText are not checked and must exist
            // in the inflated layout.
            if (this.priceSubText != null)
                this.priceSubText.setTypeface(boldTypeface);
            if (this.brokerageSubText != null)
                this.brokerageSubText.setTypeface(boldTypeface);
            this.couponText.setTypeface(boldTypeface);
            this.brokerageText.setTypeface(boldTypeface);
        }

        private ImageView mainImage;
        private TextView titleText;
        private TextView priceText;
        private TextView couponText;
        private TextView brokerageText;
        private TextView originalPriceText;
        private TextView salesText;
        View brokerageLayout;
        View brokerageBg;
        View videoIcon;
        View couponBg;
        View itemView;
        private TextView priceSubText;
        private TextView brokerageSubText;
        final ProductAdapter adapter = ProductAdapter.this;

        public void bind(JSONObject paramJSONObject, int position)
        {
            this.itemView.setTag(position);
            // Visibility uses raw constants: 0 is VISIBLE and 8 is GONE. The video icon shows only
            // when good_vid is a non-empty string.
            if (paramJSONObject.optString("good_vid").length() > 0)
                this.videoIcon.setVisibility(0);
            else
                this.videoIcon.setVisibility(8);
            String str1 = paramJSONObject.optString("good_main_image");
            if (this.mainImage.getTag() == null)
                this.mainImage.setTag("");
            // The tag keeps the original image URL while the load uses UrlUtils.toThumbnailUrl of
            // it, so the comparison is made against the original.
            if (!str1.equals(this.mainImage.getTag().toString()))
                ProductAdapter.this.imageLoader.displayImage(UrlUtils.toThumbnailUrl(str1), this.mainImage,ProductAdapter.this.mainImageOptions);
            this.mainImage.setTag(str1);
            this.originalPriceText.setText("原价\u00a5" + paramJSONObject.optString("good_price"));
            // Sales prefer good_moth_amount and fall back to moth_amount; with neither key, the
            // text after the prefix is empty.
            this.salesText.setText("已售" + (paramJSONObject.has("good_moth_amount") ? paramJSONObject.optString("good_moth_amount") : paramJSONObject.optString("moth_amount")));
            String str3 = paramJSONObject.optString("good_title");

            // The title is parsed as HTML, and TitleImageGetter, given this holder, supplies the
            // drawables for any img tags.
            this.titleText.setText(Html.fromHtml(str3, new com.app.shipei.TitleImageGetter(this), null));
            // Brokerage shows only when the key exists; optDouble turns it into a double, so 3.5
            // reads as ¥3.5, 3 as ¥3.0, and a non-numeric value as ¥NaN.
            if (!paramJSONObject.has("good_brokerage"))
            {
                this.brokerageBg.setVisibility(8);
            } else {
                double d = paramJSONObject.optDouble("good_brokerage");
                this.brokerageBg.setVisibility(0);
                this.brokerageText.setText("\u00a5" + d);
            }
            // A missing good_price_last_coupon makes optDouble return NaN, so formatPrice receives
            // the string NaN.
            this.priceText.setText(HomeAdapter.formatPrice(new StringBuilder(String.valueOf(paramJSONObject.optDouble("good_price_last_coupon"))).toString()));
            DecimalFormat localDecimalFormat = new DecimalFormat("#0.0");
            try {
                // optDouble defaults coupon_price to 0.0, and the #0.0 format keeps one decimal,
                // e.g. 12.34 becomes 12.3 and 5 becomes 5.0; the ".0" text is then passed to
                // StringUtil.replaceAllSafe and the result is parsed again.
                String str4 = StringUtil.replaceAllSafe(localDecimalFormat.format(Double.parseDouble(new StringBuilder(String.valueOf(paramJSONObject.optDouble("coupon_price", 0.0D))).toString())), ".0", "");
                // A value that parses to zero hides the coupon background, as with a missing
                // coupon_price formatted as 0.0.
                if (Double.parseDouble(str4) == 0.0D)
                    this.couponBg.setVisibility(8);
                else
                    this.couponBg.setVisibility(0);
                this.couponText.setText(str4);
            } catch (NumberFormatException localNumberFormatException) {
                localNumberFormatException.printStackTrace();
                this.couponBg.setVisibility(8);
            }
            // The whole card is clickable; the listener receives this holder and the goods JSON.
            this.itemView.setOnClickListener(new GoodLoadClickListener(this, paramJSONObject));
        }
    }

    /**
     * Row type -11: a bare LinearLayout built once in the adapter constructor and exposed through
     * container; bind only tags it with the position.
     */
    public class ContainerViewHolder extends BaseHolder
    {
        public LinearLayout container;

        public ContainerViewHolder(View paramView)
        {
            super(paramView);
            this.container = ((LinearLayout)paramView);
        }

        @Override
        public void bind(JSONObject jsonObject, int position) {
            this.container.setTag(position);
        }
    }

    /**
     * Row type -16: another single shared LinearLayout, bound only with its position.
     */
    public class EmptyViewHolder extends BaseHolder
    {
        public LinearLayout layout;

        public EmptyViewHolder(View paramView)
        {
            super(paramView);
            this.layout =  ((LinearLayout)paramView);
        }

        @Override
        public void bind(JSONObject jsonObject, int position) {
            this.layout.setTag(position);
        }
    }
    /**
     * Row type -1: holds lunLayout, where GoodsListView adds its category tab, and an image it
     * hides; one instance serves every bind.
     */
    public class LunViewHolder extends BaseHolder
    {
public LinearLayout lunLayout;
        public ScaleImageView image;
        public View itemView;

        public LunViewHolder(View paramView)
        {
            super(paramView);
            this.itemView = paramView;
            this.lunLayout=(LinearLayout)itemView.findViewById(R.id.lun);
            this.image = ((ScaleImageView)itemView.findViewById(R.id.img));
        }
        @Override
        public void bind(JSONObject jsonObject, int position) {
            this.itemView.setTag(position);
        }
    }
    /**
     * Row type -12: a fixed layout with no data, only tagged with its position.
     */
    class PlaceholderViewHolder extends BaseHolder
    {
        public PlaceholderViewHolder(View paramView)
        {
            super(paramView);
            this.itemView = paramView;

        }
        View itemView;

        public void bind(JSONObject paramJSONObject, int position)
        {this.itemView.setTag(position);
        }
    }
    //           三 BannerHolder
    class TripleBannerViewHolder extends BaseHolder
    {
        public TripleBannerViewHolder(View paramView)
        {
            super(paramView);
            this.itemView = paramView;
            this.firstImage = ((ScaleImageView)paramView.findViewById(R.id.img));
            this.secondImage = ((ScaleImageView)paramView.findViewById(R.id.img2));
            this.thirdImage = ((ScaleImageView)paramView.findViewById(R.id.img3));
        }

        View itemView;
        ScaleImageView firstImage;
        ScaleImageView secondImage;
        ScaleImageView thirdImage;
        final ProductAdapter adapter = ProductAdapter.this;

        public void bind(JSONObject paramJSONObject, int position)
        {
            this.itemView.setTag(position);
            try
            {
                // Three ads are read from advs indexes 0, 1 and 2 in order; a missing later index
                // stops at that point after the earlier images have started loading, and all three
                // listeners are still set.
                String str1 = paramJSONObject.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
                if (this.firstImage.getTag() == null)
                    this.firstImage.setTag("");
                if (!this.firstImage.getTag().toString().equals(str1))
                    ImageLoader.getInstance().displayImage(str1, this.firstImage,ProductAdapter.this.tripleImageOptions);
                this.firstImage.setTag(str1);
                String str2 = paramJSONObject.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("img_url");
                if (this.secondImage.getTag() == null)
                    this.secondImage.setTag("");
                if (!this.secondImage.getTag().toString().equals(str2))
                    ImageLoader.getInstance().displayImage(str2, this.secondImage,ProductAdapter.this.tripleImageOptions);
                this.secondImage.setTag(str2);
                String str3 = paramJSONObject.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(2).getString("img_url");
                if (this.thirdImage.getTag() == null)
                    this.thirdImage.setTag("");
                if (!this.thirdImage.getTag().toString().equals(str3))
                    ImageLoader.getInstance().displayImage(str3, this.thirdImage,ProductAdapter.this.tripleImageOptions);
                this.thirdImage.setTag(str3);
            }
            catch (JSONException localJSONException)
            {
                localJSONException.printStackTrace();
            }
            // Each image's listener reads its own advs index when tapped.
            this.firstImage.setOnClickListener(new TripleBannerFirstClickListener(this, paramJSONObject));
            this.secondImage.setOnClickListener(new TripleBannerSecondClickListener(this, paramJSONObject));
            this.thirdImage.setOnClickListener(new TripleBannerThirdClickListener(this, paramJSONObject));
        }
    }
    /**
     * Assigned first in the constructor and read by every ItemViewHolder constructor.
     */
    Typeface boldTypeface;
    LoadingDialog loadingDialog;
    /** Detail request of the last tapped goods row (GoodLoadClickListener). */
    GoodDetailLoader footerHolder;
    /**
     * Set by the LoadingViewHolder constructor, which the adapter constructor runs, and used by
     * setLoadingState together with progressBar.
     */
    TextView loadingText;
    public MaterialProgressBarx progressBar;
}
