/*
 * Drives a step-by-step guide over the home list; each GuideListener callback moves the owner's
 * list toward the next target. Step 1 is shown directly over anchorView. Steps 2 and 3 wait for
 * the scroll to settle by posting a 300 ms delayed message to CircleIconHintHandler or
 * EntryHintHandler, which receive this object and locate the target view. onSkip turns dialog mode
 * off on the Zhuye context and scrolls back to the top.
 */
package com.lormemex.lesson.keshi;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.zsq.sharedialog.GuideDialog;

import org.json.JSONObject;

class GuidePopupCallback implements GuideDialog.GuideListener {
    final HomePage owner;

    GuidePopupCallback(HomePage owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstNext() {
        int[] position = new int[2];
        owner.anchorView.getLocationInWindow(position);
        owner.scrollListTo(0, 0);
        new GuideDialog(owner.getContext(), owner.screenLocation[0], owner.screenLocation[1], owner.popupListener)
                .showGuideOverlay(
                        position[0], position[1],
                        owner.anchorView.getWidth(), owner.anchorView.getHeight(), 1);
    }

    @Override
    public void onSecondNext() {

        // Scans the whole dataList, not just the visible rows, for the first type-2 item whose bt
        // label matches. It parses name as JSON the same way the handler does.
        for(int i = 0 ; i < owner.adapter.dataList.size() ; i ++) {

            if ( 2 == owner.adapter.getItemViewType(i)) {

                String bt = owner.adapter.dataList.get(i).optString("name");
                try {
                    JSONObject po = new JSONObject(bt);
                    bt = po.getString("bt");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bt.equals("圆形图标")) {
                    owner.scrollListTo(i, DensityUtil.toPx(60));
                    break;
                }


            }

        }

        CircleIconHintHandler handler = new CircleIconHintHandler(this);
        // The handler is posted even when no item matched. It then finds no row and shows no
        // overlay.
        handler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public void onThirdNext() {

        boolean scrolled = false;
        for(int i = 0 ; i < owner.adapter.dataList.size() ; i ++) {
            if ( 11 == owner.adapter.getItemViewType(i)) {

                owner.scrollListTo(i, DensityUtil.toPx(60));
                scrolled = true;
                break;
            }
        }
        // With no type-11 item in the data, dialog mode is turned off here, and the handler posted
        // below will also find nothing.
        if(scrolled==false){
            ((Zhuye)owner.getContext()).setDialogMode(false);
        }


        EntryHintHandler handler = new EntryHintHandler(this);
        handler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public void onSkip() {
        ((Zhuye)owner.getContext()).setDialogMode(false);
        owner.scrollListTo(0, 0);
    }
}
