/*
 * Back-button click handler for okxiangqingpinpai that either opens the ActivitySwitcher overview
 * or closes the screen, chosen by a check on the device brand and fingerprint.
 */
package com.lormemex.productdetail;

import android.os.Build;
import android.view.View;

import com.hitomi.aslibrary.ActivitySwitcher;

class BrandBackClickListener implements View.OnClickListener {final okxiangqingpinpai owner;
    BrandBackClickListener(okxiangqingpinpai owner)
    {this.owner = owner;}

    @Override
            public void onClick(View v) {
                if (!(Build.BRAND.toLowerCase().contains("smarti") || Build.FINGERPRINT.toLowerCase().contains(""))) {
                    ActivitySwitcher.getInstance().showSwitch();
                } else {
                    // The owner is finished first, then ActivityStack is asked to finish the rest
                    // except the main screen.
                    owner.finish();
                    ActivityStack.getInstance().finishAllExceptMain();
                }
            }
        }
