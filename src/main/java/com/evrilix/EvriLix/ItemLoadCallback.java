/*
 * Receives the detail request's object reply, hands it to the activity for display and closes the
 * loading dialog; image-list and array replies are ignored.
 */
package com.evrilix.EvriLix;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ItemLoadCallback
  implements GoodDetailRequest2.DetailCallback
{
  final PubuTuwenliulan activity;
  
  ItemLoadCallback(PubuTuwenliulan paramPubuTuwenliulan)
  {
    this.activity = paramPubuTuwenliulan;
  }
  
  public void onObject(JSONObject paramJSONObject, int paramInt)
  {
    boolean bool = false;
    activity.loadItemData(paramJSONObject, bool);
    activity.loadingDialog.dismiss();
    // Status 122 additionally starts a login flow with the activity, after the data has already
    // been shown.
    if (paramInt == 122) {
      new LoginLauncher(activity);
    }
  }
  
  public void onImages(List<String> paramList) {}
  
  public void onArray(JSONArray paramJSONArray) {}
}
