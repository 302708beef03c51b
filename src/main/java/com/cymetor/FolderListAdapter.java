/*
 * ListView adapter for the picker's subfolder list. Wenjianxuanze.loadFolder replaces the public
 * items list and then calls notifyDataSetChanged. Each row shows the name value beside an icon
 * whose visibility follows iconVisible. Rows are recycled through a FolderListItemHolder stored as
 * the view's tag.
 */
package com.cymetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件夹列表 Adapter
 */
public class FolderListAdapter extends BaseAdapter {
    /**
     * Each entry has name and url keys built by Wenjianxuanze.buildEntry. The reference is swapped
     * for a new list rather than cleared.
     */
    public List<Map<String, String>> items;
    public boolean iconVisible = true;
    public int selectedIndex = 0;

    Context context;
    private LayoutInflater inflater;

    public FolderListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }
    
    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so click handlers read items
        // by position.
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderListItemHolder holder;
        // A new row is inflated and its views are cached in a holder; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new FolderListItemHolder();
            convertView = this.inflater.inflate(R.layout.list_wenjianjia, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.text);
            holder.iconView = convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (FolderListItemHolder) convertView.getTag();
        }
        try {
            if (this.iconVisible) {
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so names stay aligned when icons are hidden.
                holder.iconView.setVisibility(View.INVISIBLE);
            }
            holder.nameView.setText(this.items.get(position).get("name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Folder List ItemHolder
     */
    static class FolderListItemHolder {
        TextView nameView;
        View iconView;
    }

}
