/*
 * RecyclerView adapter for a list of title and content text rows built from string maps. Callers
 * fill the public items list and notify the adapter. Every row inflates ok_duihua_fuzhu_list into
 * a TextViewHolder, which reads the "biaoti" and "neirong" keys and shows a badge on the first
 * row.
 */
package com.app.shipei;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * getItemCount and onBindViewHolder read this list directly, so changes appear only after an
     * adapter notify call.
     */
    public List<Map<String, String>> items;
    LayoutInflater inflater;

    public TextListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, and onCreateViewHolder ignores viewType, so every row is a TextViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.ok_duihua_fuzhu_list, parent, false);
        return new TextViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on TextViewHolder extending BaseViewHolder. Because items holds maps,
        // the Map overload of bind is the one called.
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        baseViewHolder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TextViewHolder extends BaseViewHolder {
        View itemView;
        private TextView titleView;
        private TextView contentView;
        private TextView badgeView;
        /**
         * The badge's visibility from the inflated layout, captured once so that recycled rows can
         * return to it after showing the badge at position 0.
         */
        private int badgeDefaultVisibility;

        public TextViewHolder(View root) {
            super(root);
            itemView = root;
            titleView = (TextView) root.findViewById(R.id.biaoti);
            contentView = (TextView) root.findViewById(R.id.neirong);
            badgeView = (TextView) root.findViewById(R.id.jichu);
            badgeDefaultVisibility = badgeView.getVisibility();
        }

        @Override
        public void bind(Map<String, String> data, int position) {
            // The tag is reset on every bind because recycled holders move between positions.
            itemView.setTag(position);
            // Only the row at position 0 turns the badge on. Other positions restore the layout's
            // default visibility.
            if (position == 0) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(badgeDefaultVisibility);
            }
            titleView.setText(data.get("biaoti"));
            contentView.setText(data.get("neirong"));
        }

        @Override
        public void bind(JSONObject data, int position) {
            // This overload only tags the row; onBindViewHolder here always calls the Map
            // overload.
            itemView.setTag(position);
        }
    }
}
