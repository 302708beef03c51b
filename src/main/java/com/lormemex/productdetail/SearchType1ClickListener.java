/*
 * Click handler that opens the Sousuo screen in a new task with leixing 1 and the owner's content
 * as the sousuo extra, then finishes the owning Caotao.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

import com.common.util.DensityUtil;

class SearchType1ClickListener implements View.OnClickListener {
    final Caotao owner;

    SearchType1ClickListener(Caotao target) {
        owner = target;
    }

    @Override
    public void onClick(View v) {
        DensityUtil.log("　");
        DensityUtil.log("");
        Intent intent = new Intent(owner, Sousuo.class);
        intent.putExtra("leixing", 1);
        intent.putExtra("sousuo", owner.content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DensityUtil.log("");
        owner.startActivity(intent);
        // Finishing after the start takes this Caotao off the back stack.
        owner.finish();
    }
}
