/*
 * RecyclerView adapter for a list of picture maps, each holding its address under "img". Binding
 * loads a thumbnail into the row unless the view's tag shows the same picture is already there,
 * and a tap opens a full-screen viewer with the whole list. In compact mode, rows use a second
 * layout and can be sized from setLayoutMetrics. Each finished load also records the picture's
 * pixel size in a static cache shared by all instances, which getImageSize reads back.
 * setCompactMode and setLayoutMetrics affect only holders created or bound after they run.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zzb.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrilix.EvriLix.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 图片列表适配器
 * 紧凑模式下会记录图片的实际尺寸。
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    public DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    public boolean compactMode = false; // 紧凑模式
    /**
     * Each map needs an "img" entry; bind and openImageViewer read no other key.
     */
    public List<Map<String, String>> items;
    private LayoutInflater inflater;
    /**
     * 图片尺寸缓存
     */
    public static Map<String, Dimensions> sizeCache;
    /**
     * Read by ImageLoadListener2, which notifies itemClickListener when both equal 500.
     */
    double ratioWidth, ratioHeight;
    int spacing; // 间距
    int spanCount; // 列数
    int imageCount; // 图片总数
    /**
     * Applied to the overlay view only when compact mode is on and both values are above zero.
     */
    int columnWidth, columnHeight; // 列宽和列高
    public OnItemClickListener itemClickListener; // 点击监听
    /**
     * 点击位置
     */
    int clickPosition;

    /**
     * 获取图片尺寸
     * @param url 图片URL
     * @return [width, height]，如果缓存中没有则返回默认值[500, 500]
     */
    public int[] getImageSize(String url) {
        // A URL that has never been measured, for instance one loaded in normal mode where sizes
        // are not recorded, gets 500 by 500.
        int[] result = new int[]{500, 500}; // 默认值
        if (sizeCache == null) {
            sizeCache = new HashMap<String, Dimensions>();
        }
        Dimensions s = sizeCache.get(url);
        if (s != null) {
            result[0] = s.width;
            result[1] = s.height;
        }
        return result;
    }

    /**
     * 图片点击监听器接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ImageAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<Map<String, String>>();
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = application.defaultDisplayOptions;
        // Static, so a later adapter keeps the sizes recorded by earlier ones.
        if (sizeCache == null) {
            sizeCache = new HashMap<String, Dimensions>();
        }
    }

    /**
     * 设置图片尺寸到缓存
     * @param url 图片URL
     * @param width 宽度
     * @param height 高度
     */
    public void putImageSize(String url, int width, int height) {
        if (sizeCache == null) {
            sizeCache = new HashMap<String, Dimensions>();
        }
        Dimensions s = new Dimensions();
        s.width = width;
        s.height = height;
        // A repeated URL overwrites its earlier size.
        sizeCache.put(url, s);
    }

    /**
     * 打开图片查看器
     * @param clickPosition 点击位置
     */
    public void openImageViewer(int clickPosition) {
        // 收集图片地址
        ArrayList<String> img = new ArrayList<>();
        // An item without "img" adds null to the list.
        for (int a = 0; a < items.size(); a++) {
            Map<String, String> m = items.get(a);
            img.add(m.get("img"));
        }
        Intent j = new Intent(context, MainActivity.class);
        // The viewer gets the tapped index under "weizhi" and every address under "img", in list
        // order.
        j.putExtra("weizhi", clickPosition); // 位置索引
        j.putStringArrayListExtra("img", img); // 图片列表

        context.startActivity(j);
        // Only an Activity context gets the fade transition; any other context makes the cast
        // throw, which is caught after the viewer has already started.
        try {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 1; // 普通图片
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // compactMode is read only when a holder is created, so holders made before setCompactMode
        // keep their old layout.
        if (!compactMode) {
            // 普通模式布局
            View view = inflater.inflate(R.layout.list_pengyouquan3_img, parent, false);
            return new ImageViewHolder(view);
        } else {
            // 紧凑模式布局
            View view = inflater.inflate(R.layout.list_pengyouquan3_img2, parent, false);
            return new ImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes ImageViewHolder instances.
        Map<String, String> item = items.get(position);
        ((BaseViewHolder) holder).bind(item, position);
    }

    public Map<String, String> createImageMap(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("img", url);
        return map;
    }

    /**
     * 设置紧凑模式
     * @param compact 是否启用紧凑模式
     */
    public void setCompactMode(boolean compact) {
        this.compactMode = compact;
    }

    /**
     * 设置点击监听器
     * @param listener 监听器
     * @param position 点击位置
     */
    public void setOnItemClickListener(OnItemClickListener listener, int position) {
        // The listener fires from ImageLoadListener2 after a compact-mode load, with this stored
        // position rather than the loaded row's index.
        this.itemClickListener = listener;
        this.clickPosition = position;
    }

    /**
     * 设置布局参数（用于动态设置尺寸）
     * @param columnWidth 列宽
     * @param columnHeight 列高
     * @param spanCount 列数
     * @param spacing 间距
     * @param ratioWidth 宽度比例
     * @param ratioHeight 高度比例
     * @param imageCount 图片数量
     */
    public void setLayoutMetrics(int columnWidth, int columnHeight, int spanCount, int spacing, double ratioWidth, double ratioHeight, int imageCount) {
        // The ratios are read by ImageLoadListener2; the column size is read by bind in compact
        // mode.
        this.columnWidth = columnWidth;
        this.columnHeight = columnHeight;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        this.imageCount = imageCount;
    }

    /**
     * 普通图片 ViewHolder
     */
    class ImageViewHolder extends BaseViewHolder {
        /**
         * Lets listeners built with this holder reach the adapter's fields and methods.
         */
        final ImageAdapter adapter = ImageAdapter.this;
        ImageView photoView;
        View itemView, overlayView;
        ImageView couponView;
        TextView priceView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            photoView = (ImageView) itemView.findViewById(R.id.img1);
            priceView = (TextView) itemView.findViewById(R.id.jiage1);
            couponView = (ImageView) itemView.findViewById(R.id.img11);
            overlayView = itemView.findViewById(R.id.img1_bj);
        }


        @Override
        public void bind(Map<String, String> item, final int position) {
            itemView.setTag(position + "");
            try {
                // 紧凑模式：需要设置尺寸
                if (compactMode && columnWidth > 0 && columnHeight > 0) {
                    // Sizes the overlay view, not photoView, to one column cell.
                    ViewGroup.LayoutParams layoutParams = overlayView.getLayoutParams();
                    layoutParams.width = columnWidth;
                    layoutParams.height = columnHeight;
                }

                if (photoView.getTag() == null) {
                    photoView.setTag("");
                }
                // Tag 中记录的图片与当前 item 不同时才重新加载
                if (!photoView.getTag().toString().equals(items.get(position).get("img"))) {
                    // Loads the thumbnail address while the tag keeps the original address, so a
                    // recycled view already showing this picture is not reloaded.
                    imageLoader.displayImage(UrlUtils.toSmallThumbnailUrl(items.get(position).get("img")),
                            photoView, displayOptions, new ImageLoadListener2(this));

                }
                // Set as soon as the load starts, before it completes.
                photoView.setTag(items.get(position).get("img"));

                // 设置点击事件
                photoView.setOnClickListener(new ImageClickListener(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bind(JSONObject item, final int position) {
            // The JSON variant only tags the row and shows no picture.
            itemView.setTag(position + "");
        }
    }
}
