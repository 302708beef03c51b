/*
 * Keeps one shared map from string keys to ActivityRecord entries so open activities can be closed
 * together. addActivity stores or replaces the record for a key and removeActivity drops a record
 * without finishing it. finishAll and finishAllExceptMain each remove records from the map and
 * finish their activities; the second skips the record keyed "主窗口". Every caller works on INSTANCE
 * and its map, and resetActivities swaps that map for an empty one.
 */
package com.lormemex.productdetail;

import android.app.Activity;

import com.lormemex.zsqdlb.util.DateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityStack {
    public static final ActivityStack INSTANCE = new ActivityStack();
    public Map<String, ActivityRecord> activityMap = new HashMap<>();

    public long lastAddTime = 0L;
    /**
     * Replaces the map without finishing anything, so activities it held stay open and can no
     * longer be reached through this stack.
     */
    public static void resetActivities(){
        INSTANCE.activityMap = new HashMap<>();
    }

    public static ActivityStack getInstance(){
        return INSTANCE;
    }

    public void addActivity(String key, Activity activity){
        lastAddTime = DateUtil.currentMillis();
        // A later add under the same key drops the earlier record without finishing that record's
        // activity.
        activityMap.remove(key);
        activityMap.put(key, new ActivityRecord(key, activity));
    }

    public void removeActivity(String key){
        activityMap.remove(key);
    }

    public void finishAllExceptMain(){
        Collection<ActivityRecord> collection = activityMap.values();
        if(collection==null){
            return;
        }
        // Copying the values first lets the loop remove entries from activityMap without iterating
        // over the live map view. The loop order follows HashMap iteration, not the order of the
        // addActivity calls.
        List<ActivityRecord> records = new ArrayList<>();
        records.addAll(collection);
        for (int i = records.size() - 1; i > -1; i--) {
            try{
                ActivityRecord record = records.get(i);
                // The "主窗口" record is skipped; every other record is removed and finished.
                if(record.key.equals("主窗口")){
                    continue;
                }
                activityMap.remove(record.key);
                record.finishActivity();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void finishAll(){
        Collection<ActivityRecord> collection = activityMap.values();
        if(collection==null){
            return;
        }
        List<ActivityRecord> records = new ArrayList<>();
        records.addAll(collection);
        // Each record is handled in its own try block, so a failure on one record does not stop
        // the rest from being removed and finished.
        for (int i = records.size() - 1; i > -1; i--) {
            try{
                ActivityRecord record = records.get(i);
                activityMap.remove(record.key);
                record.finishActivity();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
