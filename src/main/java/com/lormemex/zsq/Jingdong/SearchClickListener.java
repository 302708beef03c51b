/*
 * Opens the Sousuo screen from Jingdongpl with the extra leixing set to 2. YhSearchClickListener
 * builds the same intent for Jingdongyh.
 */
package com.lormemex.zsq.Jingdong;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Sousuo;

class SearchClickListener implements View.OnClickListener {
        final Jingdongpl activity;

        SearchClickListener(Jingdongpl jingdongpl) {
            this.activity = jingdongpl;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(this.activity, Sousuo.class);
            intent.putExtra("leixing", 2);
            this.activity.startActivity(intent);
        }
    }
