/*
 * Click handler that resets Xiugaimuban's template editor to a default layout.
 */
package com.lormemex.productdetail;

import android.view.View;

class TemplateResetListener implements View.OnClickListener {
    final Xiugaimuban owner;

    TemplateResetListener(Xiugaimuban owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
	   // Uses only tags that SaveTemplateClickListener replaces: title, price, after-coupon price,
	   // description and link.
	   this.owner.contentEdit.setText("{title}\n【原价】{price}元\n【券后价】{endPrice}元{descs}\n{urls}");
    }
}
