/*
 * Moves PubuTuwenliulan's shared video player view into the current page. A message with what 1
 * schedules what 2 on the activity's handler after 100 ms. Any other what cancels pending 2
 * messages and, if the current item has a videoId, does the move. It detaches shareView from its
 * parent, adds it full size to the page's big layout, records previousPage and sets the video
 * path.
 */
package com.evrilix.EvriLix;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

class VideoHandler extends Handler {

    /**
     * 引用外部主类
     */
    final PubuTuwenliulan pubuActivity;

    /**
     * 构造
     *
     * @param pubuActivity 传入外部activity
     */
    VideoHandler(PubuTuwenliulan pubuActivity) {
        super();
        this.pubuActivity = pubuActivity;
    }

    /**
     * 收到消息时回调
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        if (msg.what == 1) {
            // Each what 1 message posts another delayed 2. The removeMessages call below drops any
            // still queued, so a burst leads to one move.
            pubuActivity.handler.sendEmptyMessageDelayed(2, 100);
        } else {
            pubuActivity.handler.removeMessages(2);
            // Items without a non-empty videoId leave the player view where it is.
            if (pubuActivity.items.optJSONObject(pubuActivity.currentPage)
                    .optString("videoId").length() <= 0) {
                return;
            }
            // A view can have only one parent, so shareView is detached before addView; adding a
            // view that still has a parent throws IllegalStateException.
            ViewParent parent = pubuActivity.shareView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(pubuActivity.shareView);
            }
            try {
                if (pubuActivity.bigLayouts.get(pubuActivity.currentPage) != null) {
                    // previousPage lets PubuToggleListener hide that page's video layout when
                    // playback starts.
                    pubuActivity.previousPage = pubuActivity.currentPage;
                    pubuActivity.bigLayouts
                            .get(pubuActivity.currentPage)
                            .addView(pubuActivity.shareView, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                    String url = GoodDetailRequest2.toAbsoluteUrl(pubuActivity.items
                            .optJSONObject(pubuActivity.currentPage).optString(
                                    "videoId"));
                    pubuActivity.shareView.setVideoPath(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
