/*
 * Feeds a RecyclerView with goods from several shopping sites, stored as JSON objects, plus one
 * trailing footer row that shows a spinner or an end-of-list message. Each item row shows the
 * image, a struck-through original price, the current price, the site name with a matching logo,
 * and an update time formatted relative to today. Prices arrive in hundredths and are divided by
 * 100. Tapping a row hands its JSON to SiteItemClickListener, which opens the item's url; the
 * footer holder built in the constructor also sets loadingBar and loadingText for setLoadingState.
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
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zzb.R;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SiteGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<JSONObject> items;
    Context context;
    LoadingDialog loadingDialog;
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    /**
     * Assigned by the SiteFooterHolder constructor, which runs inside this adapter's constructor.
     */
    public MaterialProgressBarx loadingBar;
    TextView loadingText;
    SiteFooterHolder footerHolder;

    public  SiteGoodsAdapter(Context context){
        this.context = context;
        items = new ArrayList<JSONObject>();
        loadingDialog = new LoadingDialog(this.context);
        loadingDialog.setPrompt("获取资料中...");
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        displayOptions = buildDisplayOptions(R.drawable.mmrr);
        // One footer is inflated without a parent and returned for every footer view type, instead
        // of being inflated in onCreateViewHolder.
        footerHolder = new SiteFooterHolder ( inflater.inflate(R.layout.jijvjiazai, null, false) );
    }
    //切换显示加载中或者已全部加载完
    public void setLoadingState(boolean isShowLoadingIcon){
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
        // The count is the number of items plus one footer, so an empty list still yields 1 row,
        // with the footer at position 0.
        return items.size() + 1;
    }
    //获取类型
    @Override
    public int getItemViewType(int position){
        // -13 is the footer type and -99 a goods row; onCreateViewHolder uses the same two values.
        if (position == items.size()) {
            return -13;
        }else{
            return -99;
        }
    }
    //绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is bound to an empty JSONObject, and only its position tag is set.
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
                holder = footerHolder;
                break;
            case -99:
                holder = new SiteItemHolder(
                        inflater.inflate(R.layout.xblist22_sjg, parent, false)
                );
                break;
            // An unknown view type falls back to a goods row.
            default:
                holder = new SiteItemHolder(
                        inflater.inflate(R.layout.xblist22_sjg, parent, false)
                );
        }
        return (RecyclerView.ViewHolder) holder;
    }
    //分页布局
    class SiteFooterHolder extends BaseViewHolder
    {
        public View footerView;
        //构造
        public SiteFooterHolder(View itemView) {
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
    class SiteItemHolder extends BaseViewHolder
    {
        //所属适配器
        final SiteGoodsAdapter adapter = SiteGoodsAdapter.this;
        private ImageView avatarView;
        private TextView titleText;
        private TextView priceText;
        private TextView originalPriceText;
        private TextView siteNameText;
        ImageView logoView;
        private TextView timeText;
        View rootView;
        //构造
        public SiteItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatarView = (ImageView) itemView.findViewById(R.id.avater);
            titleText = (TextView) itemView.findViewById(R.id.biaoti);
            priceText = (TextView) itemView.findViewById(R.id.xianjia);
            originalPriceText = (TextView) itemView.findViewById(R.id.yuanjian);
            // 站点标识、站点名称与时间
            logoView = (ImageView) itemView.findViewById(R.id.logo);
            siteNameText = (TextView) itemView.findViewById(R.id.pinpai);
            timeText = (TextView) itemView.findViewById(R.id.shijian);
        }
        //绑定数据
        public void bind(Map<String, String> item, int position){
            rootView.setTag(position);
        }
       //绑定数据
        public void bind(JSONObject item, int position){
            rootView.setTag(position);
            //处理图像
            String imgUrl = item.optString("img_url");
            // The tag keeps the URL last loaded into this image, and starting it as "" avoids a
            // null comparison. An image is requested only when the new URL differs, and here the
            // URL goes to the loader unchanged.
            if (avatarView.getTag() == null) {
                avatarView.setTag("");
            }

            //关联图像
            if (!imgUrl.equals(avatarView.getTag().toString())) {
                imageLoader.displayImage(imgUrl, avatarView, displayOptions);
            }
            //赋值地址
            avatarView.setTag(imgUrl);
            //格式
            DecimalFormat dformat = new DecimalFormat("#0.00");

            //处理原始价格
            double price = item.optDouble("price_org");
            // A missing or non-numeric price_org reads as NaN and is treated as 0.
            if (Double.isNaN(price)) {
                price = 0;
            }
            // Prices are stored in hundredths: 12990 becomes 129.90 after dividing and formatting
            // with "#0.00".
            price = price / 100;
            originalPriceText.setText("¥" + dformat.format(price));
            // OR-ing adds strike-through while keeping the paint's other flags.
            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            //处理标题
            String linkWhereBuy = item.optString("title");
            String linkTitle = "";
            if (linkWhereBuy.length() == 0) {
                linkTitle = item.optString("title");
            } else {
                linkTitle = linkWhereBuy;
            }
            //格式化标题
            titleText.setText(Html.fromHtml(linkTitle));

            //处理现价
            double nowPrice = item.optDouble("price");
            if (Double.isNaN(nowPrice)) {
                nowPrice = 0.0;
            }
            // The current price follows the same steps: NaN becomes 0, and 4550 shows as ¥45.50.
            nowPrice = nowPrice / 100;
            priceText.setText("¥" + dformat.format(nowPrice));

            // 站点名称
            siteNameText.setText(item.optString("site_name"));

            // 根据站点名称设置站点Logo
            setSiteLogo(logoView, item.optString("site_name"));

            // 格式化并显示更新时间（update_time，秒转毫秒）
            timeText.setText(formatTime(item.optString("update_time") + "000"));

            // 绑定点击事件
            final SiteItemClickListener siteItemClickListener = new SiteItemClickListener(SiteItemHolder.this, item);
            // The listener keeps this row's JSON and reaches the adapter's context through this
            // holder.
            rootView.setOnClickListener(siteItemClickListener);

        }
    }

    // 根据站点名称设置 logo
    public void setSiteLogo(ImageView logoView, String site_name) {
        // The logo is made visible first, because a recycled row may have hidden it for a name
        // that matched nothing.
        logoView.setVisibility(View.VISIBLE); // 默认显示

        // The checks run in the order 天, 包, 京, so a name containing more than one of them gets the
        // logo of the first match. A name with none of them, including an empty name, hides the
        // logo.
        if (site_name.contains("天")) {
            logoView.setImageResource(R.drawable.icon_tk_tmall); // 天猫 logo
        } else if (site_name.contains("包")) {
            logoView.setImageResource(R.drawable.icon_tk_taobao); // 淘宝 logo
        } else if (site_name.contains("京")) {
            logoView.setImageResource(R.drawable.icon_tk_jd); // 京东 logo
        } else {
            logoView.setVisibility(View.GONE); // 未知则隐藏
        }
    }

    // 时间格式化方法
    public String formatTime(String backTime) {
        // backTime is the update_time string with "000" appended, which turns seconds into
        // milliseconds, so "1000" becomes 1000000. A missing field gives "000", which parses to 0,
        // while non-digits make Long.parseLong throw NumberFormatException.
        long time = Long.parseLong(backTime);
        long todayStart = DateUtil.parseDate(DateUtil.getDateString("-"));

        // Times at or after todayStart show only hour and minute. Times within the 86400000 ms (24
        // × 60 × 60 × 1000) before it get the "昨天 " prefix, and anything older uses the month-day
        // form.
        if (time >= todayStart) {
            return DateUtil.formatHourMinute(time);
        } else if (time >= todayStart - 86400000L) {
            return "昨天 " + DateUtil.formatHourMinute(time);
        } else {
            return DateUtil.formatMonthDayTime(time);
        }
    }

    //刷新全部
    public void refreshAll() {
        // Redraws every row, the footer included.
        notifyDataSetChanged();
    }

}
