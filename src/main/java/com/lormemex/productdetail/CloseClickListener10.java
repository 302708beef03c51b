/*
 * Close-button click handler that only finishes the owning okxiangqingpdd screen, leaving other
 * activities alone.
 */
package com.lormemex.productdetail;

import android.view.View;

class CloseClickListener10 implements View.OnClickListener{final okxiangqingpdd owner;
    CloseClickListener10(okxiangqingpdd owner)
    {this.owner = owner;}
    @Override
            public void onClick(View v) {
                owner.finish();
            }
        }
