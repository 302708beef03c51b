/*
 * Sets the Jingdongpl activity's idle flag to true after each message it dispatches, whatever the
 * message, once normal handling through super has run.
 */
package com.lormemex.zsq.Jingdong;

import android.os.Handler;
import android.os.Message;

class MessageFlagHandler extends Handler {
        final Jingdongpl activity;

        MessageFlagHandler(Jingdongpl jingdongpl) {
            this.activity = jingdongpl;
        }

        @Override
        public void dispatchMessage(Message message) {
            super.dispatchMessage(message);
            activity.idle = true;
        }
    }
