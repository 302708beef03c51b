/*
 * Adapter base for ParentRecyclerView; findCurrentChild calls getCurrentPage to reach the nested
 * list of the page being shown.
 */
package com.lormemex.jingdong.huadong;

import android.support.v7.widget.RecyclerView;

public abstract class ParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract   Okjingdongrongqi  getCurrentPage() ;
}
