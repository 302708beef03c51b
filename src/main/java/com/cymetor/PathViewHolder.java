package com.cymetor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * 路径 ViewHolder
 */
public abstract class PathViewHolder extends RecyclerView.ViewHolder {

    /**
     * Subclasses bind one breadcrumb map; PathAdapter casts every holder to this type.
     */
    public PathViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 每个子类都要重写绑定方法
     * @param map 数据 Map
     * @param position 位置
     */
    public abstract void bind(Map<String, String> map, int position);

}
