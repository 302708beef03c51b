/*
 * Backs a ListView of menu rows held as string maps. Each map's "img" entry is a drawable resource
 * id stored as text, and its "biaoti" entry is the row label. buildMenuItem produces maps in this
 * shape, and callers add them to menuItems before the list is shown. getView recycles rows through
 * a holder kept in the view tag and hides the divider above the first row.
 */
package com.app.shipei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * Read directly by getCount and getView. Changes made here show only after the owner calls
     * notifyDataSetChanged.
     */
    public List<Map<String, String>> menuItems;  // 菜单数据列表
    public boolean selectable = false;

    public MenuAdapter(Context context) {
        this.menuItems = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null and 0 here. Row data comes from menuItems by position, not through getItem
        // or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        // A fresh row is inflated once and its child views cached in the tag. Later calls reuse
        // the recycled view and holder instead of calling findViewById again.
        if (convertView == null) {
            holder = new MenuViewHolder();
            convertView = inflater.inflate(R.layout.ok_liebiao_80125_bj_wode, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.img);
            holder.title = (TextView) convertView.findViewById(R.id.biaoti);
            holder.divider = convertView.findViewById(R.id.jiange);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        try {
            // Parses the "img" text back into a resource id. A missing or non-numeric value
            // throws, and the catch leaves a recycled row showing its previous icon and label.
            holder.icon.setImageResource(Integer.parseInt(menuItems.get(position).get("img")));
            holder.title.setText(menuItems.get(position).get("biaoti"));

            // Only the row at position 0 hides its divider, so dividers appear between rows and
            // not above the top one.
            if (position == 0) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    // 创建标准菜单项
    public Map<String, String> buildMenuItem(int icon, String label, String code) {
        // The "canshu" code is stored for callers to read back. getView uses only "img" and
        // "biaoti".
        Map<String, String> item = new HashMap<>();
        item.put("img", icon + "");
        item.put("biaoti", label);
        item.put("canshu", code);
        return item;
    }

    // 菜单项视图缓存类
    public final class MenuViewHolder {
        ImageView icon;
        TextView title;
        View divider;
    }
}
