package com.lormemex.zsq.Jingdong;

import android.view.View;

/**
 * Closes the Jingdongyh activity on click by calling its finish method.
 */
class YhBackClickListener implements View.OnClickListener {
        final Jingdongyh activity;

        YhBackClickListener(Jingdongyh jingdongyh) {
            this.activity = jingdongyh;
        }

        @Override
        public void onClick(View view) {
            this.activity.finish();
        }
    }
