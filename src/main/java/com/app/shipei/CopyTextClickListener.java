/*
 * Copies the owner's comment text exactly as displayed, with no placeholder substitution or
 * session check, and confirms with a toast.
 */
package com.app.shipei;

import android.view.View;

import com.common.util.DensityUtil;

/**
 * 复制文本点击监听器。
 */
class CopyTextClickListener implements View.OnClickListener {
    final HomeFeedAdapter.CommentPostViewHolder owner;

    CopyTextClickListener(HomeFeedAdapter.CommentPostViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DensityUtil.copyText(owner.commentText.getText().toString());
        DensityUtil.showToast("已复制");
    }
}
