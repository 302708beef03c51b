/*
 * Routes Shengcheng share messages by what: 2 calls fenxiang with the share button, 4 loads the
 * image URL at index obj, 1 sets a selection flag, and 3 opens the share dialog for index obj.
 * dispatchMessage is overridden and calls super first, so any posted Runnable or handleMessage
 * runs before this switch.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zzb.R;

class ShareMessageHandler2 extends Handler {
    final Shengcheng owner;
    ShareMessageHandler2(Shengcheng o) { owner = o; }
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 2:
                owner.fenxiang(owner.findViewById(R.id.lk_share_fenxiang));
                break;
            case 4:
                try {
                    owner.loadItemFallback(owner.adapter.imageUrls.get((Integer)msg.obj));
                } catch (Exception e) { e.printStackTrace(); }
                break;
            case 1:
                // obj is {index, value}. When items is shorter than imageUrls, index 0 toggles the
                // local image and the other indices shift down by one, so {"2","1"} sets items[1]
                // to "1". Otherwise the index maps to items directly.
                if (owner.adapter.items.size() < owner.adapter.imageUrls.size()) {
                    String[] parts1 = (String[])msg.obj;
                    int v1 = Integer.parseInt(parts1[0]);
                    if (v1 == 0) {
                        owner.adapter.hasLocalImage = !owner.adapter.hasLocalImage;
                        owner.updateCheckBox();
                    } else {
                        owner.adapter.items.get(v1-1).put("xuanzhong", parts1[1]);
                        owner.adapter.notifyDataSetChanged();
                    }
                } else {
                    try {
                        String[] parts2 = (String[])msg.obj;
                        int v2 = Integer.parseInt(parts2[0]);
                        owner.adapter.items.get(v2).put("xuanzhong", parts2[1]);
                        owner.adapter.notifyDataSetChanged();
                    } catch (Exception e) { e.printStackTrace(); }
                }
                owner.onSelectionChanged();
                break;
            case 3:
                try {
                    owner.openShareDialog((Integer)msg.obj);
                } catch (Exception e) { e.printStackTrace(); }
                break;
        }
    }
}
