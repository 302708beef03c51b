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

/**
 * Backs a grid of profile cards held as string maps with an icon resource id as text, a label, and
 * optional content text. buildCardItem builds these maps, and getView binds them onto recycled
 * cells cached through a holder in the view tag. The content line is hidden whenever its text is
 * empty.
 */
public class MineCardAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * Read directly by getCount and getView. The owner must call notifyDataSetChanged after
     * changing it.
     */
    public List<Map<String, String>> cardItems;  // 专栏数据列表
    public boolean selectable = false;

    public MineCardAdapter(Context context) {
        this.cardItems = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cardItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null and 0. Callers read cardItems by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder holder;
        if (convertView == null) {
            holder = new CardViewHolder();
            // Inflated with a null root, so the grid supplies the cell's layout params. The
            // content view starts visible and is re-evaluated on every bind.
            convertView = inflater.inflate(R.layout.view_mine_sudoku, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.view_home_sudoku_titleIv);
            holder.title = (TextView) convertView.findViewById(R.id.view_home_sudoku_titleTv);
            holder.content = (TextView) convertView.findViewById(R.id.neirong);
            holder.content.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        try {
            // "img" must hold a numeric resource id as text, which buildCardItem produces from its
            // int argument. Otherwise parseInt throws and the row keeps its recycled content.
            holder.icon.setImageResource(Integer.parseInt(cardItems.get(position).get("img")));
            holder.title.setText(cardItems.get(position).get("biaoti"));
            // An empty "neirong" hides the content line, so buildCardItem(icon, "A", "") shows
            // only icon and title. A missing "neirong" throws on length() and is caught, leaving
            // visibility unchanged.
            if (cardItems.get(position).get("neirong").length() > 0) {
                holder.content.setVisibility(View.VISIBLE);
            } else {
                holder.content.setVisibility(View.GONE);
            }
            // Text is set even when hidden, so a recycled cell never keeps stale content that
            // reappears once visible.
            holder.content.setText(cardItems.get(position).get("neirong"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    // 创建标准专题
    public Map<String, String> buildCardItem(int icon, String label, String intent) {
        // The third argument becomes the "neirong" content text shown under the title, not a
        // navigation target.
        Map<String, String> item = new HashMap<>();
        item.put("img", icon + "");
        item.put("biaoti", label);
        item.put("neirong", intent);
        return item;
    }

    // 菜单项视图缓存类
    public final class CardViewHolder {
        ImageView icon;
        TextView title;
        TextView content;
    }
}
