/*
 * Shows guide step 3, posted 300 ms after GuidePopupCallback.onThirdNext scrolls the list. It
 * scans the visible rows for the first one of view type 11, finds its R.id.zuo22 child in the
 * window and opens a GuideDialog overlay for step 3 over that child. When no visible row matches,
 * it turns dialog mode off on the owner's context cast to Zhuye.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lormemex.productdetail.Zhuye;
import com.lormemex.zsq.sharedialog.GuideDialog;
import com.lormemex.zzb.R;

class EntryHintHandler extends Handler {
    final GuidePopupCallback callback;

    EntryHintHandler(GuidePopupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        int[] position = new int[2];
        boolean scrolled = false;
        RecyclerView.LayoutManager layoutManager = callback.owner.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayout = (LinearLayoutManager) layoutManager;
            if (linearLayout.getChildCount() > 0) {
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View child = linearLayout.getChildAt(i);
                    if (child.getTag() != null) {
                        try {
                            // Positions come from view tags. A non-Integer tag throws, the catch
                            // below logs it, and that child is skipped.
                            int childPosition = (int) child.getTag();
                            if ( 11 == callback.owner.adapter.getItemViewType(childPosition)) {
                                View entryView = child.findViewById(R.id.zuo22);
                                scrolled = true;
                                entryView.getLocationInWindow(position);
                                // Unlike step 2, the overlay uses the inner child's own width and
                                // height, not the whole row's.
                                new GuideDialog(callback.owner.getContext(), callback.owner.screenLocation[0], callback.owner.screenLocation[1], callback.owner.popupListener)
                                        .showGuideOverlay(
                                                position[0], position[1],
                                                entryView.getWidth(), entryView.getHeight(), 3);
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Only reached when at least one child exists. With an empty list or a non-linear
                // layout manager, dialog mode is left as it is.
                if(scrolled==false){
                    ((Zhuye)callback.owner.getContext()).setDialogMode(false);
                }
            }
        }
    }
}
