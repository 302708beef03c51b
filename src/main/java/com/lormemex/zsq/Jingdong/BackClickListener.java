/*
 * Closes the Jingdongpl activity when the attached view is clicked, by calling finish on the
 * activity passed in at construction.
 */
package com.lormemex.zsq.Jingdong;

import android.view.View;

class BackClickListener implements View.OnClickListener {
        final Jingdongpl activity;

        BackClickListener(Jingdongpl jingdongpl) {
            this.activity = jingdongpl;
        }

        @Override
        public void onClick(View view) {
            this.activity.finish();
        }
    }
