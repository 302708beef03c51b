/*
 * Fills a ListView from string maps, each built by buildItem, through getView with a holder cached
 * in the row's tag. Row look comes from public int arrays that getView reads on every call, so
 * changing them and calling notifyDataSetChanged restyles all rows. paddingConfig sets row height,
 * side padding, separator color and background arguments; the size arrays set width, height and a
 * margin; the style arrays set text size and color. Each image view remembers its last source in
 * its tag to avoid reloading. getItem returns null and getItemId returns 0, so callers index items
 * themselves.
 */
package com.app.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.lormemex.productdetail.DrawableUtil;

public class MapListAdapter extends BaseAdapter {


    Context context;

    public List<Map<String, String>> items;

    /**
     * Indices 0 and 1 go to DrawableUtil.createBackground, 2 is the row height (applied only when
     * above 0), 3 and 4 are left and right padding, and 5 is the separator color; -1 as a color
     * int is opaque white.
     */
    public int[] paddingConfig = new int[]{-1, -1, 100, 10, 10, -1};


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Each size array holds width, height and one margin in pixels; the margin is the right margin
     * for thumbSize and the left margin for avatarSize and badgeSize.
     */
    public int[] thumbSize = new int[]{150, 150, 10};
    /**
     * Text size in dip (ignored when 0 or less) and ARGB color, here 14 and opaque black;
     * subtitleStyle adds the subtitle's left margin as a third entry.
     */
    public int[] titleStyle = new int[]{14, 0xFF000000};

    public int[] subtitleStyle = new int[]{14, 0xFF000000, 10};

    public int[] avatarSize = new int[]{150, 150, 10};
    public int[] badgeSize = new int[]{150, 150, 10};

