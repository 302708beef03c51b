package com.lormemex.jingdong.huadong;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 京东式嵌套滑动的分类页容器基类：外层 ParentRecyclerView 的最后一项里每个 Tab 一页。
 * 页面在第一次被选中时才建视图并加载（loadData），下拉刷新时重新请求当前页（reload），
 * 外层列表滑到底后把惯性交给 getCurrentChildRecyclerView() 返回的内层列表。
 */
public abstract class Okjingdongrongqi extends LinearLayout {

    public Okjingdongrongqi(Context context) {
        super(context);
    }

    public Okjingdongrongqi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 页面被选中时调用：首次调用时创建视图并开始加载，之后重复调用不重复请求。
     */
    public abstract void loadData();

    /**
     * 重新请求当前页的第一页数据。
     */
    public abstract void reload();

    /**
     * 当前页内承接嵌套滑动的子列表。
     */
    public abstract ChildRecyclerView getCurrentChildRecyclerView();
}
