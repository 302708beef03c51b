/*
 * Feeds the goods RecyclerView from two JSON lists, headItems first and items after, plus one
 * trailing footer row whose holder shows a spinner or an end-of-list text through setLoading.
 * getItemViewType sets each row's type: the footer slot is 0, head rows use each object's "hunhe"
 * value, and other rows use normalViewType. onCreateViewHolder maps normalViewType to a goods card
 * or an image card. The banner and footer holders are built once in the constructor and returned
 * for every request of their type. GoodsHolder.bind fills a card's image, prices, coupon,
 * brokerage and flag tags from one item's fields.
 */
package com.lormemex.zsq.Jingdong;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.ItemDetailFetcher;
import com.app.shipei.HomeAdapter;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.valbevan.Yinying.ScaleImageView;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * RecyclerView 商品适配器。
 * 支持多种 viewType：
 *   -1 = banner (轮播图)
 *    0 = 底部/加载更多
 *    1 = 商品卡片
 *    2 = 图文卡片
 */
public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private LayoutInflater inflater;

    /**
     * Rows placed before items, so an item's row position is its list index plus headItems.size().
     */
    public List<JSONObject> headItems;
    /**
     * Main goods list; DataCallback either appends to it or swaps it for a new list, then calls
     * refreshAll.
     */
    public List<JSONObject> items;

    public boolean hasBanner = false;
    /**
     * Single instance handed out by onCreateViewHolder for view type -1.
     */
    public BannerHolder bannerHolder;
    /**
     * Built in the constructor; its own constructor fills loadingBar and loadingText, which
     * setLoading needs.
     */
    FooterHolder footerHolder;
    boolean loading = false;
    public String sortKey="0";
    public boolean hasMore=false;
    /**
     * View type for rows after the head items: 1 or any unknown value gives a GoodsHolder, 2 gives
     * an ImageItemHolder.
     */
    public int normalViewType=1;
    ImageLoader imageLoader;
    public DisplayImageOptions imageOptions;
    LoadingDialog mainHandler;
    /**
     * When false, getItemCount leaves out the trailing footer row.
     */
    boolean showFooter=true;

    /**
     * The footer's progress bar and text, assigned by FooterHolder's constructor rather than here.
     */
    MaterialProgressBarx loadingBar;
    TextView loadingText;
    ViewGroup parent;
    ItemDetailFetcher dataSource;
    Typeface boldTypeface;

    /**
     * Loads bold.otf from assets for the price texts. The banner and footer holders are built up
     * front, so setLoading and setLoadMoreVisible can be called before the list first binds.
     */
    public GoodsAdapter(Context c) {
        boldTypeface = Typeface.createFromAsset(c.getAssets(),"bold.otf");
        headItems = new ArrayList<>();
        this.context = c;
        items = new ArrayList<>();
        imageOptions= application.buildDisplayOptions(R.drawable.mmrr);
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        mainHandler=new LoadingDialog(context);


        bannerHolder=new BannerHolder(inflater.inflate(R.layout.shouye_lun, null));
        footerHolder=new FooterHolder(inflater.inflate(R.layout.jijvjiazai, parent, false));

    }

    /**
     * Switches the footer between a visible spinner with a loading text and a hidden spinner with
     * the end-of-list text. It relies on the footer views set in the constructor.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");
        } else {
            loadingBar.setVisibility(View.GONE);
            loadingText.setText("没有更多宝贝了");
        }
    }

    /**
     * Shows or hides the footer row without changing the item count, so a hidden footer still
     * keeps its position.
     */
    public void setLoadMoreVisible(boolean v) {
        if (v) {
            footerHolder.root.setVisibility(View.VISIBLE);
        } else {
            footerHolder.root.setVisibility(View.GONE);
        }
    }

    /**
     * Full redraw; callers use it after replacing or appending to items, since no range
     * notifications are sent.
     */
    public void refreshAll() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 2 head items and 20 goods give 23 rows with the footer, and the footer sits at
        // position 22.
        if (showFooter){
            return headItems.size() + items.size() + 1;
        }else {
            return headItems.size() + items.size() ;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The footer test comes first, so position items.size()+headItems.size() is always type 0.
        // A head row without "hunhe" also gets 0 from optInt.
        if (position == items.size() + headItems.size()) {
            return 0;
        } else if (position < headItems.size()) {
            return headItems.get(position).optInt("hunhe");
        } else {
            return normalViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same split as getItemViewType. Example: with 2 head items, position 5 binds
        // items.get(3).
        if (position == items.size() + headItems.size()) {
            BaseHolder footerHolder = (BaseHolder) holder;
            footerHolder.bind(new JSONObject(), position);
        } else if (position < headItems.size()) {
            BaseHolder bh = (BaseHolder) holder;
            bh.bind(headItems.get(position), position);
        } else {
            BaseHolder goodsHolder = (BaseHolder) holder;
            goodsHolder.bind(items.get(position - headItems.size()), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseHolder holder;
        // Types -1 and 0 return the same prebuilt holder each time instead of inflating a new one;
        // unknown types fall back to the goods card layout.
        switch (i) {
            case -1:
                holder=bannerHolder;break;
            case 0:
                holder = footerHolder;break;
            case 1:
                holder = new GoodsHolder(inflater.inflate(R.layout.xblist2_fenqiang2s, viewGroup, false));break;
            case 2:
                holder = new ImageItemHolder(inflater.inflate(R.layout.xblist21, viewGroup, false));break;
            default:
                holder = new GoodsHolder(inflater.inflate(R.layout.xblist2_fenqiang2s, viewGroup, false));break;

        }
        return holder;
    }

    /**
     * Footer row holder. Besides tagging its root with the position, it only hands its progress
     * bar and text to the adapter fields that setLoading uses.
     */
    class FooterHolder extends BaseHolder {
        View root;

        public FooterHolder(View root) {
            super(root);
            this.root = root;
            loadingBar = (MaterialProgressBarx) root.findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView) root.findViewById(R.id.jrt_jiazaitishi);
        }

        @Override
        public void bind(JSONObject json, int position) {
            // The tag is an Integer here. ScrollListener reads tags through toString(), so both
            // Integer and String tags parse.
            root.setTag(position);
        }
    }

    /**
     * Styles a flag label as a one-line centred pill. heightDp is converted to pixels and used as
     * the corner radius, with a 1dp border, 5dp side padding and 2dp top and bottom padding.
     * Example: 8 gives 自营 rounded 8dp corners, while 2 gives 拼购 nearly square corners.
     */
    private void styleTag(TextView tv, String text, int textColor, int bgColor, int borderColor, int heightDp) {
        tv.setTextColor(textColor);
        tv.setBackgroundDrawable(createBackground(BGAFlowLayout.dp2px(context,heightDp),BGAFlowLayout.dp2px(context,1), borderColor, bgColor));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        int vPad = BGAFlowLayout.dp2px(context,2);
        int hPad = BGAFlowLayout.dp2px(context,5);
        tv.setPadding(hPad, vPad, hPad, vPad);
        tv.setText(text);
    }

    /**
     * Goods card holder; the four flag labels are styled once here, and bind only toggles their
     * visibility.
     */
    class GoodsHolder extends BaseHolder {
        final GoodsAdapter adapter = GoodsAdapter.this;

        LinearLayout tagLayout;
        View root;
        ImageView image;
        TextView title, originalPrice, couponPrice, finalPrice, salesText;
        TextView selfTag, collageTag, promoText, deliveryTag, siftTag;

        /** 加载中状态容器 */
        LinearLayout loadingLayout;
        TextView loadingText;
        MaterialProgressBarx loadingBar;

        TextView brokerage;
        /** 佣金图标和行布局 */
        View brokerageLayout;
        TextView buyerCount, finalPrice2;

        // 优惠券样式相关
        View couponBg;

        public GoodsHolder(View root) {
            super(root);
            this.root = root;
            tagLayout = (LinearLayout) root.findViewById(R.id.bjshang);
            loadingLayout = (LinearLayout) root.findViewById(R.id.jiazaidh);
            image = (ImageView) root.findViewById(R.id.img);
            title = (TextView) root.findViewById(R.id.biaoti);
            couponPrice = (TextView) root.findViewById(R.id.yh);
            finalPrice = (TextView) root.findViewById(R.id.xianjia);
            originalPrice = (TextView) root.findViewById(R.id.yuanjia);
            buyerCount = (TextView) root.findViewById(R.id.ygm);
            brokerageLayout = root.findViewById(R.id.jrt_yjjfs_bj);
            loadingBar = (MaterialProgressBarx) root.findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView) root.findViewById(R.id.jrt_jiazaitishi);
            brokerage = (TextView) root.findViewById(R.id.jrt_yjjfs);
            salesText = (TextView) root.findViewById(R.id.xiaoliang);

            selfTag = (TextView) root.findViewById(R.id.jd_zy);
            collageTag = (TextView) root.findViewById(R.id.jd_pg);
            deliveryTag = (TextView) root.findViewById(R.id.jd_ps);
            siftTag = (TextView) root.findViewById(R.id.jd_jx);
            finalPrice2 = (TextView) root.findViewById(R.id.xianjia2);
            promoText = (TextView) root.findViewById(R.id.jrt_yjjfs_bt);

            finalPrice.setTypeface(boldTypeface);
            // finalPrice2 and promoText are null-checked because findViewById returns null when
            // the layout lacks those ids; the other views are used unchecked.
            if (finalPrice2!=null){
                finalPrice2.setTypeface(boldTypeface);
            }

            if (promoText!=null){
                promoText.setTypeface(boldTypeface);
            }


            couponPrice.setTypeface(boldTypeface);
            brokerage.setTypeface(boldTypeface);

            // Three tags get red text on white and the collage tag gets white on red, all with a
            // red border.
            styleTag(selfTag, "自营", Color.parseColor("#F0250F"), Color.parseColor("#FFFFFF"), Color.parseColor("#F0250F"), 8);
            styleTag(collageTag, "拼购", Color.parseColor("#FFFFFF"), Color.parseColor("#F0250F"), Color.parseColor("#F0250F"), 2);
            styleTag(deliveryTag, "京东配送", Color.parseColor("#F0250F"), Color.parseColor("#FFFFFF"), Color.parseColor("#F0250F"), 8);
            styleTag(siftTag, "精选好货", Color.parseColor("#F0250F"), Color.parseColor("#FFFFFF"), Color.parseColor("#F0250F"), 8);

            try {
                couponBg = (View) root.findViewById(R.id.quan_bj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bind(JSONObject item, int position) {
            // Stores the position as a String tag, which ScrollListener parses to find the first
            // visible position.
            root.setTag(position + "");
            // Holders are recycled, so the loading and tag rows are reset on each bind.
            loadingLayout.setVisibility(View.GONE);
            tagLayout.setVisibility(View.VISIBLE);

            // 加载图片
            String imgUrl = item.optString("good_main_image");

            // The tag is set to "" on a fresh view so the toString() below has a value; the URL is
            // stored as the tag afterwards for the next bind.
            if (image.getTag() == null) {
                image.setTag("");
            }
            if (imgUrl != image.getTag().toString()) {
                // The URL goes through UrlUtils.toThumbnailUrl before loading, using the adapter's
                // shared display options.
                imageLoader.displayImage(UrlUtils.toThumbnailUrl(imgUrl), image, imageOptions);
            }
            image.setTag(imgUrl);

            title.setText(Html.fromHtml(item.optString("good_short_title")));

            String couponText = item.optString("coupon_price");
            couponPrice.setText(StringUtil.replaceAllSafe(couponText, ".00", ""));

            // Shown first so a recycled card is reset. It is hidden only for the exact values ""
            // (also what optString gives for a missing key) and "0", so "0.00" stays visible.
            couponBg.setVisibility(View.VISIBLE);
            if (couponBg!=null){
                if (item.optString("coupon_price").length()==0){
                    couponBg.setVisibility(View.GONE);
                }else if (item.optString("coupon_price").equals("0")){
                    couponBg.setVisibility(View.GONE);
                }
            }


            // optDouble gives NaN for a non-numeric value, which is turned into 0 so the row
            // hides. Example: 1.5 shows "¥1.5" and 2 shows "¥2.0", since the double is
            // concatenated as is.
            if (!item.has("buy_brokerage")) {
                brokerageLayout.setVisibility(View.GONE);
            } else {
                double brok = item.optDouble("buy_brokerage");
                if (Double.isNaN(brok)){
                    brok=0;
                }
                if (brok <= 0) {
                    brokerageLayout.setVisibility(View.GONE);
                } else {
                    brokerageLayout.setVisibility(View.VISIBLE);
                    brokerage.setText("¥" + brok);
                }
            }


            // HomeAdapter.formatPrice formats the after-coupon price; the sales text is cleared on
            // every bind.
            finalPrice.setText(HomeAdapter.formatPrice(item.optString("good_price_last_coupon")));
            salesText.setText("");

            // Strike-through is ORed into the paint's existing flags, so repeated binds keep the
            // same flag set.
            originalPrice.setText("原价¥" + item.optString("good_price"));
            originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // 更新标签可见性
            if (item.optInt("good_isself") == 0) {
                selfTag.setVisibility(View.GONE);
            } else {
                selfTag.setVisibility(View.VISIBLE);
            }

            if (item.optInt("good_iscollage") == 0) {
                collageTag.setVisibility(View.GONE);
            } else {
                collageTag.setVisibility(View.VISIBLE);
            }

            if (item.optInt("good_wtype") == 0) {
                deliveryTag.setVisibility(View.GONE);
            } else {
                deliveryTag.setVisibility(View.VISIBLE);
            }

            if (item.optInt("good_sift") == 0) {
                siftTag.setVisibility(View.GONE);
            } else {
                siftTag.setVisibility(View.VISIBLE);
            }

            // A new listener per bind carries the current item, so a recycled card's click uses
            // the item just bound.
            root.setOnClickListener(new BuyClickListener(this, item));
        }
    }

    /**
     * Banner row holder; bind only tags the root with its position, and its layout and image are
     * public fields.
     */
    public class BannerHolder extends BaseHolder {
        public LinearLayout tagLayout;
        public ScaleImageView bannerImage;
        public View root;

        public BannerHolder(View root) {
            super(root);
            this.root = root;
            tagLayout = (LinearLayout) root.findViewById(R.id.lun);
            bannerImage = (ScaleImageView) root.findViewById(R.id.img);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position);
        }
    }

    /**
     * Builds a rounded rectangle with the given pixel radius, stroke and fill; styleTag passes dp
     * values already converted to pixels.
     */
    public Drawable createBackground(int radius, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius);
        bg.setStroke(strokeWidth, strokeColor);
        bg.setColor(fillColor);
        return bg;
    }

    /**
     * Image card holder for view type 2; bind only tags the root with its position as a String and
     * leaves the found views unchanged.
     */
    class ImageItemHolder extends BaseHolder {
        View root;
        private ImageView avatar;
        private TextView title;
        private TextView price;
        View divider;
        private TextView price3;

        public ImageItemHolder(View root) {
            super(root);
            this.root = root;
            avatar = (ImageView) root.findViewById(R.id.avater);
            title = (TextView) root.findViewById(R.id.biaoti);
            price = (TextView) root.findViewById(R.id.xianjia);
            price3 = (TextView) root.findViewById(R.id.xianjia3);
            divider = root.findViewById(R.id.ls);
        }

        @Override
        public void bind(JSONObject json, int position) {
            root.setTag(position + "");
        }
    }
}
