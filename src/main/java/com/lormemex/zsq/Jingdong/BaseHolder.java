package com.lormemex.zsq.Jingdong;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONObject;

/**
 * RecyclerView ViewHolder 基类。
 * 所有商品列表项的 ViewHolder 都继承此类。
 */
public abstract class BaseHolder extends RecyclerView.ViewHolder {

    /**
     * Every row type, including the footer and banner, extends this so onBindViewHolder can cast
     * any holder and call bind.
     */
    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据到视图
     * @param item JSON 数据对象
     * @param position 在列表中的位置
     */
    public abstract void bind(JSONObject item, int position);

}
