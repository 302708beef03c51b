package com.lormemex.zsq.Jingdong;

import android.view.View;
import android.widget.TextView;

class FilterClickListener implements View.OnClickListener {
        final Jingdongpl activity;

        FilterClickListener(Jingdongpl jingdongpl) {
            this.activity = jingdongpl;
        }

        @Override
        public void onClick(View view) {
            try {
                this.activity.setTabChecked((TextView) view, true);
                // The tag is a query fragment such as "&score=3" or "&rid=…", set in
                // CommentLoadCallback. Any exception, such as a missing tag, is only logged.
                String firstVisibleItem = view.getTag().toString();
                this.activity.commentLoader.setScoreParam(firstVisibleItem);
                this.activity.commentLoader.loadFirstComments();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
