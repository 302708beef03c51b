/*
 * Adds entries from itemList to the chat one at a time. Each dispatched message adds the item at
 * messageCount, advances the counter and schedules the next message 3000 ms later. The loop stops
 * once every item is shown or the stored activity is null.
 */
package com.lormemex.productdetail;

import android.app.Activity;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.lesson.keshi.ActivityHandler;

class DelayedItemHandler extends ActivityHandler {
  final Activitycjbkxq itemList;
  
  DelayedItemHandler(Activitycjbkxq itemList, Activity activity) {
    super(activity);
    this.itemList = itemList;
  }
  
  @Override
  public void dispatchMessage(Message msg) {
    super.dispatchMessage(msg);
    
    if (activity != null && itemList.messageCount < itemList.itemList.length()) {
      try {
        JSONObject item = itemList.itemList.getJSONObject(itemList.messageCount);
        itemList.addChatItem(item);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // The counter advances even when an item fails to parse, so a bad entry is skipped rather
      // than retried forever.
      itemList.messageCount++;
      itemList.timerHandler.sendEmptyMessageDelayed(0, 3000);
      
    }
  }
}
