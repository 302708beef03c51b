/*
 * RecyclerView adapter that shows two image lists in one scroll, topItems first and then items.
 * Positions below topItems.size() use view type 0: an ImageHolder that shows mainUrl with a video
 * icon, and whose click opens a detail screen with the row's remark. The remaining positions use
 * type 1: an ImageOnlyHolder that shows imgUrl, and whose click opens a full-screen viewer over
 * every imgUrl in items. Both lists are public and are read on each call, so after changing them
 * the caller must notify the adapter.
 */
package com.lormemex.zsq.Jingdong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.application;
import com.valbevan.Yinying.ScaleImageView;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zzb.R;
import com.brineto.okvitamiomg.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<JSONObject> items ;
    public List<JSONObject> topItems;
    public DisplayImageOptions imageOptions;
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    LoadingDialog toast;
    Context context;
    String source ="";
    String imageUrl ="";
    String title ;
    /**
     * title, source and imageUrl are never shown in rows; openDetail only forwards them as extras.
     */
    public ProductAdapter(Context context,String title,String source ,String imageUrl) {
        this.context = context;
        this.source  =source;
        this.imageUrl   =imageUrl;
        this.title   =title;
        topItems  = new ArrayList<JSONObject>();
        items  = new ArrayList<JSONObject>();

        imageOptions = application.buildDisplayOptions(R.drawable.mmrr);
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        toast = new LoadingDialog(context);
    }

    @Override
    public int getItemCount()
    {
        // Rows are counted top section first; for example, 2 top items and 5 items give 7 rows.
        return items.size()+topItems.size();
    }
    @Override
    public int getItemViewType(int position) {
        if (position < topItems.size()) return 0; // 头条区
        return 1;                                  // 正文区
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Body rows map back by subtracting the top count: with 2 top items, position 3 binds
        // items.get(1).
        if (position < topItems.size()) {
            ((BaseHolder) holder).bind(topItems.get(position), position);
        } else {
            ((BaseHolder) holder).bind(items.get(position - topItems.size()), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder viewHolder;

        // Both view types inflate the same layout and differ only in holder class. Every branch
        // returns a BaseHolder subclass, which the cast in onBindViewHolder relies on.
        switch (viewType) {
            case 0: {
                View view1 = inflater.inflate(  R.layout.ok_jingdong_pinglun_img, parent, false);
                viewHolder = new ImageHolder(view1);
                break;
            }
            default: {
                View view1 = inflater.inflate( R.layout.ok_jingdong_pinglun_img, parent, false);
                viewHolder = new ImageOnlyHolder(view1);
                break;
            }
        }

        return viewHolder;

    }

    class ImageHolder extends BaseHolder {

         View itemView;
         View videoIcon ;
         ScaleImageView image ;

        public ImageHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            videoIcon = itemView.findViewById(R.id.view_detail_head_item_videoIv);
            image = (ScaleImageView) itemView.findViewById(R.id.img);
            // Only top rows show the video icon; ImageOnlyHolder leaves its visibility as the
            // layout sets it.
            videoIcon.setVisibility(View.VISIBLE);
        }

        @Override
        public void bind(JSONObject item, int position) {
            itemView.setTag( (position)+"");

            String html =    item.optString("mainUrl");
            // The ImageView tag holds the URL last bound to it. A null tag is first replaced by an
            // empty string so that toString() below cannot throw.
            if(image.getTag() ==null){
                image.setTag("");
            }
            if (html != image.getTag().toString()  ) {
                imageLoader.displayImage(UrlUtils.toThumbnailUrl( html), image, imageOptions );

            }

            image.setTag( html );
            // A new listener is attached on every bind, so a click uses the item currently in this
            // row.
            itemView.setOnClickListener(new RemarkClickListener(   ProductAdapter.this,item));

        }
    }
    class ImageOnlyHolder extends BaseHolder {

        View itemView;
        ScaleImageView image ;

        public ImageOnlyHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = (ScaleImageView) itemView.findViewById(R.id.img);
        }

        @Override
        public void bind(JSONObject item, int position) {
            itemView.setTag( (position)+"");

            String html =    item.optString("imgUrl");
            if(image.getTag() ==null){
                image.setTag("");
            }
            if (html != image.getTag().toString()  ) {
                imageLoader.displayImage(UrlUtils.toThumbnailUrl( html), image, imageOptions );

            }

            image.setTag( html );

            // The absolute adapter position is passed here; ImageClickListener subtracts the top
            // count.
            itemView.setOnClickListener(new ImageClickListener( ProductAdapter.this,position));

        }
    }
    /**
     * Opens MainActivity with the row's remark plus the adapter's title, imageUrl and source as
     * extras.
     */
    public void openDetail(String remark) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("biaoti", title);
        intent.putExtra("dizhi", remark);
        intent.putExtra("img", imageUrl);
        intent.putExtra("laiyuan", source);
        context.startActivity(intent);
    }
    public void openImageViewer(int position) {
        // The viewer gets every body item's imgUrl in order, with an empty string where one is
        // missing, so the position index lines up with items.
        ArrayList<String> lanmuList = new ArrayList<String>();
        for (int i=0; i<items.size(); i++ ) {
            JSONObject item = items.get(i);
            lanmuList.add(item.optString("imgUrl"));
        }
        // context must be an Activity, because it is cast to one after the viewer starts in order
        // to apply the fade transition.
        Intent intent = new Intent(context, com.evrilix.EvriLix.MainActivity.class);
        intent.putExtra("weizhi", position);
        intent.putStringArrayListExtra("img", lanmuList);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }
}
