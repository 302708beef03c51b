/*
 * Tracks in owner.expanded whether the owner's app bar last came to rest fully expanded or fully
 * collapsed. In any in-between state it animates the bar toward the opposite end, so a bar last
 * expanded is pushed to collapse and a bar last collapsed is pushed to expand.
 */
package com.lormemex.productdetail;

import android.support.design.widget.AppBarLayout;

import com.lormemex.zsq.shipei.AppBarStateChangeListener;

class AppBarStateListener extends AppBarStateChangeListener {
    final Pinpai owner;

    AppBarStateListener(Pinpai pinpai) {
        owner = pinpai;
    }
    @Override public void onStateChanged(
            final AppBarLayout appBarLayout,
            final AppBarStateChangeListener.State state,
            final int verticalOffset) {
        if(state== AppBarStateChangeListener.State.EXPANDED) {
            owner.expanded = true;
        }else if(state==AppBarStateChangeListener.State.COLLAPSED){
            owner.expanded = false;
        }else{
            if(owner.expanded){
                owner.appBar.setExpanded(false,true);
            }else{
                owner.appBar.setExpanded(true,true);
            }
        }
    }

}
