/*
 * Feeds a RecyclerView with a mixed list: rows from items come first, then rows from posts, then,
 * while showHeader is true, one footer row that shows loading state. getItemViewType turns each
 * row into an int. Items name their own type through the "hunhe" field, while posts get a negative
 * code whose band picks a holder class and whose offset within the band is the number of images or
 * goods. onCreateViewHolder decodes that code and stores the count in the new view's tag, and the
 * holder constructor reads the tag to size an image grid before any data is bound. Holders keep
 * the last bound URL or post id in view tags, so rebinding the same data skips reloading.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zsq.sharedialog.ShareDialog;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.CommissionListRequest;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;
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

public class HomeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * items fill positions 0 to items.size() - 1 and posts follow directly, so a post's index is
     * its position minus items.size(); getItemViewType and onBindViewHolder both rely on this
     * order.
     */
    public List<JSONObject> items, posts;
    /**
     * imageOptions carries placeholder drawables; bannerOptions has none and is the one the banner
     * and single-image holders below pass to displayImage.
     */
    public DisplayImageOptions imageOptions = null, bannerOptions = null;
    ImageLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * Both widgets are assigned by the LoadingViewHolder constructor, not here, so they stay null
     * until that holder has been built.
     */
    public MaterialProgressBarx loadingBar;
    TextView loadingText;
    ItemCountListener callback;
    GoodDetailRequest2 detailRequest;
    LoadingDialog loadingDialog;
    ViewGroup parent;
    /**
     * Both holders are built once in the constructor and returned for every row of type -13 and
     * -1, so the footer and the carousel each exist as a single view; outside code reaches the
     * carousel through the public lunHolder.
     */
    LoadingViewHolder loadingHolder;public LunViewHolder lunHolder;
    //淘口令前缀
    String tokenPrefix = "#淘口令# ";
    //默认分享文案模板
    String shareTip = "复制上方 内容 直接打开  手机淘宝  即可下单";
    /**
     * getItemCount adds the footer row only while this is true; the footer's position is always
     * items.size() + posts.size(), one past the last data row.
     */
    boolean showHeader = true;//是否显示底部加载项
    /**
     * When true, every post and every item whose "hunhe" is 0 gets view type 0, skipping the
     * count-based codes, and type is not read.
     */
    public boolean mixedMode = false;
    /**
     * Width in pixels; 0 means not measured yet, and getScreenWidth fills it on first use.
     */
    int screenWidth = 0;
    /**
     * Changes only the footer view's visibility, not getItemCount, so the footer keeps its
     * position; GONE makes it take no space while hidden.
     */
    public void setLoadingVisible(boolean show) {
        if(show) {
            loadingHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            loadingHolder.itemView.setVisibility(View.GONE);
        }
    }
    public ContainerViewHolder containerHolder;
    ShareDialog shareDialog;
    /**
     * Keys are image URLs, values pixel sizes; SingleImageViewHolder reads it so a row with a
     * known size is laid out at that size before the bitmap arrives.
     */
    Map<String, Dimensions> imageSizeCache = null;
    /**
     * Order matters here: the inflater must exist before the three shared holders are inflated,
     * and building loadingHolder is what fills loadingBar and loadingText.
     */
    public HomeFeedAdapter(Context context){
        this.context = context;
        items = new ArrayList<JSONObject>();
        posts = new ArrayList<JSONObject>();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setPrompt("获取资料中...");
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        imageOptions = createDisplayOptions(R.drawable.mmrr);
        bannerOptions = createDefaultOptions();
        loadingHolder=new LoadingViewHolder(inflater.inflate(R.layout.jijvjiazai, parent, false));
        // Inflated with a null root, so the root element's layout_ attributes in the carousel XML
        // are not turned into layout params at this point.
        lunHolder=new LunViewHolder(inflater.inflate(R.layout.shouye_lun, null));
        // Wraps a bare LinearLayout built in code rather than inflated; outside code adds views
        // through the public container field.
        containerHolder = new ContainerViewHolder(new LinearLayout(context));
        imageSizeCache = new HashMap<>();
        // Measures and caches the width now; getScreenWidth casts context to Activity, so the
        // adapter needs an Activity context.
        getScreenWidth();
    }
    /**
     * 默认的显示、缓存等设置
     */
    public DisplayImageOptions createDefaultOptions() {
        // Caches in memory and on disk, ignores EXIF orientation, fades each image in over 400 ms
        // and decodes with ALPHA_8; no placeholder drawable is set.
        DisplayImageOptions bannerOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400))
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
        return bannerOptions;
    }
    /**
     * 带默认图片的显示、缓存等设置
     */
    public DisplayImageOptions createDisplayOptions(int defaultImage) {
        // Same settings as createDefaultOptions plus one drawable shown for an empty URI, while
        // loading and on failure; the constructor passes R.drawable.mmrr.
        DisplayImageOptions bannerOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defaultImage)
                .showImageOnLoading(defaultImage)
                .showImageOnFail(defaultImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400))
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
        return bannerOptions;
    }
    /**
     * The footer is checked first because its position equals items.size() + posts.size(). Post
     * codes subtract a band base from a count: type "2" gives images minus 99, "3" goods minus 89,
     * "9" images minus 79, so a type "2" post with three images gets -96, which onCreateViewHolder
     * turns back into a tag of 3 on a RewardPostViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // -99 is the fallback: a type "2" post whose "images" array cannot be read, or any post of
        // another type while mixedMode is false, ends up as a zero-image RewardPostViewHolder.
        int result = -99;
        if(position == items.size() + posts.size()) {
            //返回底部加载提示的类型
            result = -13;
        } else if(position < items.size()) {
            //hunhe为0时按模式返回帖子类型，否则返回其指定的类型
            result = items.get(position).optInt("hunhe") == 0 ? (mixedMode ? 0 : -99) : items.get(position).optInt("hunhe");
        } else {
            //帖子类型不同用不同的数值返回
            if(mixedMode) {
                // Mixed mode ignores counts; type 0 builds a RewardPostViewHolder with tag 0,
                // which is the one-column layout.
                result = 0;
            } else if(type.equals("2")) {
                //图片数目减99
                try {
                    // This branch and the two below read type, so setType must have run before
                    // posts are laid out while mixedMode is false.
                    result = posts.get(position - items.size()).getJSONArray("images").length() - 99;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if(type.equals("3")) {
                //商品数目减89
                try {
                    // A post without a "goods" array falls back to -89, the zero-goods
                    // CommentPostViewHolder code.
                    result = posts.get(position - items.size()).getJSONArray("goods").length() - 89;
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = -89;
                }
            } else if(type.equals("9")) {
                //图片数目减79
                try {
                    // A missing "images" array gives -79, a zero-image ImagePostViewHolder, which
                    // the constructor treats as single-image mode.
                    result = posts.get(position - items.size()).getJSONArray("images").length() - 79;
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = -79;
                }
            }
        }
        return result;
    }

    /**
     * The extra row is the footer; getItemViewType and onBindViewHolder both identify it by the
     * position items.size() + posts.size().
     */
    @Override
    public int getItemCount() {
        if(showHeader) {
            return items.size() + posts.size() + 1;//包括一个列表项的底部
        } else {
            return items.size() + posts.size();//不包括一个列表项的底部
        }
    }

    /**
     * Every holder built by onCreateViewHolder extends BaseViewHolder, so the cast holds for all
     * rows; the footer gets a fresh empty JSONObject since it has no data, and post rows are
     * looked up with the items offset removed.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //动态绑定数据
        if(position == items.size() + posts.size()) {
            //空对象表示底部
            ((BaseViewHolder) holder).bind( new JSONObject(), position);
        } else if(position < items.size()) {
            ((BaseViewHolder) holder).bind(items.get(position), position);
        } else {
            ((BaseViewHolder) holder).bind(posts.get(position - items.size()), position);
        }
    }
    /**
     * Post category read by getItemViewType: "2", "3" and "9" select the reward-post, goods-post
     * and image-post bands; any other value sends posts to -99.
     */
    String type;
    public void setType(String type) {
        // "ziwo" is stored as "2", so those lists are laid out like type "2" posts.
        if(type.equals("ziwo")) {
            //ziwo按类型2处理
            this.type = "2";
        } else {
            this.type = type;
        }
    }
    /**
     * Each negative band covers ten codes for counts 0 to 9. setTag must run before the holder is
     * created, because each post holder's constructor reads the count back from the tag to build
     * its grid. Footer, container and carousel rows return the shared instances made in the
     * constructor instead of inflating new views.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        //根据返回的不同类型新建不同holder
        RecyclerView.ViewHolder holder = null;
        switch (itemType) {
            // Band -99 to -90: RewardPostViewHolder, tag is the image count, e.g. -97 gives 2.
            case -99:
            case -98:
            case -97:
            case -96:
            case -95:
            case -94:
            case -93:
            case -92:
            case -91:
            case -90:
                View view_v=inflater.inflate(R.layout.list_pengyouquan,parent, false);
                view_v.setTag(itemType + 99);//传入类型值，加99换算为图片个数
                holder = new RewardPostViewHolder(view_v);
                break;
            // Band -89 to -80: CommentPostViewHolder, tag is the goods count, e.g. -86 gives 3
            // goods.
            case -89:
            case -88:
            case -87:
            case -86:
            case -85:
            case -84:
            case -83:
            case -82:
            case -81:
            case -80:
                View view_w = inflater.inflate(R.layout.list_pengyouquan, parent, false);
                view_w.setTag(itemType + 89);//传入类型值，加89换算为商品个数
                holder = new CommentPostViewHolder(view_w);
                break;
            // Band -79 to -70: ImagePostViewHolder; -78 gives a tag of 1, which puts the holder
            // into single-image mode.
            case -79:
            case -78:
            case -77:
            case -76:
            case -75:
            case -74:
            case -73:
            case -72:
            case -71:
            case -70:
                View view_x = inflater.inflate(R.layout.list_pengyouquan, parent, false);
                view_x.setTag(itemType + 79);//传入类型值，加79换算为图片个数
                holder = new ImagePostViewHolder(view_x);
                break;
            case -14:
                //一张图片的广告
                holder = new SingleImageViewHolder(inflater.inflate(R.layout.shouye_tu, parent, false));
                break;
            case -13:
                //底部加载项
                holder = loadingHolder;
                break;
            case -12:
                //不绑定数据的布局
                holder = new EmptyViewHolder(inflater.inflate(R.layout.shouye_tu4, parent, false));
                break;
            case -11:
                //只有线性布局ui的holder
                holder =containerHolder;
                break;
            case -4:
                //三张图片的广告
                holder = new ThreeBannerViewHolder(inflater.inflate(R.layout.shouye_tu3, parent, false));
                break;
            case -3:
                //两张图片的广告
                holder = new TwoBannerViewHolder(inflater.inflate(R.layout.shouye_tu2, parent, false));
                break;
            case -2:
                //maps中第一张图片的广告
                holder = new BannerViewHolder(inflater.inflate(R.layout.shouye_tu, parent, false));
                break;
            case -1:
                //轮播图
                holder = lunHolder;
                break;
            case 0:
                //默认普通类型
                View view_0 = inflater.inflate(R.layout.list_pengyouquan, parent, false);
                view_0.setTag(0);
                holder = new RewardPostViewHolder(view_0);
                break;
            // Any code not listed above, such as a positive "hunhe" value or -5 to -10, inflates
            // xblist21 with tag 0, so RewardPostViewHolder lays it out as a one-column grid.
            default:
                View view_d = inflater.inflate(R.layout.xblist21, parent, false);
                view_d.setTag(0);
                holder = new RewardPostViewHolder(view_d);
        }
        return holder;
    }
    /**
     * 单张图片的广告holder
     */
    class BannerViewHolder extends BaseViewHolder {
        final HomeFeedAdapter outer = HomeFeedAdapter.this;
        ScaleImageView image;
        View itemView;
        public BannerViewHolder(View view) {
            super(view);
            itemView = view;
            image = (ScaleImageView) view.findViewById(R.id.img);
        }

        @Override
        public void bind(Map<String, String > obj, int position) {
            // The Map overload only records the position; ads are drawn only from JSON rows.
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject obj, int position) {
            itemView.setTag(position);
            try {
                // The URL comes from the first ad of the first map, maps[0].advs[0].img_url; any
                // missing level throws and skips the load, leaving the previous image in place.
                String imageUrl = obj.getJSONArray("maps")
                        .getJSONObject(0).getJSONArray("advs")
                        .getJSONObject(0).getString("img_url");
                // A fresh view has a null tag; seeding "" lets the toString comparison below run
                // without a separate null check.
                if(image.getTag() == null) image.setTag("");
                // Loading only when the URL differs avoids a reload and another fade-in each time
                // the same row is rebound during scrolling.
                if(!image.getTag().toString().equals(imageUrl)) {
                    ImageLoader.getInstance().displayImage(imageUrl, image, bannerOptions);
                }
                // Stored even when no load ran, so the tag always matches the URL last requested
                // for this view.
                image.setTag(imageUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set outside the try, so the listener is attached even when the URL lookup failed; it
            // receives the whole row object, not the URL.
            image.setOnClickListener(new FirstAdvClickListener2(this, obj));
        }
    }
    /**
     * 两张图片的广告
     */
    class TwoBannerViewHolder extends BaseViewHolder {
        final HomeFeedAdapter outer = HomeFeedAdapter.this;
        ScaleImageView image1, image2;
        View itemView;
        public TwoBannerViewHolder(View view) {
            super(view);
            itemView = view;
            image1 = (ScaleImageView) view.findViewById(R.id.img);
            image2 = (ScaleImageView) view.findViewById(R.id.img2);
        }

        @Override
        public void bind(Map<String, String > obj, int position) {
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject obj, int position) {
            itemView.setTag(position);
            try {
                String imageUrl = obj.getJSONArray("maps")
                        .getJSONObject(0).getJSONArray("advs")
                        .getJSONObject(0).getString("img_url");
                if(image1.getTag() == null) image1.setTag("");
                if(!image1.getTag().toString().equals(imageUrl)) {
                    ImageLoader.getInstance().displayImage(imageUrl, image1, bannerOptions);
                }
                image1.setTag(imageUrl);
                // Reading the second ad fails independently of the first: image1 is already
                // loading by then, and the catch only stops image2.
                String imageUrl2 = obj.getJSONArray("maps")
                        .getJSONObject(0).getJSONArray("advs")
                        .getJSONObject(1).getString("img_url");
                if(image2.getTag() == null) image2.setTag("");
                if(!image2.getTag().toString().equals(imageUrl2)) {
                    ImageLoader.getInstance().displayImage(imageUrl2, image2, bannerOptions);
                }
                image2.setTag(imageUrl2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Each image gets its own listener class, all built from this holder and the same row
            // object.
            image1.setOnClickListener(new FirstAdvClickListenerAlt(this, obj));
            image2.setOnClickListener(new SecondAdvClickListener2(this, obj));
        }
    }
    /**
     * 三张图片的广告的holder
     */
    class ThreeBannerViewHolder extends BaseViewHolder {
        final HomeFeedAdapter outer = HomeFeedAdapter.this;
        ScaleImageView image1, image2, image3;
        View itemView;
        public ThreeBannerViewHolder(View view) {
            super(view);
            itemView = view;
            image1 = (ScaleImageView) view.findViewById(R.id.img);
            image2 = (ScaleImageView) view.findViewById(R.id.img2);
            image3 = (ScaleImageView) view.findViewById(R.id.img3);
        }

        @Override
        public void bind(Map<String, String > obj, int position) {
        }

        @Override
        public void bind(JSONObject obj, int position) {
            // Reads advs[0], advs[1] and advs[2] of maps[0] in that order; the first missing entry
            // stops the rest while earlier images stay loaded.
            itemView.setTag(position);
            try {
                String imageUrl = obj.getJSONArray("maps")
                        .getJSONObject(0).getJSONArray("advs")
                        .getJSONObject(0).getString("img_url");
                if(image1.getTag() == null) image1.setTag("");
                if(!image1.getTag().toString().equals(imageUrl)) {
                    ImageLoader.getInstance().displayImage(imageUrl, image1, bannerOptions);
                }
                image1.setTag(imageUrl);
                String imageUrl2 = obj.getJSONArray("maps")
                        .getJSONObject(0).getJSONArray("advs")
                        .getJSONObject(1).getString("img_url");
                if(image2.getTag() == null) image2.setTag("");
                if(!image2.getTag().toString().equals(imageUrl2)) {
                    ImageLoader.getInstance().displayImage(imageUrl2, image2, bannerOptions);
                }
                image2.setTag(imageUrl2);
                String imageUrl3 = obj.getJSONArray("maps")
                        .getJSONObject(0).getJSONArray("advs")
                        .getJSONObject(2).getString("img_url");
                if(image3.getTag() == null) image3.setTag("");
                if(!image3.getTag().toString().equals(imageUrl3)) {
                    ImageLoader.getInstance().displayImage(imageUrl3, image3, bannerOptions);
                }
                image3.setTag(imageUrl3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            image1.setOnClickListener(new FirstAdvDialogClickListener(this, obj));
            image2.setOnClickListener(new SecondAdvDialogClickListener(this, obj));
            image3.setOnClickListener(new ThirdAdvDialogClickListener(this, obj));

        }
    }
    /**
     * 一张图片的广告的holder
     */
    class SingleImageViewHolder extends BaseViewHolder {
        final HomeFeedAdapter adapter = HomeFeedAdapter.this;
        ScaleImageView image;
        View itemView;
        public SingleImageViewHolder(View view) {
            super(view);
            itemView = view;
            image = (ScaleImageView) view.findViewById(R.id.img);
        }

        @Override
        public void bind(Map<String, String > obj, int position) {
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject obj, int position) {
            itemView.setTag(position);
            try {
                // The URL is read first, so a row without "img" gets neither the click listener
                // nor any layout change.
                String imageUrl = obj.getString("img");
                itemView.setOnClickListener(new ItemIndexClickListener(this, obj));
                //从缓存取图片尺寸
                Dimensions d = null;
                try {
                    // A cached size lets a rebound row take its final size at once instead of
                    // changing size when the bitmap arrives.
                    d = imageSizeCache.get(imageUrl);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Without a cached size the view gets autoScale true, full width and wrapped
                // height; with one it gets autoScale false and exactly the cached pixel width and
                // height.
                if(d == null) {
                    //尺寸未知，布局撑满
                    image.autoScale = true;
                    // The cast requires the image's parent in shouye_tu to be a LinearLayout,
                    // since layout params take the parent's type.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    image.setLayoutParams(params);
                } else {
                    //尺寸已知，直接设置
                    image.autoScale = false;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
                    params.width = d.width;
                    params.height = d.height;
                    image.setLayoutParams(params);
                }
                if(image.getTag() == null) image.setTag("");
                if(!image.getTag().toString().equals(imageUrl)) {
                    // The extra listener, built from this holder, is passed only when a load
                    // actually starts.
                    ImageLoader.getInstance().displayImage(imageUrl, image, bannerOptions, new ImageSizeLoadListener(this));
                }
                image.setTag(imageUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 只设置tag的holder
     */
    class EmptyViewHolder extends BaseViewHolder {
        View itemView;
        public EmptyViewHolder(View view) {
            super(view);
            itemView = view;
        }

        @Override
        public void bind(Map<String, String > obj, int position) {
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject obj, int position) {
            itemView.setTag(position);
        }
    }
    /**
     * 底部加载提示的holder
     */
    class LoadingViewHolder extends BaseViewHolder {
        public View itemView;
        public LoadingViewHolder(View view) {
            super(view);
            itemView = view;
            // These lookups write the adapter's loadingBar and loadingText fields, which
            // setLoadingState then changes.
            loadingBar = (MaterialProgressBarx) view.findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView) view.findViewById(R.id.jrt_jiazaitishi);
        }

        @Override
        public void bind(Map<String, String > obj, int position) {
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject obj, int position) {
            itemView.setTag(position);
        }
    }
    /**
     * 显示佣金的帖子holder
     */
    class RewardPostViewHolder extends BaseViewHolder {
        /**
         * Shows a post with an image grid, a commission figure and up to two share texts; columns
         * and container height are fixed once in the constructor from the image count in the view
         * tag, while bind fills text and images for each post.
         */
        final HomeFeedAdapter adapter = HomeFeedAdapter.this;
        final HomeFeedAdapter outer = HomeFeedAdapter.this;
        View itemView;
        private TextView timeText, contentText;
        LinearLayout imageContainer;
        ImageAdapter imageAdapter;
        RecyclerView recyclerView;
        View couponView;View commentLayout;View shareView;
        View rewardRules;
        ImageView moneyImage;
        TextView moneyCount;
        TextView commentText;TextView copyText;TextView commentText2;TextView copyText2;
        public RewardPostViewHolder(View view) {
            super(view);
            itemView = view;
            timeText = (TextView) view.findViewById(R.id.shijian);
            contentText = (TextView) view.findViewById(R.id.neirong);
            imageContainer = (LinearLayout) view.findViewById(R.id.img_bj1);
            couponView = view.findViewById(R.id.lingquan);
            shareView = view.findViewById(R.id.fenxiang);
            commentLayout = view.findViewById(R.id.ll_comment2);
            commentText = (TextView) view.findViewById(R.id.tv_comment);
            commentText2 = (TextView) view.findViewById(R.id.tv_comment2);
            copyText = (TextView) view.findViewById(R.id.tv_copy_comment);
            copyText2 = (TextView) view.findViewById(R.id.tv_copy_comment2);
            rewardRules = view.findViewById(R.id.lk_rewardrules);
            // Hidden until bind finds a commission or buy_brokerage to show.
            rewardRules.setVisibility(View.GONE);
            moneyImage = (ImageView) view.findViewById(R.id.lk_money_img);
            // Tints the money icon with this fixed color on every holder built.
            moneyImage.setColorFilter(Color.parseColor("#E98860"));
            moneyCount = (TextView) view.findViewById(R.id.lk_count_money);
            //显示图片列表
            recyclerView = new RecyclerView(context);
            SpanGridLayoutManager lay = null;
            try {
                // Unboxes the Integer tag set by onCreateViewHolder, which is the image count this
                // holder is sized for.
                int itemType  = (int) view.getTag();
                // With U = screen width minus 64dp: zero or one image uses one column, two to four
                // use two, five or more use three. The first two cases give the container a right
                // padding of U / 3, narrowing the grid; three columns use only 10dp.
                if(itemType < 2) {
                    lay = new SpanGridLayoutManager(context, 1);
                    imageContainer.setPadding(0, DensityUtil.dp2px(5), (getScreenWidth() - DensityUtil.dp2px(64)) / 3, 0);
                } else if(itemType < 5) {
                    lay = new SpanGridLayoutManager(context, 2);
                    imageContainer.setPadding(0, DensityUtil.dp2px(5), (getScreenWidth() - DensityUtil.dp2px(64)) / 3, 0);
                } else {
                    lay = new SpanGridLayoutManager(context, 3);
                    imageContainer.setPadding(0, DensityUtil.dp2px(5), DensityUtil.dp2px(10), 0);
                }
                //根据图片数确定高度
                int height = 0;
                // In the three-column case with U = 900, 5dp = 15 and 10dp = 30, the cell is (900
                // - 30) / 3 = 290, so five or six images get 290 * 2 + 15 + 15 = 610 and seven or
                // more get 290 * 3 + 30 + 15 = 915.
                if(itemType < 2) {
                    // With U = getScreenWidth() - DensityUtil.dp2px(64), the cell side is (U - U/3 - DensityUtil.dp2px(5))
                    // / 2 using integer division. For example, U = 900 and DensityUtil.dp2px(5) = 15 give a
                    // cell of (900 - 300 - 15) / 2 = 292, and two rows make 292 * 2 + 15 + 15 =
                    // 614. One image gets the same two-row height.
                    height = (getScreenWidth() - DensityUtil.dp2px(64) - (getScreenWidth() - DensityUtil.dp2px(64)) / 3 - DensityUtil.dp2px(5) )/2 * 2 + DensityUtil.dp2px(5)  + DensityUtil.dp2px(5);
                } else if(itemType < 5) {
                    //两行
                    if(itemType < 3) {
                        // Exactly two images fit one row of two cells: with U = 900 and 5dp = 15
                        // that is (900 - 300 - 15) / 2 + 15 = 292 + 15 = 307.
                        height = (getScreenWidth() - DensityUtil.dp2px(64) - (getScreenWidth() - DensityUtil.dp2px(64)) / 3 - DensityUtil.dp2px(5)) / 2 + DensityUtil.dp2px(5);
                    } else {
                        // Three or four images fill two rows of two, 614 in the same example.
                        height = (getScreenWidth() - DensityUtil.dp2px(64)  - (getScreenWidth() - DensityUtil.dp2px(64)) / 3 - DensityUtil.dp2px(5)) / 2 * 2 + DensityUtil.dp2px(5) + DensityUtil.dp2px(5);
                    }
                } else if(itemType < 7) {
                    // The three-column cell is (U - DensityUtil.dp2px(10)) / 3. Five or six items take two
                    // rows and seven or more take three, so the row count here must match the
                    // column choice made above.
                    height = (getScreenWidth() - DensityUtil.dp2px(64) - DensityUtil.dp2px(10)) / 3 * 2 + DensityUtil.dp2px(5) + DensityUtil.dp2px(5);
                } else {
                    //大于6为3宫格
                    height = (getScreenWidth() - DensityUtil.dp2px(64) - DensityUtil.dp2px(10)) / 3 * 3 + DensityUtil.dp2px(10) + DensityUtil.dp2px(5);
                }
                // Only the container's height is changed, by editing its params object in place;
                // the cast assumes the container's parent is a LinearLayout.
                try {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                    params.height = height;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            recyclerView.addItemDecoration(new SecondGridSpacingDecoration(this));
            recyclerView.setLayoutManager(lay);
            imageAdapter = new ImageAdapter(context);
            recyclerView.setAdapter(imageAdapter);
            // The inner RecyclerView is added in code at full width inside the container, whose
            // height was fixed above.
            imageContainer.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void bind(Map<String, String > obj, int position) {
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject obj, int position) {
            itemView.setTag(position);
            // A post without create_time uses the current time, which formatTime shows as "刚刚".
            timeText.setText(formatTime(obj.optInt("create_time", DateUtil.getTimestampSeconds())));//动态格式化时间
            contentText.setText(obj.optString("wenan"));  //分享内容的文字展示
            // A non-empty buy_brokerage is shown with two decimals, e.g. "3.5" becomes "3.50"; the
            // commission block further down sets the same views again.
            if (obj.has("buy_brokerage")) {
                if (obj.optString("buy_brokerage").length() > 0) {
                    rewardRules.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("#0.00");
                    moneyCount.setText("" + df.format(Double.parseDouble(obj.optString("buy_brokerage"))));
                } else {
                    rewardRules.setVisibility(View.GONE);
                }
            } else {
                rewardRules.setVisibility(View.GONE);
            }

            if(contentText.getTag() == null) contentText.setTag("");
            // The post id kept in contentText's tag lets a rebind of the same post skip rebuilding
            // the image list; text, commission and listeners are still set on every bind.
            if(!contentText.getTag().toString().equals(obj.optString("id"))) {
                JSONArray imageArray;
                try {
                    imageArray = obj.getJSONArray("images");
                } catch (JSONException e) {
                    e.printStackTrace();
                    imageArray = new JSONArray();
                }
                imageAdapter.items = new ArrayList<>();
                for (int i = 0; i < imageArray.length(); i++) {
                    try {
                        imageAdapter.items.add(imageAdapter.createImageMap(imageArray.getString(i)));//把图片地址集合传入通用图片显示集合中
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The inner adapter is told to redraw only after its list was replaced with the
                // new URLs.
                imageAdapter.notifyDataSetChanged();
            }
            contentText.setTag(obj.optString("id"));//记录已经设置过的id，不重复设置数据
            JSONObject good_data;
            try {
                // Only the first goods entry drives commission, share text and the buy listeners;
                // a post without goods uses an empty object, so the later getString calls throw
                // and are caught.
                good_data = obj.getJSONArray("goods").getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
                good_data = new JSONObject();
            }
            // This block runs after the buy_brokerage one on every bind, so a non-empty commission
            // overwrites that figure and an empty one hides the money row even when buy_brokerage
            // was shown. optDouble gives NaN for a missing key.
            String rewards = CommissionListRequest.computeCommission(good_data.optDouble("good_ratio"), good_data.optDouble("good_qhj"));
            if (rewards.length() > 0) {
                if (rewards.length() > 0) {
                    //设置小图标可见性
                    rewardRules.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("#0.00");
                    //显示佣金
                    moneyCount.setText("" + df.format(Double.parseDouble(rewards)));
                } else {
                    rewardRules.setVisibility(View.GONE);
                }
            } else {
                rewardRules.setVisibility(View.GONE);
            }


            // Listeners are replaced on every bind, so a recycled view acts on the post it now
            // shows rather than an earlier one.
            couponView.setOnClickListener(new GoodsBuyClickListener2(this, good_data, obj));

            shareView.setOnClickListener(new LoginCheckedBuyClickListener(this, good_data, obj));
            JSONArray good_copy;
            try {
                good_copy = obj.getJSONArray("goods").getJSONObject(0).getJSONArray("good_copy");
            } catch (JSONException e) {
                e.printStackTrace();
                good_copy = new JSONArray();
            }
            String shareText = "";
            try {
                // Each replacement feeds the next; if a field is missing the remaining ones are
                // skipped and shareText keeps the partly replaced text.
                shareText = StringUtil.replaceAllSafe(shareTip, "{title}", good_data.getString("good_title"));//文案中的标题占位，商品标题替换
                shareText = StringUtil.replaceAllSafe(shareText, "{price}", good_data.getString("good_price"));//文案中的原价占位替换
                shareText = StringUtil.replaceAllSafe(shareText, "{endPrice}", good_data.getString("good_qhj"));//文案中的券后占位替换
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //没有文案时使用淘口令前缀和默认文案
            if(good_copy.length() == 0) {
                // Either way good_copy now has two entries, the prefix and the template text. When
                // "good_copy" exists but is empty, put writes into the array held by obj, so later
                // binds of the same post find two entries and append nothing.
                good_copy.put(tokenPrefix);good_copy.put(shareText);
            }
            if(good_copy.length() == 0) {
                commentLayout.setVisibility(View.GONE);
                commentText.setText(shareText);
            } else if(good_copy.length() == 1) {
                // Here ll_comment2 is the second copy line; with one entry only the first line
                // shows, after the same placeholder substitution as above.
                commentLayout.setVisibility(View.GONE);
                try {
                    shareText = "";
                    shareText = StringUtil.replaceAllSafe(good_copy.getString(0), "{title}", good_data.getString("good_title"));//文案中的标题占位，商品标题替换
                    shareText = StringUtil.replaceAllSafe(shareText, "{price}", good_data.getString("good_price"));//文案中的原价占位替换
                    shareText = StringUtil.replaceAllSafe(shareText, "{endPrice}", good_data.getString("good_qhj"));//文案中的券后占位替换
                    commentText.setText(shareText);
                } catch (JSONException e) {
                    e.printStackTrace();
                    commentText.setText(shareText);
                }
            } else {
                //显示前两条文案
                commentLayout.setVisibility(View.VISIBLE);
                // With two or more entries both lines show and entries after the second are
                // ignored. Each line restarts from "", so a failed substitution shows that line's
                // partial text, not the other line's.
                try {
                    shareText = "";
                    shareText = StringUtil.replaceAllSafe(good_copy.getString(0), "{title}", good_data.getString("good_title"));//文案中的标题占位，商品标题替换
                    shareText = StringUtil.replaceAllSafe(shareText, "{price}", good_data.getString("good_price"));//文案中的原价占位替换
                    shareText = StringUtil.replaceAllSafe(shareText, "{endPrice}", good_data.getString("good_qhj"));//文案中的券后占位替换
                    commentText.setText(shareText);
                } catch (JSONException e) {
                    e.printStackTrace();
                    commentText.setText(shareText);
                }
                try {
                    shareText = "";
                    shareText = StringUtil.replaceAllSafe(good_copy.getString(1), "{title}", good_data.getString("good_title"));//文案中的标题占位，商品标题替换
                    shareText = StringUtil.replaceAllSafe(shareText, "{price}", good_data.getString("good_price"));//文案中的原价占位替换
                    shareText = StringUtil.replaceAllSafe(shareText, "{endPrice}", good_data.getString("good_qhj"));//文案中的券后占位替换
                    commentText2.setText(shareText);
                } catch (JSONException e) {
                    e.printStackTrace();
                    commentText2.setText(shareText);
                }
            }
            // Both copy buttons get the goods entry and the post, matching the two lines above.
            copyText.setOnClickListener(new CopyOrBuyClickListener(this, good_data, obj));
            copyText2.setOnClickListener(new CopyButtonClickListener(this, good_data, obj));
        }
    }
    /**
     * 格式化时间
     * @param oldTime 秒级时间戳
     * @return 相对时间或日期
     */
    public String formatTime(int oldTime) {
        // Thresholds are checked in ascending order on whole seconds with integer division: an
        // interval of 7265 s gives 7265 / 3600 = 2, shown as "2小时前". From 20 days, 1,728,000 s,
        // on, an absolute date is shown instead.
        int currentTime = DateUtil.getTimestampSeconds();
        // Equal or future timestamps, including the current-time default the holders pass, give
        // "刚刚" rather than a zero or negative count.
        if(currentTime <= oldTime) {
            //临界状态或为未来时间，显示为刚刚
            return "刚刚";
        } else {
            int interval = currentTime - oldTime;//单位为秒
            if(interval < 60) {
                return interval + "秒前";
            } else if(interval < 3600){
                return (interval / 60) + "分钟前";
            } else if(interval < 24 * 3600) {
                return (interval / 3600) + "小时前";
            } else if(interval < 24 * 3600 * 20) {
                return (interval / (3600 * 24)) + "天前";
            } else {
                // Appending "000" turns the seconds value into a millisecond string for
                // DateUtil.formatDate, e.g. 1234 becomes "1234000".
                return DateUtil.formatDate(oldTime + "000");
            }
        }
    }
    /**
     * 图片帖子holder，单图时按图片尺寸排版
     */
    class ImagePostViewHolder extends BaseViewHolder {
        /**
         * Shows an image post: zero or one image is sized from the image's aspect ratio, more
         * images use the same grid rules as RewardPostViewHolder, and the text has "#邀请码#"
         * replaced by the session code when a valid session exists.
         */
        final HomeFeedAdapter outer = HomeFeedAdapter.this;
        View itemView;
        private TextView timeText, contentText;
        LinearLayout imageContainer;
        ImageAdapter imageAdapter;
        RecyclerView recyclerView;
        View couponView;View commentLayout;View commentLayout2;View shareView;
        TextView commentText;TextView copyText;TextView commentText2;TextView copyText2;
        /**
         * Set only in the constructor, for zero or one image; bind then sizes the container from
         * the first image's aspect ratio.
         */
        boolean singleMode = false;//默认非单图模式
        /**
         * maxWidth is the widest the image area may be, height the grid height for the count and
         * gap the container's right padding; the constructor fixes all three and every bind reuses
         * them.
         */
        int maxWidth = 0, height = 0, gap = 0;//最大宽度，高度，图片水平方向间隙
        public ImagePostViewHolder(View view) {
            super(view);
            itemView = view;
            timeText = (TextView) view.findViewById(R.id.shijian);
            contentText = (TextView) view.findViewById(R.id.neirong);
            imageContainer = (LinearLayout) view.findViewById(R.id.img_bj1);
            couponView = view.findViewById(R.id.lingquan);
            shareView = view.findViewById(R.id.fenxiang);
            commentLayout = view.findViewById(R.id.ll_comment);
            commentLayout2 = view.findViewById(R.id.ll_comment2);
            couponView.setVisibility(View.GONE);
            commentText = (TextView) view.findViewById(R.id.tv_comment);
            commentText2 = (TextView) view.findViewById(R.id.tv_comment2);
            copyText = (TextView) view.findViewById(R.id.tv_copy_comment);
            copyText2 = (TextView) view.findViewById(R.id.tv_copy_comment2);
            //显示图片列表
            recyclerView = new RecyclerView(context);
            SpanGridLayoutManager lay = null;
            // Starting value U = screen width minus 64dp; each branch below narrows it by the
            // right padding it sets.
            maxWidth = getScreenWidth() - DensityUtil.dp2px(64);
            try {
                int itemType  = (int) view.getTag();
                if(itemType < 2) {
                    //单图片模式
                    singleMode = true;
                    lay = new SpanGridLayoutManager(context, 1);
                    imageContainer.setPadding(0, DensityUtil.dp2px(5), (getScreenWidth() - DensityUtil.dp2px(64)) / 3, 0);
                    maxWidth = getScreenWidth() - DensityUtil.dp2px(64) - (getScreenWidth() - DensityUtil.dp2px(64)) / 3;
                    // gap equals the right padding just set, so maxWidth + gap adds back up to U;
                    // the three-column branch keeps the same relation with 10dp.
                    gap = (getScreenWidth() - DensityUtil.dp2px(64)) / 3;
                } else if(itemType < 5) {
                    lay = new SpanGridLayoutManager(context, 2);
                    imageContainer.setPadding(0, DensityUtil.dp2px(5), (getScreenWidth() - DensityUtil.dp2px(64)) / 3, 0);
                    maxWidth = getScreenWidth() - DensityUtil.dp2px(64) - (getScreenWidth() - DensityUtil.dp2px(64)) / 3;
                    gap = (getScreenWidth() - DensityUtil.dp2px(64)) / 3;
                } else {
                    lay = new SpanGridLayoutManager(context, 3);
                    imageContainer.setPadding(0, DensityUtil.dp2px(5), DensityUtil.dp2px(10), 0);
                    maxWidth = getScreenWidth() - DensityUtil.dp2px(64) - DensityUtil.dp2px(10);
                    gap = DensityUtil.dp2px(10);
                }
                //根据图片数确定高度
                int height = 0;
                if(itemType < 2) {
                    //单张图片时，跟多张图保持相同高度
                    height = (getScreenWidth() - DensityUtil.dp2px(64) - (getScreenWidth() - DensityUtil.dp2px(64)) / 3 - DensityUtil.dp2px(5))/2 * 2 + DensityUtil.dp2px(5) + DensityUtil.dp2px(5);
                } else if(itemType < 5) {
                    //两行
                    if(itemType < 3) {
                        height = (getScreenWidth() - DensityUtil.dp2px(64) - (getScreenWidth() - DensityUtil.dp2px(64)) / 3 - DensityUtil.dp2px(5)) / 2 + DensityUtil.dp2px(5);
                    } else {
                        height = (getScreenWidth() - DensityUtil.dp2px(64) -  (getScreenWidth() - DensityUtil.dp2px(64)) / 3 - DensityUtil.dp2px(5)) / 2 * 2 + DensityUtil.dp2px(5) + DensityUtil.dp2px(5);
                    }
                } else if(itemType < 7) {
                    height = (getScreenWidth() - DensityUtil.dp2px(64) - DensityUtil.dp2px(10)) / 3 * 2 + DensityUtil.dp2px(5) + DensityUtil.dp2px(5);
                } else {
                    //大于6为3宫格
                    height = (getScreenWidth() - DensityUtil.dp2px(64) - DensityUtil.dp2px(10)) / 3 * 3 + DensityUtil.dp2px(10) + DensityUtil.dp2px(5);
                }
                // The local height shadows this field, so this copy is what bind later reads as
                // this.height.
                this.height = height;
                try {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                    params.height = height;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            recyclerView.addItemDecoration(new GridSpacingDecoration2(this));
            recyclerView.setLayoutManager(lay);
            imageAdapter = new ImageAdapter(context);
            recyclerView.setAdapter(imageAdapter);
            imageContainer.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void bind(Map<String, String > obj, int position) {
            itemView.setTag(position);
        }
        @Override
        public void bind(JSONObject obj, int position) {
            itemView.setTag(position);
            timeText.setText(formatTime(obj.optInt("create_time", DateUtil.getTimestampSeconds())));//动态格式化时间
            String shareContent = obj.optString("wenan");
            //已登录时替换文案里的邀请码
            if(UserSession.hasValidSession()) {
                // The replaced text is written back into obj, so later binds show it directly and
                // find no "#邀请码#" left to replace.
                shareContent = StringUtil.replaceAllSafe(shareContent,"#邀请码#", UserSession.getCode());
                try {
                    obj.put("wenan", shareContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            contentText.setText(shareContent);  //分享内容的文字展示
            JSONArray imageArray;
            try {
                imageArray = obj.getJSONArray("images");
            } catch (JSONException e) {
                e.printStackTrace();
                imageArray = new JSONArray();
            }
            //取第一张图片的尺寸
            double width = Double.NaN, height = Double.NaN;
            try {
                // images_info[0] gives the first image's size; these locals shadow the height
                // field, which is why bind writes this.height for the grid height. A missing width
                // or height comes back as NaN.
                JSONObject jsonObject = obj.getJSONArray("images_info").getJSONObject(0);
                width = jsonObject.optDouble("width");
                height = jsonObject.optDouble("height");
                if(Double.isNaN(width) || Double.isNaN(height)) {
                    // Without a usable size, the size comes from imageAdapter.getImageSize on the
                    // small thumbnail URL of the first image.
                    String imageUrl = UrlUtils.toSmallThumbnailUrl(imageArray.optString(0));
                    int[] bounds = imageAdapter.getImageSize(imageUrl);
                    width = bounds[0];
                    height = bounds[1];

                }
            } catch (Exception ex) {
                ex.printStackTrace();

                // An absent images_info array takes the same thumbnail lookup as a NaN size.
                String imageUrl = UrlUtils.toSmallThumbnailUrl(imageArray.optString(0));
                int[] bounds = imageAdapter.getImageSize(imageUrl);
                width = bounds[0];
                height = bounds[1];
            }
            //更改点击监听器
            if(singleMode) {
                // When both sides are exactly 500, the shared imageLoadListener is attached and
                // the id tag is cleared, so the rebuild below runs on this bind.
                if (width == height && height == 500) {
                    this.contentText.setTag("");
                    imageAdapter.setOnItemClickListener(imageLoadListener, position);
                } else {
                    // Otherwise the listener is removed; the tag is cleared only if a listener was
                    // set before, so a row leaving the 500 case is rebuilt as well.
                    if(imageAdapter.itemClickListener != null) {
                        this.contentText.setTag("");
                        imageAdapter.setOnItemClickListener(null, position);
                    } else {
                        imageAdapter.setOnItemClickListener(null, position);
                    }
                }
            }

            if(contentText.getTag() == null) contentText.setTag("");
            if(!contentText.getTag().toString().equals(obj.optString("id"))) {
                if(singleMode) {
                    // Compact mode and setLayoutMetrics are applied only in single mode; grid
                    // posts keep the constructor's sizing.
                    imageAdapter.setCompactMode(true);
                    if(!Double.isNaN(width) && !Double.isNaN(height)) {
                        //根据图片设置容器尺寸和图片尺寸
                        double ratio = width / height;//宽高比
                        double contWidth = 0, contHeight = 0;
                        // Landscape images fill maxWidth and take their height from the ratio;
                        // others get a square of the grid height. With maxWidth 600, a 1200 x 800
                        // image (ratio 1.5) gets 600 x 400, while an 800 x 1200 image gets
                        // this.height on both sides.
                        if(width > height) {
                            contWidth = maxWidth;
                            contHeight = maxWidth / ratio;
                        } else {
                            contWidth = this.height;
                            contHeight = this.height;
                        }
                        try {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                            // gap is added back because the container's right padding takes it,
                            // e.g. 600 + 300 = 900 when gap is a third of U = 900.
                            params.width = (int) contWidth + gap;
                            params.height = (int) contHeight;
                            imageAdapter.setLayoutMetrics((int) contWidth, (int) contHeight, maxWidth, this.height, width, height, gap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //尺寸未知时按正方形排版
                        try {
                            // With no usable size the container becomes a this.height square
                            // without gap, and the NaN sizes are passed on to the inner adapter.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                            params.width = this.height;
                            params.height = this.height;
                            imageAdapter.setLayoutMetrics(maxWidth, this.height, maxWidth, this.height, width, height, gap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The URL list is rebuilt only here, when the post id differs from the one last
                // bound.
                imageAdapter.items = new ArrayList<>();
                for (int i = 0; i < imageArray.length(); i++) {
                    try {
                        imageAdapter.items.add(imageAdapter.createImageMap(imageArray.getString(i)));//把图片地址集合传入通用图片显示集合中
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                imageAdapter.notifyDataSetChanged();
            }
            contentText.setTag(obj.optString("id"));//记录已经设置过的id，不重复设置数据
            JSONObject good_data;
            try {
                good_data = obj.getJSONArray("goods").getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
                good_data = new JSONObject();
            }
            shareView.setOnClickListener(new ItemShareClickListener(this, obj));
            JSONArray good_copy;
            try {
                good_copy = obj.getJSONArray("goods").getJSONObject(0).getJSONArray("good_copy");
            } catch (JSONException e) {
                e.printStackTrace();
                good_copy = new JSONArray();
            }
            //根据文案数量显示文案布局
            if(good_copy.length() == 0) {
                // With no copies both lines hide; this holder uses ll_comment as the first line,
                // while RewardPostViewHolder only toggles ll_comment2.
                commentLayout2.setVisibility(View.GONE);
                commentLayout.setVisibility(View.GONE);
            } else if(good_copy.length() == 1) {
                commentLayout.setVisibility(View.VISIBLE);
                commentLayout2.setVisibility(View.GONE);
                try {
                    commentText.setText(good_copy.getString(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed read hides only its own line.
                    commentLayout.setVisibility(View.GONE);
                }
            } else {
                //显示前两条文案
                commentLayout.setVisibility(View.VISIBLE);
                commentLayout2.setVisibility(View.VISIBLE);
                try {
                    String copyText = good_copy.getString(0);
                    // The invite code is substituted only in the two-entry case; a single entry is
                    // shown as stored.
                    if(UserSession.hasValidSession()) {
                        copyText = StringUtil.replaceAllSafe(copyText,"#邀请码#", UserSession.getCode());
                    }
                    commentText.setText(copyText);
                } catch (JSONException e) {
                    e.printStackTrace();
                    commentLayout.setVisibility(View.GONE);
                }
                try {
                    String copyText = good_copy.getString(1);
                    if(UserSession.hasValidSession()) {
                        copyText = StringUtil.replaceAllSafe(copyText,"#邀请码#", UserSession.getCode());
                    }
                    commentText2.setText(copyText);
                } catch (JSONException e) {
                    e.printStackTrace();
                    commentLayout2.setVisibility(View.GONE);
                }
            }
            copyText.setOnClickListener(new InviteCodeCopyListener(this));
            copyText2.setOnClickListener(new AltInviteCodeCopyListener(this));
        }
    }
    /**
     * 商品列表的帖子holder
     */
    class CommentPostViewHolder extends BaseViewHolder {
        /**
         * Shows a goods post as a grid of product tiles; each tile gets the goods image, status,
         * price after coupon, goods id and activity id, and the grid is sized in the constructor
         * from the goods count in the view tag.
         */
        final HomeFeedAdapter adapter = HomeFeedAdapter.this;
        View itemView;
        private TextView timeText, contentText;
        LinearLayout imageContainer;
        ShareAdapter shareAdapter;
        RecyclerView recyclerView;//recyclerview放置其中
        View couponView;View shareView;
        TextView commentText;TextView copyText;
        public CommentPostViewHolder(View view) {
            super(view);
            itemView = view;
            timeText = (TextView) view.findViewById(R.id.shijian);
            contentText = (TextView) view.findViewById(R.id.neirong);
            imageContainer = (LinearLayout) view.findViewById(R.id.img_bj1);
            couponView = view.findViewById(R.id.lingquan);
            shareView = view.findViewById(R.id.fenxiang);
            // This holder shows a single fixed comment line and no coupon button.
            couponView.setVisibility(View.GONE);
            view.findViewById(R.id.ll_comment2).setVisibility(View.GONE);
            commentText = (TextView) view.findViewById(R.id.tv_comment);
            copyText = (TextView) view.findViewById(R.id.tv_copy_comment);
            //显示图片列表
            recyclerView = new RecyclerView(context);
            SpanGridLayoutManager lay = null;
            try {
                int itemType  = (int) view.getTag();//tag为商品个数
                // Fewer than five goods use two columns, so zero to two goods take one row and
                // three or four take two; five or more use three columns with the same heights as
                // the image grids.
                if(itemType < 5) {
                    lay = new SpanGridLayoutManager(context, 2);
                    imageContainer.setPadding(0, DensityUtil.dp2px(5), (getScreenWidth() - DensityUtil.dp2px(64)) / 3, 0);
                } else {
                    lay = new SpanGridLayoutManager(context, 3);
                    imageContainer.setPadding(0, DensityUtil.dp2px(5), DensityUtil.dp2px(10), 0);
                }
                //根据商品数确定高度
                int height = 0;
                if(itemType < 5) {
                    if(itemType < 3) {
                        height = (getScreenWidth() - DensityUtil.dp2px(64) - (getScreenWidth() - DensityUtil.dp2px(64)) / 3 - DensityUtil.dp2px(5))/2 + DensityUtil.dp2px(5);
                    } else {
                        //3-4
                        height = (getScreenWidth() - DensityUtil.dp2px(64) - (getScreenWidth() - DensityUtil.dp2px(64)) / 3 - DensityUtil.dp2px(5)) / 2 * 2  + DensityUtil.dp2px(5) + DensityUtil.dp2px(5);
                    }
                } else if(itemType < 7) {
                    height = (getScreenWidth() - DensityUtil.dp2px(64) - DensityUtil.dp2px(10)) / 3 * 2 + DensityUtil.dp2px(5) + DensityUtil.dp2px(5);
                } else {
                    //大于6为3宫格
                    height = (getScreenWidth() - DensityUtil.dp2px(64) - DensityUtil.dp2px(10)) / 3 * 3 + DensityUtil.dp2px(10) + DensityUtil.dp2px(5);
                }
                //更改imageContainer的高度
                try {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                    params.height = height;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            recyclerView.addItemDecoration(new GridSpacingDecoration3(this));
            recyclerView.setLayoutManager(lay);
            shareAdapter = new ShareAdapter(context);
            recyclerView.setAdapter(shareAdapter);
            imageContainer.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void bind(Map<String, String > obj, int position) {
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject obj, int position) {
            itemView.setTag(position);
            try {
                // Written into the post JSON itself, so the flag travels with obj to the share
                // listener below and to anything else holding this object.
                obj.put("types", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            timeText.setText(HomeFeedAdapter.this.formatTime(obj.optInt("create_time", DateUtil.getTimestampSeconds())));//动态格式化时间
            contentText.setText(obj.optString("wenan"));  //分享内容的文字展示

            if(contentText.getTag() == null) contentText.setTag("");
            // As in the other post holders, tiles are rebuilt only when the post id changes.
            if(!contentText.getTag().toString().equals(obj.optString("id"))) {
                JSONArray imageArray;
                try {
                    imageArray = obj.getJSONArray("goods");
                } catch (JSONException e) {
                    e.printStackTrace();
                    imageArray = new JSONArray();
                }
                shareAdapter.items = new ArrayList<>();
                for (int i = 0; i < imageArray.length(); i++) {
                    try {
                        // An entry missing main_url, good_item_id or activity_id throws and is
                        // skipped, so the grid can show fewer tiles than the count it was sized
                        // for.
                        String good_image = imageArray.getJSONObject(i).getString("main_url");//商品主图
                        String status = imageArray.getJSONObject(i).optString("good_status","0");//商品状态
                        //计算商品券后价格
                        Double pricetext =  Double.parseDouble(imageArray.getJSONObject(i).optString("good_price","0")) - Double.parseDouble(imageArray.getJSONObject(i).optString("coupon_price","0"));
                        // Price after coupon is good_price minus coupon_price, with missing values
                        // read as "0", formatted to one decimal: 20 - 5 gives "15.0", which the
                        // next line trims to "15", while 19.9 - 5 stays "14.9".
                        DecimalFormat df=new DecimalFormat("#0.0");
                        String price=StringUtil.replaceAllSafe((df.format(pricetext)) + "", ".0","");
                        String good_id = imageArray.getJSONObject(i).getString("good_item_id");
                        String type = imageArray.getJSONObject(i).getString("activity_id");
                        shareAdapter.items.add(shareAdapter.makeItemMap(good_image,status,price,good_id,type));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                shareAdapter.notifyDataSetChanged();
            }
            contentText.setTag(obj.optString("id"));//记录已经设置过的id，不重复设置数据
            // The share listener receives the post after the "types" flag was added above.
            shareView.setOnClickListener(new LoginGatedClickListener(this, obj));
            // The comment text is fixed here and does not come from the post.
            commentText.setText("打开图片，喜欢哪款长按识别二维码，即可下单");
            copyText.setOnClickListener(new CopyTextClickListener(this));
        }
    }

    /**
     * Rebinds every row, the footer row too when it is shown.
     */
    public void refresh() {
        //刷新列表数据
        notifyDataSetChanged();
    }

    public interface ItemCountListener {
        public void onCountChanged(int count);
    }
    /**
     * 只有线性布局ui,可以随意添加布局广告的不固定holder
     */
    public class ContainerViewHolder extends BaseViewHolder {
        /**
         * Public so outside code can add views directly; bind only records the position in the
         * tag.
         */
        public LinearLayout container;
        public ContainerViewHolder(View view) {
            super(view);
            container = (LinearLayout) view;
        }

        @Override
        public void bind(Map<String, String> obj, int position) {
            container.setTag(position);
        }

        @Override
        public void bind(JSONObject obj, int position) {
            container.setTag(position);
        }
    }
    /**
     * 轮播的holder
     */
    public class LunViewHolder extends BaseViewHolder {
        public View itemView;
        /**
         * Both views are public so outside code fills the carousel; bind only records the
         * position.
         */
        public LinearLayout imageContainer;
        public ScaleImageView image;
        public LunViewHolder(View view) {
            super(view);
            itemView = view;
            imageContainer = (LinearLayout)itemView.findViewById(R.id.lun);
            image = (ScaleImageView) itemView.findViewById(R.id.img);
        }

        @Override
        public void bind(Map<String, String > obj, int position) {
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject obj, int position) {
            itemView.setTag(position);
        }
    }
    public void showGoodsDialog(JSONObject item) {
        //加载商品数据
        try {
            // The GoodsLoader object is not kept; it gets mode 0 and a listener built from this
            // adapter, and a JSONException from its constructor is only logged.
            new GoodsLoader(context, item, new ShengchengOpenListener(this), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * A single listener instance, shared by every ImagePostViewHolder that hits the 500 x 500
     * case.
     */
    ImageAdapter.OnItemClickListener imageLoadListener = new AdapterItemChangeListener(this);
    /**
     * 获得屏幕宽度
     * @return 屏幕宽度像素
     */
    public int getScreenWidth() {
        // Measured on the first call and then returned from the cache; measuring needs context to
        // be an Activity.
        if(screenWidth != 0) return screenWidth;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        return screenWidth;
    }
    /**
     * 设置底部加载提示
     * @param loading 是否加载中
     */
    public void setLoadingState(boolean loading) {
        // Changes only the footer's bar and text; whether the footer row shows at all is
        // controlled separately by setLoadingVisible and showHeader.
        if(loading) {
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");
        } else {
            loadingBar.setVisibility(View.GONE);
            loadingText.setText("没有更多宝贝了");
        }
    }
}
