/*
 * Returns the comment list to its first row, asks commentLoader for the first page again, and
 * hides topButton until ScrollListener shows it.
 */
package com.lormemex.zsq.Jingdong;

import android.view.View;

/** 回到顶部点击 */
class BackToTopListener implements View.OnClickListener {

    final oku4eacu4e1cu7c7bu522b owner;

    BackToTopListener(oku4eacu4e1cu7c7bu522b owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.commentList.scrollToPosition(0);
        owner.commentLoader.loadFirstPage();
        owner.topButton.setVisibility(View.GONE);
    }
}
