/*
 * Close-button click handler that only finishes the owning okxiangqingpinpai screen, without
 * touching ActivityStack or the switcher.
 */
package com.lormemex.productdetail;

import android.view.View;

class BrandCloseClickListener implements View.OnClickListener {final okxiangqingpinpai owner;
    BrandCloseClickListener(okxiangqingpinpai owner)
    {this.owner = owner;}

    @Override
            public void onClick(View v) {
                owner.finish();
            }
        }
