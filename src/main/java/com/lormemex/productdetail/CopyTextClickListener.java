/*
 * On click, copies the owner's editText getTexts2 text through DensityUtil.copyText and shows a
 * long toast saying the share text was copied.
 */
package com.lormemex.productdetail;

import android.view.View;
import android.widget.Toast;

import com.common.util.DensityUtil;

class CopyTextClickListener implements View.OnClickListener {
    final Shengcheng owner;
    CopyTextClickListener(Shengcheng o) { owner = o; }
    @Override
    public void onClick(View v) {
        DensityUtil.copyText(owner.editText.getTexts2());
        Toast.makeText(owner.getApplicationContext(), "分享文案已复制", Toast.LENGTH_LONG).show();
    }
}
