/*
 * Feeds a RecyclerView from one mixed list: banner rows from bannerList come first, rows from
 * goodsList follow, and an optional loading footer closes it. getItemViewType reads a type code
 * out of each row's JSON, onCreateViewHolder maps each code to a holder class, and
 * onBindViewHolder hands the row's JSONObject to that holder's bind. Holders share adapter state:
 * the selectionMode flag and selectedIds map drive the select icons and tap handling, and the
 * image loader and display options fetch pictures. The footer's progress views are written into
 * adapter fields when its holder is built. Taps on product rows either toggle selection or start a
 * detail request and show the loading dialog.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ItemDetailFetcher;
import com.lormemex.zsq.net.goods.FeedAdapter;
import com.selveren.goods.GoodDetailLoader;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.im.HtmlTextSetter;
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
 * Positions run as bannerList indices 0..b-1, then goodsList at b..b+g-1, then the footer at b+g
 * when hasFooter is set. Every index-based method below subtracts bannerList.size() to reach a
 * goods entry, so a position stays valid only while both lists keep the sizes they had when the
 * list was last notified.
 */
public class ProductFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Options with no placeholder images, built by createDefaultImageOptions and passed by the
     * banner holders to displayImage.
     */
    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    ViewGroup parent;
    OnPositionSelectedListener listener;
    public MaterialProgressBarx loadingIcon;
    TextView loadingText;
    OnRetryListener refreshListener;
    com.lormemex.zsq.net.account.GoodDetailRequest2 couponClaimer;
    /**
     * When true, getItemCount adds one row at index bannerList.size() + goodsList.size(), which
     * getItemViewType reports as -13, the shared loading footer.
     */
    boolean hasFooter = true;
    /**
     * Changes two things: goods rows with neither "zjylx" nor "hunhe" get type 0 instead of -99,
     * and ProductCardHolder keeps its first pair of title icon sources instead of replacing them
     * with the second pair.
     */
    boolean useAltIcons = false;
    /**
     * Zero means the width has not been measured yet; getScreenWidth fills it on first use.
     */
    int cachedScreenWidth = 0;
    /**
     * Read by setFooterLoading to pick the end-of-list text, and by LoadingHolder.bind to give the
     * footer a white background.
     */
    public boolean hasNoMoreRecords = false;
    /**
     * When true, taps on product and post rows toggle membership in selectedIds instead of opening
     * details, and the card and post holders show their select icon.
     */
    public boolean selectionMode = false;
    public int pageNumber = 0;
    String hintText = "";
    String subHintText = "";
    String tipText = "";
    /**
     * One shared listener instance, given to a PostHolder's image strip only for single-image
     * posts whose first image measures exactly 500 by 500.
     */
    com.lormemex.zsq.net.goods.ImageStripAdapter.ImageClickListener adapterListener = new ItemChangeListener(this);
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    public com.nostra13.universalimageloader.core.DisplayImageOptions bannerOptions;
    Context context;
    Typeface boldTypeface;
    /**
     * Rows shown before goodsList; the "hunhe" value of each row is its view type.
     */
    public List<JSONObject> bannerList;
    /**
     * Rows shown after the banners; the key each row carries ("zjylx", "hunhe" or neither) decides
     * its type in getItemViewType.
     */
    public List<JSONObject> goodsList;
    LoadingDialog loadingDialog;
    /**
     * This holder and the two below are built once in the constructor and returned by
     * onCreateViewHolder for types -13, -1 and -11, so the same view object serves every row of
     * that type.
     */
    LoadingHolder loadingHolder;
    public CarouselHolder carouselHolder;
    public ContainerHolder containerHolder;
    /**
     * Keyed by image URL; ImageBannerHolder applies a stored width and height when an entry exists
     * and lets the view scale itself otherwise.
     */
    Map<String, Dimensions> imageSizes;
    /**
     * A set of selected ids stored as id-to-id pairs, where only the presence of a key matters.
     * The key is good_id, item_id or id depending on the row type, the same choice getGoodsId
     * makes.
     */
    public Map<String, String> selectedIds;

    /**
     * Builds everything the holders read later: typeface, empty lists, dialog, image options and
     * the three shared holders. Building loadingHolder here also assigns loadingIcon and
     * loadingText, so setFooterLoading can be called as soon as the adapter exists. The parent
     * field is still null here, so the footer layout is inflated without a parent.
     */
    public ProductFeedAdapter(Context context) {
        this.context = context;
        // Typeface.createFromAsset throws if bold.otf is not in the assets folder, so the adapter
        // cannot be built without it.
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "bold.otf");
        bannerList = new ArrayList<>();
        goodsList = new ArrayList<>();
        loadingDialog = new LoadingDialog(context);
        // The prompt reads as fetching information; the click methods show this dialog after
        // starting each detail request.
        loadingDialog.setPrompt("获取资料中...");
        this.inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // Product card thumbnails use these options, with R.drawable.mmrr shown while loading, for
        // an empty URL and on failure.
        bannerOptions = createImageOptions(R.drawable.mmrr);
        imageOptions = createDefaultImageOptions();
        loadingHolder = new LoadingHolder(inflater.inflate(R.layout.jijvjiazai, parent, false));
        carouselHolder = new CarouselHolder(inflater.inflate(R.layout.shouye_lun, null));
        containerHolder = new ContainerHolder(new LinearLayout(this.context));
        imageSizes = new HashMap<String, Dimensions>();
        selectedIds = new HashMap<>();

    }

    /**
     * GONE rather than INVISIBLE, so a hidden footer takes no space; the row still counts in
     * getItemCount while hasFooter is true.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            loadingHolder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the given drawable for the empty-URL, loading and failure states, caches in memory and
     * on disk, and fades the bitmap in over 400 ms when it arrives.
     */
    public com.nostra13.universalimageloader.core.DisplayImageOptions createImageOptions(int id) {
        return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageForEmptyUri(id)
                .showImageOnLoading(id)
                .showImageOnFail(id)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400))
                .bitmapConfig(Bitmap.Config.ALPHA_8).build();
    }

    @Override
    public int getItemCount() {
        // Example: 2 banners and 10 goods give 13 rows with the footer and 12 without.
        return hasFooter ? bannerList.size() + goodsList.size() + 1 : bannerList.size() + goodsList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // -99 is the fallback code, which onCreateViewHolder turns into a ProductCardHolder.
        int result = -99;
        // The footer index is tested first; when hasFooter is false this index is never asked for,
        // because getItemCount ends one row earlier.
        if (i == bannerList.size() + goodsList.size()) {
            result = -13;
        } else if (i < bannerList.size()) {
            // optInt yields 0 when "hunhe" is missing, so such a banner becomes type 0.
            result = bannerList.get(i).optInt("hunhe");
        } else {
            // Key priority for goods rows: "zjylx" wins over "hunhe", and only a row with neither
            // key falls through to the useAltIcons test.
            if (goodsList.get(i - bannerList.size()).has("zjylx")) {
                result = goodsList.get(i - bannerList.size()).optInt("zjylx", -99);
                // image posts: -70 plus the image count, capped at -64
                if (result == 3) {
                    // A missing "images" array counts as zero images, which gives -70.
                    JSONArray array = goodsList.get(i - bannerList.size()).optJSONArray("images");
                    if (array == null) {
                        array = new JSONArray();
                    }
                    // Example: 3 images give 3 - 70 = -67, and onCreateViewHolder gets the count 3
                    // back by adding 70.
                    if (array.length() > 6) {
                        result = -64;
                    } else {
                        result = array.length() - 70;
                    }
                }
            } else if (goodsList.get(i - bannerList.size()).has("hunhe")) {
                result = goodsList.get(i - bannerList.size()).optInt("hunhe");
            } else if (useAltIcons) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The footer has no data row, so it is bound with an empty JSONObject. Every holder
        // created below extends BaseViewHolder, so the cast holds for each type.
        if (i == bannerList.size() + goodsList.size()) {
            ((BaseViewHolder) viewHolder).bind(new JSONObject(), i);
        } else if (i < bannerList.size()) {
            ((BaseViewHolder) viewHolder).bind(bannerList.get(i), i);
        } else {
            ((BaseViewHolder) viewHolder).bind(goodsList.get(i - bannerList.size()), i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseViewHolder holder;
        // Codes -70 to -61 are image posts, -90 is a tip row, -22 and -21 are title and top rows,
        // -14 and -4 to -2 are banners, -13 the footer, -12 an empty row, -11 the container and -1
        // the carousel. Codes 0, 1 and 2 are the three product card kinds, and any other code gets
        // a ProductCardHolder.
        switch (i) {
            case -99:
                holder = new ProductCardHolder(inflater.inflate(R.layout.xblist22_cs, viewGroup, false));
                break;
            case -90:
                holder = new TipHolder(inflater.inflate(R.layout.jingdong_toubutishi, viewGroup, false));
                break;
            case -70:
            case -69:
            case -68:
            case -67:
            case -66:
            case -65:
            case -64:
            case -63:
            case -62:
            case -61:
                View image = inflater.inflate(R.layout.list_pengyouquan2, viewGroup, false);
                // Puts the image count (0 to 6 for the codes getItemViewType returns) in the tag
                // before the holder is built, because PostHolder's constructor reads it to size
                // its image grid.
                image.setTag(i + 70);
                holder = new PostHolder(image);
                break;
            case -22:
                holder = new TitleHolder(inflater.inflate(R.layout.zuji_shijian, viewGroup, false));
                break;
            case -21:
                holder = new TopHolder(inflater.inflate(R.layout.zuji_tou, viewGroup, false));
                break;
            case -14:
                holder = new ImageBannerHolder(inflater.inflate(R.layout.shouye_tu, viewGroup, false));
                break;
            case -13:
                // Returns the prebuilt holder instead of inflating a new view, so the one footer
                // view is reused every time.
                holder = loadingHolder;
                break;
            case -12:
                holder = new EmptyHolder(inflater.inflate(R.layout.shouye_tu4, viewGroup, false));
                break;
            case -11:
                holder = containerHolder;
                break;
            case -4:
                holder = new TripleBannerHolder(inflater.inflate(R.layout.shouye_tu3, viewGroup, false));
                break;
            case -3:
                holder = new DoubleBannerHolder(inflater.inflate(R.layout.shouye_tu2, viewGroup, false));
                break;
            case -2:
                holder = new SingleBannerHolder(inflater.inflate(R.layout.shouye_tu, viewGroup, false));
                break;
            case -1:
                holder = carouselHolder;
                break;
            case 1:
                holder = new GoodsCardHolder(inflater.inflate(R.layout.xblist22_cs, viewGroup, false));
                break;
            case 2:
                holder = new SoldGoodsCardHolder(inflater.inflate(R.layout.xblist22_cs, viewGroup, false));
                break;
            case 0:
                holder = new ProductCardHolder(inflater.inflate(R.layout.xblist22_cs, viewGroup, false));
                break;
            default:
                holder = new ProductCardHolder(inflater.inflate(R.layout.xblist22_cs, viewGroup, false));
                break;
        }
        return holder;
    }

    public com.nostra13.universalimageloader.core.DisplayImageOptions createDefaultImageOptions() {
        return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400))
                .bitmapConfig(Bitmap.Config.ALPHA_8).build();
    }

    /**
     * Casts context to Activity, so this works only when the adapter was built with an Activity.
     * The first non-zero width is kept for later calls; a measured zero is measured again on the
     * next call.
     */
    public int getScreenWidth() {
        if (cachedScreenWidth != 0) {
            return cachedScreenWidth;
        } else {
            DisplayMetrics outMetrics = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            cachedScreenWidth = outMetrics.widthPixels;
            return cachedScreenWidth;
        }
    }

    /**
     * Either shows the spinner with the loading text, or hides it and shows the end text: the
     * no-more-favorites wording by default, replaced by the no-more-records wording when
     * hasNoMoreRecords is set.
     */
    public void setFooterLoading(boolean isLoading) {
        if (isLoading) {
            loadingIcon.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中..." + "　　　");
        } else {
            loadingIcon.setVisibility(View.GONE);
            loadingText.setText("没有更多收藏了");
            if (hasNoMoreRecords) {
                loadingText.setText("没有更多记录了");
            }
        }
    }

    /**
     * Returns "" for banner and footer positions. For goods rows the key follows the view type:
     * good_id for types 1 and 2, item_id for type 0, and "id" for every other type, such as image
     * posts.
     */
    public String getGoodsId(int i) {
        String id = "";
        if (i < bannerList.size()) {

        } else if (i >= bannerList.size() + goodsList.size()) {

        } else {
            JSONObject product = goodsList.get(i - bannerList.size());
            if (getItemViewType(i) == 1) {
                id = product.optString("good_id");
            } else if (getItemViewType(i) == 2) {
                id = product.optString("good_id");
            } else if (getItemViewType(i) == 0) {
                id = product.optString("item_id");
            } else {
                id = product.optString("id");
            }
        }
        return id;
    }

    /**
     * Exposes the carousel layout and its image as public fields; bind fills neither and only tags
     * the view with the position.
     */
    public class CarouselHolder extends BaseViewHolder {
        public LinearLayout carouselLayout;
        public ScaleImageView carouselImage;
        public View itemView;

        public CarouselHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.carouselLayout = (LinearLayout) this.itemView.findViewById(R.id.lun);
            this.carouselImage = (ScaleImageView) this.itemView.findViewById(R.id.img);
        }

        @Override
        public void bind(Map<String, String> product, int i) {
            itemView.setTag(i);
        }

        @Override
        public void bind(JSONObject product, int i) {
            itemView.setTag(i);
        }
    }

    /**
     * Expects a goods position, meaning i is at least bannerList.size(). Outside selection mode it
     * starts a detail load keyed by good_id. A missing good_id makes getString throw inside the
     * try, so the dialog is not shown and only a stack trace is printed.
     */
    public void onGoodsClicked(int i) {
        JSONObject product = goodsList.get(i - bannerList.size());
        if (selectionMode) {
            // Toggle: an absent key is added and a present key removed. refreshItem then rebinds
            // only this row so its select icon changes.
            if (selectedIds.get(product.optString("good_id")) == null) {
                selectedIds.put(product.optString("good_id"), product.optString("good_id"));
            } else {
                selectedIds.remove(product.optString("good_id"));
            }
            refreshItem(i);
        } else {
            // A new loader and callback are created on each tap, and the callback receives this
            // adapter.
            GoodDetailLoader loader = new GoodDetailLoader(new PddDetailCallback(this));
            try {
                loader.loadGood(product.getString("good_id"));
                loadingDialog.show();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Same selection toggle as onGoodsClicked. Otherwise it requests details with good_id plus
     * coupon_url; optString passes "" when coupon_url is absent.
     */
    public void onCouponClicked(int i) {
        JSONObject product = goodsList.get(i - bannerList.size());
        if (selectionMode) {
            if (selectedIds.get(product.optString("good_id")) == null) {
                selectedIds.put(product.optString("good_id"), product.optString("good_id"));
            } else {
                selectedIds.remove(product.optString("good_id"));
            }
            refreshItem(i);
        } else {
            ItemDetailFetcher loader = new ItemDetailFetcher(new JdDetailCallback(this));
            try {
                String couponUrl = product.optString("coupon_url");
                loader.loadGoodDetail(product.getString("good_id"), couponUrl);
                loadingDialog.show();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Routes by view type. Type 1 goes to onCouponClicked, type 2 to onGoodsClicked, and type 0 is
     * handled inline with item_id. Every other type only toggles selection by "id" and does
     * nothing outside selection mode.
     */
    public void onItemClicked(int i) {
        if (getItemViewType(i) == 1) {
            onCouponClicked(i);

        } else if (getItemViewType(i) == 2) {
            onGoodsClicked(i);

        } else if (getItemViewType(i) == 0) {
            JSONObject product = goodsList.get(i - bannerList.size());
            if (selectionMode) {
                if (selectedIds.get(product.optString("item_id")) == null) {
                    selectedIds.put(product.optString("item_id"), product.optString("item_id"));
                } else {
                    selectedIds.remove(product.optString("item_id"));
                }
                refreshItem(i);
            } else {
                // The request object is stored in the couponClaimer field. It is called with
                // item_id and coupon_activity_id, and the second is "" when absent.
                couponClaimer = new GoodDetailRequest2(new TaobaoDetailCallback(this));
                try {
                    couponClaimer.fetchDetail(product.getString("item_id"), product.optString("coupon_activity_id"));
                    loadingDialog.show();
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            JSONObject product = goodsList.get(i - bannerList.size());
            if (selectionMode) {
                if (selectedIds.get(product.optString("id")) == null) {
                    selectedIds.put(product.optString("id"), product.optString("id"));
                } else {
                    selectedIds.remove(product.optString("id"));
                }
                refreshItem(i);
            }
        }
    }

    /**
     * Notifies a range of one row starting at i, so only that position is rebound.
     */
    public void refreshItem(int i) {
        notifyItemRangeChanged(i, 1);
    }

    /**
     * Rebinds every row; the adapter is not notified on its own when bannerList, goodsList,
     * selectionMode or selectedIds change.
     */
    public void refreshAll() {
        notifyDataSetChanged();
    }


    /**
     * Contract for reporting a chosen position; an instance can be kept in the listener field.
     */
    public interface OnPositionSelectedListener {
        void onPositionSelected(int position);
    }

    /**
     * Contract for a retry callback; an instance can be kept in refreshListener.
     */
    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Shows an HTML tip from the row's "biaoti" text and records whether that text contains either
     * of two fixed phrases.
     */
    class TipHolder extends BaseViewHolder {
        final ProductFeedAdapter adapter = ProductFeedAdapter.this;
        View itemView;
        TextView tipText;
        boolean hasSystemSetting;
        boolean hasTutorial;

        public TipHolder(View v) {
            super(v);
            this.itemView = v;
            tipText = (TextView) itemView.findViewById(R.id.biaoti);
        }

        @Override
        public void bind(JSONObject product, int i) {
            itemView.setTag(i);
            // optString yields "" for a missing "biaoti", which leaves both flags false and the
            // text empty.
            String t = product.optString("biaoti");
            hasSystemSetting = t.contains("系统设置");
            hasTutorial = t.contains("点击查看抢购教程");
            // Newlines become <br/> before Html.fromHtml, because HTML rendering collapses raw
            // line breaks into spaces.
            tipText.setText(Html.fromHtml(StringUtil.replaceAllSafe(t, "\n", "<br/>")));
            // A new listener is attached on every bind and is given this holder, whose two flags
            // were just set from the text.
            itemView.setOnClickListener(new UrlClickListener(this));
        }

        @Override
        public void bind(Map<String, String> product, int i) {
            itemView.setTag(i);
        }
    }

    /**
     * Built once by the adapter constructor. Its constructor writes the adapter's loadingIcon and
     * loadingText fields, which setFooterLoading uses.
     */
    class LoadingHolder extends BaseViewHolder {
        public View itemView;

        public LoadingHolder(View v) {
            super(v);
            this.itemView = v;
            loadingIcon = (MaterialProgressBarx) v.findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView) v.findViewById(R.id.jrt_jiazaitishi);
            // The footer layout was inflated without a parent, so its XML layout params were
            // dropped; these params make it full width and as tall as its content.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void bind(Map<String, String> product, int i) {
            itemView.setTag(i);
        }

        @Override
        public void bind(JSONObject product, int i) {
            itemView.setTag(i);
            // The background becomes white once hasNoMoreRecords is true; this bind never sets it
            // back when the flag is false.
            if (hasNoMoreRecords) {
                itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Used for type -12; shows the inflated layout as it is and only tags it with the position.
     */
    class EmptyHolder extends BaseViewHolder {
        View itemView;

        public EmptyHolder(View v) {
            super(v);
            this.itemView = v;
        }

        @Override
        public void bind(Map<String, String> product, int i) {
            itemView.setTag(i);
        }

        @Override
        public void bind(JSONObject product, int i) {
            itemView.setTag(i);
        }
    }

    /**
     * Wraps the bare LinearLayout made in the adapter constructor. bind only tags it, so the row
     * shows whatever views are in the public container field.
     */
    public class ContainerHolder extends BaseViewHolder {
        public LinearLayout container;

        public ContainerHolder(View itemView) {
            super(itemView);
            this.container = (LinearLayout) itemView;
        }

        @Override
        public void bind(Map<String, String> product, int i) {
            container.setTag(i);
        }

        @Override
        public void bind(JSONObject product, int i) {
            this.container.setTag(i);
        }
    }

    /**
     * The click listener is attached once in the constructor and is given this holder; bind only
     * refreshes the view tag with the position.
     */
    class TopHolder extends BaseViewHolder {
        final ProductFeedAdapter adapter = ProductFeedAdapter.this;
        public View itemView;

        public TopHolder(View v) {
            super(v);
            this.itemView = v;
            itemView.setOnClickListener(new ActionClickListener(this));
        }

        @Override
        public void bind(Map<String, String> product, int i) {
            itemView.setTag(i);
        }

        @Override
        public void bind(JSONObject product, int i) {
            itemView.setTag(i);
        }
    }

    class TitleHolder extends BaseViewHolder {
        public View itemView;
        public TextView titleText;

        public TitleHolder(View v) {
            super(v);
            this.itemView = v;
            titleText = (TextView) itemView.findViewById(R.id.biaoti);
        }

        @Override
        public void bind(Map<String, String> product, int i) {
            itemView.setTag(i);
        }

        @Override
        public void bind(JSONObject product, int i) {
            itemView.setTag(i);
            // optString puts "" for a missing "biaoti".
            titleText.setText(product.optString("biaoti"));
            // Position 1 gets a drawable background and every other position plain white. Because
            // holders are recycled, both branches set the background so the previous row's
            // background never stays.
            if (i == 1) {
                titleText.setBackgroundResource(R.drawable.yongjin_baise10dptop);
            } else {
                titleText.setBackgroundColor(Color.WHITE);
            }
        }
    }


    /**
     * Shows one banner image from the row's "img" URL, sized from imageSizes when an entry exists
     * for that URL.
     */
    class ImageBannerHolder extends BaseViewHolder {
        final ProductFeedAdapter adapter = ProductFeedAdapter.this;
        ScaleImageView bannerImage;
        View itemView;

        public ImageBannerHolder(View v) {
            super(v);
            this.itemView = v;
            bannerImage = (ScaleImageView) v.findViewById(R.id.img);
        }

        @Override
        public void bind(Map<String, String> product, int i) {
            itemView.setTag(i);
        }

        @Override
        public void bind(JSONObject product, int i) {
            itemView.setTag(i);
            try {
                // getString throws on a missing "img". That skips the click listener, sizing and
                // image load below, so the view keeps what its recycled holder showed before.
                String imageUrl = product.getString("img");
                itemView.setOnClickListener(new IndexJumpClickListener(this, product));
                // The size lookup uses the URL as key; the listener passed to displayImage below
                // receives this holder.
                Dimensions size = null;
                try {
                    size = imageSizes.get(imageUrl);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // With no stored size the image view fills the width and autoScale is switched on;
                // with a size, autoScale is off and the stored width and height are applied
                // exactly.
                if (size == null) {
                    bannerImage.autoScale = true;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)bannerImage.getLayoutParams();
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    bannerImage.setLayoutParams(params);
                }
                else {
                    bannerImage.autoScale = false;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)bannerImage.getLayoutParams();
                    params.width = size.width;
                    params.height = size.height;
                    bannerImage.setLayoutParams(params);
                }
                // The tag holds the URL last shown in this view. A fresh view has a null tag,
                // which is turned into "" so the comparison below never calls toString on null.
                if (bannerImage.getTag() == null) {
                    bannerImage.setTag("");
                }
                // Skips the load when a recycled holder is bound again to the same URL, so the
                // picture is not fetched and faded in a second time.
                if (!bannerImage.getTag().toString().equals(imageUrl)) {
                    ImageLoader.getInstance().displayImage(imageUrl, bannerImage, imageOptions, new ImageSizeListener(this));
                }
                bannerImage.setTag(imageUrl);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows one banner image and attaches a click listener that receives this holder and the row.
     */
    class SingleBannerHolder extends BaseViewHolder {
        final ProductFeedAdapter outer = ProductFeedAdapter.this;
        View itemView;
        ScaleImageView bannerImage;

        public SingleBannerHolder(View v) {
            super(v);
            this.itemView = v;
            bannerImage = (ScaleImageView) v.findViewById(R.id.img);
        }

        @Override
        public void bind(Map<String, String> product, int i) {
            itemView.setTag(i);
        }

        /**
         * The URL path is maps[0].advs[0].img_url. Any missing level throws JSONException, which
         * skips the image update but still attaches the click listener at the end.
         */
        @Override
        public void bind(JSONObject product, int i) {
            itemView.setTag(i);
            try {
                String imageUrl = product
                        .getJSONArray("maps")
                        .getJSONObject(0)
                        .getJSONArray("advs")
                        .getJSONObject(0)
                        .getString("img_url");
                if (bannerImage.getTag() == null) {
                    bannerImage.setTag("");
                }
                if (!bannerImage.getTag().toString().equals(imageUrl)) {
                    ImageLoader.getInstance().displayImage(imageUrl, bannerImage,imageOptions);
                }
                bannerImage.setTag(imageUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bannerImage.setOnClickListener(new BannerClickListener(this, product));
        }
    }

    /**
     * Shows two banner images from the first two entries of maps[0].advs, each with its own click
     * listener.
     */
    class DoubleBannerHolder extends BaseViewHolder {
        final ProductFeedAdapter outer = ProductFeedAdapter.this;
        View itemView;
        ScaleImageView bannerImage1;
        ScaleImageView bannerImage2;

        public DoubleBannerHolder(View v) {
            super(v);
            this.itemView = v;
            bannerImage1 = (ScaleImageView) v.findViewById(R.id.img);
            bannerImage2 = (ScaleImageView) v.findViewById(R.id.img2);
        }

        @Override
        public void bind(Map<String, String> product, int i) {
            itemView.setTag(i);
        }

        /**
         * Reads advs[0] first, then advs[1]. If the second lookup throws, the first image has
         * already been updated and the second keeps its previous picture and tag.
         */
        @Override
        public void bind(JSONObject product, int i) {
            itemView.setTag(i);
            try {
                String imageUrl = product
                        .getJSONArray("maps")
                        .getJSONObject(0)
                        .getJSONArray("advs")
                        .getJSONObject(0)
                        .getString("img_url");
                if (bannerImage1.getTag() == null) {
                    bannerImage1.setTag("");
                }
                if (!bannerImage1.getTag().toString().equals(imageUrl)) {
                    ImageLoader.getInstance().displayImage(imageUrl, bannerImage1,imageOptions);
                }
                bannerImage1.setTag(imageUrl);
                imageUrl = product
                        .getJSONArray("maps")
                        .getJSONObject(0)
                        .getJSONArray("advs")
                        .getJSONObject(1)
                        .getString("img_url");
                if (bannerImage2.getTag() == null) {
                    bannerImage2.setTag("");
                }
                if (!bannerImage2.getTag().toString().equals(imageUrl)) {
                    ImageLoader.getInstance().displayImage(imageUrl, bannerImage2,imageOptions);
                }
                bannerImage2.setTag(imageUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bannerImage1.setOnClickListener(new FirstAdClickListener(this, product));
            bannerImage2.setOnClickListener(new SecondAdClickListener(this, product));
        }
    }

    /**
     * Shows three banner images from the first three entries of maps[0].advs, each with its own
     * click listener.
     */
    class TripleBannerHolder extends BaseViewHolder {
        final ProductFeedAdapter adapter = ProductFeedAdapter.this;
        final ProductFeedAdapter outer = ProductFeedAdapter.this;
        View itemView;
        ScaleImageView bannerImage1;
        ScaleImageView bannerImage2;
        ScaleImageView bannerImage3;

        public TripleBannerHolder(View v) {
            super(v);
            this.itemView = v;
            bannerImage1 = (ScaleImageView) v.findViewById(R.id.img);
            bannerImage2 = (ScaleImageView) v.findViewById(R.id.img2);
            bannerImage3 = (ScaleImageView) v.findViewById(R.id.img3);
        }

        @Override
        public void bind(Map<String, String> product, int i) {

        }

        /**
         * Same tag-guarded loading as the double banner, for advs[0] to advs[2]. A failure stops
         * at the first missing entry, and all three click listeners are attached either way.
         */
        @Override
        public void bind(JSONObject product, int i) {
            itemView.setTag(i);
            try {
                String imageUrl = product
                        .getJSONArray("maps")
                        .getJSONObject(0)
                        .getJSONArray("advs")
                        .getJSONObject(0)
                        .getString("img_url");
                if (bannerImage1.getTag() == null) {
                    bannerImage1.setTag("");
                }
                if (!bannerImage1.getTag().toString().equals(imageUrl)) {
                    ImageLoader.getInstance().displayImage(imageUrl, bannerImage1,imageOptions);
                }
                bannerImage1.setTag(imageUrl);
                imageUrl = product
                        .getJSONArray("maps")
                        .getJSONObject(0)
                        .getJSONArray("advs")
                        .getJSONObject(1)
                        .getString("img_url");
                if (bannerImage2.getTag() == null) {
                    bannerImage2.setTag("");
                }
                if (!bannerImage2.getTag().toString().equals(imageUrl)) {
                    ImageLoader.getInstance().displayImage(imageUrl, bannerImage2,imageOptions);
                }
                bannerImage2.setTag(imageUrl);
                imageUrl = product
                        .getJSONArray("maps")
                        .getJSONObject(0)
                        .getJSONArray("advs")
                        .getJSONObject(2)
                        .getString("img_url");
                if (bannerImage3.getTag() == null) {
                    bannerImage3.setTag("");
                }
                if (!bannerImage3.getTag().toString().equals(imageUrl)) {
                    ImageLoader.getInstance().displayImage(imageUrl, bannerImage3,imageOptions);
                }
                bannerImage3.setTag(imageUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bannerImage1.setOnClickListener(new PromoClickListener(this, product));
            bannerImage2.setOnClickListener(new FirstAdvClickListener(this, product));
            bannerImage3.setOnClickListener(new SecondAdvClickListener(this, product));
        }
    }

    /**
     * Shows one post: time, HTML content, favorite state, an optional select icon and a nested
     * grid of its images. The grid layout is fixed at construction from the image count in the
     * view tag, since each count has its own view type. bind fills in the data and, for
     * single-image posts, sizes the container to the picture.
     */
    class PostHolder extends BaseViewHolder {
        final ProductFeedAdapter adapter = ProductFeedAdapter.this;
        View itemView;
        LinearLayout imageContainer;
        private TextView timeText;
        TextView contentText;
        ImageView favIcon;
        RecyclerView imageList;
        com.lormemex.zsq.net.goods.ImageStripAdapter imageAdapter;
        JSONObject postJson;
        /**
         * True for posts with 0 or 1 images. These get a one-column grid, and bind sizes them by
         * aspect ratio.
         */
        boolean isSingleRow = false;
        /**
         * Pixel sizes set in the constructor and handed to the image adapter in bind; imageMargin
         * is the right inset left free beside the images.
         */
        int imageWidth = 0;
        int imageHeight = 0;
        int imageMargin = 0;
        ImageView selectIcon;

        public PostHolder(View v) {
            super(v);
            this.itemView = v;
            imageContainer = (LinearLayout) itemView.findViewById(R.id.img_bj1);
            timeText = (TextView) itemView.findViewById(R.id.shijian);
            contentText = (TextView) itemView.findViewById(R.id.neirong);
            favIcon = (ImageView) itemView.findViewById(R.id.view_detail_head_item_favTv);
            selectIcon = (ImageView)itemView.findViewById(R.id.xuanze_x);
            imageList = new RecyclerView(context);

            // A starting value only; both branches of the try below replace it once the count is
            // read from the tag.
            imageWidth = getScreenWidth() - DensityUtil.dpToPx(64) - DensityUtil.dpToPx(16);
            // Usable width is the screen width minus 60 dp. Example, if dpToPx(1) is 3 on a 1080
            // px screen: 1080 - 180 = 900.
            int maxWidth = getScreenWidth() - DensityUtil.dpToPx(60);
            RecyclerView.LayoutManager layoutManager = null;
            try {
                // the view's tag carries the image count set in onCreateViewHolder
                int count = (int) v.getTag();
                // 0 or 1 image: one column, with a right padding of half the usable width, so the
                // image can use at most the left half (450 px in the example).
                if (count < 2) {
                    isSingleRow = true;
                    layoutManager = new SpanGridLayoutManager(context, 1);
                    imageContainer.setPadding(0, DensityUtil.dpToPx(5), maxWidth / 2, 0);
                    imageWidth = maxWidth / 2;
                    imageMargin = maxWidth / 2;
                } else {
                    // Two or more images: three columns with a 10 dp right inset.
                    layoutManager = new SpanGridLayoutManager(context, 3);
                    imageContainer.setPadding(0, DensityUtil.dpToPx(5), DensityUtil.dpToPx(10), 0);
                    imageWidth = maxWidth - DensityUtil.dpToPx(10);
                    imageMargin = DensityUtil.dpToPx(10);
                }
                int containerHeight = 0;
                // Height by count, continuing the example (10 dp = 30, 5 dp = 15, cell (900 - 30)
                // / 3 = 290). 0 images give 0; 1 image gives 450 + 15 = 465; 2 to 3 images, one
                // row, give 290 + 15 = 305; 4 to 6, two rows, give 580 + 30 = 610; 7 or more,
                // three rows, give 870 + 45 = 915.
                if (count == 0) {
                    containerHeight = 0;
                } else if (count < 2) {
                    containerHeight = maxWidth / 2 + DensityUtil.dpToPx(5);
                } else if (count < 4) {
                    containerHeight = (maxWidth - DensityUtil.dpToPx(10)) / 3 + DensityUtil.dpToPx(5);
                } else if (count < 7) {
                    containerHeight = (maxWidth - DensityUtil.dpToPx(10)) / 3 * 2 + DensityUtil.dpToPx(5) + DensityUtil.dpToPx(5);
                } else {
                    containerHeight = (maxWidth - DensityUtil.dpToPx(10)) / 3 * 3 + DensityUtil.dpToPx(10) + DensityUtil.dpToPx(5);
                }
                // imageHeight keeps the container height; bind also uses it as the square size for
                // single-image posts.
                imageHeight = containerHeight;
                // A post with no images hides the image container entirely.
                if (imageHeight == 0) {
                    try {
                        imageContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                        params.height = containerHeight;
                        params.width = maxWidth;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            imageList.addItemDecoration(new GridSpacingDecoration(this));
            imageList.setLayoutManager(layoutManager);
            // Each post row has its own image adapter; bind replaces that adapter's images list
            // and notifies it.
            imageAdapter = new com.lormemex.zsq.net.goods.ImageStripAdapter(context);


            imageList.setAdapter(imageAdapter);
            imageContainer.addView(imageList, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            favIcon.setOnClickListener(new FavoriteClickListener(this));
        }

        @Override
        public void bind(Map<String, String> product, int i) {
            itemView.setTag(i);
        }

        @Override
        public void bind(JSONObject product, int i) {
            itemView.setTag(i);
            postJson = product;
            // A missing create_time falls back to the current time in seconds from DateUtil.
            timeText.setText(FeedAdapter.formatTime(product.optInt("create_time", DateUtil.getTimestampSeconds())));
            String postId = product.optString("id");
            if (selectionMode) {
                selectIcon.setVisibility(View.VISIBLE);
                // Posts are selected by their "id", the same key onItemClicked toggles for types
                // other than 0, 1 and 2.
                if (selectedIds.get(product.optString("id")) == null) {
                    selectIcon.setImageResource(R.drawable.post_right_unselect);
                }
                else {
                    selectIcon.setImageResource(R.drawable.post_right_selest);
                }
            }
            else {
                selectIcon.setVisibility(View.GONE);
            }
            HtmlTextSetter.setContent(contentText, product.optString("content"), context, product.toString());
            // The favorite icon shows whether BrowseShareDatabase.containsTitle reports this post
            // id. It is set in both cases because the view is recycled.
            if (BrowseShareDatabase.getInstance(context).containsTitle(postId)) {
                favIcon.setSelected(true);
            } else {
                favIcon.setSelected(false);
            }
            JSONArray images;
            try {
                // A missing "images" array is logged and treated as empty.
                images = product.getJSONArray("images");
            } catch (JSONException e) {
                e.printStackTrace();
                images = new JSONArray();
            }

            double width = 0;
            double height = 0;
            try {
                // Sizes come from images_info[0]. optDouble yields NaN for absent or non-numeric
                // fields; then, as when images_info itself is missing, the cached size of the
                // first image's small thumbnail is used.
                JSONObject size = product.getJSONArray("images_info").getJSONObject(0);
                width = size.optDouble("width");
                height = size.optDouble("height");
                if (Double.isNaN(width) || Double.isNaN(height)) {
                    int[] sizes = imageAdapter.getCachedSize(UrlUtils.toSmallThumbnailUrl(images.optString(0)));
                    width = sizes[0];
                    height = sizes[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
                int[] sizes = imageAdapter.getCachedSize(UrlUtils.toSmallThumbnailUrl(images.optString(0)));
                width = sizes[0];
                height = sizes[1];
            }
            // Only single-row posts get the shared image click listener, and only when the first
            // image measures exactly 500 by 500.
            if (isSingleRow) {
                if (width == height && height == 500) {
                    contentText.setTag("");
                    imageAdapter.setClickListener(adapterListener, i);
                } else {
                    // Removing a listener that was set also resets the content tag to "", which
                    // makes the rebuild branch below run for this bind.
                    if (imageAdapter.clickListener != null) {
                        contentText.setTag("");
                        imageAdapter.setClickListener(null, i);
                    } else {
                        imageAdapter.setClickListener(null, i);
                    }
                }
            }
            // The content tag holds the id of the post last laid out here. Image sizes and the
            // image list are rebuilt only when this row now shows a different post, or after the
            // tag was reset above.
            if (contentText.getTag() == null) {
                contentText.setTag("");
            }
            if (!contentText.getTag().toString().equals(product.optString("id"))) {
                if (isSingleRow){
                    imageAdapter.setAlternateLayout(true);
                    // No usable size: the container becomes a square of imageHeight px (465 in the
                    // constructor example).
                    if (Double.isNaN(width) || Double.isNaN(height)) {
                        try {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imageContainer.getLayoutParams();
                            params.width = imageHeight;
                            params.height = imageHeight;
                            imageAdapter.setLayoutSizes(imageWidth, imageHeight, imageWidth, imageHeight, width, height, imageMargin);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        double displayWidth = 0;
                        double displayHeight = 0;
                        // Landscape images keep the full imageWidth and take their height from the
                        // ratio; portrait and square ones use a square of imageHeight. With
                        // imageWidth 450 and imageHeight 465, an 800x400 image has ratio 2 and
                        // shows at 450x225, in a container 450 + 450 = 900 wide. A 400x800 image
                        // shows at 465x465, in a container 915 wide.
                        double aspectRatio = width / height;
                        if (width > height) {
                            displayWidth = imageWidth;
                            displayHeight = imageWidth / aspectRatio;
                        } else {
                            displayHeight = imageHeight;
                            displayWidth = imageHeight;
                        }
                        try {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imageContainer.getLayoutParams();
                            params.width = (int)displayWidth + imageMargin;
                            params.height = (int)displayHeight;
                            imageAdapter.setLayoutSizes((int) displayWidth, (int) displayHeight, imageWidth, imageHeight, width, height, imageMargin);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A new list each time, so no items from the previous post stay; toImageItem
                // converts each URL string into an adapter item.
                imageAdapter.images = new ArrayList<>();
                for (int j = 0; j < images.length(); j++) {
                    try {
                        imageAdapter.images.add(imageAdapter.toImageItem(images.getString(j)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                imageAdapter.notifyDataSetChanged();
            }
            // Recorded after the rebuild, so binding the same post again skips it.
            contentText.setTag(product.optString("id"));
            // The listener captures the position at bind time, together with this holder.
            itemView.setOnClickListener(new HolderItemClickListener(this, i));
        }
    }
    /**
     * Card for types 0 and -99 and any code onCreateViewHolder does not list. It reads item_id,
     * main_image, price, price_last_coupon and coupon_end_time, while the two card holders below
     * share its layout but read good_ fields.
     */
    class ProductCardHolder extends BaseViewHolder {
        final ProductFeedAdapter adapter = ProductFeedAdapter.this;
        View tagLayout;
        View rowLayout;
        View commissionBg;
        View badgeView;
        View rootView;
        private ImageView avatarImage;
        private TextView titleText;
        private TextView priceText;
        private TextView finalPriceText;
        private TextView commissionText;
        View couponBg;
        private TextView originalPriceText;
        private TextView salesText;
        TextView expireText;
        ImageView selectIcon;
        View videoIcon;

        public ProductCardHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rowLayout = itemView.findViewById(R.id.rowFG);
            avatarImage = (ImageView) itemView.findViewById(R.id.avater);
            titleText = (TextView) itemView.findViewById(R.id.biaoti);
            priceText = (TextView) itemView.findViewById(R.id.xianjia);
            finalPriceText = (TextView) itemView.findViewById(R.id.xianjia3);
            commissionText = (TextView) itemView.findViewById(R.id.jrt_yjjfs);
            originalPriceText = (TextView) itemView.findViewById(R.id.yuanjia);
            salesText = (TextView) itemView.findViewById(R.id.yuexiao);
            tagLayout = itemView.findViewById(R.id.ls);
            commissionBg = itemView.findViewById(R.id.jrt_yjjfs_bj);
            videoIcon = itemView.findViewById(R.id.view_detail_head_item_videoIv);
            expireText = (TextView) itemView.findViewById(R.id.daoqi);
            selectIcon = (ImageView)itemView.findViewById(R.id.xuanze_x);
            badgeView = itemView.findViewById(R.id.jiaobiao);
            couponBg = itemView.findViewById(R.id.quan_bj);

            // These two views may be absent from the layout, hence the null checks; the other
            // views are used without checks.
            TextView p2 = (TextView) itemView.findViewById(R.id.xianjia2);
            TextView p4 = (TextView) itemView.findViewById(R.id.jrt_yjjfs_bt);
            priceText.setTypeface(boldTypeface);
            if (p2 != null) {
                p2.setTypeface(boldTypeface);
            }
            if (p4 != null) {
                p4.setTypeface(boldTypeface);
            }
            finalPriceText.setTypeface(boldTypeface);
            commissionText.setTypeface(boldTypeface);

        }

        @Override
        public void bind(Map<String, String> product, int i) {
            rootView.setTag(i);
        }

        @Override
        public void bind(JSONObject product, int i) {
            rootView.setTag(i);
            if (selectionMode) {
                selectIcon.setVisibility(View.VISIBLE);
                // Selection for this card is keyed by item_id.
                if (selectedIds.get(product.optString("item_id")) == null) {
                    selectIcon.setImageResource(R.drawable.post_right_unselect);
                }
                else {
                    selectIcon.setImageResource(R.drawable.post_right_selest);
                }
            }
            else {
                selectIcon.setVisibility(View.GONE);
            }
            // optString yields "" when "vid" is missing, which hides the video icon.
            String vid = product.optString("vid");
            if (vid.length() > 0) {
                videoIcon.setVisibility(View.VISIBLE);
            }
            else {
                videoIcon.setVisibility(View.GONE);
            }
            // The thumbnail form of main_image is loaded only when the raw URL differs from the
            // tag. The tag stores the raw URL, not the thumbnail URL.
            String imageUrl = product.optString("main_image");
            if (avatarImage.getTag() == null) {
                avatarImage.setTag("");
            }
            if (!imageUrl.equals(avatarImage.getTag().toString())) {
                imageLoader.displayImage(UrlUtils.toThumbnailUrl(imageUrl), avatarImage, bannerOptions);
            }
            avatarImage.setTag(imageUrl);
            String marketPrice;
            // An istmall of 1 picks one price label and title icon pair. Any other value,
            // including a missing field read as 0, picks the other.
            int istmall = product.optInt("istmall");
            if (istmall == 1) {
                marketPrice = "天猫价";
            } else {
                marketPrice = "淘宝价";
            }
            originalPriceText.setText(marketPrice + "\u00A5 " + product.optString("price"));
            String sales = "";
            // good_moth_amount takes priority over moth_amount when present.
            if (product.has("good_moth_amount")) {
                sales = product.optString("good_moth_amount");
            } else {
                sales = product.optString("moth_amount");
            }
            salesText.setText("月销" + sales);
            // The inline img tags are resolved by TitleImageGetter when Html.fromHtml renders the
            // title; useAltIcons decides which pair of src values is used.
            String titleString = (istmall == 1 ? "<img src='2130837773'>" : "<img src='2130837772'>") + "&nbsp;" +
                    product.optString("title");
            if (!useAltIcons) {
                titleString = (istmall == 1 ? "<img src='2130837669'>" : "<img src='2130837668'>") + "&nbsp;" +
                        product.optString("title");
            }
            titleText.setText(Html.fromHtml(titleString, new TitleImageGetter(this), null));

            // Three cases: a missing buy_brokerage hides the commission badge, a value whose text
            // starts with "-" shows ¥0.0, and any other value is shown as its parsed double, so
            // "12.5" becomes ¥12.5.
            if (!product.has("buy_brokerage")) {
                commissionBg.setVisibility(View.GONE);
            } else if (product.optString("buy_brokerage").startsWith("-")) {
                commissionBg.setVisibility(View.VISIBLE);
                commissionText.setText("\u00A50.0");
            } else {
                double brokerage = product.optDouble("buy_brokerage");
                commissionBg.setVisibility(View.VISIBLE);
                commissionText.setText("\u00A5" + brokerage);
            }


            // The price is passed to HomeAdapter.formatPrice as the string form of a double; 39.9
            // arrives as "39.9".
            double couponPrice = product.optDouble("price_last_coupon");
            DecimalFormat f = new DecimalFormat("#0.0");
            priceText.setText(HomeAdapter.formatPrice(
                    String.valueOf(couponPrice)));
            try {
                // coupon_price defaults to 0 and is formatted with one decimal, so 5 becomes "5.0"
                // before ".0" is replaced. A result that parses to 0 hides the coupon background,
                // and text that no longer parses also hides it through the catch.
                String finalPrice = StringUtil.replaceAllSafe(f.format(Double.parseDouble(String.valueOf(product.optDouble("coupon_price", 0)))), ".0", "");
                if (Double.parseDouble(finalPrice) == 0) {
                    couponBg.setVisibility(View.GONE);
                } else {
                    couponBg.setVisibility(View.VISIBLE);
                }
                finalPriceText.setText(finalPrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBg.setVisibility(View.GONE);
            }
            // The row listener is given this holder and the bound position.
            rowLayout.setOnClickListener(new ItemClickListener2(this, i));
            if (expireText != null) {
                // A non-empty jiarujiage replaces the expiry line with the added time and price
                // and drives the badge; otherwise the coupon end time is used.
                if (product.optString("jiarujiage").length() > 0) {
                    String addPrice = product.optString("jiarujiage");
                    String effectiveTime = product.optString("charushijin");
                    double originalPrice = product.optDouble("price_last_coupon");
                    double contractPrice = product.optDouble("jiarujiage");
                    if (Double.isNaN(originalPrice)) {
                        originalPrice = 0;
                    }
                    if (Double.isNaN(contractPrice)) {
                        contractPrice = 0;
                    }
                    // The badge shows only when the current price is below the "jiarujiage" value.
                    // A missing or non-numeric value on either side counts as 0.
                    if (originalPrice < contractPrice) {
                        badgeView.setVisibility(View.VISIBLE);
                    }
                    else {
                        badgeView.setVisibility(View.GONE);
                    }
                    expireText.setText(effectiveTime + " 添加:" + addPrice);
                } else if (product.optString("coupon_end_time").equals("0") || product.optString("coupon_end_time").length() == 0 || product.optString("coupon_end_time").contains("-")) {
                    expireText.setText("");
                } else {
                    expireText.setText(DateUtil.formatDate(product.optString("coupon_end_time") + "000") + "到期");
                }
            }
        }
    }

    /**
     * Card for type 1 rows. It follows ProductCardHolder's steps but reads the good_ fields, keys
     * selection by good_id, uses a fixed original-price label and title icon, and leaves the sales
     * text empty.
     */
    class GoodsCardHolder extends BaseViewHolder {
        final ProductFeedAdapter adapter = ProductFeedAdapter.this;
        View tagLayout;
        View rowLayout;
        View commissionBg;
        View badgeView;
        View rootView;
        private ImageView avatarImage;
        private TextView titleText;
        private TextView priceText;
        private TextView finalPriceText;
        private TextView commissionText;
        View couponBg;
        private TextView originalPriceText;
        private TextView salesText;
        TextView expireText;
        private ImageView selectIcon;
        View videoIcon;

        public GoodsCardHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rowLayout = itemView.findViewById(R.id.rowFG);
            avatarImage = (ImageView) itemView.findViewById(R.id.avater);
            titleText = (TextView) itemView.findViewById(R.id.biaoti);
            priceText = (TextView) itemView.findViewById(R.id.xianjia);
            finalPriceText = (TextView) itemView.findViewById(R.id.xianjia3);
            commissionText = (TextView) itemView.findViewById(R.id.jrt_yjjfs);
            originalPriceText = (TextView) itemView.findViewById(R.id.yuanjia);
            salesText = (TextView) itemView.findViewById(R.id.yuexiao);
            tagLayout = itemView.findViewById(R.id.ls);
            commissionBg = itemView.findViewById(R.id.jrt_yjjfs_bj);
            videoIcon = itemView.findViewById(R.id.view_detail_head_item_videoIv);
            expireText = (TextView) itemView.findViewById(R.id.daoqi);
            selectIcon = (ImageView)itemView.findViewById(R.id.xuanze_x);
            badgeView = itemView.findViewById(R.id.jiaobiao);
            couponBg = itemView.findViewById(R.id.quan_bj);

            TextView p2 = (TextView) itemView.findViewById(R.id.xianjia2);
            TextView p4 = (TextView) itemView.findViewById(R.id.jrt_yjjfs_bt);
            priceText.setTypeface(boldTypeface);
            if (p2 != null) {
                p2.setTypeface(boldTypeface);
            }
            if (p4 != null) {
                p4.setTypeface(boldTypeface);
            }
            finalPriceText.setTypeface(boldTypeface);
            commissionText.setTypeface(boldTypeface);

        }

        @Override
        public void bind(Map<String, String> product, int i) {
            rootView.setTag(i);
        }

        @Override
        public void bind(JSONObject product, int i) {
            rootView.setTag(i);
            if (selectionMode) {
                selectIcon.setVisibility(View.VISIBLE);
                // Keyed by good_id, the key onCouponClicked toggles for this type.
                if (selectedIds.get(product.optString("good_id")) == null) {
                    selectIcon.setImageResource(R.drawable.post_right_unselect);
                }
                else {
                    selectIcon.setImageResource(R.drawable.post_right_selest);
                }
            }
            else {
                selectIcon.setVisibility(View.GONE);
            }
            String vid = product.optString("vid");
            if (vid.length() > 0) {
                videoIcon.setVisibility(View.VISIBLE);
            }
            else {
                videoIcon.setVisibility(View.GONE);
            }
            // Same tag-guarded thumbnail load as ProductCardHolder, but from good_main_image.
            String imageUrl = product.optString("good_main_image");
            if (avatarImage.getTag() == null) {
                avatarImage.setTag("");
            }
            if (!imageUrl.equals(avatarImage.getTag().toString())) {
                imageLoader.displayImage(UrlUtils.toThumbnailUrl(imageUrl), avatarImage, bannerOptions);
            }
            avatarImage.setTag(imageUrl);
            String marketPrice;
            marketPrice = "原价";
            originalPriceText.setText(marketPrice + "\u00A5 " + product.optString("good_price"));
            salesText.setText("");
            String titleString = "<img src='2130837666'>" + "&nbsp;"
+
                    product.optString("good_title");
            titleText.setText(Html.fromHtml(titleString, new TitleImageGetter(this), null));

            if (!product.has("buy_brokerage")) {
                commissionBg.setVisibility(View.GONE);
            } else if (product.optString("buy_brokerage").startsWith("-")) {
                commissionBg.setVisibility(View.VISIBLE);
                commissionText.setText("\u00A50.0");
            } else {
                double brokerage = product.optDouble("buy_brokerage");
                commissionBg.setVisibility(View.VISIBLE);
                commissionText.setText("\u00A5" + brokerage);
            }


            // good_price_last_coupon feeds both the shown price and the badge comparison below.
            double couponPrice = product.optDouble("good_price_last_coupon");
            DecimalFormat f = new DecimalFormat("#0.0");
            priceText.setText(HomeAdapter.formatPrice(
                    String.valueOf(couponPrice)));
            try {
                String finalPrice = StringUtil.replaceAllSafe(f.format(Double.parseDouble(String.valueOf(product.optDouble("coupon_price", 0)))), ".0", "");
                if (Double.parseDouble(finalPrice) == 0) {
                    couponBg.setVisibility(View.GONE);
                } else {
                    couponBg.setVisibility(View.VISIBLE);
                }
                finalPriceText.setText(finalPrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBg.setVisibility(View.GONE);
            }
            rowLayout.setOnClickListener(new GridItemClickListener(this, i));
            if (expireText != null) {
                if (product.optString("jiarujiage").length() > 0) {
                    String addPrice = product.optString("jiarujiage");
                    String effectiveTime = product.optString("charushijin");
                    double originalPrice = product.optDouble("good_price_last_coupon");
                    double contractPrice = product.optDouble("jiarujiage");
                    if (Double.isNaN(originalPrice)) {
                        originalPrice = 0;
                    }
                    if (Double.isNaN(contractPrice)) {
                        contractPrice = 0;
                    }
                    if (originalPrice < contractPrice) {
                        badgeView.setVisibility(View.VISIBLE);
                    }
                    else {
                        badgeView.setVisibility(View.GONE);
                    }
                    expireText.setText(effectiveTime + " 添加:" + addPrice);
                } else if (product.optString("coupon_end").equals("0") || product.optString("coupon_end").length() == 0) {
                    expireText.setText("");
                } else {
                    expireText.setText(DateUtil.formatDate(product.optString("coupon_end") + "000") + "到期");
                }
            }
        }
    }

    /**
     * Card for type 2 rows. It works like GoodsCardHolder, except that sales come from
     * good_moth_amount or else good_sold_num, and a coupon_end containing "-" is also blanked.
     */
    class SoldGoodsCardHolder extends BaseViewHolder {
        final ProductFeedAdapter adapter = ProductFeedAdapter.this;
        View tagLayout;
        View rowLayout;
        View commissionBg;
        View badgeView;
        View rootView;
        private ImageView avatarImage;
        private TextView titleText;
        private TextView priceText;
        private TextView finalPriceText;
        private TextView commissionText;
        View couponBg;
        private TextView originalPriceText;
        private TextView salesText;
        TextView expireText;
        private ImageView selectIcon;
        View videoIcon;

        public SoldGoodsCardHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rowLayout = itemView.findViewById(R.id.rowFG);
            avatarImage = (ImageView) itemView.findViewById(R.id.avater);
            titleText = (TextView) itemView.findViewById(R.id.biaoti);
            priceText = (TextView) itemView.findViewById(R.id.xianjia);
            finalPriceText = (TextView) itemView.findViewById(R.id.xianjia3);
            commissionText = (TextView) itemView.findViewById(R.id.jrt_yjjfs);
            originalPriceText = (TextView) itemView.findViewById(R.id.yuanjia);
            salesText = (TextView) itemView.findViewById(R.id.yuexiao);
            tagLayout = itemView.findViewById(R.id.ls);
            commissionBg = itemView.findViewById(R.id.jrt_yjjfs_bj);
            videoIcon = itemView.findViewById(R.id.view_detail_head_item_videoIv);
            expireText = (TextView) itemView.findViewById(R.id.daoqi);
            selectIcon = (ImageView)itemView.findViewById(R.id.xuanze_x);
            badgeView = itemView.findViewById(R.id.jiaobiao);
            couponBg = itemView.findViewById(R.id.quan_bj);

            TextView p2 = (TextView) itemView.findViewById(R.id.xianjia2);
            TextView p4 = (TextView) itemView.findViewById(R.id.jrt_yjjfs_bt);
            priceText.setTypeface(boldTypeface);
            if (p2 != null) {
                p2.setTypeface(boldTypeface);
            }
            if (p4 != null) {
                p4.setTypeface(boldTypeface);
            }
            finalPriceText.setTypeface(boldTypeface);
            commissionText.setTypeface(boldTypeface);

        }

        @Override
        public void bind(Map<String, String> product, int i) {
            rootView.setTag(i);
        }

        @Override
        public void bind(JSONObject product, int i) {
            rootView.setTag(i);
            if (selectionMode) {
                selectIcon.setVisibility(View.VISIBLE);
                // Keyed by good_id, the key onGoodsClicked toggles for this type.
                if (selectedIds.get(product.optString("good_id")) == null) {
                    selectIcon.setImageResource(R.drawable.post_right_unselect);
                }
                else {
                    selectIcon.setImageResource(R.drawable.post_right_selest);
                }
            }
            else {
                selectIcon.setVisibility(View.GONE);
            }
            String vid = product.optString("vid");
            if (vid.length() > 0) {
                videoIcon.setVisibility(View.VISIBLE);
            }
            else {
                videoIcon.setVisibility(View.GONE);
            }
            String imageUrl = product.optString("good_main_image");
            if (avatarImage.getTag() == null) {
                avatarImage.setTag("");
            }
            if (!imageUrl.equals(avatarImage.getTag().toString())) {
                imageLoader.displayImage(UrlUtils.toThumbnailUrl(imageUrl), avatarImage, bannerOptions);
            }
            avatarImage.setTag(imageUrl);
            String marketPrice;
            marketPrice = "原价";
            originalPriceText.setText(marketPrice + "\u00A5 " + product.optString("good_price"));
            String sales = "";
            // good_moth_amount takes priority; without it, good_sold_num is shown after the
            // monthly-sales label.
            if (product.has("good_moth_amount")) {
                sales = product.optString("good_moth_amount");
            } else {
                sales = product.optString("good_sold_num");
            }
            salesText.setText("月销" + sales);
            String titleString = "<img src='2130837667'>" + "&nbsp;"
            +
                    product.optString("good_title");
            titleText.setText(Html.fromHtml(titleString, new TitleImageGetter(this), null));

            if (!product.has("buy_brokerage")) {
                commissionBg.setVisibility(View.GONE);
            } else if (product.optString("buy_brokerage").startsWith("-")) {
                commissionBg.setVisibility(View.VISIBLE);
                commissionText.setText("\u00A50.0");
            } else {
                double brokerage = product.optDouble("buy_brokerage");
                commissionBg.setVisibility(View.VISIBLE);
                commissionText.setText("\u00A5" + brokerage);
            }


            double couponPrice = product.optDouble("good_price_last_coupon");
            DecimalFormat f = new DecimalFormat("#0.0");
            priceText.setText(HomeAdapter.formatPrice(
                    String.valueOf(couponPrice)));
            try {
                String finalPrice = StringUtil.replaceAllSafe(f.format(Double.parseDouble(String.valueOf(product.optDouble("coupon_price", 0)))), ".0", "");
                if (Double.parseDouble(finalPrice) == 0) {
                    couponBg.setVisibility(View.GONE);
                } else {
                    couponBg.setVisibility(View.VISIBLE);
                }
                finalPriceText.setText(finalPrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBg.setVisibility(View.GONE);
            }
            // The row listener is given this holder and the bound position.
            rowLayout.setOnClickListener(new ListItemClickListener(this, i));
            if (expireText != null) {
                if (product.optString("jiarujiage").length() > 0) {
                    String addPrice = product.optString("jiarujiage");
                    String effectiveTime = product.optString("charushijin");
                    double originalPrice = product.optDouble("good_price_last_coupon");
                    double contractPrice = product.optDouble("jiarujiage");
                    if (Double.isNaN(originalPrice)) {
                        originalPrice = 0;
                    }
                    if (Double.isNaN(contractPrice)) {
                        contractPrice = 0;
                    }
                    // Same badge rule as ProductCardHolder, compared against
                    // good_price_last_coupon, with NaN on either side counted as 0.
                    if (originalPrice < contractPrice) {
                        badgeView.setVisibility(View.VISIBLE);
                    }
                    else {
                        badgeView.setVisibility(View.GONE);
                    }
                    expireText.setText(effectiveTime + " 添加:" + addPrice);
                } else if (product.optString("coupon_end").equals("0") || product.optString("coupon_end").length() == 0 || product.optString("coupon_end").contains("-")) {
                    expireText.setText("");
                } else {
                    expireText.setText(DateUtil.formatDate(product.optString("coupon_end") + "000") + "到期");
                }
            }
        }
    }

}
