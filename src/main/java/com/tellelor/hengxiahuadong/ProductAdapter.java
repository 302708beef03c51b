/*
 * Binds JSON product objects to card views for the cover flow. It repeats the list endlessly by
 * reporting Integer.MAX_VALUE items and reading each position modulo the list size. Each bind
 * fills the image, title, prices, monthly sales and coupon badge, then attaches a
 * ProductClickListener for that item. The loading dialog and the current detail request live here
 * so that the click listener and PurchaseCallback can share them.
 */
package com.tellelor.hengxiahuadong;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.valbevan.Yinying.RCRelativeLayout;
import com.valbevan.Yinying.ShapeImageViewY2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
* 功能描述：商品轮播列表的数据展示适配器
*/
public class ProductAdapter extends CoverFlowAdapter {
    /**
     * Public and reassigned by BaiGundong.clearItems; every lookup uses position % size.
     */
    public List<JSONObject> items;
    Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    /**
     * Card width in pixels; the constructor replaces this initial value with 120dp converted to
     * pixels.
     */
    public int itemWidth = 240;

    LoadingDialog loadingDialog;
    GoodDetailRequest2 purchaseRequest;


    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public ProductAdapter(Context context) {
        this.context = context;
        items = new ArrayList<JSONObject>();
        imageLoader = ImageLoader.getInstance();
        loadingDialog = new LoadingDialog(context);
        itemWidth = DensityUtil.dpToPx(120);
        displayOptions = buildDisplayOptions(R.drawable.mmrr);
    }

    /**
     * One drawable serves for an empty URI, loading and failure; images are cached in memory and
     * on disk and decoded as Bitmap.Config.ALPHA_8.
     */
    public DisplayImageOptions buildDisplayOptions(int defaultRes) {

        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defaultRes)
                .showImageOnLoading(defaultRes)
                .showImageOnFail(defaultRes)

                .cacheInMemory(true)
                .cacheOnDisk(true)

                .considerExifParams(false)

                .bitmapConfig(Bitmap.Config.ALPHA_8)

                .build();

    }

    //实现无限轮播
    @Override
    public View getCoverFlowItem2(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.xblist21_lun, viewGroup, false);
            // Width itemWidth and height -2, which is WRAP_CONTENT; CoverFlowAdapter copies these
            // params onto the wrapper.
            view.setLayoutParams(new FancyCoverFlow.LayoutParams(itemWidth, -2));

            viewHolder = new ViewHolder();
            viewHolder.avatarView = view.findViewById(R.id.avater);
            viewHolder.titleView = view.findViewById(R.id.biaoti);
            viewHolder.finalPriceView = view.findViewById(R.id.xianjia);
            viewHolder.couponPriceView = view.findViewById(R.id.xianjia3);
            viewHolder.originalPriceView = view.findViewById(R.id.yuanjia);
            viewHolder.salesView = view.findViewById(R.id.yuexiao);
            viewHolder.lineView = view.findViewById(R.id.ls);

            viewHolder.couponBackground = view.findViewById(R.id.quan_bj);
            viewHolder.roundLayout = view.findViewById(R.id.yuanjiao);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        try {
            viewHolder.lineView.setBackgroundDrawable(DrawableUtil.createRoundRectDrawable(DensityUtil.dpToPx(5), -1, -1, -2));
            // Maps the endless position into the list: with 3 items, position 7 binds item 1.
            JSONObject item = items.get(i % items.size());
            String avatarUrl = item.optString("good_main_image");
            // The tag holds the URL last requested for this view. It starts as an empty string so
            // that toString cannot hit null, and the image is requested only when the URL changes.
            if (viewHolder.avatarView.getTag() == null)
                viewHolder.avatarView.setTag("");
            if (!avatarUrl.equals(viewHolder.avatarView.getTag().toString()))//不一样的imageUrl
                imageLoader.displayImage(UrlUtils.toThumbnailUrl(avatarUrl), viewHolder.avatarView, displayOptions);
            viewHolder.avatarView.setTag(avatarUrl);

            viewHolder.originalPriceView.setText("原价¥ " + item.optString("good_price"));

            String monthlySales;

            // Sales come from good_moth_amount when present, otherwise from moth_amount.
            if (item.has("good_moth_amount")) {
                monthlySales = item.optString("good_moth_amount");
            } else {
                monthlySales = item.optString("moth_amount");
            }

            // An unparsable value leaves 0 here, and the raw string is shown unchanged.
            double salesValue = 0;
            try {
                salesValue = Double.parseDouble(monthlySales);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (Double.isNaN(salesValue)) {
                salesValue = 0;
            }

            // Counts above 9999 are shown in units of ten thousand with one decimal: 12345 gives
            // 1.2345, formatted as 1.2 followed by 万.
            if (salesValue > 9999) {
                DecimalFormat df = new DecimalFormat("#0.0");
                monthlySales = String.valueOf(df.format(salesValue / 10000)) + "万";
            }

            viewHolder.salesView.setText("月销" + monthlySales);

            String title = item.optString("good_title");
            viewHolder.titleView.setText(Html.fromHtml(title));

            // optDouble yields NaN when the key is missing, and String.valueOf then shows NaN.
            viewHolder.finalPriceView.setText(String.valueOf(item.optDouble("good_price_last_coupon")));

            try {
                DecimalFormat df = new DecimalFormat("#0.0");

                double couponAmount = item.optDouble("coupon_price",0);

                String str_coupon_price = String.valueOf(couponAmount);

                str_coupon_price = str_coupon_price + "";
                // #0.0 turns 5 into 5.0 and 4.56 into 4.6 before StringUtil.replaceAllSafe is
                // applied with .0.
                String text = df.format(Double.parseDouble(str_coupon_price));
                text = StringUtil.replaceAllSafe(text, ".0", "");

                // A zero amount hides the coupon background. Text that parseDouble cannot read,
                // such as a comma decimal separator from the default locale, goes to the catch and
                // hides it too.
                if (Double.parseDouble(text) == 0) {
                    viewHolder.couponBackground.setVisibility(View.GONE);
                } else {
                    viewHolder.couponBackground.setVisibility(View.VISIBLE);
                }

                viewHolder.couponPriceView.setText(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                viewHolder.couponBackground.setVisibility(View.GONE);
            }

            view.setSoundEffectsEnabled(false);//不要声音
            // A new listener is attached on every bind and captures this item for the detail
            // request.
            view.setOnClickListener(new ProductClickListener(this, item));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (viewHolder.roundLayout != null)
            viewHolder.roundLayout.isClipBackground();

        return view;
    }

    @Override
    public int getCount() {
        // An empty list reports 0, so the modulo lookups are never reached with a zero size.
        if (items.size() == 0) {
            return 0;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    public JSONObject getItemAt(int i) {
        return items.get(i % items.size());
    }

    @Override
    public long getItemId(int i) {
        // Returns the raw endless position, not the wrapped list index.
        return i;
    }

    /**
     * Cached in the view tag so that a recycled card skips the findViewById calls.
     */
    static class ViewHolder {
        private ShapeImageViewY2 avatarView;
        private TextView titleView;
        private TextView finalPriceView;
        private TextView couponPriceView;
        private TextView originalPriceView;
        private TextView salesView;
        View lineView;
        View couponBackground;
        RCRelativeLayout roundLayout;
    }

}
