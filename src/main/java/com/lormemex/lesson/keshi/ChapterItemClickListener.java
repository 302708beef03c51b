/*
 * Item click handler for a group list that marks the clicked group as selected and jumps the child
 * grid to where that group starts.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryView host;

    ChapterItemClickListener(CategoryView host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // groupStarts maps a group index to its first child-grid position; offset 0 puts that item
        // flush with the top.
        host.groupAdapter.selectedIndex = position;
        host.groupAdapter.notifyDataSetChanged();
        ((GridLayoutManager) host.childRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(host.groupStarts.get(position), 0);
    }
}
