/*
 * Keeps the gallery activity's per-page labels and page counters in step with the pager. Selection
 * updates the labels and selectedPage at once. The heavier switch waits until scrolling settles:
 * it detaches the player view, updates currentPage and restarts handler message 1. It therefore
 * runs once per completed swipe rather than on every page passed.
 */
package com.evrilix.EvriLix;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

class PageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final PubuTuwenliulan activity;
  
  PageChangeListener(PubuTuwenliulan paramPubuTuwenliulan)
  {
    this.activity = paramPubuTuwenliulan;
  }
  
  public void onPageScrollStateChanged(int paramInt)
  {
    // State 0 is idle; comparing against settledPage stops a settle back onto the same page from
    // resetting playback.
    if ((activity.settledPage != activity.selectedPage) && (paramInt == 0))
    {
      if (activity.videoLayouts.get(Integer.valueOf(activity.previousPage)) != null) {
        activity.videoLayouts.get(Integer.valueOf(activity.previousPage)).setVisibility(0);
      }
      ViewParent localViewParent = activity.shareView.getParent();
      if (localViewParent != null) {
        ((ViewGroup)localViewParent).removeView(activity.shareView);
      }
      activity.currentPage = activity.selectedPage;
      activity.settledPage = activity.selectedPage;
      activity.handler.removeMessages(2);
      activity.handler.removeMessages(1);
      // Both pending messages are cleared before message 1 is posted, so only one is queued per
      // settle.
      activity.handler.sendEmptyMessage(1);
    }
  }
  
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}
  
  public void onPageSelected(int paramInt)
  {
    activity.selectedPage = paramInt;
    TextView localTextView1 = activity.commentText;
    String str1 = activity.items.optJSONObject(paramInt).optString("comment");
    localTextView1.setText(str1);
    TextView localTextView2 = activity.userNameText;
    String str2 = "@ " + activity.items.optJSONObject(paramInt).optString("userNick");
    localTextView2.setText(str2);
    TextView localTextView3 = activity.titleText;
    // Shows the position as 1-based, e.g. index 2 of 12 items gives 3/12.
    String str3 = new StringBuilder(String.valueOf(paramInt + 1)).append("/").append(activity.items.length()).toString();
    localTextView3.setText(str3);
    if (activity.items.optJSONObject(paramInt).optString("videoId").length() > 0) {
      activity.downloadButton.setVisibility(0);
    } else {
      activity.downloadButton.setVisibility(8);
    }
  }
}
