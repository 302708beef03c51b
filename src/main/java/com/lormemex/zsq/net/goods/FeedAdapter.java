/*
 * Displays a feed of JSON items in a RecyclerView, taking rows from items and then pendingItems,
 * plus a trailing loading row while hasMore is true. getItemViewType encodes each row's image
 * count in its view type. onCreateViewHolder turns that code back into a span count stored in the
 * row view's tag, and FeedItemViewHolder's constructor reads the tag to size the image grid. bind
 * then fills the text, the favourite state and a nested ImageStripAdapter. Single-image rows are
 * sized from images_info or from sizes cached after image loads, and ImageChangeForwarder redraws
 * a row that was first laid out with the 500 by 500 default.
 */
package com.lormemex.zsq.net.goods;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsq.net.UrlUtils;
import com.app.shipei.BaseViewHolder;
import com.app.shipei.Dimensions;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;
import com.im.HtmlTextSetter;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater inflater;
    Context context;
    public List<JSONObject> items;
    public List<JSONObject> pendingItems;
    ImageLoader imageLoader;
    Map<String, Dimensions> sizeCache;
    LoadingDialog progressDialog;
    public MaterialProgressBarx loadingBar;
    TextView loadingText;
    ViewGroup parentView;
    LoadingViewHolder loadingHolder;
    /**
     * When false, the footer is dropped from the row count, so the loading row disappears.
     */
    boolean hasMore = true;
    /**
     * Filled by the first getScreenWidth call; 0 means not yet measured.
     */
    int screenWidth = 0;
    String noMoreText = "没有更多福利了";
    /**
     * One instance shared by all rows; it is handed to an image strip only for single-image rows
     * whose size is exactly 500 by 500.
     */
    ImageStripAdapter.ImageClickListener imageChangeListener = new ImageChangeForwarder(this);

    public FeedAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.pendingItems = new ArrayList<>();
        this.progressDialog = new LoadingDialog(context);
        this.progressDialog.setPrompt("获取资料中...");
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        // The footer is inflated once here and reused for the footer position instead of being
        // created in onCreateViewHolder; parentView is still null at this point, so the layout is
        // inflated without a parent.
        this.loadingHolder = new LoadingViewHolder(inflater.inflate(R.layout.jijvjiazai, parentView, false));
        this.sizeCache = new HashMap<>();
        // Measures and caches the width up front; this needs context to be an Activity because
        // getScreenWidth casts it.
        getScreenWidth();
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            loadingHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, e.g. 20 items and 5 pending give 26 rows.
        return hasMore ? items.size() + pendingItems.size() + 1 : items.size() + pendingItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The footer index is items.size()+pendingItems.size(); when hasMore is false that index
        // lies beyond getItemCount and is not asked for.
        if (position == items.size() + pendingItems.size()) {
            viewType = -13;
        } else if (position < items.size()) {
            // Rows from items use their hunhe value directly: a value in -70..-61 selects an image
            // grid, -13 the footer, and any other value an imageless row.
            viewType = items.get(position).optInt("hunhe");
        } else {
            if (pendingItems.get(position - items.size()).optInt("hunhe") == 1001) {
                JSONArray images = pendingItems.get(position - items.size()).optJSONArray("images");
                if (images == null) images = new JSONArray();
                // Pending items with hunhe 1001 encode their image count: n images up to 9 give
                // n-70 (3 gives -67, 0 or a missing array gives -70), and more than 9 give -61,
                // the same as 9.
                viewType = images.length() > 9 ? -61 : images.length() - 70;
            } else {
                // -99 is outside the grid range, so such rows get span tag 0 and no image area.
                viewType = -99;
            }
        }
        return viewType;
    }

    /**
     * Row for one feed item, with time, text, a favourite button and a nested RecyclerView of
     * images whose area is sized once at creation from the span count in the row view's tag.
     */
    class FeedItemViewHolder extends BaseViewHolder {
        // enclosing adapter, reached by the listener classes
        final FeedAdapter adapter = FeedAdapter.this;
        /**
         * True for tags below 2, including 0; bind does ratio-based sizing and refresh-listener
         * wiring only when it is set.
         */
        boolean firstColumn = false;
        View itemView;
        private TextView timeText;
        TextView contentText;
        LinearLayout imageContainer;
        ImageView favoriteButton;
        RecyclerView imageList;
        ImageStripAdapter imageAdapter;
        JSONObject item;
        int contentWidth = 0;
        int contentHeight = 0;
        /**
         * Space to the right of the image area: half the usable width for single-image rows, 10dp
         * otherwise.
         */
        int gutter = 0;

        public FeedItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.timeText = (TextView) itemView.findViewById(R.id.shijian);
            this.contentText = (TextView) itemView.findViewById(R.id.neirong);
            this.imageContainer = (LinearLayout) itemView.findViewById(R.id.img_bj1);
            this.favoriteButton = (ImageView) itemView.findViewById(R.id.view_detail_head_item_favTv);
            this.imageList = new RecyclerView(context);
            // Starting width of the screen minus 80dp in all; it is overwritten once the tag is
            // read and kept only if reading the tag fails.
            this.contentWidth = getScreenWidth() - DensityUtil.dp2px(64) - DensityUtil.dp2px(16);
            // Usable width for the image area, the screen less 60dp.
            int totalWidth = getScreenWidth() - DensityUtil.dp2px(60);
            SpanGridLayoutManager layoutManager = null;
            try {
                // The tag is the image count set by onCreateViewHolder; if it is missing, the
                // unboxing throws, the catch below skips all sizing and layoutManager stays null.
                int spanCount = (Integer) itemView.getTag();
                if (spanCount < 2) {
                    firstColumn = true;
                    layoutManager = new SpanGridLayoutManager(context, 1);
                    // One column, with the right half padded away so a single image takes at most
                    // half the width.
                    imageContainer.setPadding(0, DensityUtil.dp2px(5), totalWidth / 2, 0);
                    contentWidth = totalWidth / 2;
                    gutter = totalWidth / 2;
                } else {
                    layoutManager = new SpanGridLayoutManager(context, 3);
                    imageContainer.setPadding(0, DensityUtil.dp2px(5), DensityUtil.dp2px(10), 0);
                    contentWidth = totalWidth - DensityUtil.dp2px(10);
                    gutter = DensityUtil.dp2px(10);
                }
                if (spanCount == 0) {
                    contentHeight = 0;
                } else if (spanCount < 2) {
                    contentHeight = totalWidth / 2 + DensityUtil.dp2px(5);
                } else if (spanCount < 4) {
                    // Cells are a third of the width: 2-3 images give one row, 4-6 give two and 7
                    // or more give three, plus 5dp per row and 5dp of top padding; e.g. with
                    // totalWidth 1000 and 3px per dp, 3 images give 970/3=323+15=338 and 5 images
                    // give 646+30=676.
                    contentHeight = (totalWidth - DensityUtil.dp2px(10)) / 3 + DensityUtil.dp2px(5);
                } else if (spanCount < 7) {
                    contentHeight = ((totalWidth - DensityUtil.dp2px(10)) / 3) * 2 + DensityUtil.dp2px(5) + DensityUtil.dp2px(5);
                } else {
                    contentHeight = ((totalWidth - DensityUtil.dp2px(10)) / 3) * 3 + DensityUtil.dp2px(10) + DensityUtil.dp2px(5);
                }
                // A height of 0 hides the image area; otherwise its size is fixed here, and bind
                // may still resize it for single-image rows.
                if (contentHeight == 0) {
                    try {
                        imageContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                        lp.height = contentHeight;
                        lp.width = totalWidth;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Decoration, layout manager and adapter are set once per holder; bind only replaces
            // the adapter's image list.
            this.imageList.addItemDecoration(new SpacingDecoration(this));
            this.imageList.setLayoutManager(layoutManager);
            this.imageAdapter = new ImageStripAdapter(context);
            this.imageList.setAdapter(imageAdapter);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            imageContainer.addView(this.imageList, -1, -2);
            favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        }

        @Override
        public void bind(Map<String, String> bindData, int position) {
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject bindData, int position) {
            itemView.setTag(position);
            this.item = bindData;
            // create_time is in seconds; a missing value falls back to the current time, which
            // formatTime treats as its first case.
            timeText.setText(formatTime(bindData.optInt("create_time", DateUtil.getTimestampSeconds())));
            String id = bindData.optString("id");
            HtmlTextSetter.setText(contentText, bindData.optString("content"), context, bindData.toString());
            // The favourite state is read again on every bind because holders are reused across
            // items.
            if (BrowseShareDatabase.getInstance(context).containsTitle(id)) {
                favoriteButton.setSelected(true);
            } else {
                favoriteButton.setSelected(false);
            }
            JSONArray images;
            try {
                images = bindData.getJSONArray("images");
            } catch (JSONException e) {
                e.printStackTrace();
                images = new JSONArray();
            }
            double w;
            double h;
            // The size comes from the first images_info entry; if width or height is missing
            // (optDouble gives NaN) or the array is absent, it falls back to the cached size of
            // the first image's thumbnail URL, which stays 500 by 500 until ImageLoadCallback
            // records the real size.
            try {
                JSONObject imageInfo = bindData.getJSONArray("images_info").getJSONObject(0);
                w = imageInfo.optDouble("width");
                h = imageInfo.optDouble("height");
                if (Double.isNaN(w) || Double.isNaN(h)) {
                    int[] size = imageAdapter.getCachedSize(UrlUtils.toSmallThumbnailUrl(images.optString(0)));
                    w = size[0];
                    h = size[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
                int[] size = imageAdapter.getCachedSize(UrlUtils.toSmallThumbnailUrl(images.optString(0)));
                w = size[0];
                h = size[1];
            }
            // For single-image rows, a size of exactly 500 by 500 (also the cache default)
            // attaches the forwarder so the row is redrawn once the real size is cached. When a
            // listener is left from an earlier bind and the size is now known, it is removed.
            // Clearing the text tag in both cases forces the reload below.
            if (firstColumn) {
                if ((w == h) && h == 500) {
                    contentText.setTag("");
                    imageAdapter.setClickListener(imageChangeListener, position);
                } else if (imageAdapter.clickListener != null) {
                    contentText.setTag("");
                    imageAdapter.setClickListener(null, position);
                } else {
                    imageAdapter.setClickListener(null, position);
                }
            }
            // The text view's tag holds the id last bound; sizing and image reload run only when
            // the id changes or the tag was cleared above, so rebinding the same item does not
            // reload its images.
            if (contentText.getTag() == null) contentText.setTag("");
            if (!contentText.getTag().toString().equals(bindData.optString("id"))) {
                if (firstColumn) {
                    imageAdapter.setAlternateLayout(true);
                    if (!Double.isNaN(w) && !Double.isNaN(h)) {
                        double useW;
                        double useH;
                        // Landscape images fill contentWidth and keep their ratio, e.g. 800x400
                        // with contentWidth 500 gives 500x250; portrait and square images get a
                        // contentHeight square.
                        double ratio = w / h;
                        if (w > h) {
                            useW = contentWidth;
                            useH = contentWidth / ratio;
                        } else {
                            useW = contentHeight;
                            useH = contentHeight;
                        }
                        try {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                            // The gutter is added because the container's right padding equals the
                            // gutter for single-image rows.
                            lp.width = (int) useW + gutter;
                            lp.height = (int) useH;
                            imageAdapter.setLayoutSizes((int) useW, (int) useH, contentWidth, contentHeight, w, h, gutter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                            lp.width = contentHeight;
                            lp.height = contentHeight;
                            imageAdapter.setLayoutSizes(contentWidth, contentHeight, contentWidth, contentHeight, w, h, gutter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A fresh list is built and then notifyDataSetChanged redraws the strip; entries
                // that cannot be read are logged and skipped.
                imageAdapter.images = new ArrayList<>();
                for (int i = 0; i < images.length(); i++) {
                    try {
                        imageAdapter.images.add(imageAdapter.toImageItem(images.getString(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                imageAdapter.notifyDataSetChanged();
            }
            // Recorded after the check so that the next bind of the same item skips the reload.
            contentText.setTag(bindData.optString("id"));
        }
    }

    class LoadingViewHolder extends BaseViewHolder {
        public View itemView;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The footer holder writes the progress bar and text into adapter fields so that
            // setLoadingState can change them.
            loadingBar = (MaterialProgressBarx) itemView.findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView) itemView.findViewById(R.id.jrt_jiazaitishi);
        }

        @Override
        public void bind(Map<String, String> bindData, int position) {
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject bindData, int position) {
            itemView.setTag(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case -13:
                // Returns the single prebuilt footer holder, so only one footer view exists.
                holder = loadingHolder;
                break;
            default:
                if (viewType >= -70 && viewType <= -61) {
                    View layout = inflater.inflate(R.layout.list_pengyouquan2, parent, false);
                    // Adding 70 undoes getItemViewType's encoding, e.g. -67 becomes tag 3; the tag
                    // must be set before the holder is built because its constructor reads it.
                    layout.setTag(viewType + 70);
                    holder = new FeedItemViewHolder(layout);
                } else {
                    View layout = inflater.inflate(R.layout.list_pengyouquan2, parent, false);
                    // Tag 0 gives a row whose image area is hidden.
                    layout.setTag(0);
                    holder = new FeedItemViewHolder(layout);
                }
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same position split as getItemViewType: the footer gets an empty object, then come
        // items, then pendingItems offset by items.size().
        if (position == items.size() + pendingItems.size()) {
            ((BaseViewHolder) holder).bind(new JSONObject(), position);
        } else if (position < items.size()) {
            ((BaseViewHolder) holder).bind(items.get(position), position);
        } else {
            ((BaseViewHolder) holder).bind(pendingItems.get(position - items.size()), position);
        }
    }

    public int getScreenWidth() {
        // Measured once; if the display reported width 0 it would be measured again on the next
        // call.
        if (screenWidth != 0) return screenWidth;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        return screenWidth;
    }

    /**
     * false hides the spinner and shows noMoreText; this relies on the footer views that the
     * constructor already captured.
     */
    public void setLoadingState(boolean loading) {
        if (loading) {
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setText("\u3000加载中...\u3000\u3000\u3000");
        } else {
            loadingBar.setVisibility(View.GONE);
            loadingText.setText(noMoreText);
        }
    }

    /**
     * Takes seconds. Times at or after now are the first case, differences under 20 days (1728000
     * s) are shown in the largest whole unit (e.g. 7200 s gives 2 hours, 90 s gives 1 minute), and
     * older times are passed as milliseconds, made by appending three zeros, to formatDate.
     */
    public static String formatTime(int timestamp) {
        String result;
        int now = DateUtil.getTimestampSeconds();
        if (now <= timestamp) {
            result = "刚刚";
        } else {
            int diff = now - timestamp;
            if (diff < 60) {
                result = diff + "秒前";
            } else if (diff < 3600) {
                result = diff / 60 + "分钟前";
            } else if (diff < 86400) {
                result = diff / 3600 + "小时前";
            } else if (diff < 1728000) {
                result = diff / 86400 + "天前";
            } else {
                result = DateUtil.formatDate(timestamp + "000");
            }
        }
        return result;
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }
}
