/*
 * Shows guide step 2 once GuidePopupCallback.onSecondNext has scrolled the list and posted a
 * message 300 ms later. It walks the visible children of a LinearLayoutManager and reads each
 * child's adapter position from its view tag. It looks for a row of view type 2 whose bt label
 * matches the same literal onSecondNext checks, then opens a GuideDialog over that row. The dialog
 * is built from the owner's screenLocation and popupListener.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lormemex.zsq.sharedialog.GuideDialog;

import org.json.JSONObject;

class CircleIconHintHandler extends Handler {
    final GuidePopupCallback callback;

    CircleIconHintHandler(GuidePopupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        int[] position = new int[2];
        RecyclerView.LayoutManager layoutManager = callback.owner.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayout = (LinearLayoutManager) layoutManager;
            if (linearLayout.getChildCount() > 0) {
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View child = linearLayout.getChildAt(i);
                    if (child.getTag() != null) {
                        try {
                            // The tag must hold the adapter position as an Integer. Any other tag
                            // throws, the catch below logs it, and that child is skipped.
                            int childPosition = (int) child.getTag();
                            if ( 2 == callback.owner.adapter.getItemViewType(childPosition)) {

                                // The name field may itself be a JSON string with a bt key. If
                                // parsing fails, bt keeps the raw name, so a plain name can still
                                // match.
                                String bt = callback.owner.adapter.dataList.get(childPosition).optString("name");
                                try {
                                    JSONObject po = new JSONObject(bt);
                                    bt = po.getString("bt");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (bt.equals("圆形图标")) {

                                    child.getLocationInWindow(position);
                                    // Uses window coordinates of the row, passes twice the row
                                    // height as the overlay height, and passes step number 2.
                                    new GuideDialog(callback.owner.getContext(), callback.owner.screenLocation[0], callback.owner.screenLocation[1], callback.owner.popupListener)
                                            .showGuideOverlay(
                                                    position[0], position[1],
                                                    child.getWidth(), child.getHeight()*2, 2);

                                    // Only the first matching visible row gets an overlay. If none
                                    // is visible, nothing is shown and the dialog mode is left
                                    // unchanged.
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
