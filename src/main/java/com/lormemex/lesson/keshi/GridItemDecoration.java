/*
 * Adds spacing around items in the outer grid. Items narrower than a full row get 3dp above and
 * below, plus a 6dp outer edge and a 3dp inner edge, so two neighbours sit 6dp apart and 6dp from
 * the sides. Full-width items get no offsets.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridItemDecoration extends RecyclerView.ItemDecoration {
	private final oku53d1u73b0u7c7bu522b outer;

	GridItemDecoration(oku53d1u73b0u7c7bu522b outer) {
		this.outer = outer;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
							   RecyclerView.State state) {
		// The cast needs the list to use a GridLayoutManager; any other layout params throw
		// ClassCastException.
		GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();

		int spanSize = layoutParams.getSpanSize(); // 当前项占用的列数
		int spanIndex = layoutParams.getSpanIndex(); // 当前项在行中的位置（从0开始）
		// An item whose span size equals the span count keeps zero offsets. spanIndex 0 is treated
		// as the left column and any other index as the right, which fits two items per row.
		if (spanSize != outer.layoutManager.getSpanCount()) {
			// 根据列位置设置左右边距
			if(spanIndex == 0){
				outRect.right = DensityUtil.dp2px(3); // 右边距
				outRect.left = DensityUtil.dp2px(6); // 左边距
			}else{
				outRect.left = DensityUtil.dp2px(3); // 左边距
				outRect.right = DensityUtil.dp2px(6); // 右边距
			}
			outRect.top = DensityUtil.dp2px(3);    // 顶部间距
			outRect.bottom = DensityUtil.dp2px(3); // 底部间距
		}
	}
}
