/*
 * Pairs a string key with an Activity so a stack of such records can later finish that activity,
 * logging any exception finish throws.
 */
package com.lormemex.productdetail;

import android.app.Activity;

public class ActivityRecord {
    public String key;
    public Activity activity;

    public ActivityRecord(String key, Activity activity) {
        this.key = key;
        this.activity = activity;
    }

    public void finishActivity(){
        try{
            if(activity != null){
                activity.finish();
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