    public MapListAdapter(Context context) {
        this.context = context;

        this.items = new ArrayList<Map<String, String>>();


        inflater = LayoutInflater.from(context);

        inflater = LayoutInflater.from(context);

        imageLoader = ImageLoader.getInstance();
        avatarOptions = createImageOptions();
        imageOptions = createImageOptions();


    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder viewHolder = null;

        // A new row is inflated and its views looked up once; a reused row takes its holder back
        // from the tag.
        if (convertView == null) {

            viewHolder = new ItemViewHolder();

            convertView = inflater.inflate(R.layout.ok_liebiao_80125, null);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.touxiang);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.biaoti);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.xinxi);
            viewHolder.containerLayout = (RelativeLayout) convertView.findViewById(R.id.bj);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.badgeView = (ImageView) convertView.findViewById(R.id.xiaobiao);
            viewHolder.separatorView = (TextView) convertView.findViewById(R.id.gengexian);
            viewHolder.separatorView2 = (TextView) convertView.findViewById(R.id.gengexian2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        try {

            if (paddingConfig[2] > 0) {
                try {

                    viewHolder.containerLayout.setPadding(paddingConfig[3], 0, paddingConfig[4], 0);


                    // The cast assumes the container sits in a LinearLayout; if it does not, the
                    // exception is printed and only this block is skipped, as with each inner try
                    // below.
                    LinearLayout.LayoutParams liParams = (LinearLayout.LayoutParams) viewHolder.containerLayout.getLayoutParams();
                    liParams.height = paddingConfig[2];


                    viewHolder.containerLayout.setLayoutParams(liParams);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            try {
                LinearLayout.LayoutParams wl = (LinearLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
                wl.width = thumbSize[0];
                wl.height = thumbSize[1];
                wl.rightMargin = thumbSize[2];
                viewHolder.imageView.setLayoutParams(wl);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                LinearLayout.LayoutParams wl = (LinearLayout.LayoutParams) viewHolder.separatorView.getLayoutParams();


                viewHolder.separatorView.setBackgroundColor(paddingConfig[5]);


                // The height comes from the item's "gengexian" text, which buildItem stores from
                // its int argument; a missing or non-numeric value throws after the color is
                // already set and leaves the height unchanged.
                wl.height = Integer.parseInt(items.get(position).get("gengexian"));


                viewHolder.separatorView.setLayoutParams(wl);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                LinearLayout.LayoutParams wl = (LinearLayout.LayoutParams) viewHolder.subtitleView.getLayoutParams();
                wl.leftMargin = subtitleStyle[2];
                viewHolder.subtitleView.setLayoutParams(wl);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                LinearLayout.LayoutParams wl = (LinearLayout.LayoutParams) viewHolder.avatarView.getLayoutParams();
                wl.width = avatarSize[0];
                wl.height = avatarSize[1];
                wl.leftMargin = avatarSize[2];
                viewHolder.avatarView.setLayoutParams(wl);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                LinearLayout.LayoutParams wl = (LinearLayout.LayoutParams) viewHolder.badgeView.getLayoutParams();
                wl.width = badgeSize[0];
                wl.height = badgeSize[1];
                wl.leftMargin = badgeSize[2];
                viewHolder.badgeView.setLayoutParams(wl);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // A missing key makes get return null and the length call throw; the outer catch
            // prints it, and the rest of the row keeps whatever its last bind set.
            if (items.get(position).get("img").length() > 0) {
                viewHolder.imageView.setVisibility(View.VISIBLE);

                // An empty tag stands for nothing loaded yet, so the comparison below works; the
                // image is requested only when the URL differs from the last one loaded into this
                // view.
                if (viewHolder.imageView.getTag() == null) {
                    viewHolder.imageView.setTag("");
                }


                if (!viewHolder.imageView.getTag().toString().equals(items.get(position).get("img"))) {
                    imageLoader.displayImage(items.get(position).get("img"), viewHolder.imageView, imageOptions);


                }
                viewHolder.imageView.setTag(items.get(position).get("img"));
            } else {
                viewHolder.imageView.setVisibility(View.GONE);
            }

            // Title and subtitle are parsed as HTML, so they may carry markup.
            viewHolder.titleView.setText(Html.fromHtml(items.get(position).get("biaoti")));
            viewHolder.titleView.setTextColor(titleStyle[1]);
            if (titleStyle[0] > 0) {
                viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleStyle[0]);
            }

            viewHolder.subtitleView.setText(Html.fromHtml(items.get(position).get("xinxi")));
            viewHolder.subtitleView.setTextColor(subtitleStyle[1]);
            if (subtitleStyle[0] > 0) {
                viewHolder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, subtitleStyle[0]);
            }

            if (items.get(position).get("xinxi").length() > 0) {
                viewHolder.subtitleView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.subtitleView.setVisibility(View.GONE);
            }


            if (items.get(position).get("touxiang").length() > 0) {
                viewHolder.avatarView.setVisibility(View.VISIBLE);

                if (viewHolder.avatarView.getTag() == null) {
                    viewHolder.avatarView.setTag("");
                }


                if (!viewHolder.avatarView.getTag().toString().equals(items.get(position).get("touxiang"))) {
                    // "drawable://<id>" names a local drawable resource
                    if (items.get(position).get("touxiang").startsWith("drawable://")) {

                        int mm = Integer.parseInt(StringUtil.replaceAllSafe(items.get(position).get("touxiang"), "drawable://", ""));

                        viewHolder.avatarView.setImageResource(mm);


                    } else {
                        imageLoader.displayImage(items.get(position).get("touxiang"), viewHolder.avatarView, avatarOptions);

                    }


                }
                viewHolder.avatarView.setTag(items.get(position).get("touxiang"));
            } else {
                viewHolder.avatarView.setVisibility(View.GONE);

            }

            if (items.get(position).get("xiaobiao").length() > 0) {
                viewHolder.badgeView.setVisibility(View.VISIBLE);

                if (viewHolder.badgeView.getTag() == null) {
                    viewHolder.badgeView.setTag("");
                }

                if (!viewHolder.badgeView.getTag().toString().equals(items.get(position).get("xiaobiao"))) {
                    imageLoader.displayImage(items.get(position).get("xiaobiao"), viewHolder.badgeView, imageOptions);

                }
                viewHolder.badgeView.setTag(items.get(position).get("xiaobiao"));
            } else {
                viewHolder.badgeView.setVisibility(View.GONE);

            }


            // With no badge, avatar or subtitle the title is centered on its own; otherwise it is
            // left-aligned.
            if (items.get(position).get("xiaobiao").length() == 0 && items.get(position).get("touxiang").length() == 0 && items.get(position).get("xinxi").length() == 0) {
                viewHolder.titleView.setGravity(Gravity.CENTER);
            } else {
                viewHolder.titleView.setGravity(Gravity.LEFT);
            }


            viewHolder.containerLayout.setBackgroundDrawable(DrawableUtil.createBackground(0, paddingConfig[0], paddingConfig[1], -2));


        } catch (Exception ef) {
            ef.printStackTrace();
        }


        return convertView;
    }

    /**
     * Shared by the avatar and item images: memory and disk caching with a 400 ms fade-in, and no
     * placeholder drawables.
     */
    public DisplayImageOptions createImageOptions() {

        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).displayer(new FadeInBitmapDisplayer(400)).bitmapConfig(Bitmap.Config.ALPHA_8).build();

    }


    /**
     * Packs one row's fields as strings under the keys getView reads; jvli becomes the separator
     * height text, so 2 is stored as "2". getView calls length on img, xinxi, touxiang and
     * xiaobiao, so a null value for any of them cuts that row's bind short.
     */
    public Map<String, String> buildItem(String img, String biaoti, String xinxi, String touxiang, String xiaobiao, int jvli, String columns) {
        Map<String, String> dataItem = new HashMap<String, String>();
        dataItem.put("img", img);
        dataItem.put("biaoti", biaoti);
        dataItem.put("xinxi", xinxi);
        dataItem.put("touxiang", touxiang);
        dataItem.put("xiaobiao", xiaobiao);
        dataItem.put("gengexian", jvli + "");
        dataItem.put("canshu", columns);

        return dataItem;
    }


    private LayoutInflater inflater;

    /**
     * Holds the looked-up views of one row so getView skips findViewById on reuse.
     */
    static class ItemViewHolder {
        TextView titleView;
        TextView subtitleView;
        TextView separatorView;
        TextView separatorView2;
        ImageView imageView;
        ImageView badgeView;
        ImageView avatarView;
        RelativeLayout containerLayout;
    }


    ImageLoader imageLoader;
    public DisplayImageOptions avatarOptions;
    public DisplayImageOptions imageOptions;


}
