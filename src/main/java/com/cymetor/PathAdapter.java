/*
 * RecyclerView adapter for the picker's horizontal path bar. items holds one name/url map per
 * level from the root down; Wenjianxuanze and its listeners add and trim entries and then call
 * refresh. Each row is a PathItemViewHolder that shows the name. A tap stores selectedIndex and
 * reports the position to the PathSelectionListener, which is Wenjianxuanze.
 */
package com.cymetor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 路径 RecyclerView Adapter
 */
public class PathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The last entry is the folder being listed, and it is the one returned on confirm.
     */
    public List<Map<String, String>> items;
    PathSelectionListener listener;
    Context context;
    private LayoutInflater inflater;
    public int selectedIndex = 0;

    public PathAdapter(Context context, PathSelectionListener pathSelectionListener) {
        this.listener = pathSelectionListener;
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 项目数目
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * 类型数
     */
    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so onCreateViewHolder ignores its type argument.
        return 0;
    }

    /**
     * 绑定 ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PathViewHolder holder = (PathViewHolder) viewHolder;
        // The cast holds because onCreateViewHolder only ever creates PathItemViewHolder.
        holder.bind(this.items.get(position), position);
    }

    /**
     * 创建 ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the row's layout params without
        // attaching the row twice.
        return new PathItemViewHolder(this.inflater.inflate(R.layout.list_wenjianjia2, viewGroup, false));
    }

    /**
     * 刷新列表（全部更新）
     */
    public void refresh() {
        // Used after both appends and trims, and rebinds every entry, so each click listener gets
        // its current position.
        notifyDataSetChanged();
    }

    /**
     * 项 内容点击监听器，
     */
    public interface PathSelectionListener {
        void onPathSelected(int index);
    }

    /**
     * 项 Holder
     */
    public class PathItemViewHolder extends PathViewHolder {
        PathAdapter adapter;
        public ImageView iconView;
        public View rootView;
        public TextView nameView;

        public PathItemViewHolder(View itemView) {
            super(itemView);
            // Keeps the outer adapter so that the click listener can reach selectedIndex and
            // listener.
            this.adapter = PathAdapter.this;
            this.rootView = itemView;
            this.nameView = (TextView) this.rootView.findViewById(R.id.text);
            this.iconView = this.rootView.findViewById(R.id.img);
        }

        /**
         * 绑定数据
         */
        @Override
        public void bind(final Map<String, String> item, final int position) {
            this.rootView.setTag(Integer.valueOf(position));
            //名称
            this.nameView.setText(item.get("name"));
            //点击监听
            this.rootView.setOnClickListener(new PathItemClickListener(this, position));
        }
    }
}
