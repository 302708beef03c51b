/*
 * Opens a full product detail screen chosen by the good's type, then closes the current screen so
 * the new one takes its place. goodType 1 opens okxiangqingjd, 2 opens okxiangqingpdd, and any
 * other value opens okxiangqing. Each target receives goodJson as a string under the extra
 * "json2".
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

class DetailJumpClickListener implements View.OnClickListener {

    final okxiangqingtj detailActivity;

    DetailJumpClickListener(okxiangqingtj detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        // goodJson is read in every branch, so it must be set before a click, or toString throws.
        Intent intent;
        switch (detailActivity.goodType){
            case 1:
                intent =  new Intent(detailActivity, okxiangqingjd.class);
                intent.putExtra("json2", detailActivity.goodJson.toString());
                break;
            case 2:
                intent =  new Intent(detailActivity, okxiangqingpdd.class);
                intent.putExtra("json2", detailActivity.goodJson.toString());
                break;
            default:
                intent =  new Intent(detailActivity, okxiangqing.class);
                intent.putExtra("json2", detailActivity.goodJson.toString());
                break;
        }
        detailActivity.startActivity(intent);
        detailActivity.finish();
    }
}
