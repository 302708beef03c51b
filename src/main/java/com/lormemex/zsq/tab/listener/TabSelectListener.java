package com.lormemex.zsq.tab.listener;

/**
 * Callback of SlidingTabLayout. Implementers do their page work in onTabSelect.
 */
public interface TabSelectListener {
     /**
      * Called when the tab that is already current is tapped again.
      */
     void onTabReselect(int i);

     /**
      * Called with the new position each time the current page changes (tab tap, swipe or
      * setCurrentTab).
      */
     void onTabSelect(int i);
}
