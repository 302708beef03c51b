/*
 * Shows up to six image thumbnails for one feed item in a nested grid and opens a full-screen
 * viewer on tap. FeedItemViewHolder fills images with one-key maps from toImageItem and sets the
 * layout mode, size limits and refresh listener, then calls notifyDataSetChanged. A static cache
 * shared by all instances maps thumbnail URLs to measured sizes; ImageLoadCallback fills it and
 * getCachedSize reads it. When there are more than six images, the sixth cell shows how many are
 * hidden.
 */
package com.lormemex.zsq.net.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsq.net.UrlUtils;
import com.app.shipei.BaseViewHolder;
import com.app.shipei.Dimensions;
import com.lormemex.productdetail.application;
import com.lormemex.zzb.R;
import com.evrilix.EvriLix.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 多图带
 */
public class ImageStripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Static, so sizes measured by one strip serve every strip; whichever of getCachedSize,
     * putSize or the constructor runs first creates it.
     */
    public static Map<String, Dimensions> sizeCache;
    private LayoutInflater inflater;
    Context context;
    public List<Map<String, String>> images;
    ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    /**
     * Picks the cell layout in onCreateViewHolder, and turns on the size limits in bind and size
     * recording in ImageLoadCallback.
     */
    public boolean alternateLayout =false;
    public ImageClickListener clickListener;
    /**
     * Feed row position sent back through clickListener.
     */
    int clickPosition;
    int itemWidthLimit;
    int itemHeightLimit;
    int spacing;
    int columns;
    /**
     * Image width and height from setLayoutSizes; ImageLoadCallback compares both with 500 to
     * decide on a redraw.
     */
    double ratioWidth;
    double ratioHeight;
    int maxItems;

    public interface ImageClickListener{
        void onItemNeedsRefresh(int position);
    }

    public int[] getCachedSize(String uri) {
        // A new array on each call, 500 by 500 when the URI is not cached, so callers may change
        // it.
        int[] defaultSize = new int[]{500, 500};
        if (sizeCache == null) sizeCache = new HashMap<>();
        Dimensions d = sizeCache.get(uri);
        if (d != null) {
            defaultSize[0] = d.width;
            defaultSize[1] = d.height;
        }
        return defaultSize;
    }

    public void putSize(String uri, int width, int height) {
        if (sizeCache == null) sizeCache = new HashMap<>();
        Dimensions d = new Dimensions();
        d.width = width;
        d.height = height;
        sizeCache.put(uri, d);
    }

    public ImageStripAdapter(Context context) {
        this.context = context;
        this.images = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = application.defaultDisplayOptions;
        if (sizeCache == null) sizeCache = new HashMap<>();
    }

    public void openViewer(int position) {
        // Every image URL is passed, not only the six visible ones, with the tapped index under
        // weizhi; the fade transition needs an Activity context, and the cast error is logged
        // otherwise.
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            urls.add(images.get(i).get("img"));
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("weizhi", position);
        intent.putStringArrayListExtra("img", urls);
        context.startActivity(intent);
        try {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the strip at six cells, e.g. 9 images show 6.
        return images.size() <= 6 ? images.size() : 6;
    }
    @Override
    public int getItemViewType(int position) {
        // Every cell shares one view type and the id 0.
        return 1;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen when a cell is created, so a later change to alternateLayout
        // affects only newly created cells.
        View itemView = !alternateLayout
                ? inflater.inflate(R.layout.list_pengyouquan3_xb_img, parent, false)
                : inflater.inflate(R.layout.list_pengyouquan3_xb_img2, parent, false);
        return new ImageViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(images.get(position), position);
    }
    class ImageViewHolder extends BaseViewHolder {
        // enclosing adapter, reached by the listener classes
        final ImageStripAdapter adapter = ImageStripAdapter.this;
        View itemView;
        ImageView image;
        TextView countText;
        View imageBackground;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.image = (ImageView) itemView.findViewById(R.id.img1);
            this.countText = (TextView) itemView.findViewById(R.id.shengyu);
            this.imageBackground = itemView.findViewById(R.id.img1_bj);
        }

        @Override
        public void bind(JSONObject bindData, int position) {
            itemView.setTag(position + "");
        }

        @Override
        public void bind(Map<String, String> bindData, int position) {
            itemView.setTag(position + "");
            // Only the sixth cell (index 5) shows the overflow, e.g. 8 images give +2.
            if (position == 5 && images.size() > 6) {
                int remaining = images.size() - 6;
                countText.setText("+" + remaining);
                countText.setVisibility(View.VISIBLE);
            } else {
                countText.setVisibility(View.GONE);
            }
            try {
                // Size limits apply only in alternate mode and once setLayoutSizes has given
                // positive sizes.
                if (alternateLayout && itemWidthLimit > 0 && itemHeightLimit > 0) {
                    ViewGroup.LayoutParams lp = imageBackground.getLayoutParams();
                    lp.width = itemWidthLimit;
                    lp.height = itemHeightLimit;
                }
                if (image.getTag() == null) image.setTag("");
                // The ImageView's tag holds the URL last requested, so rebinding the same URL
                // skips a new load; the loader gets the thumbnail URL, while the tag and the
                // viewer use the original.
                if (!image.getTag().toString().equals(images.get(position).get("img"))) {
                    imageLoader.displayImage(UrlUtils.toSmallThumbnailUrl(images.get(position).get("img")), image, displayOptions, new ImageLoadCallback(this));
                }
                image.setTag(images.get(position).get("img"));
                // A new handler on each bind captures this cell's index.
                image.setOnClickListener(new ImageClickHandler(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each image is a one-entry map under img, the key that bind and openViewer read.
     */
    public Map<String, String> toImageItem(String url) {
        Map<String, String> item = new HashMap<>();
        item.put("img", url);
        return item;
    }

    public void setAlternateLayout(boolean alternate) {
        this.alternateLayout = alternate;
    }

    public void setClickListener(ImageClickListener listener, int position) {
        this.clickListener = listener;
        this.clickPosition = position;
    }

    /**
     * Stores the arguments in order; FeedItemViewHolder passes content width, content height and
     * gutter as the third, fourth and last, so they land in spacing, columns and maxItems.
     */
    public void setLayoutSizes(int itemW, int itemH, int containerW, int containerH, double ratioW, double ratioH, int maxCount) {
        this.itemWidthLimit = itemW;
        this.itemHeightLimit = itemH;
        this.spacing = containerW;
        this.columns = containerH;
        this.ratioWidth = ratioW;
        this.ratioHeight = ratioH;
        this.maxItems = maxCount;
    }
}
