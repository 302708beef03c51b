/*
 * Feeds a RecyclerView with a mixed product feed built from two JSON lists. Each position gets one
 * of many row layouts, which is then filled from that JSONObject's fields. getItemCount and
 * getItemViewType lay positions out as primaryItems first, then secondaryItems, then a footer
 * slot. onCreateViewHolder turns the type code into an inner holder class, and onBindViewHolder
 * hands that holder its JSONObject through BaseViewHolder.bind. A primaryItems row picks its
 * layout from its own hunhe or type field, while every secondaryItems row follows the adapter-wide
 * viewMode. The holders share adapter state: the bold typeface, the image loader and its option
 * sets, useSimpleTitle, compactMode, the cached screen width and the banner size cache.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.jingdong.huadong.ParentAdapter;
import com.lormemex.jingdong.huadong.TabStripHolder;
import com.lormemex.lesson.keshi.ActivityHandler;
import com.lormemex.lesson.keshi.XOkpinpai;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.goods.BrandGoodsLoader;
import com.lormemex.zsq.net.goods.XfbRequest;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valbevan.Yinying.ScaleImageView;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and binds every row kind itself, delegating only tab-strip rows (type -78) to the shared
 * dataProvider holder and horizontal sub-lists to nested GoodsAdapter3 instances.
 */
public class ProductListAdapter2 extends ParentAdapter {

    /**
     * Used both as a plain Context and, in getScreenWidth and CountdownViewHolder, cast to
     * Activity, so callers must pass an Activity or those paths throw ClassCastException.
     */
    Context context;
    /**
     * Selects the side allowance that the horizontal-list holders subtract from the screen width
     * (40dp when true, 90dp when false), and is passed on to each nested GoodsAdapter3.
     */
    boolean compactMode;
    GoodDetailRequest2 detailRequest;
    BrandGoodsLoader brandLoader;
    XfbRequest xfbRequest;
    Typeface boldTypeface;
    /**
     * Serves twice: onCreateViewHolder returns it as the holder for type -78, and getCurrentPage
     * reads the selected page from it. It must be assigned before either path runs.
     */
    public TabStripHolder dataProvider;
    OnPositionSelectedListener positionListener;
    private LayoutInflater inflater;
    ViewGroup parent;
    LoadingDialog loadingDialog;
    ImageLoader imageLoader;
    public DisplayImageOptions mainImageOptions;
    public DisplayImageOptions bannerImageOptions;
    public DisplayImageOptions headImageOptions;
    /**
     * When true, getItemCount reserves one extra slot after both lists for the loading footer
     * bound as type -13.
     */
    boolean showFooter = true;
    /**
     * Adds one more slot to getItemCount on top of the footer. Callers change it and then call
     * notifyAllItemsChanged so the count is read again.
     */
    public boolean showLoadMore = false;
    /**
     * Chooses the row type for every secondaryItems entry: 0 maps to -99, 1 to -98 and so on down
     * to 9 mapping to -90. Modes 5 and 6 also look at each item's type field, and any value
     * outside 0..9 falls back to -99.
     */
    public int viewMode = 0;
    /**
     * Read by the title-building code in several holders. When false, the second set of inline
     * image tags replaces the first in front of the title text.
     */
    public boolean useSimpleTitle = false;
    /**
     * Rows rendered before secondaryItems. Each one chooses its own view type from its hunhe or
     * type field instead of following viewMode.
     */
    public List<JSONObject> primaryItems;
    /**
     * Rows rendered after primaryItems, all sharing the layout picked by viewMode. Their index is
     * the adapter position minus primaryItems.size().
     */
    public List<JSONObject> secondaryItems;
    /**
     * Assigned as a side effect of LoadingViewHolder's constructor, not in this class's
     * constructor body. It stays null until loadingHolder has been built.
     */
    public MaterialProgressBarx loadingBar;
    TextView loadingText;
    /**
     * Holds the banner size for each URL, keyed by the URL after UrlUtils.normalizeAlicdnUrl.
     * BannerViewHolder reads it to choose between a fixed size and auto-scaling.
     */
    Map<String, Dimensions> imageSizeCache;
    public interface OnPositionSelectedListener {
        public void onPositionSelected(int position);
    }


    /**
     * Toggles the whole footer row. GONE collapses it, so it takes no height, whereas INVISIBLE
     * would keep its space. This works only after the constructor has created loadingHolder.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingHolder.root.setVisibility(View.VISIBLE);
        } else {
            loadingHolder.root.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same drawable for an empty URI, the loading state and a failed load, so a row never
     * shows a blank image slot. Results are cached in memory and on disk, and EXIF orientation is
     * ignored.
     */
    public DisplayImageOptions buildImageOptions(int resId) {
        return new DisplayImageOptions.Builder().showImageForEmptyUri(resId).showImageOnLoading(resId).showImageOnFail(resId).cacheInMemory((boolean) true).cacheOnDisk((boolean) true).considerExifParams((boolean) false).bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
    }

