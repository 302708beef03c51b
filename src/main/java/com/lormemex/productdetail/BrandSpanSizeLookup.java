/*
 * Sets how many grid spans each row of okxiangqingpinpai uses: the listed negative view types take
 * 6 spans and every other type takes 3.
 */
package com.lormemex.productdetail;

import android.support.v7.widget.GridLayoutManager;

class BrandSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {final okxiangqingpinpai owner;
    BrandSpanSizeLookup(okxiangqingpinpai owner)
    {this.owner = owner;}

    @Override
            public int getSpanSize(int position) {
                // The view type comes from the RecyclerView's current adapter, so an adapter must
                // be attached before the layout asks for sizes.
                switch (owner.recyclerView.getAdapter().getItemViewType(position)) {
                    case -90:
                    case -14:
                    case -13:
                    case -12:
                    case -11:
                    case -4:
                    case -3:
                    case -2:
                    case -1:
                        return 6;
                    default:
                        return 3;
                }
            }
        }
