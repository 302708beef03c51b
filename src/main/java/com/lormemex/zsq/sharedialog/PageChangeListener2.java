/*
 * Callback pair that receives a scrolled page index or a newly selected one.
 */
package com.lormemex.zsq.sharedialog;

public interface PageChangeListener2 {
  public void onPageScrolled(int i);
  public void onPageSelected(int i);
}
