/*
 * Feeds a RecyclerView of product reviews laid out as summary rows first, then comment rows, then
 * a single loading footer as the last row. The header and footer holders are built once in the
 * constructor and handed back from onCreateViewHolder instead of being inflated, while each
 * comment row gets its own CommentViewHolder that embeds a three-column grid of the review's
 * videos and images. Callers fill comments and summaries directly and then call refresh;
 * setFooterVisible and setLoadingState switch the footer between a spinner and an end message.
 * setParams should run before comment rows are created, because each CommentViewHolder reads
 * goodsId and skuId in its constructor.
 */
package com.lormemex.zsq.Jingdong;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.jingdong.huadong.ScreenUtil;
import com.common.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.UrlUtils;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;

    String goodsId = "";
    String skuId = "";
    public List<JSONObject> comments;  //所有评论。
    public List<JSONObject> summaries; //顶部的评论统计信息。

    private LayoutInflater inflater;
    public com.nostra13.universalimageloader.core.DisplayImageOptions placeholderOptions;
    public com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions;
    ImageLoader imageLoader;
    LoadingDialog helper;
    /**
     * Filled from ScreenUtil in the constructor; bind reads index 0 as the base width for the
     * media grid's row height.
     */
    int[] screenSize;
    String tag;
    /**
     * The context is cast to Activity for ScreenUtil.getScreenSize, so passing any other Context
     * throws a ClassCastException here.
     */
    public CommentAdapter(Context context,String tag) {
        this.context = context;
        this.tag=tag;
        summaries = new ArrayList<>();
        comments = new ArrayList<>();
        placeholderOptions = application.buildDisplayOptions(R.drawable.mmrr);
        avatarOptions = application.buildPlainDisplayOptions();
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        helper = new LoadingDialog(context);
        screenSize = ScreenUtil.getScreenSize((Activity) context);
        // Both holders are created once so the same instances can be returned for every type 0 and
        // type 2 request; the LoadingHolder constructor also assigns loadingBar and loadingText,
        // which setLoadingState needs.
        headerHolder = new HeaderHolder(new LinearLayout(context));
        footerHolder = new LoadingHolder(inflater.inflate(R.layout.jijvjiazai, null, false));
    }

    public void refresh() {
        // Every row, including the footer, is laid out anew; the row count may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row per summary and per comment plus the footer: 1 summary and 10 comments give 12
        // rows, and with both lists empty the footer is still the single row.
        return comments.size() + summaries.size() + 1;
    }

    public HeaderHolder headerHolder;
    LoadingHolder footerHolder;
    /**
     * The footer is hidden with GONE instead of being removed, so getItemCount and the row
     * positions do not change.
     */
    public void setFooterVisible(boolean visible) {
        if (visible) {
            footerHolder.loadingView.setVisibility(View.VISIBLE);
        } else {
            footerHolder.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Assigned by the LoadingHolder constructor, which runs inside the adapter constructor, so
     * setLoadingState can use them from the start.
     */
    TextView loadingText;
    MaterialProgressBarx loadingBar;
    public void setLoadingState(boolean loading) {
        if (loading) {
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");
        } else {
            loadingBar.setVisibility(View.GONE);
            loadingText.setText("没有更多评论了");
        }
    }

    /**
     * Footer row; bind only tags its view with the position, since the footer has no data of its
     * own.
     */
    class LoadingHolder extends BaseHolder {
        public View loadingView;

        public LoadingHolder(View itemView) {
            super(itemView);
            loadingView = itemView;
            loadingBar = (MaterialProgressBarx) itemView.findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView) itemView.findViewById(R.id.jrt_jiazaitishi);
        }

        @Override
        public void bind(JSONObject item, int position) {
            loadingView.setTag(position);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The footer test comes first: with 1 summary and 10 comments, position 11 is the footer,
        // 0 is the summary and 1 to 10 are comments.
        if (position == summaries.size() + comments.size()) {
            return 2;//底部“加载中”布局
        } else if (position < summaries.size()) {
            return 0;//顶部摘要布局
        } else {
            return 1;//普通评论布局
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer receives an empty JSONObject; comment positions are shifted back by the
        // summary count, so with one summary, position 3 binds comments.get(2).
        if (position == summaries.size() + comments.size()) {
            ((BaseHolder) holder).bind(new JSONObject(), position);
        } else if (position < summaries.size()) {
            ((BaseHolder) holder).bind(summaries.get(position), position);
        } else {
            int p = position - summaries.size();
            ((BaseHolder) holder).bind(comments.get(p), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        switch (viewType) {
            case 0:
                // The same HeaderHolder instance is returned on every type 0 request rather than a
                // new one.
                holder = headerHolder;//顶部
                break;
            case 2:
                holder = footerHolder;//底部加载“正在加载”
                break;
            default:
                // Inflated against the parent for correct layout params but not attached, since
                // RecyclerView attaches rows itself.
                holder = new CommentViewHolder(inflater.inflate(R.layout.ok_jingdong_pinglun, parent, false));//普通布局
                break;
        }
        return holder;
    }

    public void setParams(String goodsId, String skuId) {
        this.goodsId = goodsId;
        this.skuId = skuId;
    }

    /**
     * Summary row wrapping the empty LinearLayout made by the adapter; bind only tags the
     * container with its position and does not read the summary JSON.
     */
    public class HeaderHolder extends BaseHolder {
        public LinearLayout container;

        public HeaderHolder(View headerView) {
            super(headerView);
            this.container = (LinearLayout) headerView;

        }

        @Override
        public void bind(JSONObject summary, int position) {
            container.setTag(position);
        }
    }

    class CommentViewHolder extends BaseHolder {
        TextView titleView;
        TextView infoView;
        LinearLayout rootLayout;
        View itemView;
        ImageView avatarView;
        TextView nicknameView;
        TextView timeView;
        RecyclerView mediaList;
        ProductAdapter mediaAdapter;

        public CommentViewHolder(View view) {
            super(view);
            this.itemView=view;
            titleView = (TextView) view.findViewById(R.id.biaoti);
            infoView = (TextView) view.findViewById(R.id.xinxi);
            rootLayout = (LinearLayout) view.findViewById(R.id.root);
            avatarView = (ImageView) view.findViewById(R.id.xq_pinglun_user_img);
            nicknameView = (TextView) view.findViewById(R.id.xq_pinglun_user_name);
            timeView = (TextView) view.findViewById(R.id.shijian);
            mediaList = new RecyclerView(context);
            SpanGridLayoutManager spanLayoutManager = new SpanGridLayoutManager(context, 3);
            mediaList.setLayoutManager(spanLayoutManager);
            // goodsId and skuId are read at this moment, so a later setParams call does not reach
            // holders already created.
            mediaAdapter = new ProductAdapter(context,tag,goodsId,skuId);
            mediaList.setAdapter(mediaAdapter);
            // The grid is appended with MATCH_PARENT width (-1) and WRAP_CONTENT height (-2); bind
            // later replaces the height with a computed value.
            rootLayout.addView(mediaList, -1, -2);
        }

        @Override
        public void bind(JSONObject comment, int position) {
            // The position is stored as a string tag, which LoadMoreScrollListener parses with
            // Integer.parseInt from the first attached child.
            itemView.setTag(position+"");
            titleView.setText(comment.optString("content"));
            String s = comment.optString("productSize");

            // The size label is added only when productSize is present, so a review without a size
            // shows just the color part.
            if(s.length() > 0){
                s = " 型号:" + s;
            }

            infoView.setText("颜色:" + comment.optString("productColor") + s);

            // New lists on every bind keep a recycled holder from showing the previous review's
            // media; videos go into topItems and images into items.
            mediaAdapter.topItems=new ArrayList<>();
            mediaAdapter.items=new ArrayList<>();
            String avararUrl = UrlUtils.toThumbnailUrl(comment.optString("userImage"));
            // The tag records the last avatar URL used for this view and is seeded with an empty
            // string so the toString call below cannot hit null.
            if (avatarView.getTag() == null) {
                avatarView.setTag("");
            }
            if (avararUrl != avatarView.getTag().toString()) {
                imageLoader.displayImage(avararUrl, avatarView, avatarOptions);
            }
            avatarView.setTag(avararUrl);


            nicknameView.setText(comment.optString("nickname"));
            timeView.setText(StringUtil.left(comment.optString("creationTime"), 10));
            try {
                // optJSONArray returns null for a missing key; CommentLoadCallback puts an array
                // under both keys before adding a comment, and the length calls below rely on
                // that.
                JSONArray videos =  comment.optJSONArray("videos");
                JSONArray images = comment.optJSONArray("images");
                for (int i = 0; i < videos.length(); i++) {
                    mediaAdapter.topItems.add(videos.getJSONObject(i));
                }
                for (int i = 0; i < images.length(); i++) {
                    mediaAdapter.items.add(images.getJSONObject(i));
                }



                if (videos.length() + images.length() > 0) {
                    mediaList.setVisibility(View.VISIBLE);
                    // Usable grid width is the screen width minus 26dp, and each cell is taken as
                    // one third of it.
                    int size = screenSize[0] - DensityUtil.dpToPx(26);
                    //每行三个，按图片数量算出行数
                    int rows = (videos.length() + images.length()) / 3;
                    // Rounds the row count up: 4 items give 4 / 3 = 1, and 1 * 3 < 4, so rows
                    // becomes 2; with 300px cells the grid height is 600px.
                    if (rows * 3 < videos.length() + images.length()) rows += 1;
                    // Guards against layout params that are null or not LinearLayout.LayoutParams;
                    // the height is then left as it was.
                    try {
                        ((LinearLayout.LayoutParams) mediaList.getLayoutParams()).height = rows * (size / 3);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // The nested adapter is notified only after both lists are filled so the grid
                    // draws the new media at once.
                    mediaAdapter.notifyDataSetChanged();
                } else {
                    mediaList.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mediaList.setVisibility(View.GONE);
            }
        }
    }
}