    /**
     * Order matters here. The inflater must exist before loadingHolder is inflated, and creating
     * loadingHolder is what fills loadingBar and loadingText. Typeface.createFromAsset throws at
     * construction if the bold.otf asset cannot be opened.
     */
    public ProductListAdapter2(Context context, boolean compactMode) {
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "bold.otf");
        this.context = context;
        primaryItems = new ArrayList<JSONObject>();
        secondaryItems = new ArrayList<JSONObject>();
        loadingDialog = new LoadingDialog(this.context);
        loadingDialog.setPrompt("获取资料中...");
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // The two placeholder sets differ only in drawable: mainImageOptions serves product, brand
        // and article thumbnails, and bannerImageOptions serves banner rows.
        mainImageOptions = buildImageOptions(R.drawable.mmrr);
        bannerImageOptions = buildImageOptions(R.drawable.mmrr2);
        // headImageOptions has no placeholders and fades images in, which suits the optional
        // overlay images in article and video rows.
        headImageOptions = buildBannerOptions();
        this.compactMode = compactMode;
        // The footer holder is built once here, and onCreateViewHolder hands this same instance
        // back for every -13 request. The field parent has not been assigned at this point, so the
        // layout is inflated without a root.
        loadingHolder = new LoadingViewHolder(inflater.inflate(R.layout.jijvjiazai, parent, false));
        imageSizeCache = new HashMap<String, Dimensions>();
    }


    /**
     * Worked example: with 3 primary and 5 secondary items, showFooter true and showLoadMore
     * false, the count is 3 + 5 + 1 = 9. Index 8 is the footer.
     */
    @Override
    public int getItemCount() {
        if (showFooter) {
            // Each flag adds one slot independently, so with both set the list ends in two extra
            // positions after the data rows.
            return primaryItems.size() + secondaryItems.size() + 1 + (showLoadMore ? 1 : 0);
        } else {
            return primaryItems.size() + secondaryItems.size() + (showLoadMore ? 1 : 0);
        }
    }


    /**
     * Returns negative codes for built-in layouts and passes through whatever positive or negative
     * code a primary item carries. onCreateViewHolder must have a case for each code, or the
     * default product layout is used.
     */
    @Override
    public int getItemViewType(int position) {
        // The footer check runs before any list lookup, so the slot right after the last secondary
        // item never indexes into either list.
        if (position == primaryItems.size() + secondaryItems.size()) {
            return -13;
        } else if (position < primaryItems.size()) {
            // isNull is true both when hunhe is absent and when it is JSON null. Only then does
            // the item's type apply, and a type of 0 (also what optInt gives for a missing key)
            // becomes the default product row -99.
            if (primaryItems.get(position).isNull("hunhe")) {
                return primaryItems.get(position).optInt("type") == 0 ? -99 : primaryItems.get(position).optInt("type");
            } else {
                // A non-null hunhe wins over type, so an item carrying both keys is laid out by
                // hunhe alone.
                return primaryItems.get(position).optInt("hunhe");
            }
        } else if (viewMode == 0) {
            return -99;
        } else if (viewMode == 1) {
            return -98;
        } else if (viewMode == 2) {
            return -97;
        } else if (viewMode == 3) {
            return -96;
        } else if (viewMode == 4) {
            return -95;
        } else if (viewMode == 5) {
            // Worked example: with 2 primary items, position 4 reads secondaryItems.get(2). If
            // that item's type is 3, the row becomes the horizontal list -941; if type is 0 or
            // absent, it becomes the plain list row -94.
            return secondaryItems.get(position - primaryItems.size()).optInt("type") > 0 ? -941 : -94;
        } else if (viewMode == 6) {
            // Same split as mode 5, but a positive type picks HorizontalListViewHolder2 (-931) and
            // the rest pick the second list layout (-93).
            return secondaryItems.get(position - primaryItems.size()).optInt("type") > 0 ? -931 : -93;
        } else if (viewMode == 7) {
            return -92;
        } else if (viewMode == 8) {
            return -91;
        } else if (viewMode == 9) {
            return -90;
        } else {
            return -99;
        }
    }


    /**
     * Footer row holding the progress bar and status text. Only one instance exists per adapter,
     * created in the constructor.
     */
    class LoadingViewHolder extends BaseViewHolder {

        public View root;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            // Publishes the footer's progress bar and text view to adapter fields so
            // setFooterLoading can reach them without a bind call.
            loadingBar = (MaterialProgressBarx) itemView.findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView) itemView.findViewById(R.id.jrt_jiazaitishi);
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            // The footer is always bound with an empty JSONObject, so both bind overloads only
            // record the position in the root's tag.
            root.setTag(position);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position);
        }
    }

    LoadingViewHolder loadingHolder;


    /**
     * Row for view type -98 (viewMode 1). It looks like a product row but adds a numbered rank
     * badge whose background depends on the adapter position.
     */
    class RankViewHolder extends BaseViewHolder {
        final ProductListAdapter2 outer = ProductListAdapter2.this;
        View root;
        private ImageView avatarView;
        private TextView titleView;
        private TextView priceView;
        private TextView couponView;
        private TextView originalPriceView;
        private TextView salesView;
        private TextView shopView;


        private TextView secondCouponView;
        private TextView rankView;
        View ls0;
        View jrt_yjjfs_bj;
        private TextView jrt_yjjfs_bt;
        View view_detail_head_item_videoIv;
        private TextView jrt_yjjfsTv;
        View couponBackground;
        private ImageView shopImageView;

        public RankViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            avatarView = (ImageView) itemView.findViewById(R.id.avater);
            titleView = (TextView) itemView.findViewById(R.id.biaoti);
            priceView = (TextView) itemView.findViewById(R.id.xianjia);
            couponView = (TextView) itemView.findViewById(R.id.xianjia3);
            jrt_yjjfsTv = (TextView) itemView.findViewById(R.id.jrt_yjjfs);
            originalPriceView = (TextView) itemView.findViewById(R.id.yuanjia);
            salesView = (TextView) itemView.findViewById(R.id.yuexiao);
            ls0 = itemView.findViewById(R.id.ls);
            jrt_yjjfs_bj = itemView.findViewById(R.id.jrt_yjjfs_bj);
            view_detail_head_item_videoIv = itemView.findViewById(R.id.view_detail_head_item_videoIv);
            couponBackground = itemView.findViewById(R.id.quan_bj);


            shopView = (TextView) itemView.findViewById(R.id.dianpu);
            shopImageView = (ImageView) itemView.findViewById(R.id.dianpu_img);
            rankView = (TextView) itemView.findViewById(R.id.pai_ji);

            secondCouponView = (TextView) itemView.findViewById(R.id.xianjia2);
            jrt_yjjfs_bt = (TextView) itemView.findViewById(R.id.jrt_yjjfs_bt);
            // Typefaces are applied once per holder because RecyclerView reuses holders. Views
            // that some layouts lack are null-checked first.
            priceView.setTypeface(boldTypeface);
            if (secondCouponView != null) {
                secondCouponView.setTypeface(boldTypeface);
            }
            if (jrt_yjjfs_bt != null) {
                jrt_yjjfs_bt.setTypeface(boldTypeface);
            }
            couponView.setTypeface(boldTypeface);
            jrt_yjjfsTv.setTypeface(boldTypeface);
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            root.setTag(position);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position);
            // Visibility is set in both branches because a recycled holder may still show the
            // video badge from its previous row.
            if (json.optInt("is_video") == 1) {
                view_detail_head_item_videoIv.setVisibility(View.VISIBLE);
            } else {
                view_detail_head_item_videoIv.setVisibility(View.GONE);
            }
            String v_picUrl = json.optString("image");
            // The avatar's tag stores the last URL loaded into it. Seeding the tag with an empty
            // string keeps toString() from throwing on a fresh view.
            if (avatarView.getTag() == null) {
                avatarView.setTag("");
            }
            // Skips displayImage when the recycled view already shows this URL, which avoids a
            // reload and flicker on rebinds.
            if (!v_picUrl.equals(avatarView.getTag().toString())) {
                imageLoader.displayImage(v_picUrl, avatarView, mainImageOptions);
            }
            avatarView.setTag(v_picUrl);
            // Only layouts that include the shop text have it. When present, both shop views are
            // hidden for ranked rows.
            if (shopView != null) {
                shopImageView.setVisibility(View.GONE);
                shopView.setVisibility(View.GONE);
            }
            String xiaoliang_sj = json.optString("sell_num");

            // Prepends the monthly-sales label to sell_num as returned by optString, so a missing
            // key shows just the label.
            salesView.setText("月销" + xiaoliang_sj);


            // The tag's src value is handed unchanged to TitleImageGetter. Which of the two tags
            // is used depends only on is_tmall being exactly 1.
            String img_tag = "<img src='2130837772'>";
            if (json.optInt("is_tmall") == 1) {
                img_tag = "<img src='2130837773'>";
            }
            String title = img_tag + "&nbsp;" + json.optString("title");
            // With useSimpleTitle false, the title built just above is replaced outright by one
            // using the second tag pair. Only one prefix ever appears.
            if (!useSimpleTitle) {
                String img_tag_taoke = "<img src='2130837668'>";
                if (json.optInt("is_tmall") == 1) {
                    img_tag_taoke = "<img src='2130837669'>";
                }
                title = img_tag_taoke + "&nbsp;" + json.optString("title");
            }
            // Html.fromHtml calls the getter for each img tag to supply its drawable. Each &nbsp;
            // becomes a non-breaking space between the image and the title.
            titleView.setText(Html.fromHtml(title, new TitleImageGetter(this), null));

            // 佣金
            if (!json.has("buy_brokerage")) {
                jrt_yjjfs_bj.setVisibility(View.GONE);
            } else {
                // has() decides visibility, and optDouble supplies the number that is appended
                // after the yen sign. For example, 2.5 is shown as ¥2.5.
                double jkljc66_d = json.optDouble("buy_brokerage");
                jrt_yjjfs_bj.setVisibility(View.VISIBLE);
                jrt_yjjfsTv.setText("\u00a5" + jkljc66_d);
            }
            HomeAdapter.formatPaiPrice(
                    json.optDouble("original_price"),
                    json.optDouble("coupon_value"),
                    json.optDouble("original_price"),
                    json.optDouble("price")
            );
            // rank badge by adapter position
            rankView.setText("NO." + position);
            // Worked example: position 2 shows NO.2 on the no2 background. Positions 1 to 3 get
            // their own backgrounds, and any other position, including 0, uses no4.
            rankView.setVisibility(View.VISIBLE);
            rankView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            switch (position) {
                case 1:
                    rankView.setBackgroundResource(R.mipmap.no1);
                    break;
                case 2:
                    rankView.setBackgroundResource(R.mipmap.no2);
                    break;
                case 3:
                    rankView.setBackgroundResource(R.mipmap.no3);
                    break;
                default:
                    rankView.setBackgroundResource(R.mipmap.no4);
                    break;
            }

            // The displayed price is HomeAdapter.formatDiscountPrice over original price, coupon
            // value and current price, passed through HomeAdapter.formatPrice.
            priceView.setText(HomeAdapter.formatPrice(HomeAdapter.formatDiscountPrice(
                    json.optDouble("original_price"),
                    json.optDouble("coupon_value"),
                    json.optDouble("original_price"),
                    json.optDouble("price")
            )));
            // Worked example: coupon_value 5 becomes "5.0" from String.valueOf and again "5.0"
            // from the one-decimal pattern, before the ".0" replacement is applied.
            DecimalFormat df = new DecimalFormat("#0.0");
            try {
                // A missing coupon_value falls back to 0. That gives "0.0", and the badge
                // background is hidden.
                String dddjdzk = String.valueOf(json.optDouble("coupon_value", 0d));
                dddjdzk = df.format(Double.parseDouble(dddjdzk));
                dddjdzk = StringUtil.replaceAllSafe(dddjdzk, ".0", "");
                if (Double.parseDouble(dddjdzk) == 0.0) {
                    couponBackground.setVisibility(View.GONE);
                } else {
                    couponBackground.setVisibility(View.VISIBLE);
                }
                couponView.setText(dddjdzk);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBackground.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, so taps always act on the JSONObject most
            // recently bound to this recycled row.
            root.setOnClickListener(new CouponBuyClickListener(this, json));
        }
    }

    /**
     * No placeholder drawables are set, so the view stays empty until the image arrives. It then
     * fades in over 400 milliseconds, with memory and disk caching on.
     */
    public DisplayImageOptions buildBannerOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory((boolean) true).cacheOnDisk((boolean) true).considerExifParams((boolean) false).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400))
                .bitmapConfig(Bitmap.Config.ALPHA_8).build();
    }

    /**
     * Row for type -14, a single full-width picture. The picture is either auto-scaled or sized
     * from a size cached earlier for its URL.
     */
    class BannerViewHolder extends BaseViewHolder {
        final ProductListAdapter2 outer = ProductListAdapter2.this;
        View root;
        ScaleImageView bannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            bannerImage = (ScaleImageView) itemView.findViewById(R.id.img);
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            root.setTag(position);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position);
            try {
                // getString throws when img is missing. The catch below then skips the rest of
                // bind, including the click listener and the image load.
                String v_picUrl = json.getString("img");
                // Normalizing before the cache lookup keeps the imageSizeCache key and the loaded
                // URL identical for the same picture.
                v_picUrl = UrlUtils.normalizeAlicdnUrl(v_picUrl);
                root.setOnClickListener(new ItemSelectClickListener(this, json));
                Dimensions dimensions = null;
                try {
                    dimensions = imageSizeCache.get(v_picUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // No cached size: the view fills the width, wraps its height and relies on
                // autoScale. The cast assumes the image sits inside a LinearLayout.
                if (dimensions == null) {
                    bannerImage.autoScale = true;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    bannerImage.setLayoutParams(layoutParams);
                } else {
                    // With a cached size, auto-scaling is turned off and the exact stored width
                    // and height are applied.
                    bannerImage.autoScale = false;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
                    layoutParams.width = dimensions.width;
                    layoutParams.height = dimensions.height;
                    bannerImage.setLayoutParams(layoutParams);
                }

                if (bannerImage.getTag() == null) {
                    bannerImage.setTag("");
                }
                // The load is started only when the URL differs from the tag, and
                // ImageLoadListener is given this holder.
                if (!bannerImage.getTag().toString().equals(v_picUrl)) {
                    ImageLoader.getInstance().displayImage(v_picUrl, bannerImage, bannerImageOptions, new ImageLoadListener(this));
                }
                bannerImage.setTag(v_picUrl);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Horizontally scrolling product strip with a red title, used for type -941 (viewMode 5 items
     * with a positive type). Its items go to a nested GoodsAdapter3 set to viewType 1.
     */
    class HorizontalListViewHolder extends BaseViewHolder {


        View root;
        RelativeLayout container;
        RecyclerView recyclerView;
        LinearLayoutManager layoutManager;
        TextView titleView;
        String lastJson = "";
        GoodsAdapter3 adapter;

        public HorizontalListViewHolder(View itemView) {
            super(itemView);
            int imageWidth = 0;
            int height = 0;
            root = itemView;
            container = (RelativeLayout) itemView.findViewById(R.id.root);
            titleView = (TextView) itemView.findViewById(R.id.text);
            titleView.setTextColor(Color.parseColor("#FF0000"));
            if (!compactMode) {
                // Worked example: on a 1080px-wide screen where dp2px(90) is 270, each image is
                // (1080 - 270) / 3 = 270px wide and the strip is 270 + 270 = 540px tall.
                imageWidth = (getScreenWidth() - DensityUtil.dp2px(90)) / 3;
                height = imageWidth + DensityUtil.dp2px(90);
                try {
                    // The cast needs the container's parent to be a LinearLayout. Otherwise the
                    // exception is printed and the container keeps its height from the layout
                    // file.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.height = height;
                    container.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Compact mode subtracts only 40dp. Where dp2px(40) is 120 on a 1080px screen,
                // images are 320px wide and the strip is 320 + 270 = 590px tall.
                imageWidth = (getScreenWidth() - DensityUtil.dp2px(40)) / 3;
                height = imageWidth + DensityUtil.dp2px(90);
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.height = height;
                    container.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            recyclerView = new RecyclerView(context);
            // The default item animator is a SimpleItemAnimator. Turning off change animations
            // stops the nested items from cross-fading on refreshItems. The catch covers any
            // animator of another type.
            try {
                ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The orientation is changed to horizontal before the manager is attached, so items
            // are laid out in one row from the first pass.
            layoutManager = new ListLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // The computed imageWidth is passed in so the nested items match the strip height
            // computed above.
            adapter = new GoodsAdapter3(context, compactMode, imageWidth);
            adapter.viewType = 1;
            recyclerView.setAdapter(adapter);
            // FirstItemDecoration receives this holder, which sets the spacing between the strip's
            // items.
            recyclerView.addItemDecoration(new FirstItemDecoration(this));

            recyclerView.setLayoutManager(layoutManager);
            container.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position + "");
            try {
                titleView.setText(json.optString("title"));
                JSONArray jsonArray = json.getJSONArray("list");
                // The list's JSON text from the previous bind is compared first, so rebinding the
                // same data skips rebuilding and refreshing the nested adapter.
                if (!lastJson.equals(jsonArray.toString())) {
                    if (jsonArray.length() == 0) {
                        // An empty list hides the whole strip. Because lastJson is still updated
                        // afterwards, binding the same empty list again does not touch visibility.
                        container.setVisibility(View.GONE);
                    } else {
                        container.setVisibility(View.VISIBLE);
                        adapter.headerInfo = json;
                        // A fresh list is built on every change, so the nested adapter never sees
                        // a mix of old and new entries.
                        adapter.items = new ArrayList<JSONObject>();
                        for (int i = 0, len = jsonArray.length(); i < len; i++) {
                            adapter.items.add(jsonArray.getJSONObject(i));
                        }
                        adapter.refreshItems();
                    }
                }
                // Stored even after an empty list, so the next identical bind is a no-op.
                lastJson = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            root.setTag(position + "");
        }
    }

    /**
     * Twin of HorizontalListViewHolder for type -931 (viewMode 6 items with a positive type). It
     * differs only in setting the nested adapter's viewType to 2 and using SecondItemDecoration.
     */
    class HorizontalListViewHolder2 extends BaseViewHolder {


        View root;
        RelativeLayout container;
        RecyclerView recyclerView;
        LinearLayoutManager layoutManager;
        TextView titleView;
        String lastJson = "";
        GoodsAdapter3 adapter;

        public HorizontalListViewHolder2(View itemView) {
            super(itemView);
            int imageWidth = 0;
            int height = 0;
            root = itemView;
            container = (RelativeLayout) itemView.findViewById(R.id.root);
            titleView = (TextView) itemView.findViewById(R.id.text);
            titleView.setTextColor(Color.parseColor("#FF0000"));
            if (!compactMode) {
                // Sizing matches the first strip: (screen width − 90dp) / 3 per image, or − 40dp
                // in compact mode, plus 90dp of height for text below the image.
                imageWidth = (getScreenWidth() - DensityUtil.dp2px(90)) / 3;
                height = imageWidth + DensityUtil.dp2px(90);
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.height = height;
                    container.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                imageWidth = (getScreenWidth() - DensityUtil.dp2px(40)) / 3;
                height = imageWidth + DensityUtil.dp2px(90);
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.height = height;
                    container.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            recyclerView = new RecyclerView(context);
            try {
                ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            layoutManager = new ListLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            adapter = new GoodsAdapter3(context, compactMode, imageWidth);
            // viewType 2 tells the shared GoodsAdapter3 to render this strip's items differently
            // from those with viewType 1.
            adapter.viewType = 2;
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SecondItemDecoration(this));
            recyclerView.setLayoutManager(layoutManager);
            container.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position + "");
            try {
                titleView.setText(json.optString("title"));
                JSONArray jsonArray = json.getJSONArray("list");
                // As in the first strip, the comparison uses the list's JSON text, so key order or
                // spacing changes in the JSON count as new data.
                if (!lastJson.equals(jsonArray.toString())) {
                    if (jsonArray.length() == 0) {
                        container.setVisibility(View.GONE);
                    } else {
                        container.setVisibility(View.VISIBLE);
                        adapter.headerInfo = json;
                        adapter.items = new ArrayList<JSONObject>();
                        for (int i = 0, len = jsonArray.length(); i < len; i++) {
                            adapter.items.add(jsonArray.getJSONObject(i));
                        }
                        adapter.refreshItems();
                    }
                }
                lastJson = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            root.setTag(position + "");
        }
    }

    /**
     * Zero means not measured yet. Once set, the width is reused for all later holder
     * construction.
     */
    int cachedScreenWidth = 0;

    /**
     * Measures the default display once and caches it. A measured width of 0 would not be cached,
     * so the next call would measure again.
     */
    public int getScreenWidth() {
        if (cachedScreenWidth != 0) {
            return cachedScreenWidth;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        cachedScreenWidth = dm.widthPixels;
        return cachedScreenWidth;
    }

    /**
     * Row for types -96 and -95 (viewModes 3 and 4). The two share this binding code but are
     * inflated from different layouts. It shows a promotion line, an end-time text and a
     * claimed-count label.
     */
    class SaleItemViewHolder extends BaseViewHolder {
        final ProductListAdapter2 outer = ProductListAdapter2.this;
        View root;
        private ImageView avatarView;
        private TextView titleView;
        private TextView priceView;
        private TextView couponView;
        private TextView originalPriceView;
        private TextView salesView;
        private TextView shopView;
        private TextView expiryView;
        private TextView rankView;


        View ls0;
        View jrt_yjjfs_bj;
        View view_detail_head_item_videoIv;
        private TextView jrt_yjjfsTv;
        View couponBackground;

        public SaleItemViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            avatarView = (ImageView) itemView.findViewById(R.id.avater);
            titleView = (TextView) itemView.findViewById(R.id.biaoti);
            priceView = (TextView) itemView.findViewById(R.id.xianjia);
            couponView = (TextView) itemView.findViewById(R.id.xianjia3);
            jrt_yjjfsTv = (TextView) itemView.findViewById(R.id.jrt_yjjfs);
            originalPriceView = (TextView) itemView.findViewById(R.id.yuanjia);
            salesView = (TextView) itemView.findViewById(R.id.yuexiao);
            ls0 = itemView.findViewById(R.id.ls);
            jrt_yjjfs_bj = itemView.findViewById(R.id.jrt_yjjfs_bj);
            view_detail_head_item_videoIv = itemView.findViewById(R.id.view_detail_head_item_videoIv);
            couponBackground = itemView.findViewById(R.id.quan_bj);

            shopView = (TextView) itemView.findViewById(R.id.dianpu);
            expiryView = (TextView) itemView.findViewById(R.id.daoqi);
            rankView = (TextView) itemView.findViewById(R.id.pai_ji);
            // These two views only need the bold typeface and are never updated in bind, so they
            // are kept as locals. Both may be absent from a given layout.
            TextView secondCouponView = (TextView) itemView.findViewById(R.id.xianjia2);
            TextView jrt_yjjfs_bt = (TextView) itemView.findViewById(R.id.jrt_yjjfs_bt);
            priceView.setTypeface(boldTypeface);
            if (secondCouponView != null) {
                secondCouponView.setTypeface(boldTypeface);
            }
            if (jrt_yjjfs_bt != null) {
                jrt_yjjfs_bt.setTypeface(boldTypeface);
            }
            couponView.setTypeface(boldTypeface);
            jrt_yjjfsTv.setTypeface(boldTypeface);
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            root.setTag(position);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position);
            if (json.optInt("is_video") == 1) {
                view_detail_head_item_videoIv.setVisibility(View.VISIBLE);
            } else {
                view_detail_head_item_videoIv.setVisibility(View.GONE);
            }
            // This row type reads its picture from pic rather than image, as the other product
            // rows do.
            String v_picUrl = json.optString("pic");
            if (avatarView.getTag() == null) {
                avatarView.setTag("");
            }
            if (!v_picUrl.equals(avatarView.getTag().toString())) {
                imageLoader.displayImage(v_picUrl, avatarView, mainImageOptions);
            }
            avatarView.setTag(v_picUrl);

            if (shopView != null) {
                // Reads the promotional text from the preferential key. An empty or missing value
                // hides the line instead of leaving an empty view.
                String preferential = json.optString("preferential");
                if (preferential.length() > 0) {
                    shopView.setText(json.optString("preferential"));
                    shopView.setVisibility(View.VISIBLE);
                } else {
                    shopView.setVisibility(View.GONE);
                }
            }
            // Shows the word field as is. A missing key gives an empty string, so the text clears.
            expiryView.setText(json.optString("word"));
            String xiaoliang_sj = json.optString("sold_num");

            // Wraps sold_num in the claimed-count label, so a missing key shows the label with no
            // number.
            salesView.setText("已抢" + xiaoliang_sj + "件");

            // Only huodong_type "3" or "2" adds a prefix image, and that prefix carries its own
            // &nbsp;. Tagged titles get two spaces after the image; untagged ones start with a
            // single space.
            String img_tag = "";
            if (json.optString("huodong_type").equals("3")) {
                img_tag = "<img src='2130837762'>&nbsp;";
            } else if (json.optString("huodong_type").equals("2")) {
                img_tag = "<img src='2130837763'>&nbsp;";
            }
            String title = img_tag + "&nbsp;" + json.optString("title");
            if (!useSimpleTitle) {
                String img_tag_taoke = img_tag;
                title = img_tag_taoke + "&nbsp;" + json.optString("title");
            }
            // The titles here have an image only for huodong_type 3 or 2. Otherwise the HTML is
            // just the leading non-breaking space and the title.
            titleView.setText(Html.fromHtml(title, new TitleImageGetter(this), null));

            // 佣金
            if (!json.has("buy_brokerage")) {
                jrt_yjjfs_bj.setVisibility(View.GONE);
            } else {
                double jkljc66_d = json.optDouble("buy_brokerage");
                jrt_yjjfs_bj.setVisibility(View.VISIBLE);
                // Same commission rule as the other product rows: the key's presence decides
                // visibility, and optDouble supplies the amount.
                jrt_yjjfsTv.setText("\u00a5" + jkljc66_d);
            }
            HomeAdapter.formatPaiPrice(
                    json.optDouble("original_price"),
                    json.optDouble("coupon_value"),
                    json.optDouble("original_price"),
                    json.optDouble("price")
            );

            // The price uses the same discount calculation over original_price, coupon_value and
            // price, even though the badge below reads coupon_amount.
            priceView.setText(HomeAdapter.formatPrice(HomeAdapter.formatDiscountPrice(
                    json.optDouble("original_price"),
                    json.optDouble("coupon_value"),
                    json.optDouble("original_price"),
                    json.optDouble("price")
            )));

            DecimalFormat df = new DecimalFormat("#0.0");
            try {
                // The coupon badge reads coupon_amount here, unlike the coupon_value used by the
                // rank, grid and default product rows.
                String dddjdzk = String.valueOf(json.optDouble("coupon_amount", 0d));
                dddjdzk = df.format(Double.parseDouble(dddjdzk));
                dddjdzk = StringUtil.replaceAllSafe(dddjdzk, ".0", "");
                if (Double.parseDouble(dddjdzk) == 0.0) {
                    couponBackground.setVisibility(View.GONE);
                } else {
                    couponBackground.setVisibility(View.VISIBLE);
                }
                couponView.setText(dddjdzk);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBackground.setVisibility(View.GONE);
            }
            // FourthBuyClickListener receives the holder and the row's JSON, and is replaced on
            // each bind.
            root.setOnClickListener(new FourthBuyClickListener(this, json));
        }
    }

    /**
     * Row for types -94 and -93 (viewModes 5 and 6 when the item's type is not positive). The two
     * use different layouts but the same binding.
     */
    class ListItemViewHolder extends BaseViewHolder {
        final ProductListAdapter2 outer = ProductListAdapter2.this;
        View root;
        private ImageView avatarView;
        private TextView titleView;
        private TextView priceView;
        private TextView couponView;
        private TextView originalPriceView;
        private TextView salesView;
        private TextView shopView;
        private TextView expiryView;
        View ls0;
        View jrt_yjjfs_bj;
        private TextView rankView;
        View view_detail_head_item_videoIv;
        private TextView jrt_yjjfsTv;
        View couponBackground;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            avatarView = (ImageView) itemView.findViewById(R.id.avater);
            titleView = (TextView) itemView.findViewById(R.id.biaoti);
            priceView = (TextView) itemView.findViewById(R.id.xianjia);
            couponView = (TextView) itemView.findViewById(R.id.xianjia3);
            jrt_yjjfsTv = (TextView) itemView.findViewById(R.id.jrt_yjjfs);
            originalPriceView = (TextView) itemView.findViewById(R.id.yuanjia);
            salesView = (TextView) itemView.findViewById(R.id.yuexiao);
            ls0 = itemView.findViewById(R.id.ls);
            jrt_yjjfs_bj = itemView.findViewById(R.id.jrt_yjjfs_bj);
            view_detail_head_item_videoIv = itemView.findViewById(R.id.view_detail_head_item_videoIv);
            couponBackground = itemView.findViewById(R.id.quan_bj);

            shopView = (TextView) itemView.findViewById(R.id.dianpu);
            expiryView = (TextView) itemView.findViewById(R.id.daoqi);
            rankView = (TextView) itemView.findViewById(R.id.pai_ji);
            TextView secondCouponView = (TextView) itemView.findViewById(R.id.xianjia2);
            TextView jrt_yjjfs_bt = (TextView) itemView.findViewById(R.id.jrt_yjjfs_bt);
            priceView.setTypeface(boldTypeface);
            if (secondCouponView != null) {
                secondCouponView.setTypeface(boldTypeface);
            }
            if (jrt_yjjfs_bt != null) {
                jrt_yjjfs_bt.setTypeface(boldTypeface);
            }
            couponView.setTypeface(boldTypeface);
            jrt_yjjfsTv.setTypeface(boldTypeface);
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            root.setTag(position);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position);
            if (json.optInt("is_video") == 1) {
                view_detail_head_item_videoIv.setVisibility(View.VISIBLE);
            } else {
                view_detail_head_item_videoIv.setVisibility(View.GONE);
            }
            String v_picUrl = json.optString("image");
            if (avatarView.getTag() == null) {
                avatarView.setTag("");
            }
            if (!v_picUrl.equals(avatarView.getTag().toString())) {
                imageLoader.displayImage(v_picUrl, avatarView, mainImageOptions);
            }
            avatarView.setTag(v_picUrl);

            if (shopView != null) {
                // The text comes from new_words. When the layout has the view but the value is
                // empty, the line is hidden.
                String new_words = json.optString("new_words");
                if (new_words.length() > 0) {
                    shopView.setText(json.optString("new_words"));
                    shopView.setVisibility(View.VISIBLE);
                } else {
                    shopView.setVisibility(View.GONE);
                }
            }
            expiryView.setText(json.optString("word"));
            // Unlike SaleItemViewHolder, which reads sold_num, the claimed count here comes from
            // sell_num.
            String xiaoliang_sj = json.optString("sell_num");

            salesView.setText("已抢" + xiaoliang_sj + "件");

            String img_tag = "";
            // Only huodong_type 3 or 2 gets a prefix image. Both the useSimpleTitle branch and the
            // default produce the same HTML here.
            if (json.optString("huodong_type").equals("3")) {
                img_tag = "<img src='2130837762'>&nbsp;";
            } else if (json.optString("huodong_type").equals("2")) {
                img_tag = "<img src='2130837763'>&nbsp;";
            }
            String title = img_tag + "&nbsp;" + json.optString("title");
            if (!useSimpleTitle) {
                String img_tag_taoke = img_tag;
                title = img_tag_taoke + "&nbsp;" + json.optString("title");
            }
            titleView.setText(Html.fromHtml(title, new TitleImageGetter(this), null));

            // 佣金
            if (!json.has("buy_brokerage")) {
                jrt_yjjfs_bj.setVisibility(View.GONE);
            } else {
                double jkljc66_d = json.optDouble("buy_brokerage");
                jrt_yjjfs_bj.setVisibility(View.VISIBLE);
                jrt_yjjfsTv.setText("\u00a5" + jkljc66_d);
            }
            HomeAdapter.formatPaiPrice(
                    json.optDouble("original_price"),
                    json.optDouble("coupon_value"),
                    json.optDouble("original_price"),
                    json.optDouble("price")
            );

            // The price text is the raw price string passed to HomeAdapter.formatPrice, not the
            // discount calculation the other product rows use.
            priceView.setText(HomeAdapter.formatPrice(json.optString("price")));

            DecimalFormat df = new DecimalFormat("#0.0");
            try {
                // Worked example: coupon_value 0 or a missing value yields "0.0" and the badge is
                // hidden; a value of 12 yields "12.0" before the ".0" replacement.
                String dddjdzk = String.valueOf(json.optDouble("coupon_value", 0d));
                dddjdzk = df.format(Double.parseDouble(dddjdzk));
                dddjdzk = StringUtil.replaceAllSafe(dddjdzk, ".0", "");
                if (Double.parseDouble(dddjdzk) == 0.0) {
                    couponBackground.setVisibility(View.GONE);
                } else {
                    couponBackground.setVisibility(View.VISIBLE);
                }
                couponView.setText(dddjdzk);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBackground.setVisibility(View.GONE);
            }
            // Clicks go to BrandBuyClickListener with the row JSON captured at this bind.
            root.setOnClickListener(new BrandBuyClickListener(this, json));
        }
    }

    /**
     * Countdown banner for type -16. The item view is a plain TextView created in code, not
     * inflated, so all styling is set in the constructor.
     */
    class CountdownViewHolder extends BaseViewHolder {
        TextView titleView;

        public CountdownViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView;
            titleView.setBackgroundColor(Color.parseColor("#FFEBE2"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            titleView.setTextColor(Color.parseColor("#666666"));
            // The padding is converted from dp through DensityUtil, so the banner height follows
            // the screen density while single-line text keeps it to one row.
            titleView.setPadding(0, DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10));
            titleView.setSingleLine(true);
            titleView.setGravity(Gravity.CENTER);
            // The handler is created once per holder with this holder and the hosting Activity.
            // The cast requires the TextView's context to be an Activity.
            handler = new CountdownHandler(this, (Activity) titleView.getContext());
        }

        ActivityHandler handler;
        /**
         * Holds the daojinshi value read on each bind. A missing key gives 0 through optInt.
         */
        int daojinshi = 0;

        @Override
        public void bind(JSONObject json, int position) {
            titleView.setTag(position + "");
            daojinshi = json.optInt("daojinshi");
            // Removing pending what=0 messages before sending a new one keeps a rebind from
            // queueing a second message alongside the one already waiting.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            titleView.setTag(position + "");
        }

    }


    /**
     * Horizontal product strip for type -15 with no title view. Its height adds 70dp for text
     * under the images instead of the 90dp used by the titled strips.
     */
    class CompactListViewHolder extends BaseViewHolder {


        View root;
        RelativeLayout container;
        RecyclerView recyclerView;
        LinearLayoutManager layoutManager;
        GoodsAdapter3 adapter;
        String lastJson = "";

        public CompactListViewHolder(View itemView) {
            super(itemView);
            int imageWidth = 0;
            int height = 0;
            root = itemView;
            container = (RelativeLayout) itemView.findViewById(R.id.root);
            if (!compactMode) {
                imageWidth = (getScreenWidth() - DensityUtil.dp2px(90)) / 3;
                // Worked example: on a 1080px screen where dp2px(90) is 270 and dp2px(70) is 210,
                // the image width is 270px and the strip is 480px tall.
                height = imageWidth + DensityUtil.dp2px(70);
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.height = height;
                    container.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                imageWidth = (getScreenWidth() - DensityUtil.dp2px(40)) / 3;
                height = imageWidth + DensityUtil.dp2px(70);
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.height = height;
                    container.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            recyclerView = new RecyclerView(context);
            try {
                ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            } catch (Exception e) {
                e.printStackTrace();
            }


            layoutManager = new ListLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // No viewType is set on this nested adapter, so it keeps whatever GoodsAdapter3 starts
            // with.
            adapter = new GoodsAdapter3(context, compactMode, imageWidth);
            recyclerView.setAdapter(adapter);
            // ThirdItemDecoration sets the item spacing, separately from the two titled strips.
            recyclerView.addItemDecoration(new ThirdItemDecoration(this));

            recyclerView.setLayoutManager(layoutManager);
            container.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position + "");
            try {
                JSONArray jsonArray = json.getJSONArray("list");
                // An empty list does not hide the container here. The nested adapter is simply
                // refreshed with no items.
                if (!lastJson.equals(jsonArray.toString())) {
                    adapter.headerInfo = json;
                    adapter.items = new ArrayList<JSONObject>();
                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                        adapter.items.add(jsonArray.getJSONObject(i));
                    }
                    adapter.refreshItems();
                }
                lastJson = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            root.setTag(position + "");
        }
    }


    /**
     * Row for type -97 (viewMode 2). It adds an original-price line and an activity badge image
     * chosen from huodong_type.
     */
    class GridItemViewHolder extends BaseViewHolder {
        final ProductListAdapter2 outer = ProductListAdapter2.this;
        View root;
        private ImageView avatarView;
        private TextView titleView;
        private TextView priceView;
        private TextView couponView;
        private TextView originalPriceView;
        private TextView salesView;
        private TextView shopView;
        private ImageView shopImageView;

        private TextView rankView;
        View ls0;
        View jrt_yjjfs_bj;
        View view_detail_head_item_videoIv;
        private TextView jrt_yjjfsTv;
        View couponBackground;

        public GridItemViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            avatarView = (ImageView) itemView.findViewById(R.id.avater);
            titleView = (TextView) itemView.findViewById(R.id.biaoti);
            priceView = (TextView) itemView.findViewById(R.id.xianjia);
            couponView = (TextView) itemView.findViewById(R.id.xianjia3);
            jrt_yjjfsTv = (TextView) itemView.findViewById(R.id.jrt_yjjfs);
            originalPriceView = (TextView) itemView.findViewById(R.id.yuanjia);
            salesView = (TextView) itemView.findViewById(R.id.yuexiao);
            ls0 = itemView.findViewById(R.id.ls);
            jrt_yjjfs_bj = itemView.findViewById(R.id.jrt_yjjfs_bj);
            view_detail_head_item_videoIv = itemView.findViewById(R.id.view_detail_head_item_videoIv);
            couponBackground = itemView.findViewById(R.id.quan_bj);


            shopView = (TextView) itemView.findViewById(R.id.dianpu);
            shopImageView = (ImageView) itemView.findViewById(R.id.dianpu_img);
            rankView = (TextView) itemView.findViewById(R.id.pai_ji);

            TextView secondCouponView = (TextView) itemView.findViewById(R.id.xianjia2);
            TextView jrt_yjjfs_bt = (TextView) itemView.findViewById(R.id.jrt_yjjfs_bt);
            priceView.setTypeface(boldTypeface);
            if (secondCouponView != null) {
                secondCouponView.setTypeface(boldTypeface);
            }
            if (jrt_yjjfs_bt != null) {
                jrt_yjjfs_bt.setTypeface(boldTypeface);
            }
            couponView.setTypeface(boldTypeface);
            jrt_yjjfsTv.setTypeface(boldTypeface);
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            root.setTag(position);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position);
            if (json.optInt("is_video") == 1) {
                view_detail_head_item_videoIv.setVisibility(View.VISIBLE);
            } else {
                view_detail_head_item_videoIv.setVisibility(View.GONE);
            }
            String v_picUrl = json.optString("image");
            if (avatarView.getTag() == null) {
                avatarView.setTag("");
            }
            if (!v_picUrl.equals(avatarView.getTag().toString())) {
                imageLoader.displayImage(v_picUrl, avatarView, mainImageOptions);
            }
            avatarView.setTag(v_picUrl);
            if (shopView != null) {
                // optDouble gives NaN when original_price is missing or not numeric, and NaN
                // becomes 0. For example, 12.34 shows as ¥12.3 and a missing price as ¥0.0.
                double original_price = json.optDouble("original_price");
                DecimalFormat formatter = new DecimalFormat("#0.0");
                if (Double.isNaN(original_price)) {
                    original_price = 0D;
                }
                String originalPriceString = formatter.format(original_price);
                shopView.setText("\u00a5" + originalPriceString);
                // huodong_type 3 shows a solid red badge background with its icon, and 2 shows a
                // gradient background with another icon. Any other value hides both the badge and
                // the original-price text.
                if (json.optString("huodong_type").equals("3")) {
                    shopImageView.setVisibility(View.VISIBLE);
                    shopView.setVisibility(View.VISIBLE);
                    shopImageView.setBackgroundColor(Color.parseColor("#E61415"));
                    shopImageView.setImageResource(R.mipmap.pic_jhs);
                } else if (json.optString("huodong_type").equals("2")) {
                    shopImageView.setVisibility(View.VISIBLE);
                    shopView.setVisibility(View.VISIBLE);
                    shopImageView.setBackgroundResource(R.drawable.jianbian_taoqiangou);
                    shopImageView.setImageResource(R.mipmap.pic_tqg);
                } else {
                    shopImageView.setVisibility(View.GONE);
                    shopView.setVisibility(View.GONE);
                }
            }
            String xiaoliang_sj = json.optString("sell_num");

            salesView.setText("月销" + xiaoliang_sj);


            // The same two-stage title choice as the ranked and default rows. is_tmall equal to 1
            // swaps in the alternate image in either stage.
            String img_tag = "<img src='2130837772'>";
            if (json.optInt("is_tmall") == 1) {
                img_tag = "<img src='2130837773'>";
            }
            String title = img_tag + "&nbsp;" + json.optString("title");
            if (!useSimpleTitle) {
                String img_tag_taoke = "<img src='2130837668'>";
                if (json.optInt("is_tmall") == 1) {
                    img_tag_taoke = "<img src='2130837669'>";
                }
                title = img_tag_taoke + "&nbsp;" + json.optString("title");
            }
            titleView.setText(Html.fromHtml(title, new TitleImageGetter(this), null));

            // 佣金
            if (!json.has("buy_brokerage")) {
                jrt_yjjfs_bj.setVisibility(View.GONE);
            } else {
                double jkljc66_d = json.optDouble("buy_brokerage");
                jrt_yjjfs_bj.setVisibility(View.VISIBLE);
                jrt_yjjfsTv.setText("\u00a5" + jkljc66_d);
            }
            HomeAdapter.formatPaiPrice(
                    json.optDouble("original_price"),
                    json.optDouble("coupon_value"),
                    json.optDouble("original_price"),
                    json.optDouble("price")
            );

            // Discounted price from the shared HomeAdapter helpers, calculated from the same four
            // fields as the ranked row.
            priceView.setText(HomeAdapter.formatPrice(HomeAdapter.formatDiscountPrice(
                    json.optDouble("original_price"),
                    json.optDouble("coupon_value"),
                    json.optDouble("original_price"),
                    json.optDouble("price")
            )));
            DecimalFormat df = new DecimalFormat("#0.0");
            try {
                // A coupon_value of 0 or none hides couponBackground, and any non-zero value shows
                // it with the formatted amount.
                String dddjdzk = String.valueOf(json.optDouble("coupon_value", 0d));
                dddjdzk = df.format(Double.parseDouble(dddjdzk));
                dddjdzk = StringUtil.replaceAllSafe(dddjdzk, ".0", "");
                if (Double.parseDouble(dddjdzk) == 0.0) {
                    couponBackground.setVisibility(View.GONE);
                } else {
                    couponBackground.setVisibility(View.VISIBLE);
                }
                couponView.setText(dddjdzk);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBackground.setVisibility(View.GONE);
            }
            // GoodsClickListener is bound with this holder and the current JSON on every bind.
            root.setOnClickListener(new GoodsClickListener(this, json));
        }
    }


    /**
     * Changes the footer's progress bar and message. It relies on the fields filled when the
     * constructor created loadingHolder. false shows the end-of-list text with the spinner gone.
     */
    public void setFooterLoading(boolean loading) {
        if (loading) {
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");
        } else {
            loadingBar.setVisibility(View.GONE);
            loadingText.setText("没有更多宝贝了");
        }
    }

    /**
     * Rebinds every slot, footer included. The rows come from getItemCount, so the footer flags
     * must be set before calling this.
     */
    public void notifyAllItemsChanged() {
        notifyDataSetChanged();
    }

    /**
     * Delegates to the tab-strip holder, so dataProvider must be set first or this throws
     * NullPointerException.
     */
    @Override
    public final Okjingdongrongqi getCurrentPage() {
        return dataProvider.getSelectedPage();
    }


    /**
     * Brand card for type -90 (viewMode 9) with a logo, a name, an optional label line, a
     * recent-sales figure and up to three featured products.
     */
    class BrandViewHolder extends BaseViewHolder {
        final ProductListAdapter2 outer = ProductListAdapter2.this;
        View root;
        private ImageView logoView;
        private TextView nameView;
        private TextView subtitleView;
        private TextView soldView;
        private TextView labelView;
        private XOkpinpai brandItem1;
        private XOkpinpai brandItem2;
        private XOkpinpai brandItem3;

        public BrandViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            logoView = (ImageView) itemView.findViewById(R.id.logo);
            nameView = (TextView) itemView.findViewById(R.id.biaoti);
            subtitleView = (TextView) itemView.findViewById(R.id.xbiaoti);
            soldView = (TextView) itemView.findViewById(R.id.yishou);
            labelView = (TextView) itemView.findViewById(R.id.fbiaoti);
            brandItem1 = (XOkpinpai) itemView.findViewById(R.id.pinpai1);
            brandItem2 = (XOkpinpai) itemView.findViewById(R.id.pinpai2);
            brandItem3 = (XOkpinpai) itemView.findViewById(R.id.pinpai3);
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            root.setTag(position);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position);
            // Logo reloads use the same tag-as-last-URL check as the product rows, based on
            // brandLogo.
            String v_logoUrl = json.optString("brandLogo");
            if (logoView.getTag() == null) {
                logoView.setTag("");
            }
            if (!v_logoUrl.equals(logoView.getTag().toString())) {
                imageLoader.displayImage(v_logoUrl, logoView, mainImageOptions);
            }
            logoView.setTag(v_logoUrl);
            nameView.setText(json.optString("brandName"));
            String brandLabel = json.optString("label");
            // A non-empty label shows the subtitle, and an empty or missing one hides it.
            if (brandLabel.length() > 0) {
                subtitleView.setText(brandLabel);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
            // Missing or non-object brandLabelOne/Two values become empty objects, so the val
            // lookups below never run on null.
            JSONObject brandLabelOne = json.optJSONObject("brandLabelOne");
            if (brandLabelOne == null) {
                brandLabelOne = new JSONObject();
            }
            String label1 = "";
            if (brandLabelOne.length() > 0) {
                label1 = brandLabelOne.optString("val");
            }
            JSONObject brandLabelTwo = json.optJSONObject("brandLabelTwo");
            if (brandLabelTwo == null) {
                brandLabelTwo = new JSONObject();
            }
            String label2 = "";
            if (brandLabelTwo.length() > 0) {
                label2 = brandLabelTwo.optString("val");
            }
            // Worked example: values A and B give "A | B". With only label1 set, the text is "A".
            // When both are empty, the line is hidden.
            if (label2.length() > 0 && brandLabelTwo.length() > 0) {
                labelView.setText(label1 + " | " + label2);
                labelView.setVisibility(View.VISIBLE);
            } else {
                if (label1.length() + label2.length() == 0) {
                    labelView.setVisibility(View.GONE);
                } else {
                    labelView.setText(label1 + label2);
                    labelView.setVisibility(View.VISIBLE);
                }
            }
            JSONArray hotPush = json.optJSONArray("hotPush");
            if (hotPush == null) {
                hotPush = new JSONArray();
            }
            DecimalFormat df = new DecimalFormat("#0.0");
            // Counts longer than four characters are shown in units of ten thousand. For example,
            // "123456" becomes 12.3456, which prints as 12.3 followed by the unit.
            String soldNumber = json.optString("recentSale");
            if (soldNumber.length() > 4) {
                double saleCount = Double.parseDouble(soldNumber);
                if (Double.isNaN(saleCount)) {
                    saleCount = 0;
                }
                soldNumber = String.valueOf(df.format(saleCount / 10000));
                soldNumber = soldNumber + "万";
            }
            soldView.setText(soldNumber);
            // optJSONObject returns null for indices past the end of hotPush, so with fewer than
            // three entries the later slots receive null.
            brandItem1.setjson(hotPush.optJSONObject(0));
            brandItem2.setjson(hotPush.optJSONObject(1));
            brandItem3.setjson(hotPush.optJSONObject(2));
            // Clicks go to BrandClickListener2 with this brand's JSON.
            root.setOnClickListener(new BrandClickListener2(this, json));
        }
    }

    /**
     * Article card for type -92 (viewMode 7), with a cover image, an optional overlay image, a
     * title, a subtitle, a tag and time line, and a view count.
     */
    class ArticleViewHolder extends BaseViewHolder {
        final ProductListAdapter2 outer = ProductListAdapter2.this;
        View root;
        private ImageView avatarView;
        ScaleImageView bannerImage;
        private TextView titleView;
        private TextView subtitleView;
        private TextView commissionView;
        private TextView viewCountView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            avatarView = (ImageView) itemView.findViewById(R.id.avater);
            bannerImage = (ScaleImageView) itemView.findViewById(R.id.xq_dianpu_img1);
            titleView = (TextView) itemView.findViewById(R.id.biaoti);
            subtitleView = (TextView) itemView.findViewById(R.id.dianpu);
            commissionView = (TextView) itemView.findViewById(R.id.xiaobiao);
            viewCountView = (TextView) itemView.findViewById(R.id.liulan);
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            root.setTag(position);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position);
            // The cover reload is skipped when the avatar's tag already holds the same URL, as in
            // the product rows.
            String coverImage = json.optString("coverImage");
            if (avatarView.getTag() == null) {
                avatarView.setTag("");
            }
            if (!coverImage.equals(avatarView.getTag().toString())) {
                imageLoader.displayImage(coverImage, avatarView, mainImageOptions);
            }
            avatarView.setTag(coverImage);
            String v_picUrl = json.optString("label");
            // The label field is treated as an image URL only when it has more than 10 characters.
            // Shorter or missing values hide the overlay.
            if (v_picUrl.length() > 10) {
                bannerImage.setVisibility(View.VISIBLE);
                if (bannerImage.getTag() == null) {
                    bannerImage.setTag("");
                }
                if (!v_picUrl.equals(bannerImage.getTag().toString())) {
                    // The overlay uses headImageOptions, so it has no placeholder and fades in
                    // once loaded.
                    imageLoader.displayImage(v_picUrl, bannerImage, headImageOptions);
                }
                bannerImage.setTag(v_picUrl);
            } else {
                bannerImage.setVisibility(View.GONE);
            }
            titleView.setText(json.optString("title"));
            subtitleView.setText(json.optString("subtitle"));

            String categoryLabel = json.optString("tag");
            String publishTime = json.optString("publishTime");

            // Joins tag and publishTime with a bar. Either missing key leaves an empty side, such
            // as "News | ".
            commissionView.setText(categoryLabel + " | " + publishTime);
            viewCountView.setText("浏览：" + json.optString("viewCount"));


            // LinkOpenListener gets this holder and the article JSON.
            root.setOnClickListener(new LinkOpenListener(this, json));
        }
    }

    /**
     * Video product card for type -91 (viewMode 8). The cover is shown through Fresco with
     * animation autoplay, while the optional thumbnail uses the shared image loader.
     */
    class VideoViewHolder extends BaseViewHolder {
        final ProductListAdapter2 outer = ProductListAdapter2.this;
        View root;
        private SimpleDraweeView coverView;
        ScaleImageView thumbView;
        private TextView titleView;
        private TextView priceView;
        private TextView couponView;
        private TextView originalPriceView;
        private TextView salesView;
        private TextView shopView;
        private TextView expiryView;
        private TextView rankView;


        View ls0;
        View jrt_yjjfs_bj;
        View view_detail_head_item_videoIv;
        private TextView jrt_yjjfsTv;
        View couponBackground;

        public VideoViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            coverView = (SimpleDraweeView) itemView.findViewById(R.id.avater);
            thumbView = (ScaleImageView) itemView.findViewById(R.id.xq_dianpu_img1);
            titleView = (TextView) itemView.findViewById(R.id.biaoti);
            priceView = (TextView) itemView.findViewById(R.id.xianjia);
            couponView = (TextView) itemView.findViewById(R.id.xianjia3);
            jrt_yjjfsTv = (TextView) itemView.findViewById(R.id.jrt_yjjfs);
            originalPriceView = (TextView) itemView.findViewById(R.id.yuanjia);
            salesView = (TextView) itemView.findViewById(R.id.yuexiao);
            ls0 = itemView.findViewById(R.id.ls);
            jrt_yjjfs_bj = itemView.findViewById(R.id.jrt_yjjfs_bj);
            view_detail_head_item_videoIv = itemView.findViewById(R.id.view_detail_head_item_videoIv);
            couponBackground = itemView.findViewById(R.id.quan_bj);

            shopView = (TextView) itemView.findViewById(R.id.dianpu);
            expiryView = (TextView) itemView.findViewById(R.id.daoqi);
            rankView = (TextView) itemView.findViewById(R.id.pai_ji);
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            root.setTag(position);
        }

        /**
         * Tracks the last cover URI bound to this holder. The cover view's own tag is not used for
         * this check.
         */
        String cover;

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position);
            String v_picUrl = json.optString("coverImage");
            if (cover == null) {
                cover = "";
            }
            if (!v_picUrl.equals(cover)) {
                // Passing the current controller as the old one lets Fresco reuse it.
                // setAutoPlayAnimations starts animated covers as soon as they load.
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(v_picUrl)).setOldController(coverView.getController()).setAutoPlayAnimations(true);
                coverView.setController(builder.build());
            }
            cover = v_picUrl;

            String thumbUrl = "";
            JSONArray tabs = null;
            // A missing tabs array or an empty one throws here. The catch leaves thumbUrl empty,
            // so the thumbnail is hidden below.
            try {
                tabs = json.getJSONArray("tabs");
                thumbUrl = tabs.getString(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // As with article labels, only a string longer than 10 characters counts as a
            // thumbnail URL.
            if (thumbUrl.length() > 10) {
                thumbView.setVisibility(View.VISIBLE);
                if (thumbView.getTag() == null) {
                    thumbView.setTag("");
                }
                if (!thumbUrl.equals(thumbView.getTag().toString())) {
                    imageLoader.displayImage(thumbUrl, thumbView, headImageOptions);
                }
                thumbView.setTag(thumbUrl);
            } else {
                thumbView.setVisibility(View.GONE);
            }


            // Shows recommend and watchCount as is. A missing watchCount leaves only the viewer
            // suffix.
            shopView.setText(json.optString("recommend"));
            String xiaoliang_sj = json.optString("watchCount");
            salesView.setText(xiaoliang_sj + "人观看");
            titleView.setText(json.optString("title"));


            // 佣金
            if (!json.has("buy_brokerage")) {
                jrt_yjjfs_bj.setVisibility(View.GONE);
            } else {
                double jkljc66_d = json.optDouble("buy_brokerage");
                jrt_yjjfs_bj.setVisibility(View.VISIBLE);
                jrt_yjjfsTv.setText("\u00a5" + jkljc66_d);
            }
            // The price text is the raw price string, without the HomeAdapter formatting used in
            // the product rows.
            priceView.setText(json.optString("price"));

            DecimalFormat df = new DecimalFormat("#0.0");
            try {
                // The coupon badge reads amount, so a missing amount or 0 hides it. For example, 8
                // becomes "8.0" before the ".0" replacement.
                String dddjdzk = String.valueOf(json.optDouble("amount", 0d));
                dddjdzk = df.format(Double.parseDouble(dddjdzk));
                dddjdzk = StringUtil.replaceAllSafe(dddjdzk, ".0", "");
                if (Double.parseDouble(dddjdzk) == 0.0) {
                    couponBackground.setVisibility(View.GONE);
                } else {
                    couponBackground.setVisibility(View.VISIBLE);
                }
                couponView.setText(dddjdzk);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBackground.setVisibility(View.GONE);
            }
            // GoodsDetailClickListener is attached fresh on each bind with this row's data.
            root.setOnClickListener(new GoodsDetailClickListener(this, json));
        }
    }

    /**
     * Section heading row for type 1. It shows the biaoti field in bold pink text.
     */
    class TitleViewHolder extends BaseViewHolder {
        View root;
        TextView titleView;

        public TitleViewHolder(View itemView2) {
            super(itemView2);
            root = itemView2;
            titleView = (TextView) itemView2.findViewById(R.id.text);
            titleView.setTextColor(Color.parseColor("#FE1155"));
            titleView.setTypeface(ProductListAdapter2.this.boldTypeface);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position + "");
            // A missing biaoti clears the heading instead of keeping the text from a previous row.
            titleView.setText(json.optString("biaoti"));
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            root.setTag(position + "");
        }
    }

    /**
     * Uses the same index arithmetic as getItemViewType: the footer index receives an empty
     * JSONObject, indices below primaryItems.size() read primaryItems, and the rest are shifted
     * into secondaryItems.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (i == primaryItems.size() + secondaryItems.size()) {
            ((BaseViewHolder) viewHolder).bind(new JSONObject(), i);
        } else if (i < primaryItems.size()) {
            ((BaseViewHolder) viewHolder).bind(primaryItems.get(i), i);
        } else {
            ((BaseViewHolder) viewHolder).bind(secondaryItems.get(i - primaryItems.size()), i);
        }
    }

    /**
     * Maps each type code from getItemViewType to a holder. Every code without its own case,
     * including -99 and any unknown code from an item's type or hunhe field, falls to the default
     * product row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent2, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            default:
                // Default row: the standard product layout bound by ProductViewHolder, which is
                // also what -99 and viewMode 0 produce.
                viewHolder = new ProductViewHolder(inflater.inflate(R.layout.xblist22, parent2, false));
                break;
            case 1:
                viewHolder = new TitleViewHolder(inflater.inflate(R.layout.ok_list_pinpai2, parent2, false));
                break;
            case -15:
                viewHolder = new CompactListViewHolder(inflater.inflate(R.layout.leibie_list2, parent2, false));
                break;
            case -14:
                viewHolder = new BannerViewHolder(inflater.inflate(R.layout.shouye_tu, parent2, false));
                break;
            case -16:
                // Created with the adapter's context, which must be an Activity for the holder
                // constructor's cast to succeed.
                viewHolder = new CountdownViewHolder(new TextView(context));
                break;
            case -13:
                // Returns the single footer holder instead of creating a new one, so the footer
                // always shows the bar and text referenced by setFooterLoading.
                viewHolder = loadingHolder;
                break;
            case -98:
                viewHolder = new RankViewHolder(inflater.inflate(R.layout.xblist22, parent2, false));
                break;
            case -97:
                viewHolder = new GridItemViewHolder(inflater.inflate(R.layout.xblist22_zsz, parent2, false));
                break;
            case -96:
                viewHolder = new SaleItemViewHolder(inflater.inflate(R.layout.xblist22_meiribanjia, parent2, false));
                break;
            case -95:
                viewHolder = new SaleItemViewHolder(inflater.inflate(R.layout.xblist22_meiribanjia2, parent2, false));

                break;
            case -94:
                viewHolder = new ListItemViewHolder(inflater.inflate(R.layout.xblist22_dongdongqiang, parent2, false));
                break;
            case -941:
                viewHolder = new HorizontalListViewHolder(inflater.inflate(R.layout.leibie_list2_dongdongqiang, parent2, false));
                break;
            case -931:
                viewHolder = new HorizontalListViewHolder2(inflater.inflate(R.layout.leibie_list2_dongdongqiang, parent2, false));
                break;
            case -93:
                viewHolder = new ListItemViewHolder(inflater.inflate(R.layout.xblist22_dongdongqiang2, parent2, false));
                break;
            case -92:
                viewHolder = new ArticleViewHolder(inflater.inflate(R.layout.xblist22_loudongfuli, parent2, false));
                break;
            case -91:
                viewHolder = new VideoViewHolder(inflater.inflate(R.layout.xblist22_chaojibaokuan, parent2, false));
                break;
            case -90:
                viewHolder = new BrandViewHolder(inflater.inflate(R.layout.xblist22_pinpai2, parent2, false));
                break;
            case -78:
                // Returns the externally supplied tab-strip holder. If dataProvider has not been
                // set, this returns null.
                viewHolder = dataProvider;
                break;
        }
        return viewHolder;
    }

    /**
     * Default product row for -99 and any unlisted type. It matches the ranked row but shows
     * HomeAdapter.formatPaiPrice text in the rank badge instead of a position number.
     */
    class ProductViewHolder extends BaseViewHolder {
        final ProductListAdapter2 outer = ProductListAdapter2.this;
        View root;
        private ImageView avatarView;
        private TextView titleView;
        private TextView priceView;
        private TextView couponView;
        private TextView originalPriceView;
        private TextView salesView;
        private TextView shopView;
        private ImageView shopImageView;

        private TextView secondCouponView;
        private TextView rankView;
        View ls0;
        View jrt_yjjfs_bj;
        private TextView jrt_yjjfs_bt;
        private TextView jrt_yjjfsTv;
        View couponBackground;
        View view_detail_head_item_videoIv;

        public ProductViewHolder(View view) {
            super(view);
            root = view;

            avatarView = (ImageView) view.findViewById(R.id.avater);
            titleView = (TextView) view.findViewById(R.id.biaoti);
            priceView = (TextView) view.findViewById(R.id.xianjia);
            couponView = (TextView) view.findViewById(R.id.xianjia3);
            jrt_yjjfsTv = (TextView) view.findViewById(R.id.jrt_yjjfs);
            originalPriceView = (TextView) view.findViewById(R.id.yuanjia);
            salesView = (TextView) view.findViewById(R.id.yuexiao);
            ls0 = view.findViewById(R.id.ls);
            jrt_yjjfs_bj = view.findViewById(R.id.jrt_yjjfs_bj);
            view_detail_head_item_videoIv = view.findViewById(R.id.view_detail_head_item_videoIv);
            couponBackground = view.findViewById(R.id.quan_bj);


            shopView = (TextView) view.findViewById(R.id.dianpu);
            shopImageView = (ImageView) view.findViewById(R.id.dianpu_img);
            rankView = (TextView) view.findViewById(R.id.pai_ji);

            // secondCouponView and jrt_yjjfs_bt may be absent from the layout, so only they are
            // null-checked. The other views are assumed present.
            secondCouponView = (TextView) view.findViewById(R.id.xianjia2);
            jrt_yjjfs_bt = (TextView) view.findViewById(R.id.jrt_yjjfs_bt);
            priceView.setTypeface(boldTypeface);
            if (secondCouponView != null) {
                secondCouponView.setTypeface(boldTypeface);
            }
            if (jrt_yjjfs_bt != null) {
                jrt_yjjfs_bt.setTypeface(boldTypeface);
            }
            couponView.setTypeface(boldTypeface);
            jrt_yjjfsTv.setTypeface(boldTypeface);
        }

        @Override
        public void bind(Map<String, String> map, int position) {
            root.setTag(position);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position);
            if (json.optInt("is_video") == 1) {
                view_detail_head_item_videoIv.setVisibility(View.VISIBLE);
            } else {
                view_detail_head_item_videoIv.setVisibility(View.GONE);
            }
            String v_picUrl = json.optString("image");
            if (avatarView.getTag() == null) {
                avatarView.setTag("");
            }
            if (!v_picUrl.equals(avatarView.getTag().toString())) {
                imageLoader.displayImage(v_picUrl, avatarView, mainImageOptions);
            }
            avatarView.setTag(v_picUrl);

            if (shopView != null) {
                // Rows of this type never show shop info, so both views are hidden whenever the
                // layout has them.
                shopImageView.setVisibility(View.GONE);
                shopView.setVisibility(View.GONE);
            }
            String xiaoliang_sj = json.optString("sell_num");
            salesView.setText("月销" + xiaoliang_sj);


            String img_tag = "<img src='2130837772'>";
            if (json.optInt("is_tmall") == 1) {
                img_tag = "<img src='2130837773'>";
            }
            String title = img_tag + "&nbsp;" + json.optString("title");
            if (!useSimpleTitle) {
                String img_tag_taoke = "<img src='2130837668'>";
                if (json.optInt("is_tmall") == 1) {
                    img_tag_taoke = "<img src='2130837669'>";
                }
                // The title logic is the same as in the ranked and grid rows: useSimpleTitle false
                // overrides the first prefix with the second pair.
                title = img_tag_taoke + "&nbsp;" + json.optString("title");
            }
            titleView.setText(Html.fromHtml(title, new TitleImageGetter(this), null));

            // 佣金
            if (!json.has("buy_brokerage")) {
                jrt_yjjfs_bj.setVisibility(View.GONE);
            } else {
                double jkljc66_d = json.optDouble("buy_brokerage");
                jrt_yjjfs_bj.setVisibility(View.VISIBLE);
                jrt_yjjfsTv.setText("\u00a5" + jkljc66_d);
            }
            // formatPaiPrice gets original price, coupon value, original price again and current
            // price. Its text drives the badge below.
            String nashou = HomeAdapter.formatPaiPrice(
                    json.optDouble("original_price"),
                    json.optDouble("coupon_value"),
                    json.optDouble("original_price"),
                    json.optDouble("price")
            );
            if (rankView != null) {
                // A non-empty result is shown in rankView, and an empty result hides it. Layouts
                // without rankView skip this step.
                if (nashou.length() > 0) {
                    rankView.setText(nashou);
                    rankView.setVisibility(View.VISIBLE);
                } else {
                    rankView.setVisibility(View.GONE);
                }
            }

            priceView.setText(HomeAdapter.formatPrice(HomeAdapter.formatDiscountPrice(
                    json.optDouble("original_price"),
                    json.optDouble("coupon_value"),
                    json.optDouble("original_price"),
                    json.optDouble("price")
            )));
            DecimalFormat df = new DecimalFormat("#0.0");
            try {
                // Same rule as the other product rows: 0 or missing hides the coupon background,
                // and a non-numeric result after formatting is caught and hides it too.
                String dddjdzk = String.valueOf(json.optDouble("coupon_value", 0d));
                dddjdzk = df.format(Double.parseDouble(dddjdzk));
                dddjdzk = StringUtil.replaceAllSafe(dddjdzk, ".0", "");
                if (Double.parseDouble(dddjdzk) == 0.0) {
                    couponBackground.setVisibility(View.GONE);
                } else {
                    couponBackground.setVisibility(View.VISIBLE);
                }
                couponView.setText(dddjdzk);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBackground.setVisibility(View.GONE);
            }
            // ListBuyClickListener is rebuilt on each bind so it always holds this row's current
            // JSON.
            root.setOnClickListener(new ListBuyClickListener(this, json));
        }
    }


}
