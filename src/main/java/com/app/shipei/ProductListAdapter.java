/*
 * Feeds a mixed list of JSON objects to a RecyclerView: a tab header, a grid of six navigation
 * slots, placeholders and product cards. getItemViewType picks the kind from each object's hunhe
 * or type field. onCreateViewHolder maps -78, -21 and -20 to the header, navigation and
 * placeholder holders and everything else to a product card, and onBindViewHolder hands the object
 * to that holder's JSONObject bind. initHeader must run before a header row is requested or
 * getCurrentPage is called, since both use headerHolder.
 */
package com.app.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.application;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.jingdong.huadong.ParentAdapter;
import com.lormemex.jingdong.huadong.TabHeaderHolder;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zzb.R;
import com.im.HtmlTextSetter;
import com.valbevan.Yinying.ScaleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListAdapter
    extends ParentAdapter
{
    Context ctx;
    private LayoutInflater mInflater;
    ImageLoader m1;
    public DisplayImageOptions mainOptions;
    public DisplayImageOptions subOptions;
    /**
     * Rows in display order; each object's hunhe or type field selects its holder as worked out in
     * getItemViewType.
     */
    public List<JSONObject> items;
    int i = 0;
    /**
     * Shown by ProductClickListener once a detail request starts, and dismissed by
     * ExchangeResultHandler when the reply arrives.
     */
    LoadingDialog loadingDialog;
    public boolean flag = false;
    /**
     * Holds the latest detail request; each product tap replaces it with a new one.
     */
    GoodDetailRequest2 Productxiangqing;

    /**
     * Built once by initHeader and returned for every row of type -78, so there is only one header
     * view.
     */
    public TabHeaderHolder headerHolder;

    public ProductListAdapter(Context ctx) {
        this.ctx = ctx;
        items = new ArrayList<>();
        loadingDialog = new LoadingDialog(this.ctx);
        loadingDialog.setPrompt("\u83b7\u53d6\u8d44\u6599\u4e2d...");
        mInflater = LayoutInflater.from(ctx);
        m1 = ImageLoader.getInstance();
        mainOptions = buildDisplayOptions(R.drawable.mmrr);
        subOptions = buildDisplayOptions(R.drawable.mmrr2);
    }

    public void initHeader() {
        // Inflated without a parent, so the layout_ attributes on the layout file's root are not
        // applied.
        headerHolder = new TabHeaderHolder(mInflater.inflate(R.layout.layout_item_category, null));
    }

    /**
     * One drawable covers the empty, loading and failed states, and loads are cached in memory and
     * on disk.
     */
    public DisplayImageOptions buildDisplayOptions(int drawable) {
        return new DisplayImageOptions.Builder()
            .showImageForEmptyUri(drawable).showImageOnLoading(drawable).showImageOnFail(drawable)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
            .bitmapConfig(Bitmap.Config.ALPHA_8)
            .build();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // If hunhe is absent or JSON null, the row falls back to type, and a type that is 0,
        // missing or non-numeric becomes -99. For example, {"type":-20} gives -20, a placeholder;
        // {"title":"x"} gives -99, which onCreateViewHolder turns into a product card;
        // {"hunhe":-21} gives the navigation grid whatever type says.
        JSONObject item = items.get(position);
        if (item.isNull("hunhe")) {
            JSONObject tmp = items.get(position);
            return tmp.optInt("type") == 0 ? -99 : items.get(position).optInt("type");
        }
        return items.get(position).optInt("hunhe");
    }

    /**
     * Items are JSONObjects, so this reaches each holder's JSONObject overload of bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            // Returns the same headerHolder every time; it is null unless initHeader has run.
            case -78:
                holder = headerHolder;
                break;
            case -21:
                holder = new NavViewHolder(mInflater.inflate(R.layout.list_jkj_1, parent, false));
                break;
            case -20:
                holder = new PlaceholderViewHolder(mInflater.inflate(R.layout.list_zhanwei, parent, false));
                break;
            // Any other type, including -99 from getItemViewType, gets a product card.
            default:
                holder = new ProductViewHolder(mInflater.inflate(R.layout.xblist22_taojin, parent, false));
                break;
        }
        return holder;
    }

    // =====================================================================
    // NavViewHolder (type -21)
    // =====================================================================
    class NavViewHolder extends BaseViewHolder {
        // Lets the top-level click listener reach the adapter.
        final ProductListAdapter outer = ProductListAdapter.this;
        View rootView;
        ScaleImageView img1;
        ImageView img2, img3, img5, img6;
        ScaleImageView img4;
        OkJianbianTextView biaoti1, biaoti2, biaoti3, biaoti4, biaoti5, biaoti6;
        OkJianbianTextView xiaobiao1, xiaobiao2, xiaobiao3, xiaobiao4, xiaobiao5, xiaobiao6;
        RelativeLayout bj1, bj2, bj3, bj4, bj5, bj6;
        /**
         * The four lists hold the slot views in order, so navigation entry j is drawn with the
         * views at index j of each list.
         */
        List<ImageView> imgViews;
        List<OkJianbianTextView> titleViews;
        List<OkJianbianTextView> subtitleViews;
        List<RelativeLayout> bjViews;
        /**
         * Set after each bind; it starts empty, so the first bind always fills the slots.
         */
        String lastJson = "";

        public NavViewHolder(View view) {
            super(view);
            rootView = view;
            img1 = (ScaleImageView) rootView.findViewById(R.id.img1);
            img2 = (ImageView) rootView.findViewById(R.id.img2);
            img3 = (ImageView) rootView.findViewById(R.id.img3);
            img4 = (ScaleImageView) rootView.findViewById(R.id.img4);
            img5 = (ImageView) rootView.findViewById(R.id.img5);
            img6 = (ImageView) rootView.findViewById(R.id.img6);
            biaoti1 = (OkJianbianTextView) rootView.findViewById(R.id.biaoti1);
            biaoti2 = (OkJianbianTextView) rootView.findViewById(R.id.biaoti2);
            biaoti3 = (OkJianbianTextView) rootView.findViewById(R.id.biaoti3);
            biaoti4 = (OkJianbianTextView) rootView.findViewById(R.id.biaoti4);
            biaoti5 = (OkJianbianTextView) rootView.findViewById(R.id.biaoti5);
            biaoti6 = (OkJianbianTextView) rootView.findViewById(R.id.biaoti6);
            xiaobiao1 = (OkJianbianTextView) rootView.findViewById(R.id.xiaobiao1);
            xiaobiao2 = (OkJianbianTextView) rootView.findViewById(R.id.xiaobiao2);
            xiaobiao3 = (OkJianbianTextView) rootView.findViewById(R.id.xiaobiao3);
            xiaobiao4 = (OkJianbianTextView) rootView.findViewById(R.id.xiaobiao4);
            xiaobiao5 = (OkJianbianTextView) rootView.findViewById(R.id.xiaobiao5);
            xiaobiao6 = (OkJianbianTextView) rootView.findViewById(R.id.xiaobiao6);
            bj1 = (RelativeLayout) rootView.findViewById(R.id.bj1);
            bj2 = (RelativeLayout) rootView.findViewById(R.id.bj2);
            bj3 = (RelativeLayout) rootView.findViewById(R.id.bj3);
            bj4 = (RelativeLayout) rootView.findViewById(R.id.bj4);
            bj5 = (RelativeLayout) rootView.findViewById(R.id.bj5);
            bj6 = (RelativeLayout) rootView.findViewById(R.id.bj6);
            imgViews = new ArrayList<>();
            titleViews = new ArrayList<>();
            subtitleViews = new ArrayList<>();
            bjViews = new ArrayList<>();
            imgViews.add(img1);
            imgViews.add(img2);
            imgViews.add(img3);
            imgViews.add(img4);
            imgViews.add(img5);
            imgViews.add(img6);
            titleViews.add(biaoti1);
            titleViews.add(biaoti2);
            titleViews.add(biaoti3);
            titleViews.add(biaoti4);
            titleViews.add(biaoti5);
            titleViews.add(biaoti6);
            subtitleViews.add(xiaobiao1);
            subtitleViews.add(xiaobiao2);
            subtitleViews.add(xiaobiao3);
            subtitleViews.add(xiaobiao4);
            subtitleViews.add(xiaobiao5);
            subtitleViews.add(xiaobiao6);
            bjViews.add(bj1);
            bjViews.add(bj2);
            bjViews.add(bj3);
            bjViews.add(bj4);
            bjViews.add(bj5);
            bjViews.add(bj6);
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            rootView.setTag(Integer.valueOf(position));
        }

        @Override
        public void bind(JSONObject item, int position) {
            rootView.setTag(Integer.valueOf(position));
            try {
                // A missing navigation array throws JSONException, which the outer catch prints,
                // leaving the slots as they were.
                JSONArray navItems = item.getJSONArray("navigation");
                if (!lastJson.equals(item.toString())) {
                    for (int j = 0; j < navItems.length(); j++) {
                        JSONObject nav = navItems.getJSONObject(j);
                        // The title text is set before its colors are parsed. A bad or empty color
                        // string therefore leaves this slot's title text updated but its colors
                        // and subtitle unset. The image and click handler below still run, because
                        // this catch covers only the text.
                        try {
                            titleViews.get(j).setText(nav.optString("title"));
                            titleViews.get(j).setColors(
                                Color.parseColor(nav.optString("title_color_start")),
                                Color.parseColor(nav.optString("title_color_end")));
                            subtitleViews.get(j).setText(nav.optString("subtitle"));
                            subtitleViews.get(j).setColors(
                                Color.parseColor(nav.optString("subtitle_color_start")),
                                Color.parseColor(nav.optString("subtitle_color_end")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Index 0 and 3, the two ScaleImageView slots, fall back to
                        // R.drawable.mmrr5; the rest use R.drawable.mmrr.
                        loadImage(nav.optString("image"), imgViews.get(j),
                            j != 0 && j != 3 ? R.drawable.mmrr : R.drawable.mmrr5);
                        // The tag carries this entry's JSON text for NavClickListener to parse on
                        // tap, and each bind attaches a fresh listener.
                        bjViews.get(j).setTag(nav.toString());
                        bjViews.get(j).setOnClickListener(new NavClickListener(this));
                    }
                }
                lastJson = navItems.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads url into view only when it differs from the URL stored in the view's tag, then records
     * it, so rebinding the same URL does not restart the load. Options come from
     * application.buildDisplayOptions with the given placeholder, not from this adapter's
     * mainOptions.
     */
    public void loadImage(String url, ImageView view, int defaultImg) {
        if (view.getTag() == null) {
            view.setTag("");
        }
        if (!view.getTag().toString().equals(url)) {
            ImageLoader.getInstance().displayImage(url, view, application.buildDisplayOptions(defaultImg));
        }
        view.setTag(url);
    }

    // =====================================================================
    // PlaceholderViewHolder (type -20)
    // =====================================================================
    class PlaceholderViewHolder extends BaseViewHolder {
        View rootView;

        public PlaceholderViewHolder(View view) {
            super(view);
            rootView = view;
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            rootView.setTag(Integer.valueOf(position));
        }

        @Override
        public void bind(JSONObject item, int position) {
            rootView.setTag(Integer.valueOf(position));
        }
    }

    // =====================================================================
    // ProductViewHolder (default type)
    // =====================================================================
    class ProductViewHolder extends BaseViewHolder {
        // Lets the top-level click listener reach the adapter.
        final ProductListAdapter outer = ProductListAdapter.this;
        View rootView;
        private ImageView avatar;
        private TextView titleView, priceView, shopView, coinView,
                         originalPriceView, soldView, exchangeView;

        public ProductViewHolder(View view) {
            super(view);
            rootView = view;
            avatar = (ImageView) view.findViewById(R.id.avater);
            titleView = (TextView) view.findViewById(R.id.biaoti);
            priceView = (TextView) view.findViewById(R.id.xianjia);
            shopView = (TextView) view.findViewById(R.id.dianpu);
            coinView = (TextView) view.findViewById(R.id.jinbi);
            originalPriceView = (TextView) view.findViewById(R.id.yuanjia);
            soldView = (TextView) view.findViewById(R.id.yuexiao);
            exchangeView = (TextView) view.findViewById(R.id.duihuan);
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            rootView.setTag(Integer.valueOf(position));
        }

        @Override
        public void bind(JSONObject item, int position) {
            rootView.setTag(Integer.valueOf(position));
            // The tag keeps the raw activityPicUrl while the loader receives
            // UrlUtils.toThumbnailUrl of it, so the check below compares raw URLs.
            String avatarUrl = item.optString("activityPicUrl");
            if (avatar.getTag() == null) {
                avatar.setTag("");
            }
            if (!avatarUrl.equals(avatar.getTag().toString())) {
                m1.displayImage(UrlUtils.toThumbnailUrl(avatarUrl), avatar, mainOptions);
            }
            avatar.setTag(avatarUrl);
            // When postFree is true, a fixed prefix is added and the title goes through
            // HtmlTextSetter; otherwise the plain title is set.
            if (item.optBoolean("postFree", false)) {
                HtmlTextSetter.setHtml(titleView, "[\u5546\u5bb6\u5305\u90ae]" + item.optString("title"));
            } else {
                titleView.setText(item.optString("title"));
            }
            // Missing fields come through optString as empty strings, so the fixed labels below
            // still show around blank values.
            shopView.setText(item.optString("shopName"));
            priceView.setText(item.optString("coinShowPrice"));
            HtmlTextSetter.setHtml(coinView, "+" + item.optString("decreaseCoin") + "[\u6dd8\u91d1\u5e01]");
            originalPriceView.setText("\u539f\u4ef7" + item.optString("discountPrice"));
            soldView.setText("  " + item.optString("currentSellOut") + "\u4eba\u5df2\u5151");
            exchangeView.setText("\u6dd8\u91d1\u5e01\u62b5" + item.optString("coinRate") + "%");
            // The listener captures this item, so a tap requests the detail for its itemId.
            rootView.setOnClickListener(new ProductClickListener(this, item));
        }
    }

    /**
     * Delegates to the header's selected page, so initHeader has to run first.
     */
    @Override
    public final Okjingdongrongqi getCurrentPage() {
        return headerHolder.getSelectedPage();
    }
}
