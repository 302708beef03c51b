/*
 * Click handler for TabStripHolder's menu button that asks the hosting Zhuye activity to show its
 * secondary panel. If the button's context is not a Zhuye, the cast fails and the exception is
 * only printed.
 */
package com.lormemex.jingdong.huadong;

import android.view.View;

import com.lormemex.productdetail.Zhuye;

class StripMenuClickListener implements View.OnClickListener {
    final TabStripHolder owner;
    StripMenuClickListener(TabStripHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try{
            Zhuye zhuye = (Zhuye)this.owner.menuButton.getContext();
            zhuye.showSecondaryPanel();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
