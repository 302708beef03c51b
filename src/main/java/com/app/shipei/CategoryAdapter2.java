/*
 * Shows a flat list of category rows in a RecyclerView, where each row is a string map whose
 * "leixing" entry picks the layout: 0 a main heading, 1 a sub heading, anything else an image
 * tile. Callers fill the public items list, for example with maps from buildItem, and notify the
 * adapter. getItemViewType parses the type, onCreateViewHolder picks the holder, and
 * onBindViewHolder hands the row's map to that holder's bind. Image tiles load through the shared
 * ImageLoader with mainOptions and open a detail screen through OpenDetailClickListener.
 */
package com.app.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CategoryAdapter2
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    Context ctx;
    private LayoutInflater mInflater;
    /**
     * Rows in display order; each map needs a numeric "leixing" string, and the holders read the
     * name, id and img entries.
     */
    public List<Map<String, String>> items;
    LoadingDialog loadingDialog;
    ImageLoader m1;
    public DisplayImageOptions mainOptions;

    public CategoryAdapter2(Context context) {
        ctx = context;
        items = new ArrayList<>();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setPrompt("\u83b7\u53d6\u8d44\u6599\u4e2d...");
        mInflater = LayoutInflater.from(context);
        m1 = ImageLoader.getInstance();
        // Every image tile shares these options, so R.drawable.mmrr shows while loading, on
        // failure and for an empty URL.
        mainOptions = buildDisplayOptions(R.drawable.mmrr);
    }

    /**
     * One drawable covers the empty, loading and failed states, and loads are cached in memory and
     * on disk so repeat URLs can be served from cache.
     */
    public DisplayImageOptions buildDisplayOptions(int resId) {
        return new DisplayImageOptions.Builder()
            .showImageForEmptyUri(resId).showImageOnLoading(resId).showImageOnFail(resId)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
            .bitmapConfig(Bitmap.Config.ALPHA_8)
            .build();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Parses the row's "leixing" string. A row from buildItem(2, ...) holds "2", which gives
        // 2, and onCreateViewHolder sends that to the image tile. A missing or non-numeric entry
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(items.get(position).get("leixing"));
    }

    /**
     * Rows are maps, so this reaches the Map overload of bind; the JSONObject overloads here only
     * set the tag.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Any type other than 0 or 1, negative ones included, falls to the image tile layout.
        switch (viewType) {
            case 0:
                holder = new MainCategoryViewHolder(mInflater.inflate(R.layout.ok_fenlei_zhubiao, parent, false));
                break;
            case 1:
                holder = new TitleOnlyViewHolder(mInflater.inflate(R.layout.ok_fenlei_fubiao, parent, false));
                break;
            default:
                holder = new ImageItemViewHolder(mInflater.inflate(R.layout.okleibie_list_mingxi, parent, false));
                break;
        }
        return holder;
    }

    // --- MainCategoryViewHolder (viewType 0) ---
    public class MainCategoryViewHolder
        extends BaseViewHolder
    {
        public View rootView;
        public TextView titleView;

        public MainCategoryViewHolder(View view) {
            super(view);
            rootView = view;
            titleView = (TextView) rootView.findViewById(R.id.biaoti);
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            rootView.setTag(Integer.valueOf(position));
            titleView.setText(item.get("name"));
        }

        @Override
        public void bind(JSONObject item, int position) {
            rootView.setTag(Integer.valueOf(position));
        }
    }

    // --- TitleOnlyViewHolder (viewType 1) ---
    public class TitleOnlyViewHolder
        extends BaseViewHolder
    {
        public View rootView;
        public TextView titleView;

        public TitleOnlyViewHolder(View view) {
            super(view);
            rootView = view;
            titleView = (TextView) rootView.findViewById(R.id.biaoti);
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            rootView.setTag(Integer.valueOf(position));
            titleView.setText(item.get("name"));
        }

        @Override
        public void bind(JSONObject item, int position) {
            rootView.setTag(Integer.valueOf(position));
        }
    }

    // --- ImageItemViewHolder (default) ---
    public class ImageItemViewHolder
        extends BaseViewHolder
    {
        // Lets the top-level click listener reach the adapter.
        final CategoryAdapter2 outer = CategoryAdapter2.this;
        public View rootView;
        ImageView img;
        TextView nameView;
        View bj2;

        public ImageItemViewHolder(View view) {
            super(view);
            rootView = view;
            bj2 = view.findViewById(R.id.beijing);
            img = (ImageView) view.findViewById(R.id.img);
            nameView = (TextView) view.findViewById(R.id.text);
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            rootView.setTag(Integer.valueOf(position));
            try {
                // The tag holds the URL last shown in this recycled view; setting it to an empty
                // string on first use keeps the toString call below from failing on null.
                if (img.getTag() == null) {
                    img.setTag("");
                }
                // Only a changed URL starts a new load, so rebinding the same row does not restart
                // it.
                if (!img.getTag().toString().equals(item.get("img"))) {
                    m1.displayImage(item.get("img"), img, mainOptions);
                }
                img.setTag(item.get("img"));
                nameView.setText(item.get("name"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new listener on each bind captures this row's map, so a recycled view opens the
            // item it now shows.
            rootView.setOnClickListener(new OpenDetailClickListener(this, item));
        }

        @Override
        public void bind(JSONObject item, int position) {
            rootView.setTag(Integer.valueOf(position));
        }
    }

    /**
     * Stores the type as its decimal string so getItemViewType can parse it back; buildItem(0,
     * name, id, img) yields a main heading row.
     */
    public Map<String, String> buildItem(int type, String name, String id, String img) {
        Map<String, String> item = new HashMap<>();
        item.put("leixing", String.valueOf(type));
        item.put("name", name);
        item.put("id", id);
        item.put("img", img);
        return item;
    }
}
