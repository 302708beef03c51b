/*
 * Feeds a RecyclerView with goods rows from items plus an optional trailing footer at position
 * items.size() with type -1. Every other row uses the single type in viewType, which
 * onCreateViewHolder maps to a goods or new-goods holder. Holders bind JSON fields into their
 * views, cache the last image URL on the ImageView, and attach click listeners that reach back
 * through outer to the shared couponRequest and loadingDialog. headerInfo supplies the footer's
 * count and the title and id that FooterClickListener forwards.
 */
package com.app.shipei;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zzb.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品列表适配器（RecyclerView）
 */
public class GoodsAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row data in display order; the footer is not stored here but appended after the last entry.
     */
    public List<org.json.JSONObject> items;
    Typeface boldTypeface;
    /**
     * Most recent detail request, replaced on each buy click by NewGoodsBuyClickListener or
     * GoodsBuyClickListener.
     */
    com.lormemex.zsq.net.account.GoodDetailRequest2 couponRequest;
    Context context;
    /**
     * Source of total, title and id for the footer; when null the getters below return empty
     * strings.
     */
    public org.json.JSONObject headerInfo;
    public boolean refreshing = false;
    boolean hideFooter;
    /**
     * Pixel width forced onto each row's root layout during bind.
     */
    int itemWidth;
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    public boolean selectable = false;
    /**
     * View type used for every goods row: 1 and 2 select NewGoodsViewHolder, 0 and any other value
     * GoodsViewHolder.
     */
    public int viewType =0;

    /**
     * One dialog shared by all rows: a click shows it and the result callback dismisses it.
     */
    LoadingDialog loadingDialog;

    // 图片显示配置
    public DisplayImageOptions createDisplayOptions(int resId) {
        // The same placeholder covers empty URI, loading and failure, and images are cached in
        // memory and on disk.
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(resId)
                .showImageOnLoading(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(android.graphics.Bitmap.Config.ALPHA_8)
                .build();
    }

    public GoodsAdapter3( Context context, boolean hideFooter, int itemWidth) {
        this.hideFooter = hideFooter;
        // Loads bold.otf from assets once per adapter; both goods holder types apply it to the
        // price text.
        this.boldTypeface = android.graphics.Typeface.createFromAsset(context.getAssets(), "bold.otf");
        this.context =context;

        items = new java.util.ArrayList<org.json.JSONObject>();
        this.itemWidth = itemWidth;
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setPrompt("获取资料中...");
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        displayOptions = createDisplayOptions(R.drawable.mmrr);
    }


    @Override
    public int getItemViewType(int position) {
        // Position items.size() exists only when the footer is shown, so -1 marks it there.
        if (position == items.size()) return -1;
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Three items give a count of 4 with the footer and 3 without.
        return hideFooter ? items.size() : items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer gets a fresh empty JSONObject since it reads headerInfo, not row data.
        if (position == items.size()) {
            ((BaseViewHolder) holder).bind(new JSONObject(), position);
        } else {
            ((BaseViewHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type -1 is the footer; type 1 reuses the goods layout with NewGoodsViewHolder, while
        // type 2 pairs that holder with the _lv layout.
        switch (viewType) {
            case -1:
                holder = new FooterViewHolder(inflater.inflate(R.layout.xblist21_lun_jkjby2, parent, false));
                break;
            case 0:
                holder = new GoodsViewHolder(inflater.inflate(R.layout.xblist21_lun_jkjby, parent, false));
                break;
            case 1:
                holder = new NewGoodsViewHolder(inflater.inflate(R.layout.xblist21_lun_jkjby, parent, false));
                break;
            case 2:
                holder = new NewGoodsViewHolder(inflater.inflate(R.layout.xblist21_lun_jkjby_lv, parent, false));
                break;
            default:
                holder = new GoodsViewHolder(inflater.inflate(R.layout.xblist21_lun_jkjby, parent, false));
                break;
        }
        return holder;
    }


    /**
     * Row holder showing image, title, price and the item's "new_words" text, opening detail
     * through NewGoodsBuyClickListener.
     */
    class NewGoodsViewHolder extends BaseViewHolder {

        View rootLayout;
        private ImageView avatar;
        private TextView titleView;
        TextView priceView;
        TextView buyButton;
        View itemView;
        final GoodsAdapter3 outer = GoodsAdapter3.this;

        public NewGoodsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            try {
                rootLayout = itemView.findViewById(R.id.bjroot);
            }catch(Exception e){
                e.printStackTrace();
            }
            avatar = (ImageView) itemView.findViewById(R.id.avater);
            titleView = (TextView) itemView.findViewById(R.id.biaoti);
            priceView = (TextView) itemView.findViewById(R.id.xianjia);
            buyButton = (TextView) itemView.findViewById(R.id.anniu);


            priceView.setTypeface(boldTypeface);
        }

        @Override
        public void bind(Map<String, String> store, int position) {
            this.itemView.setTag(position);
        }

        @Override
        public void bind(final JSONObject goods, int position) {
            this.itemView.setTag(position);


            final String picUrl = goods.optString("image");

            // The avatar tag holds the last URL loaded into it; a null tag becomes "" so toString
            // can be called.
            if(avatar.getTag()==null)avatar.setTag("");
            // Skipping an unchanged URL avoids restarting the load when a row is rebound; on a
            // fresh view an empty URL matches the "" tag too, so nothing is loaded.
            if(!picUrl.equals(avatar.getTag().toString())) {
                imageLoader.displayImage(picUrl, avatar, displayOptions);
            }

            avatar.setTag(picUrl);

            // Only LinearLayout params are resized; a null rootLayout or another params type
            // throws into the catch and the row keeps its layout width.
            try{
                LinearLayout.LayoutParams lp = ( LinearLayout.LayoutParams)rootLayout.getLayoutParams();
                lp.width= itemWidth;
            }catch (Exception e){
                e.printStackTrace();
            }


            buyButton.setText(
            goods.optString("new_words")
            );
            titleView.setText(goods.optString("title"));
            priceView.setText(
                HomeAdapter.formatPrice(goods.optString("price"))
            );


            // A new listener per bind ties the click to the goods object now shown, since holders
            // are recycled.
            itemView.setOnClickListener(new NewGoodsBuyClickListener(this, goods));
        }


    }

    /**
     * Row holder like NewGoodsViewHolder, but its button shows a sales count and clicks go to
     * GoodsBuyClickListener.
     */
    class GoodsViewHolder extends BaseViewHolder {
        private ImageView avatar;
        private TextView titleView;
        TextView priceView;
        TextView buyButton;
        View itemView;
        final GoodsAdapter3 outer = GoodsAdapter3.this;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            try {
                rootLayout = itemView.findViewById(R.id.bjroot);
            }catch(Exception e){
                e.printStackTrace();
            }
            avatar = (ImageView) itemView.findViewById(R.id.avater);
            titleView = (TextView) itemView.findViewById(R.id.biaoti);
            priceView = (TextView) itemView.findViewById(R.id.xianjia);
            buyButton = (TextView) itemView.findViewById(R.id.anniu);


            priceView.setTypeface(boldTypeface);
        }

        @Override
        public void bind(Map<String, String> store, int position) {
            this.itemView.setTag(position);
        }

        View rootLayout;
        @Override
        public void bind(final JSONObject goods, int position) {
            this.itemView.setTag(position);


            final String picUrl = goods.optString("image");

            if(avatar.getTag()==null)avatar.setTag("");
            if(!picUrl.equals(avatar.getTag().toString())) {
                imageLoader.displayImage(picUrl, avatar, displayOptions);
            }

            avatar.setTag(picUrl);

            try{
                LinearLayout.LayoutParams lp = ( LinearLayout.LayoutParams)rootLayout.getLayoutParams();
                lp.width= itemWidth;
            }catch (Exception e){
                e.printStackTrace();
            }


            String total = goods.optString("sell_num");
            DecimalFormat df   =   new   DecimalFormat("#0.0");
            // Counts longer than four characters are shown in units of 10,000: "123456" becomes
            // 12.3456 and formats as "12.3万", while "9999" stays as is.
            if(total.length()>4) {
                double dd = Double.parseDouble(total);
                if(Double.isNaN(dd)){
                    dd=0.0;
                }
                // 以“万”为单位显示销量
                total = String.valueOf(df.format(dd / 10000.0)) + "万";
            }
            buyButton.setText("疯抢 "+total+" 件");


            titleView.setText(goods.optString("title"));
            priceView.setText(
               HomeAdapter.formatPrice(goods.optString("price"))
            );


            itemView.setOnClickListener(new GoodsBuyClickListener(this, goods));
        }



    }



    /**
     * Footer holder showing the total goods count from headerInfo and handing clicks to
     * FooterClickListener.
     */
    class FooterViewHolder extends BaseViewHolder {
        TextView countText;
        View itemView;
        final GoodsAdapter3 outer = GoodsAdapter3.this;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            countText = (TextView) itemView.findViewById(R.id.biaoti);
        }


        @Override
        public void bind(Map<String, String> store, int position) {
            // The footer tags its view with a String, unlike the Integer tags of goods rows.
            this.itemView.setTag(position + "");
        }


        @Override
        public void bind(final JSONObject store, int position) {

            this.itemView.setTag(position + "");
            // With a headerInfo total of "36" this reads 共36件商品; without headerInfo the number is
            // blank.
            this.countText.setText("共" + getTotal() + "件商品");

            itemView.setOnClickListener(new FooterClickListener(this));
        }
    }

    /**
     * 获取总数
     */
    public String getTotal() {
        if (headerInfo == null) return "";
        return headerInfo.optString("total");
    }
    /**
     * Title and id back the footer click extras; both fall back to "" like getTotal.
     */
    final String getTitle() {
        if (headerInfo == null) return "";
        return headerInfo.optString("title");
    }
    final String getId() {
        if (headerInfo == null) return "";
        return headerInfo.optString("id");
    }

    /**
     * Rebinds every row; the item count may have changed.
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }
}
