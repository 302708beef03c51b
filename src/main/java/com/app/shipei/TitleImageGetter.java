package com.app.shipei;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;

/**
 * 标题前的小图标（天猫/淘宝）：Html.fromHtml 把每个 &lt;img src&gt; 交给这里，src 是十进制的 drawable 资源 id，
 * 按图标原始尺寸画出。
 */
public class TitleImageGetter implements Html.ImageGetter {
    final RecyclerView.ViewHolder holder;

    public TitleImageGetter(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = Integer.parseInt(source);
        Drawable drawable = holder.itemView.getContext().getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
