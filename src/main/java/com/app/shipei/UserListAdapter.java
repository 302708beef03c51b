/*
 * Drives a RecyclerView of user rows from JSONObjects, showing nickname, phone and an avatar
 * loaded with Glide. When hasMore is set, one extra position past the last item holds a single
 * pre-built footer. The footer carries the loading indicator, the empty view and the invite
 * button, and setLoadingState switches between them. Clicking a row hands its JSON to
 * ChatClickListener. The footer's invite button opens the share page through InviteClickListener.
 */
package com.app.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zzb.R;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    public List<JSONObject> items;
    private LayoutInflater inflater;
    public DisplayImageOptions defaultOptions;
    /**
     * Both point into the footer's views and are assigned by the FooterHolder constructor. They
     * are set once the adapter constructor finishes and are used by setLoadingState.
     */
    public MaterialProgressBarx loadingBar;
    TextView loadingText;
    public boolean loading = false;
    /**
     * Starts empty in the constructor; no shown method reads or writes it afterwards.
     */
    Map<String, Dimensions> bitmapInfos;
    FooterHolder footerHolder;
    ViewGroup parent;
    LoadingDialog progressDialog;
    boolean hasMore = true;
    int loadCount = 0;

    // 构造函数初始化
    public UserListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        progressDialog = new LoadingDialog(context);
        progressDialog.setPrompt("获取资料中...");
        this.inflater = LayoutInflater.from(context);
        // The same drawable is used as the placeholder for empty, loading and failed images.
        this.defaultOptions = buildImageOptions(R.drawable.mmrr);
        this.bitmapInfos = new HashMap<String, Dimensions>();
        // The footer is inflated once here, and onCreateViewHolder returns this same instance.
        // Creating it also fills loadingBar and loadingText.
        this.footerHolder = new FooterHolder(inflater.inflate(R.layout.tuanduikong, parent, false));
    }

    /**
     * Hides only the footer's root view; the footer position still counts in getItemCount.
     */
    public void setFooterVisible(boolean visible) {
        if (visible) {
            footerHolder.rootView.setVisibility(View.VISIBLE);
        } else {
            footerHolder.rootView.setVisibility(View.GONE);
        }
    }

    public DisplayImageOptions buildImageOptions(int drawable) {
        // Images are cached in memory and on disk, and EXIF orientation is ignored.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(drawable)
                .showImageOnLoading(drawable)
                .showImageOnFail(drawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
        return options;
    }

    @Override
    public int getItemCount() {
        // 需要时在末尾多出一个加载项
        return hasMore ? items.size() + 1 : items.size();
    }

    // 确定项目类型
    @Override
    public int getItemViewType(int position) {
        // The footer position, equal to items.size(), gets type -13. All other positions get -99,
        // which onCreateViewHolder maps to a user row.
        return position == items.size() ? -13 : -99;
    }

    // 通用绑定方法
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 处理底部加载项
        if (position == items.size()) {
            // In a StaggeredGridLayoutManager this makes the footer span every column. With
            // another layout manager the cast throws, is logged, and binding still continues.
            try {
                // 设置加载项占满全行
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            BaseViewHolder baseHolder = (BaseViewHolder) holder;
            // The footer has no data item, so an empty JSONObject is bound just to set its tag and
            // invite listener.
            baseHolder.bind(new JSONObject(), position);
        } else if (position < items.size()) {
            ((BaseViewHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case -13:
                // Returns the single footer built in the constructor rather than inflating one, so
                // there is only one footer instance.
                holder = footerHolder; // 返回预创建的底部加载项
                break;
            default:
                // Any type other than -13 inflates a new user row attached to the RecyclerView
                // parent.
                holder = new ItemHolder(inflater.inflate(R.layout.wode_fensi, parent, false));
                break;
        }
        return holder;
    }

    // 更新加载状态显示
    public void setLoadingState(boolean isLoading) {
        // While loading, the indicator and loading text show and the empty view is hidden.
        if (isLoading) {
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");

            footerHolder.loadingView.setVisibility(View.VISIBLE);
            footerHolder.emptyView.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.GONE);
            loadingText.setText("没有更多记录了");

            // After loading, an empty list shows the empty view instead. Otherwise the loading
            // area stays visible with the bar hidden and the text "没有更多记录了".
            if (items.size() == 0) {
                footerHolder.loadingView.setVisibility(View.GONE);
                footerHolder.emptyView.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loadingView.setVisibility(View.VISIBLE);
                footerHolder.emptyView.setVisibility(View.GONE);
            }
        }
    }

    // 刷新所有项目
    public void refreshAll() {
        // Rebinds every visible holder, the footer included, with no per-item change tracking.
        notifyDataSetChanged();
    }

    /**
     * The footer row. Its constructor also assigns the adapter's loadingBar and loadingText
     * fields, so building it has effects outside this holder.
     */
    class FooterHolder extends BaseViewHolder {
        // 外部适配器，供点击监听使用
        final UserListAdapter adapter = UserListAdapter.this;
        public View loadingView;
        public View emptyView;
        public View inviteButton;
        public View rootView;

        public FooterHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            loadingBar = itemView.findViewById(R.id.jrt_loading_icon);
            loadingText = itemView.findViewById(R.id.jrt_jiazaitishi);

            loadingView = itemView.findViewById(R.id.jiazaidh);
            emptyView = itemView.findViewById(R.id.jiazaidh2);

            inviteButton = itemView.findViewById(R.id.yaoqing);
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            rootView.setTag(position);
        }

        @Override
        public void bind(JSONObject item, int position) {
            rootView.setTag(position);

            // A new InviteClickListener is attached on every bind; it needs only this holder's
            // adapter context.
            inviteButton.setOnClickListener(new InviteClickListener(this));
        }
    }

    // 用户列表项
    class ItemHolder extends BaseViewHolder {
        // 外部适配器，供点击监听使用
        final UserListAdapter adapter = UserListAdapter.this;
        View root;
        private TextView nameView;
        private TextView phoneView;
        ImageView avatarView;
        /**
         * The avatar URL last loaded into this holder. It starts empty, so the first non-empty URL
         * always loads and a recycled holder skips reloading an unchanged one.
         */
        String lastAvatar = "";

        public ItemHolder(View itemView) {
            super(itemView);
            root = itemView;
            nameView = itemView.findViewById(R.id.name);
            phoneView = itemView.findViewById(R.id.shouji);
            avatarView = itemView.findViewById(R.id.img);
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            root.setTag(position);
        }

        @Override
        public void bind(JSONObject item, int position) {
            root.setTag(position);

            String customName = item.optString("nickname");
            String phone = item.optString("phone");
            nameView.setText(customName);
            phoneView.setText(phone);
            // When nickname equals phone, for example both "abc", the name view is hidden so the
            // same text is not shown twice.
            if (customName.equals(phone)) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(View.VISIBLE);
            }
            String avatar = item.optString("avatar");
            // 相对路径时补全域名
            if (avatar.startsWith("/static")) {
                avatar = UrlUtils.decryptString("") + avatar;
            }

            // Skipping an identical URL avoids restarting Glide and the crossfade each time an
            // unchanged row is rebound.
            if (!lastAvatar.equals(avatar)) {
                loadImage(avatar, avatarView, R.drawable.ic_launcher, R.drawable.ic_launcher);
            }
            lastAvatar = avatar;
            // The listener captures this bind's item, so a recycled row always opens the chat for
            // its current user.
            root.setOnClickListener(new ChatClickListener(this, item));
        }
    }

    /**
     * Loads url into iv with the given placeholder and error drawables and a crossfade. Only the
     * check for ".gif" or ".GIF" differs: a match uses DiskCacheStrategy.RESOURCE, while other
     * spellings such as ".Gif" use Glide's default strategy.
     */
    public void loadImage(String url, ImageView iv, int placeholder, int error) {
        if (url.contains(".gif") || url.contains(".GIF")) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeholder)
                            .error(error)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeholder)
                            .error(error))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv);
        }
    }
}
