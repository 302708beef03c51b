/*
 * Feeds a RecyclerView with goods stored as JSON objects, followed by one footer row that shows
 * either a loading spinner or an end-of-list message. Item rows show the image, original and group
 * prices, group size, savings and sold count. A tap on a row calls requestItemDetail, which shows
 * the loading dialog and hands the item to a TklRequest; TkLinkCallback, ItemDetailCallback and
 * ShortLinkCallback then carry the result onward, and each of their failure branches dismisses
 * that same dialog. The footer holder is built once in the constructor, and building it also sets
 * loadingBar and loadingText for setLoadingState.
 */
package com.app.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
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
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.TklRequest;
import com.lormemex.zzb.R;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoodsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<JSONObject> items;
    Context context;
    LoadingDialog loadingDialog;
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    /**
     * Assigned by the GoodsFooterHolder constructor, which runs inside this adapter's constructor,
     * not by the adapter itself.
     */
    public MaterialProgressBarx loadingBar;
    TextView loadingText;
    GoodsFooterHolder footerHolder;

    public  GoodsAdapter2(Context context){
        this.context = context;
        items = new ArrayList<JSONObject>();
        loadingDialog = new LoadingDialog(this.context);
        loadingDialog.setPrompt("获取资料中...");
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        displayOptions = buildDisplayOptions(R.drawable.mmrr);
        // The footer is inflated once with no parent and kept here. onCreateViewHolder returns
        // this instance instead of inflating a new one, and creating it also fills loadingBar and
        // loadingText.
        footerHolder = new GoodsFooterHolder ( inflater.inflate(R.layout.jijvjiazai, null, false) );
    }
    //切换显示加载中或者已全部加载完
    public void setLoadingState(boolean isShowLoadingIcon){
        // True shows the spinner with the loading text while more pages may come; false hides it
        // and shows the end-of-list message.
        if(isShowLoadingIcon){
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");
        }else{
            loadingBar.setVisibility(View.GONE);
            loadingText.setText("没有更多宝贝了");
        }
    }
    //设置脚布局状态
    public void setFooterVisible(boolean visible) {
        if(visible){
            footerHolder.footerView.setVisibility(View.VISIBLE);
        }else{
            footerHolder.footerView.setVisibility(View.GONE);
        }
    }
    //构建显示选项
    public DisplayImageOptions buildDisplayOptions(int emptyResId){
        // One drawable serves as the empty-URI, loading and failure image. Images are cached in
        // memory and on disk and decoded as ALPHA_8, which uses one byte per pixel.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(emptyResId)
            .showImageOnLoading(emptyResId)
            .showImageOnFail(emptyResId)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .bitmapConfig(Bitmap.Config.ALPHA_8)
            .build();
        return displayOptions;
    }
    //获取项目数量
    @Override
    public int getItemCount() {
        // One extra slot holds the footer: with 3 goods the count is 4 and position 3 is the
        // footer; an empty list still has 1 row.
        return items.size() + 1;
    }
    //获取类型
    @Override
    public int getItemViewType(int position){
        // -13 marks the footer and -99 a goods row; onCreateViewHolder switches on these same two
        // values.
        if (position == items.size()) {
            return -13;
        }else{
            return -99;
        }
    }
    //绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no data of its own, so it is bound to an empty JSONObject and its bind
        // only tags the view with the position.
        if(position == items.size()){
            ((BaseViewHolder)holder).bind(
                    new JSONObject(),
                    position
                    );
        }else{
            ((BaseViewHolder)holder).bind(
                    items.get(position),
                    position
            );
        }
    }
    //布局创建
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch(viewType){
            case -13:
                // Every footer request gets the instance built in the constructor rather than a
                // new one.
                holder = footerHolder;
                break;
            case -99:
                holder = new GoodsAdapter2.GoodsItemHolder(
                        inflater.inflate(R.layout.xblist22_pt, parent, false)
                );
                break;
            // Any unknown view type also falls back to a goods row.
            default:
                holder = new GoodsAdapter2.GoodsItemHolder(
                        inflater.inflate(R.layout.xblist22_pt, parent, false)
                );
        }
        return (RecyclerView.ViewHolder) holder;
    }
    //分页布局
    class GoodsFooterHolder extends BaseViewHolder
    {
        public View footerView;
        //构造
        public GoodsFooterHolder(View itemView) {
            super(itemView);
            footerView = itemView;
            loadingBar = (MaterialProgressBarx) itemView.findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView) itemView.findViewById(R.id.jrt_jiazaitishi);
        }
        //绑定空数据
        public void bind(Map<String, String> item, int position){
            footerView.setTag(position);
        }
        //绑定空数据
        public void bind(JSONObject item, int position){
            footerView.setTag(position);
        }
    }
    //项目布局
    class GoodsItemHolder extends BaseViewHolder
    {
        //所属适配器
        final GoodsAdapter2 adapter = GoodsAdapter2.this;
        private ImageView avatarView;
        private TextView titleText;
        private TextView priceText;
        private TextView originalPriceText;
        private TextView groupCountText;
        private TextView groupPriceText;
        private TextView soldCountText;
        View rootView;
        //构造
        public GoodsItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatarView = (ImageView) itemView.findViewById(R.id.avater);
            titleText = (TextView) itemView.findViewById(R.id.biaoti);
            priceText = (TextView) itemView.findViewById(R.id.xianjia);
            originalPriceText = (TextView) itemView.findViewById(R.id.yuanjian);
            groupCountText = (TextView) itemView.findViewById(R.id.renshu);
            groupPriceText = (TextView) itemView.findViewById(R.id.pingtuanjia);
            soldCountText = (TextView) itemView.findViewById(R.id.yiqiang);
        }
        //绑定数据
        public void bind(Map<String, String> item, int position){
            rootView.setTag(position);
        }
        //绑定数据
        public void bind(JSONObject item, int position){
            rootView.setTag(position);
            //处理图像
            String imgUrl = item.optString("pict_url");
            // The image view's tag holds the URL last loaded into it. It starts as an empty string
            // so the comparison below never meets null, and an image is requested only when the
            // bound URL differs, so rebinding the same row does not reload the picture.
            if (avatarView.getTag() == null) {
                avatarView.setTag("");
            }

            //关联图像
            if (!imgUrl.equals(avatarView.getTag().toString())) {
                // The loader receives the URL passed through UrlUtils.addHttpPrefix, while the tag
                // keeps the raw value for the next comparison.
                imageLoader.displayImage(UrlUtils.addHttpPrefix(imgUrl), avatarView, displayOptions);
            }
            //赋值地址
            avatarView.setTag(imgUrl);
            //格式
            DecimalFormat dformat = new DecimalFormat("#0.00");

            //处理原始价格
            double price = item.optDouble("orig_price");
            // optDouble yields NaN for a missing or non-numeric field, and that case is shown as
            // 0.00.
            if (Double.isNaN(price)) {
                price = 0;
            }
            originalPriceText.setText("¥" + dformat.format(price));
            // The strike-through flag is OR-ed into the existing paint flags, so the other flags
            // stay set.
            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            //处理标题
            String linkWhereBuy = item.optString("where_buy");
            String linkTitle = "";
            // A non-empty where_buy is shown in place of the title field; otherwise the title is
            // used.
            if (linkWhereBuy.length() == 0) {
                linkTitle = item.optString("title");
            } else {
                linkTitle = linkWhereBuy;
            }
            //按用户类型选择图标
            int user_type = item.optInt("user_type");
            String linkUserType = "";
            // user_type 1 picks the first img tag, and any other value, including a missing field
            // read as 0, picks the second. TitleImageGetter resolves the tag's src when
            // Html.fromHtml renders it ahead of the title.
            if (user_type == 1) {
                linkUserType = "<img src='2130837913'>";
            } else {
                linkUserType = "<img src='2130837912'>";
            }
            //格式化标题
            linkTitle = linkUserType + "&nbsp;" + linkTitle;
            titleText.setText(Html.fromHtml(linkTitle, new TitleImageGetter(GoodsItemHolder.this), null));

            //处理拼团价
            double ddPrice = item.optDouble("jdd_price");
            if (Double.isNaN(ddPrice)) {
                ddPrice = 0;
            }
            priceText.setText("¥" + dformat.format(ddPrice));
            groupCountText.setText(item.optString("jdd_num")+"人团");
            // The savings are the original price minus the group price; for example 59.9 and 39.9
            // give "拼团省：20.00元". A larger group price shows a negative amount.
            groupPriceText.setText("拼团省：" + dformat.format(price - ddPrice) + "元");

            //处理已抢
            soldCountText.setText("已抢："+ item.optString("sell_num"));


            //绑定项目项点击事件
            GoodsItemClickListener goodsItemClickListener = new GoodsItemClickListener(GoodsItemHolder.this, item);
            // The listener captures this row's JSON object, and each rebind installs a new
            // listener for the new item.
            rootView.setOnClickListener(goodsItemClickListener);

        }
    }
    //刷新全部
    public void refreshAll() {
        // Redraws every row, the footer included.
        notifyDataSetChanged();
    }
    //商品详情解析
    public void requestItemDetail(final String good_url, final String good_tkl, final String good_pict,final String good_title,final double good_price,final double lastCouponPrice , final String desc){
        //开始
        loadingDialog.show();
        // 请求淘口令
        new TklRequest(good_tkl,good_title,good_pict,new TkLinkCallback(this,good_url,good_tkl,good_price,lastCouponPrice,desc));
    }
}
