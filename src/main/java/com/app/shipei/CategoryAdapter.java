/*
 * Supplies rows for a list of category names and highlights the one row whose position equals
 * selectedIndex. Callers fill the public items list with maps that carry a "name" key, set
 * selectedIndex, and then ask the list to redraw. getView restyles each row from scratch, so a
 * recycled row never keeps the highlight of the position it showed before.
 */
package com.app.shipei;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.lormemex.productdetail.DrawableUtil;

public class CategoryAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    public List<Map<String, String>> items;
    public boolean checked = true;
    /**
     * Position of the highlighted row. It starts at 0, so the first category is highlighted until
     * a caller changes it; a value outside 0..size-1 leaves every row unhighlighted.
     */
    public int selectedIndex = 0;

    public CategoryAdapter(Context context){
        this.context = context;
        items = new ArrayList<Map<String, String>>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        View view = convertView;
        CategoryViewHolder holder;
        // Rows are recycled: a row is inflated and its views cached in a CategoryViewHolder tag
        // only when convertView is null, and otherwise the holder stored in the tag is reused.
        if (view == null) {
            holder = new CategoryViewHolder();
            view = inflater.inflate(R.layout.okleibie_list, null);

            holder.background = view.findViewById(R.id.beijing);
            holder.badgeText =  (TextView) view.findViewById(R.id.xiaobiao);
            holder.nameText =  (TextView) view.findViewById(R.id.text);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder)view.getTag();
        }

        // A position past items.size() throws IndexOutOfBoundsException, and a map without "name"
        // sets null text; the catch prints any exception and the row is still returned.
        try {
            // Each style is first reset to the plain look, because a recycled row may still carry
            // the selected styling from another position.
            holder.badgeText.setVisibility(View.GONE);

            holder.background.setBackgroundColor(Color.parseColor("#F3F3F3"));
            holder.nameText.setBackgroundColor(Color.TRANSPARENT);
            holder.nameText.setTextSize(14);
            holder.nameText.setTextColor(Color.parseColor("#333333"));
            holder.nameText.setText(items.get(position).get("name"));

            if(position == selectedIndex){
                holder.nameText.setTextSize(16);
                holder.nameText.setTextColor(Color.WHITE);
                holder.background.setBackgroundColor(Color.WHITE);

                // The selected row gets a drawable from DrawableUtil.createRound, built from 15dp
                // converted to pixels and the same color passed twice.
                holder.nameText.setBackgroundDrawable(
                        DrawableUtil.createRound(
                                DensityUtil.dp2px(15),
                                Color.parseColor("#2E4FD9"),
                                Color.parseColor("#2E4FD9"),
                                -2
                        )
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    static class CategoryViewHolder {
        View background;
        //徽章
        TextView badgeText;
        //菜单名称
        TextView nameText;

    }
}
