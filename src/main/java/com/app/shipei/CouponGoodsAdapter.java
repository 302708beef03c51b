/*
 * Feeds a RecyclerView with goods rows from items, placed between a single leading row at position
 * 0 and a loading row after the last item. Both of those rows are holder instances built once in
 * the constructor. Their constructors fill adapter fields (progressBar, loadingText,
 * couponToggleButton and the commission views) that setLoadingState and item binding read later,
 * so those calls depend on the constructor having finished. Each goods row is drawn from its item
 * JSON. When the item's favId has an entry in favoriteMap, price, sales, brokerage and coupon
 * details from that entry are laid over it. Tapping a row starts a detail request through
 * CouponItemClickListener. Tapping the toggle button in the leading row flips its text and rebinds
 * every row, and each row's badge visibility follows that text.
 */
package com.app.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.history.db.BrowseCartDb;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed as the parent when the constructor inflates the two fixed rows, with attachToRoot
     * false, so those rows are not added to it.
     */
    ViewGroup parentView;
    /**
     * Assigned by the LoadingHolder constructor rather than here; setLoadingState shows or hides
     * it.
     */
    public MaterialProgressBarx progressBar;
    TextView loadingText;
    /**
     * This field and the next two are filled by the FooterHolder constructor from the leading
     * row's layout.
     */
    public TextView commissionAmount;
    public TextView commissionAmountTwo;
    public TextView commissionLabel;
    /**
     * Also assigned by FooterHolder. Its current text is the shared state that
     * CouponToggleListener flips and ItemHolder.bind reads to pick badge visibility.
     */
    public TextView couponToggleButton;
    /**
     * Each row click replaces this with a new request, so it holds only the most recent one.
     */
    GoodDetailRequest2 apiRequest;
    /**
     * The constructor replaces this empty map with the result of queryTodayItems. bind looks up
     * each item's favId here, and only a hit adds the detailed overlay.
     */
    public Map<String, JSONObject> favoriteMap = new HashMap<String, JSONObject>();
    /**
     * When true, getItemCount also counts the loading row after the last item.
     */
    boolean hasFooter = true;
    /**
     * When false, bind rebuilds the title so that a second image tag chosen by istmall replaces
     * the first.
     */
    public boolean couponOnly = false;
    int unusedCount = 0;
    Context context;
    /**
     * Row p shows items.get(p-1). The list starts empty, and refreshItems (notifyDataSetChanged)
     * lets the view pick up changes to it.
     */
    public List<JSONObject> items;
    /**
     * A row click shows it, and the request callback dismisses it in both of its branches.
     */
    LoadingDialog loadingDialog;

    private LayoutInflater inflater;
    public DisplayImageOptions imageOptions;
    Map<String, Dimensions> goodsCache;
    LoadingHolder loadingHolder;
    private CouponGoodsAdapter.FooterHolder footerHolder;

    /**
     * Hides with GONE rather than INVISIBLE, so the loading row takes no space while hidden.
     */
    public void setLoadingVisible(boolean visible) {
        if(visible){
            this.loadingHolder.rootView.setVisibility(View.VISIBLE);
        }else{
            this.loadingHolder.rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the one drawable for an empty URI, while loading and on failure, so a row shows the
     * same placeholder in all three cases. Images are cached in memory and on disk and decoded
     * with ALPHA_8.
     */
    public DisplayImageOptions buildImageOptions(int drawable){
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(drawable)
                .showImageOnLoading(drawable)
                .showImageOnFail(drawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
    }

    /**
     * Builds the row shown after the last item and hands its progress bar and caption to the
     * adapter fields that setLoadingState uses.
     */
    class LoadingHolder extends BaseViewHolder {
        public View rootView;
        public LoadingHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            progressBar = (MaterialProgressBarx) itemView.findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView) itemView.findViewById(R.id.jrt_jiazaitishi);
        }

        @Override
        public void bind(Map<String, String> data, int position) {
            // Only tags the row with its position; its content is changed through setLoadingState
            // instead.
            rootView.setTag(position);
        }

        @Override
        public void bind(JSONObject data, int position) {
            // The JSON is ignored, and delegating with an empty map reduces the call to the same
            // position tag.
            bind(new HashMap<String, String>(), position);
        }
    }

    /**
     * Order matters here: loadingHolder and footerHolder are built in this constructor so their
     * constructors fill the shared view fields before any bind or setLoadingState call.
     */
    public CouponGoodsAdapter(Context context) {
        // Overwrites the empty map from the field initializer with the entries queryTodayItems
        // returns.
        favoriteMap = BrowseCartDb.getInstance(context).queryTodayItems();
        this.context = context;
        items = new ArrayList<>();
        loadingDialog = new LoadingDialog(this.context);
        loadingDialog.setPrompt("获取资料中...");
        inflater = LayoutInflater.from(context);
        imageOptions = this.buildImageOptions(R.drawable.mmrr);
        goodsCache = new HashMap<>();
        // Inflated once; onCreateViewHolder hands back this same instance whenever the loading-row
        // type is requested.
        loadingHolder= new LoadingHolder(inflater.inflate(R.layout.jijvjiazai, parentView, false));
        // Built last, after which couponToggleButton is set for ItemHolder.bind to read.
        footerHolder= new CouponGoodsAdapter.FooterHolder(inflater.inflate(R.layout.ok_chaquantou, parentView, false));
    }

    @Override
    public int getItemCount() {
        // Adds the leading row and, with hasFooter, the loading row: 3 items give 5 rows,
        // positions 0 to 4.
        if (hasFooter) {
            return items.size() + 2;
        } else {
            return items.size() + 1;
        }
    }

    // -12: header row, -13: loading row after the last item, -99: goods item
    @Override
    public int getItemViewType(int position) {
        // Checked before the loading-row test, so with an empty items list position 0 is the
        // leading row and position 1 the loading row.
        if (position == 0) {
            return -12;
        }else if (position == items.size() + 1) {
            return -13;
        } else {
            return -99;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions are shifted by one for the leading row, so position p shows items.get(p-1).
        // The two fixed rows get an empty JSON object and use only the position.
        if (position == items.size() + 1) {
            ((BaseViewHolder) holder).bind(new JSONObject(), position);
        } else if (position == 0) {
            ((BaseViewHolder) holder).bind(new JSONObject(), position);
        } else {
            ((BaseViewHolder) holder).bind(items.get(position-1), position);
        }
    }

    /**
     * The two fixed view types return the prebuilt holders instead of inflating. Any other type,
     * not only -99, gets a newly inflated goods row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case -12:
                holder = footerHolder;
                break;
            case -13:
                holder = loadingHolder;
                break;
            case -99:
                holder = new ItemHolder(inflater.inflate(R.layout.xblist22, parent, false));
                break;
            default:
                holder = new ItemHolder(inflater.inflate(R.layout.xblist22, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Needs the loading row's views, which exist once the constructor has run. True shows the
     * spinner with the loading caption; false hides it and shows the end-of-list caption.
     */
    public void setLoadingState(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");
        } else {
            progressBar.setVisibility(View.GONE);
            loadingText.setText("没有更多记录了");
        }
    }
    /**
     * Holds the views of one goods row. They are looked up once in the constructor and rewritten
     * on every bind, because RecyclerView reuses a holder for different items.
     */
    class ItemHolder extends BaseViewHolder {
        // enclosing adapter, used by the click listener
        final CouponGoodsAdapter outer = CouponGoodsAdapter.this;
        View itemView;
        private ImageView avatarView;
        private TextView titleText;
        private TextView priceText;
        private TextView couponText;
        private TextView brokerageText;
        private TextView originalPriceText;
        private TextView salesText;
        View brokerageLabelBg;
        View brokerageBg;
        View badgeView;
        View videoIcon;
        View couponBg;

        public ItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            badgeView = itemView.findViewById(R.id.bjbj);
            avatarView = (ImageView) itemView.findViewById(R.id.avater);
            titleText = (TextView) itemView.findViewById(R.id.biaoti);
            priceText = (TextView) itemView.findViewById(R.id.xianjia);
            couponText = (TextView) itemView.findViewById(R.id.xianjia3);
            brokerageText = (TextView) itemView.findViewById(R.id.jrt_yjjfs);
            originalPriceText = (TextView) itemView.findViewById(R.id.yuanjia);
            salesText = (TextView) itemView.findViewById(R.id.yuexiao);
            brokerageLabelBg = itemView.findViewById(R.id.ls);
            brokerageBg = itemView.findViewById(R.id.jrt_yjjfs_bj);
            videoIcon = itemView.findViewById(R.id.view_detail_head_item_videoIv);
            couponBg = itemView.findViewById(R.id.quan_bj);
        }

        @Override
        public void bind(Map<String, String> data, int position) {
            // The map variant only tags the row; all content comes through the JSON variant.
            itemView.setTag(position);
        }

        /**
         * Resets each view it touches before the favoriteMap overlay may change it again, so
         * values left from a previously bound item are replaced.
         */
        @Override
        public void bind(JSONObject data, int position) {
            itemView.setTag(position);

            // optString returns an empty string for a missing key, so the video icon shows only
            // for a non-empty good_vid.
            if (data.optString("good_vid").length() > 0) {
                videoIcon.setVisibility(View.VISIBLE);
            }else{
                videoIcon.setVisibility(View.GONE);
            }
            // Reads the button text rather than a flag: the badge shows when the text is "仅看优惠券".
            // A positive coupon_price further down can also turn the badge on.
            String currentText = couponToggleButton.getText().toString();
            if(!currentText.equals("仅看优惠券")) {
                badgeView.setVisibility(View.GONE);
            }else{
                badgeView.setVisibility(View.VISIBLE);
            }
            try {
                // Attached before any getString call, so the row stays clickable even if a missing
                // key throws below.
                CouponItemClickListener defaultClick = new CouponItemClickListener(this, data);
                itemView.setOnClickListener(defaultClick);
                    String image = data.optString("itemPic");
                    // Seeds an empty tag so the comparison below can call toString on a freshly
                    // inflated view.
                    if(avatarView.getTag()==null){
                        avatarView.setTag("");
                    }
                    // Skips the ImageLoader call when the row already carries this image string, for
                    // example when refreshItems rebinds every row after a toggle.
                    if(!image.equals(avatarView.getTag().toString())){
                        ImageLoader.getInstance().displayImage(UrlUtils.toSmallThumbnailUrl(image), avatarView, imageOptions);
                    }
                    avatarView.setTag(image);

                // Base values from the item itself; they stay in place when favoriteMap has no
                // usable entry.
                originalPriceText.setText(data.optString("price"));
                salesText.setText("");
                // getString throws JSONException when itemTitle is missing, which skips everything
                // after it through to the catch at the end.
                titleText.setText(data.getString("itemTitle"));
                brokerageBg.setVisibility(View.GONE);
                String couponPrice = data.optString("price");
                // Strips the full-width yen sign from the price before showing it.
                priceText.setText(StringUtil.replaceAllSafe(couponPrice,"￥",""));
                couponBg.setVisibility(View.GONE);
                brokerageBg.setVisibility(View.GONE);
                // Only items whose favId is in favoriteMap get the overlay. A missing favId throws
                // and ends bind here.
                if (favoriteMap.get(data.getString("favId")) != null) {
                    JSONObject goodMapJson = favoriteMap.get(data.getString("favId"));
                    // The entry is used only when its JSON text is at least 50 characters long;
                    // shorter entries keep the base values.
                    if (goodMapJson.toString().length() >= 50) {
                        // istmall equal to 1 picks the first of two price labels. Any other value,
                        // including a missing key that optInt reads as 0, picks the second.
                        originalPriceText.setText((goodMapJson.optInt("istmall") == 1 ? "天猫价" : "淘宝价") + "¥ " + goodMapJson.optString("price"));
                        // Uses good_moth_amount when present, otherwise moth_amount, which reads
                        // as empty when that key is also absent.
                        salesText.setText("月销"
                                + (goodMapJson.has("good_moth_amount") ? goodMapJson
                                .optString("good_moth_amount") : goodMapJson
                                .optString("moth_amount")));
                        // The title becomes HTML: an image tag chosen by istmall, a non-breaking
                        // space, then the title text.
                        String titleTag = goodMapJson.optInt("istmall") == 1 ? "<img src='2130837773'>" : "<img src='2130837772'>";
                        titleTag += "&nbsp;" + data.getString("itemTitle");
                        // With couponOnly false the string is rebuilt from scratch, so the coupon
                        // tag replaces the first tag rather than being added to it.
                        if (!CouponGoodsAdapter.this.couponOnly) {
                            String couponTag = goodMapJson.optInt("istmall") == 1 ? "<img src='2130837669'>" : "<img src='2130837668'>";
                            titleTag = couponTag + "&nbsp;" + data.getString("itemTitle");
                        }
                        // The img tags are resolved by a TitleImageGetter built on this holder;
                        // the null tag handler leaves other tags to Html's default handling.
                        titleText.setText(Html.fromHtml(titleTag, new TitleImageGetter(this), null));
                        // The brokerage box shows only when buy_brokerage exists; for example, 1.5
                        // prints as ¥1.5.
                        if(!goodMapJson.has("buy_brokerage")){
                            brokerageBg.setVisibility(View.GONE);
                        }else{
                            double getBrokerage = goodMapJson.optDouble("buy_brokerage");
                            brokerageBg.setVisibility(View.VISIBLE);
                            brokerageText.setText("¥" + getBrokerage);
                        }
                        // Replaces the base price with price_last_coupon printed as a double, so
                        // 20 shows as "20.0".
                        priceText.setText(goodMapJson.optDouble("price_last_coupon") + "");
                        // A missing coupon_price defaults to 0, which gives "0.0".
                        String couponPrice2 = String.valueOf(goodMapJson.optDouble("coupon_price",0d));
                        DecimalFormat df = new DecimalFormat("#0.0");
                        try {
                            // DecimalFormat "#0.0" keeps one decimal, and replaceAllSafe is then
                            // called with ".0" and an empty replacement. For example, 5 becomes
                            // "5.0" and then "5", while 3.5 stays "3.5".
                            couponPrice2 = StringUtil.replaceAllSafe(df.format(Double.parseDouble(couponPrice2 + "")),".0","");
                            // Parses the formatted text again, so a zero coupon hides the coupon
                            // box.
                            if(Double.parseDouble(couponPrice2+"") == 0){
                                couponBg.setVisibility(View.GONE);
                            }else{
                                couponBg.setVisibility(View.VISIBLE);
                            }
                            couponText.setText(couponPrice2+"");
                            // Tests the raw value, so any positive coupon shows the badge even
                            // when the toggle text had hidden it.
                            if(goodMapJson.optDouble("coupon_price",0d) > 0){
                                badgeView.setVisibility(View.VISIBLE);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            couponBg.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebinds every row. The toggle listeners rely on this to reapply badge visibility after
     * changing the button text.
     */
    public void refreshItems(){
        notifyDataSetChanged();
    }

    /**
     * Builds the row at position 0. Its constructor fills the commission fields and
     * couponToggleButton on the adapter and wires the toggle listener.
     */
    class FooterHolder extends BaseViewHolder {
        // enclosing adapter, used by the toggle listener
        final CouponGoodsAdapter outer = CouponGoodsAdapter.this;
        public View rootView;
        public FooterHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            commissionAmount = (TextView) itemView.findViewById(R.id.xok_geren_yongjin_shang_je1);
            commissionAmountTwo = (TextView) itemView.findViewById(R.id.xok_geren_yongjin_shang_je2);
            commissionLabel = (TextView) itemView.findViewById(R.id.text3);
            // The two extra views are made visible only when the user class is above 1; otherwise
            // they keep the visibility the layout gives them.
            int userClass = UserSession.getUserClass();
            if(userClass > 1){
                View textJrtTiaojian = itemView.findViewById(R.id.text3bj);
                View textJrtTiaojianYse = itemView.findViewById(R.id.text3bjfg);
                textJrtTiaojian.setVisibility(View.VISIBLE);
                textJrtTiaojianYse.setVisibility(View.VISIBLE);
            }
            couponToggleButton = (TextView) itemView.findViewById(R.id.chakan);
            // The listener holds this holder and reaches the adapter through outer.
            couponToggleButton.setOnClickListener(new CouponToggleListener(this));
        }

        @Override
        public void bind(Map<String, String> data, int position) {
            rootView.setTag(position);
        }

        @Override
        public void bind(JSONObject data, int position) {
            rootView.setTag(position);
        }
    }

}
