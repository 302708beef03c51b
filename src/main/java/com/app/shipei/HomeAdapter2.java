/*
 * Feeds a RecyclerView home list from two JSON lists, items followed by extraItems, plus an
 * optional footer row. getItemViewType maps each position to a numeric view type,
 * onCreateViewHolder turns that type into a holder, and onBindViewHolder hands the matching
 * JSONObject to that holder's bind. The footer, carousel and container holders are built once in
 * the constructor and reused, so their views are shared state that setLoadingVisible and
 * setLoadMoreState change directly. Images load through the Universal Image Loader singleton, and
 * each ImageView's tag holds the last URL requested so that rebinding the same URL skips the
 * reload.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.lesson.keshi.CornerLabelView;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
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

public class HomeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows placed first; their "hunhe" field chooses the row type, so this list can mix banners,
     * ad strips and products.
     */
    public List<JSONObject> items;
    /**
     * Rows placed after items; these are always drawn as products, in the grid or list layout
     * depending on gridMode.
     */
    public List<JSONObject> extraItems;
    /**
     * When true, getItemCount adds one row after both lists for the loading footer.
     */
    boolean hasFooter = true;

    /**
     * Assigned when the constructor builds the footer holder; setLoadMoreState reads it together
     * with loadingText.
     */
    public MaterialProgressBarx loadingBar;
    TextView loadingText;

    Context context;

    com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    public DisplayImageOptions topImageOptions;
    public DisplayImageOptions imageOptions;
    /**
     * Chooses between the two-per-row product layout (type 0) and the list layout (type -99), and
     * between the two title forms in ItemViewHolder.bind. Rows already on screen keep their old
     * holders until the adapter is notified, for example through refresh.
     */
    public boolean gridMode=false;
    /**
     * Cache for getScreenWidth; 0 means not yet measured.
     */
    int screenWidth=0;
    private LayoutInflater inflater;
    public interface OnSelectListener{
        void onSelected(int position );
    }
    OnSelectListener listener;
    LoadingDialog loadingDialog;
    /**
     * These three holders are built once in the constructor and returned by onCreateViewHolder for
     * types -13, -1 and -11. Each of these types therefore has exactly one view, which other
     * classes can reach through these fields.
     */
    LoadingViewHolder loadingHolder;
    public HomeAdapter2.LunViewHolder lunHolder;
    public HomeAdapter2.ContainerViewHolder emptyHolder;
    ViewGroup parent;
    GoodDetailRequest2 loader;
    /**
     * Keyed by image URL. BannerViewHolder uses a stored Dimensions to fix the image's layout
     * size, and falls back to auto-scaling when the URL has no entry.
     */
    Map<String,Dimensions> imageSizes;


    /**
     * Builds the shared footer, carousel and container holders up front. Their views exist before
     * the RecyclerView asks for any holder, so the footer methods work right after construction.
     */
    public HomeAdapter2(Context context){
        this.context = context;
        this.items = new ArrayList<>();
        this.extraItems=new ArrayList<>();
        loadingDialog=new LoadingDialog(context);
        loadingDialog.setPrompt("获取资料中...");
        inflater = LayoutInflater.from(context);
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Product thumbnails use options that show the given drawable as a placeholder. Banner and
        // ad images use imageOptions, which sets no placeholder.
        topImageOptions = buildRoundedOptions(R.drawable.mmrr);
        imageOptions = buildOptions();
        loadingHolder = new LoadingViewHolder(inflater.inflate(R.layout.jijvjiazai, parent, false));
        lunHolder = new LunViewHolder(inflater.inflate(R.layout.shouye_lun, null));
        // A bare LinearLayout serves as the view for type -11 rows; children can be added through
        // emptyHolder.container.
        emptyHolder=new ContainerViewHolder(new LinearLayout(context));
        imageSizes=new HashMap<>();
    }

    /**
     * Hides the footer with GONE rather than INVISIBLE, so it takes no space; the row itself still
     * counts in getItemCount.
     */
    public void setLoadingVisible( boolean isVisible ){
        if( isVisible ){
            loadingHolder.itemView.setVisibility(View.VISIBLE);
        }else{
            loadingHolder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds options that show the given drawable for an empty URI, while loading and on failure.
     * The options cache in memory and on disk, fade images in over 400 ms and decode with ALPHA_8.
     */
    public com.nostra13.universalimageloader.core.DisplayImageOptions buildRoundedOptions(final int defaultDrawableResourceId ) {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defaultDrawableResourceId)
                .showImageOnLoading(defaultDrawableResourceId)
                .showImageOnFail(defaultDrawableResourceId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .displayer(new FadeInBitmapDisplayer(400))
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
    }

    /**
     * Example: 5 items, 3 extraItems and hasFooter give 9 rows, with the footer at position 8.
     */
    @Override
    public int getItemCount() {
        return hasFooter ? items.size() + extraItems.size() + 1 : items.size() + extraItems.size();
    }

    /**
     * The footer test comes first and uses items plus extraItems as its index, matching
     * onBindViewHolder. A missing "hunhe" reads as 0 through optInt, so rows without it become
     * products. Example: take 2 items where only items[1] has hunhe -2, plus 3 extraItems, in list
     * mode. Positions 0 to 5 then give -99, -2, -99, -99, -99 and -13.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == items.size()+extraItems.size()) {
            return -13;
        }else if( position < items.size()){
            if(items.get(position).optInt("hunhe")==0) {
                if (gridMode)return 0;
                else return -99;
            }else{
                // Any nonzero value is passed straight through. Values with no case in
                // onCreateViewHolder get the grid product layout there.
                return items.get(position).optInt("hunhe");
            }
        }else{
            if(!gridMode)return -99;
            else
                return 0;
        }

    }

    /**
     * Uses the same index split as getItemViewType. The footer gets an empty JSONObject, positions
     * below items.size() read items, and the rest read extraItems at position minus items.size().
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder , int position ){
        if (position == items.size()+extraItems.size()) {
            ((BaseViewHolder) holder).bind(new JSONObject(), position);
        }else if( position < items.size()){
            ((BaseViewHolder) holder).bind(items.get(position), position);
        }else{
            ((BaseViewHolder) holder).bind(extraItems.get(position-items.size()), position);
        }
    }

    /**
     * Returns the shared instance for -13, -11 and -1 instead of inflating. Every other type
     * inflates a new view into parent with attachToRoot false.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType ){
        BaseViewHolder holder;
        switch (viewType) {
            case -99:
                holder=new ItemViewHolder(inflater.inflate(R.layout.xblist22, parent, false));
                break;
            // Uses the same layout as the one-image ad row, but binds through BannerViewHolder,
            // which reads "img" and takes its size from imageSizes.
            case -14:
                holder=new BannerViewHolder(inflater.inflate(R.layout.shouye_tu, parent, false));
                break;
            case -13:
                holder=loadingHolder;
                break;
            case -12://空
                holder=new EmptyViewHolder(inflater.inflate(R.layout.shouye_tu4, parent, false));
                break;
            case -11:
                holder = emptyHolder;
                break;
            case -4://三个图
                holder=new ThreeAdvViewHolder(inflater.inflate(R.layout.shouye_tu3, parent, false));
                break;
            case -3://两个图
                holder=new TwoAdvViewHolder(inflater.inflate(R.layout.shouye_tu2, parent, false));
                break;
            case -2://一个图
                holder=new OneAdvViewHolder(inflater.inflate(R.layout.shouye_tu, parent, false));
                break;
            case -1://轮播图
                holder = lunHolder;
                break;
            case 0://一排2个
                holder=new ItemViewHolder(inflater.inflate(R.layout.xblist21, parent, false));
                break;

            // Unlisted types fall back to the grid product layout, the same as type 0.
            default:
                holder=new ItemViewHolder(inflater.inflate(R.layout.xblist21, parent, false));
                break;
        }
        return holder;

    }

    /**
     * Same caching, fade-in and ALPHA_8 settings as buildRoundedOptions, but no drawable is set
     * for an empty URI, while loading or on failure.
     */
    public com.nostra13.universalimageloader.core.DisplayImageOptions buildOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .displayer(new FadeInBitmapDisplayer(400))
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
    }

    /**
     * Carousel row. Its bind methods only tag the row with its position; its content is filled
     * through the public lunLayout and lunImage fields.
     */
    public class LunViewHolder extends BaseViewHolder {
        public View itemView;
        public LinearLayout lunLayout;
        public ScaleImageView lunImage;
        public LunViewHolder(View v) {
            super(v);
            this.itemView = v;
            lunLayout=((LinearLayout) itemView.findViewById(R.id.lun));
            lunImage=(ScaleImageView) itemView.findViewById(R.id.img);
        }

        @Override
        public void bind(Map<String, String> data, int position ){
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject data, int position ){
            itemView.setTag(position);
        }
    }

    /**
     * Footer holder. Its constructor stores the progress bar and text in the adapter's loadingBar
     * and loadingText for setLoadMoreState.
     */
    class LoadingViewHolder extends BaseViewHolder {
        public View itemView;

        public LoadingViewHolder(View view) {
            super(view);
            this.itemView = view;
            loadingBar = (MaterialProgressBarx)view.findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView)view.findViewById(R.id.jrt_jiazaitishi);
        }

        @Override
        public void bind(Map<String,String> data, int position ){
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject data , int position ){
            itemView.setTag(position);
        }
    }
    /**
     * Single-image banner whose size comes from imageSizes when that map has an entry for the URL.
     */
    class BannerViewHolder extends BaseViewHolder {
        final HomeAdapter2 adapter = HomeAdapter2.this;
        View itemView;
        ScaleImageView image;
        public BannerViewHolder(View v) {
            super(v);
            this.itemView = v;
            image=(ScaleImageView) itemView.findViewById(R.id.img);
        }

        @Override
        public void bind(Map<String,String> data, int position ){
            itemView.setTag(position);
        }

        /**
         * Requires an "img" string. If it is missing, getString throws before the click listener
         * is set, and the catch leaves the row unbound.
         */
        @Override
        public void bind(JSONObject data , int position ){
            itemView.setTag(position);
            try {
                String imgUrl = data.getString("img");
                itemView.setOnClickListener(new SkuClickListener(this,data));

                // A known size for this URL fixes the image's width and height. Without one, the
                // image fills the width (-1, MATCH_PARENT), wraps its height (-2, WRAP_CONTENT)
                // and has autoScale switched on.
                Dimensions mDimensions = null;
                try {
                    mDimensions = imageSizes.get(imgUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mDimensions == null) {
                    image.autoScale = true;
                    // The image's layout params must be LinearLayout ones, or this cast throws
                    // ClassCastException.
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                    linearParams.width = -1;
                    linearParams.height = -2;
                    image.setLayoutParams(linearParams);
                } else {
                    image.autoScale = false;
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                    linearParams.width = mDimensions.width;
                    linearParams.height = mDimensions.height;
                    image.setLayoutParams(linearParams);
                }
                // A null tag becomes an empty string so the comparison below can call toString on
                // it.
                if (image.getTag() == null) {
                    image.setTag("");
                }
                if (!image.getTag().toString().equals(imgUrl)) {
                    // Only this image request passes a loading listener, and that listener
                    // receives this holder.
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, image, imageOptions, new ImageSizeLoadListener2(this));
                }
                image.setTag(imgUrl);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }
    /**
     * Type -12 row with a fixed layout; binding only stores the position.
     */
    class EmptyViewHolder extends BaseViewHolder {
        View itemView;
        public EmptyViewHolder(View v) {
            super(v);
            this.itemView = v;

        }

        @Override
        public void bind(Map<String,String> data, int position ){
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject data , int position ){
            itemView.setTag(position);
        }

    }
    class OneAdvViewHolder extends BaseViewHolder {
        final HomeAdapter2 adapter = HomeAdapter2.this;
        View itemView;
        ScaleImageView advImage;
        public OneAdvViewHolder(View v) {
            super(v);
            this.itemView = v;
            advImage=(ScaleImageView) v.findViewById(R.id.img);
        }

        @Override
        public void bind(Map<String,String> data, int position ){
            itemView.setTag(position);
        }

        /**
         * Reads maps[0].advs[0].img_url. If any level is missing, JSONException leaves the image
         * as it was. The click listener is still attached, because that line comes after the
         * catch.
         */
        @Override
        public void bind(JSONObject data , int position ){
            itemView.setTag(position);
            try {
                String imgUrl = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
                if (advImage.getTag() == null) {
                    advImage.setTag("");
                }
                if (!advImage.getTag().toString().equals(imgUrl)) {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, advImage, imageOptions);
                }
                advImage.setTag(imgUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            advImage.setOnClickListener(new FirstBannerAdClickListener(this,data));
        }
    }

    class TwoAdvViewHolder extends BaseViewHolder {
        final HomeAdapter2 adapter = HomeAdapter2.this;
        View itemView;
        ScaleImageView advImage1;
        ScaleImageView advImage2;
        public TwoAdvViewHolder(View v) {
            super(v);
            this.itemView = v;
            advImage1=(ScaleImageView) v.findViewById(R.id.img);
            advImage2=(ScaleImageView) v.findViewById(R.id.img2);
        }

        @Override
        public void bind(Map<String,String> data, int position ){
            itemView.setTag(position);
        }

        /**
         * Reads advs[0] and advs[1] of maps[0]. If advs has only one entry, the first image still
         * loads before the exception stops the second.
         */
        @Override
        public void bind(JSONObject data , int position ) {
            itemView.setTag(position);
            try {
                String imgUrl = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
                if (advImage1.getTag() == null) {
                    advImage1.setTag("");
                }
                if (!advImage1.getTag().toString().equals(imgUrl)) {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, advImage1, imageOptions);
                }
                advImage1.setTag(imgUrl);

                String imgUrl2 = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("img_url");
                if (advImage2.getTag() == null) {
                    advImage2.setTag("");
                }
                if (!advImage2.getTag().toString().equals(imgUrl2)) {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl2, advImage2, imageOptions);
                }
                advImage2.setTag(imgUrl2);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            advImage1.setOnClickListener(new SecondBannerFirstAdClickListener(this,data));
            advImage2.setOnClickListener(new SecondBannerSecondAdClickListener(this,data));

        }
    }

    class ThreeAdvViewHolder extends BaseViewHolder {
        final HomeAdapter2 adapter = HomeAdapter2.this;
        View itemView;
        ScaleImageView advImage1;
        ScaleImageView advImage2;
        ScaleImageView advImage3;
        public ThreeAdvViewHolder(View v) {
            super(v);
            this.itemView = v;
            advImage1=(ScaleImageView) v.findViewById(R.id.img);
            advImage2=(ScaleImageView) v.findViewById(R.id.img2);
            advImage3=(ScaleImageView) v.findViewById(R.id.img3);
        }

        @Override
        public void bind(Map<String,String> data, int position ){}

        /**
         * Reads advs[0] to advs[2] of maps[0] in order, so a short advs array still loads the
         * images before the missing index. All three click listeners are attached either way.
         */
        @Override
        public void bind(JSONObject data , int position ) {
            itemView.setTag(position);
            try {
                String imgUrl = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
                if (advImage1.getTag() == null) {
                    advImage1.setTag("");
                }
                if (!advImage1.getTag().toString().equals(imgUrl)) {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, advImage1, imageOptions);
                }
                advImage1.setTag(imgUrl);

                String imgUrl2 = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("img_url");
                if (advImage2.getTag() == null) {
                    advImage2.setTag("");
                }
                if (!advImage2.getTag().toString().equals(imgUrl2)) {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl2, advImage2, imageOptions);
                }
                advImage2.setTag(imgUrl2);
                String imgUrl3 = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(2).getString("img_url");
                if (advImage3.getTag() == null) {
                    advImage3.setTag("");
                }
                if (!advImage3.getTag().toString().equals(imgUrl3)) {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl3, advImage3, imageOptions);
                }
                advImage3.setTag(imgUrl3);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            advImage1.setOnClickListener(new GridFirstAdClickListener(this,data));
            advImage2.setOnClickListener(new GridSecondAdClickListener(this,data));
            advImage3.setOnClickListener(new GridThirdAdClickListener(this,data));
        }

    }

    /**
     * Product row, used for type 0, type -99, any unlisted type, and every extraItems row.
     */
    class ItemViewHolder extends BaseViewHolder {
        final HomeAdapter2 adapter = HomeAdapter2.this;
        View itemView;

        private ImageView avatar;
        private TextView titleText;
        private TextView priceText;
        private TextView couponText;

        private TextView priceTag;
        private TextView couponTag;


        private TextView brokerageText;
        private TextView originalPriceText;
        private TextView salesText;


        View lsView;
        View brokerageBg;
        View videoView;
        View couponBg;
        CornerLabelView cornerLabel;

        public ItemViewHolder(View view) {
            super(view);
            itemView=view;
            avatar=(ImageView)view.findViewById(R.id.avater);
            titleText=(TextView)view.findViewById(R.id.biaoti);
            priceText=(TextView)view.findViewById(R.id.xianjia);
            couponText=(TextView)view.findViewById(R.id.xianjia3);
            priceTag=(TextView)view.findViewById(R.id.xianjia4);
            couponTag=(TextView)view.findViewById(R.id.xianjia2);
            brokerageText=(TextView)view.findViewById(R.id.jrt_yjjfs);
            originalPriceText=(TextView)view.findViewById(R.id.yuanjia);
            salesText =(TextView)view.findViewById(R.id.yuexiao);


            lsView = view.findViewById(R.id.ls);
            brokerageBg=view.findViewById(R.id.jrt_yjjfs_bj);
            videoView=view.findViewById(R.id.view_detail_head_item_videoIv);
            cornerLabel=(CornerLabelView)view.findViewById(R.id.jiaobiao);
           couponBg=view.findViewById(R.id.quan_bj);
        }



        @Override
        public void bind(Map<String,String> data, int position ){
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject data , final int position ) {
            itemView.setTag(position);
            // The video icon is hidden on every bind; nothing here shows it.
            videoView.setVisibility(View.GONE);

            String imgUrl = StringUtil.replaceAllSafe(data.optString("itempic"), "https://", "http://");
            if (avatar.getTag() == null) {
                avatar.setTag("");
            }
            if (!imgUrl.equals(avatar.getTag().toString())) {
                imageLoader.displayImage(imgUrl, avatar, topImageOptions);
            }
            avatar.setTag(imgUrl);
            // This price label picks its prefix by whether "shoptype" is "B". The no-coupon
            // branches below rewrite it, choosing by whether "itempic_type" is 1 instead.
            originalPriceText.setText((data.optString("shoptype").equals("B")?"天猫价":"淘宝价")+"¥ "+ data.optString("itemprice"));

            // A missing "itemsale" key shows as 0.
            String itemsale =
                    data.has("itemsale") ? data.optString("itemsale") : "0";
            salesText.setText( "月销" + itemsale );
            // Html.fromHtml passes each img src, here a drawable resource id written as text, to
            // TitleImageGetter to get the drawable.
            String titleImgUrl = "<img src='" + (data.optInt("itempic_type") == 1 ? R.drawable.ic_tianmao:R.drawable.ic_taobao) + "'>";
            String longtitle = titleImgUrl + "&nbsp;" + data.optString("itemshorttitle");
            String listtitle = data.optString("shoptype").equals("B") ? "<img src='" + R.drawable.ic_tianmao3 + "'>" : "<img src='" + R.drawable.ic_taobao3 + "'>";
            String shortTitle = listtitle + "&nbsp;" + data.optString("itemshorttitle");
            // Grid rows use the badge chosen by "itempic_type", and list rows use the one chosen
            // by "shoptype". Both use "itemshorttitle" as the text.
            String togotitle=gridMode?longtitle:shortTitle;

            titleText.setText(Html.fromHtml(togotitle,
                    new TitleImageGetter(this),
                    null));

            // Rows without "buy_brokerage" hide the brokerage box. A present value is shown as a
            // raw double, e.g. 1.5 gives ¥1.5 and 2 gives ¥2.0.
            if(!data.has("buy_brokerage")){
                brokerageBg.setVisibility(View.GONE);
            }else{
                double buy_brokerage=data.optDouble("buy_brokerage");

                brokerageBg.setVisibility(View.VISIBLE);
                brokerageText.setText("¥"+buy_brokerage);

            }

            // Also a raw double: 10 shows as 10.0, and a missing key gives optDouble's NaN.
            priceText.setText( data.optDouble("itemendprice")+"");
            DecimalFormat df= new DecimalFormat("#0.0");

            try{

                // couponmoney falls back to 0, so a missing or non-numeric coupon takes the branch
                // that hides the coupon tags and their background.
                double couponof=Double.parseDouble(data.optDouble("couponmoney",0)+"");
                if(couponof==0){
                    priceTag.setVisibility(View.GONE);
                    couponTag.setVisibility(View.GONE);
                    couponText.setText("券失效");
                    originalPriceText.setText((data.optInt("itempic_type") == 1 ? "天猫价":"淘宝价")+"¥ "+data.optString("itemprice"));
                    couponBg.setVisibility(View.GONE);
                }else{
                    // Formats with pattern #0.0, e.g. 5 becomes 5.0, then passes the text through
                    // StringUtil.replaceAllSafe with ".0" and an empty string.
                    couponText.setText( StringUtil.replaceAllSafe(df.format(Double.parseDouble(data.optDouble("couponmoney",0)+"")),".0",""));
                    priceTag.setVisibility(View.VISIBLE);
                    couponTag.setVisibility(View.VISIBLE);
                    couponBg.setVisibility(View.VISIBLE);

                }
            } catch(NumberFormatException e){
                e.printStackTrace();
                priceTag.setVisibility(View.GONE);
                couponTag.setVisibility(View.GONE);
                couponText.setText("券失效");
                originalPriceText.setText((data.optInt("itempic_type") == 1 ? "天猫价":"淘宝价")+"¥ "+data.optString("itemprice"));
                couponBg.setVisibility(View.GONE);
            }

            // The listener receives this holder and the row's JSON.
            itemView.setOnClickListener(new PurchaseClickListener(this,data));
        }
    };

    /**
     * The view passed in must be a LinearLayout, or the cast throws ClassCastException; bind tags
     * the container itself.
     */
    public class ContainerViewHolder extends BaseViewHolder {
        public LinearLayout container;

        public ContainerViewHolder(View v) {
            super(v);
            this.container = (LinearLayout)v;
        }

        @Override
        public void bind(Map<String,String> data , int position ){
            container.setTag(position);
        }

        @Override
        public void bind(JSONObject data , int position ){
            container.setTag(position);
        }
    }

    /**
     * Switches the shared footer between its loading state and its end-of-list message. It relies
     * on loadingBar and loadingText, which the constructor sets through the footer holder.
     */
    public void setLoadMoreState( boolean canload){
        if( canload ){
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");
        }else{
            loadingBar.setVisibility(View.GONE);
            loadingText.setText("没有更多宝贝了");
        }
    }

    /**
     * Measures once and caches the result. The context must be an Activity, or the cast throws
     * ClassCastException. A measured width of 0 is measured again on the next call.
     */
    public int getScreenWidth(){
        if( screenWidth != 0 ){
            return screenWidth;
        }else{
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            return screenWidth;
        }
    }


    /**
     * Also applies a change to gridMode or hasFooter, since view types and the row count are read
     * again for every position.
     */
    public void refresh(){
        // Covers every position including the footer; the item count may have changed.
        notifyDataSetChanged();
    }
}
