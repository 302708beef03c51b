/*
 * Feeds a RecyclerView with goods rows built from the JSONObjects in items, followed by one
 * loading footer while hasMore is true. The item count, view type and binding all key off
 * items.size(): that position is the footer and every lower one is a GoodsHolder. A single
 * LoadingHolder is inflated in the constructor and handed back for every footer request. Its
 * progress bar and text are stored on the adapter, so setLoadingState and setFooterVisible can
 * change the footer from outside. Row clicks go through ItemClickListener to the listener given to
 * setItemClickListener.
 */
package com.app.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * When true, getItemCount adds one row for the footer; for example, 20 items give a count of
     * 21, and position 20 binds the footer.
     */
    boolean hasMore = true;

    ViewGroup parent;

    public boolean loading = false;

    int counter = 0;


    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    OnItemClickListener itemClickListener;

    LoadingHolder footerHolder;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    Context context;

    LoadingDialog loadingDialog;


    public GoodsAdapter(Context context) {
        super();

        this.context = context;
        this.items = new ArrayList<>();


        loadingDialog = new LoadingDialog(this.context);
        loadingDialog.setPrompt("获取资料中...");


        inflater = LayoutInflater.from(context);


        imageOptions = buildImageOptions(R.drawable.mmrr);

        cache = new HashMap<>();

        // Built once so the same footer view is always reused; its constructor also assigns
        // loadingBar and loadingText, which setLoadingState relies on.
        footerHolder = new LoadingHolder(inflater.inflate(R.layout.jijvjiazai, parent, false));
    }

    private LayoutInflater inflater;


    public List<JSONObject> items;


    @Override
    public int getItemViewType(int position) {
        // -13 marks the loading footer row after the last item
        if (position == items.size()) {
            return -13;
        }

        return -99;
    }


    Map<String, Dimensions> cache;


    public void setFooterVisible(boolean visible) {
        if (visible) {
            footerHolder.view.setVisibility(View.VISIBLE);
        } else {
            footerHolder.view.setVisibility(View.GONE);
        }
    }


    public DisplayImageOptions imageOptions;


    public DisplayImageOptions buildImageOptions(int drawable) {


        // The same drawable is shown while loading, for an empty URI and on failure; loaded images
        // are cached in memory and on disk.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable)
                .showImageForEmptyUri(drawable)
                .showImageOnFail(drawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
    }


    @Override
    public int getItemCount() {
        return hasMore ? items.size() + 1 : items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The footer is set to span all columns, which needs StaggeredGridLayoutManager params;
        // with any other layout manager the cast throws and is printed, and the footer is still
        // bound with an empty object.
        if (position == items.size()) {
            try {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((BaseViewHolder) holder).bind(new JSONObject(), position);

        } else if (position < items.size()) {

            ((BaseViewHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case -13:
                // Returns the one prebuilt footer, so RecyclerView receives the same holder each
                // time this type is requested.
                holder = footerHolder;

                break;


            case -99:
                holder = new GoodsHolder(inflater.inflate(R.layout.xblist21_liu2, parent, false));

                break;

            default:
                holder = new GoodsHolder(inflater.inflate(R.layout.xblist21_liu2, parent, false));
                break;
        }


        return holder;
    }

    class GoodsHolder extends BaseViewHolder {

        // Enclosing adapter, reached by ItemClickListener
        final GoodsAdapter outer = GoodsAdapter.this;

        private ImageView avatar;
        private TextView title;
        private TextView priceNow;
        private TextView couponPrice;
        private TextView brokerage;
        private TextView originalPrice;
        private TextView salesText;
        View divider;
        View brokerageBackground;
        View videoIcon;

        View couponBackground;


        View itemView;


        JSONObject item;

        public GoodsHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            avatar = (ImageView) itemView.findViewById(R.id.avater);

            title = ((TextView) (itemView.findViewById(R.id.biaoti)));
            priceNow = ((TextView) (itemView.findViewById(R.id.xianjia)));
            couponPrice = ((TextView) (itemView.findViewById(R.id.xianjia3)));
            brokerage = ((TextView) (itemView.findViewById(R.id.jrt_yjjfs)));
            originalPrice = ((TextView) (itemView.findViewById(R.id.yuanjia)));
            salesText = ((TextView) (itemView.findViewById(R.id.yuexiao)));
            divider = itemView.findViewById(R.id.ls);
            brokerageBackground = itemView.findViewById(R.id.jrt_yjjfs_bj);
            videoIcon = itemView.findViewById(R.id.view_detail_head_item_videoIv);


            couponBackground = itemView.findViewById(R.id.quan_bj);
        }


        /**
         * The map overload only tags the position; goods rows are filled by the JSONObject
         * overload.
         */
        @Override
        public void bind(Map<String, String> item, int position) {
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject item, final int position) {

            itemView.setTag(position);

            this.item = item;


            // The video icon shows only for a non-empty good_vid; optString gives an empty string
            // when the key is missing.
            if (item.optString("good_vid").length() > 0) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }

            String src = item.optString("good_vid_image");


            // The avatar tag holds the last image source loaded into this view; a fresh view gets
            // an empty tag so the toString below cannot fail.
            if (avatar.getTag() == null) {
                avatar.setTag("");
            }

            // The image is requested only when the source differs from the tag, so rebinding the
            // same item skips a reload; the URL passes through UrlUtils.toThumbnailUrl first.
            if (!src.equals(avatar.getTag().toString())) {
                ImageLoader.getInstance().displayImage(UrlUtils.toThumbnailUrl(src), avatar, imageOptions);
            }

            avatar.setTag(src);


            originalPrice.setText((item.optInt("good_istmall") == 1 ? "天猫价" : "淘宝价") + "¥ " + item.optString("good_price"));


            String moneyTxt = item.optString("good_amount");

            DecimalFormat df = new DecimalFormat("#0.0");

            // A sales count of five or more characters is shown in units of 万 with one decimal:
            // "12345" becomes 1.2345, which formats as "1.2万". The test counts characters, so
            // "99.99" is also divided and shows "0.0万".
            if (moneyTxt.length() > 4) {

                double d = Double.parseDouble(moneyTxt);
                if (Double.isNaN(d)) {
                    d = 0;
                }

                moneyTxt = df.format(d / 10000) + "万";
            }


            salesText.setText("月销" + moneyTxt);

            String text = (item.optInt("good_istmall") == 1 ? "<img src='2130837773'>" : "<img src='2130837772'>");

            // The leading img tag is resolved by TitleImageGetter for this holder, and a
            // non-breaking space separates it from the title.
            title.setText(Html.fromHtml(text + "&nbsp;" + item.optString("good_title"), new TitleImageGetter(this), null));


            // The brokerage badge depends only on whether the key is present; a value that is
            // present but not numeric reads as NaN and shows "¥NaN".
            if (!item.has("buy_brokerage")) {
                brokerageBackground.setVisibility(View.GONE);
            } else {

                double yhjje = item.optDouble("buy_brokerage");

                brokerageBackground.setVisibility(View.VISIBLE);
                brokerage.setText("¥" + yhjje);
            }

            // optDouble without a default gives NaN for a missing key, so the current price then
            // reads "NaN".
            priceNow.setText(item.optDouble("good_price_last_coupon") + "");

            try {
                // The coupon amount defaults to 0, is formatted to one decimal, and has ".0"
                // replaced through StringUtil.replaceAllSafe; a result equal to zero hides the
                // coupon background.
                String prix = (item.optDouble("coupon_price", 0) + "");

                String format = df.format(Double.parseDouble(prix));
                format = StringUtil.replaceAllSafe(format, ".0", "");

                if (Double.parseDouble(format) == 0) {
                    couponBackground.setVisibility(View.GONE);
                } else {
                    couponBackground.setVisibility(View.VISIBLE);
                }

                couponPrice.setText(format);
            } catch (NumberFormatException e) {
                e.printStackTrace();

                couponBackground.setVisibility(View.GONE);
            }


            // The listener captures the position at bind time, so a row that moves without being
            // rebound still reports its old position.
            itemView.setOnClickListener(new ItemClickListener(this, position));
        }
    }

    class LoadingHolder extends BaseViewHolder {

        public View view;

        public LoadingHolder(View view) {
            super(view);
            this.view = view;

            loadingBar = (MaterialProgressBarx) view.findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView) view.findViewById(R.id.jrt_jiazaitishi);
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            view.setTag(position);
        }

        @Override
        public void bind(JSONObject item, int position) {
            view.setTag(position);
        }
    }


    public MaterialProgressBarx loadingBar;
    TextView loadingText;

    /**
     * true shows the spinner with the loading text; false hides it and shows the end-of-list
     * message.
     */
    public void setLoadingState(boolean loading) {
        if (loading) {
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");
        } else {
            loadingBar.setVisibility(View.GONE);
            loadingText.setText("没有更多宝贝了");
        }
    }


    /**
     * Rebinds every row, including the footer; the row count may have changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

}
