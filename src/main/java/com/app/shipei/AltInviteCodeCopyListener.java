/*
 * Click handler that copies the text of an image post's second comment view, commentText2, to the
 * clipboard and shows a toast. Text holding the "#邀请码#" placeholder needs a valid session. With
 * one, every occurrence of the placeholder is replaced with UserSession.getCode() before copying.
 * Without one, the Denglu screen opens and nothing is copied.
 */
package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.Denglu;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.StringUtil;

class AltInviteCodeCopyListener implements View.OnClickListener {
    final HomeFeedAdapter.ImagePostViewHolder owner;

    AltInviteCodeCopyListener(HomeFeedAdapter.ImagePostViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The text is read when the click happens, so the copy always matches what the holder
        // shows at that moment.
        String content = owner.commentText2.getText().toString();
        if (content.contains("#邀请码#")) {
            if (UserSession.hasValidSession()) {
                String replaced = StringUtil.replaceAllSafe(content, "#邀请码#", UserSession.getCode());
                DensityUtil.copyToClipboard(replaced);
                DensityUtil.showToast("已复制");
            } else {
                Intent loginIntent = new Intent(owner.outer.context, Denglu.class);
                owner.outer.context.startActivity(loginIntent);
            }
        } else {
            DensityUtil.copyToClipboard(content);
            DensityUtil.showToast("已复制");
        }
    }
}
