package com.lormemex.zsq.tab.listener;

public interface TabSelectListener {
     /**
      * Called when a tab becomes selected.
      */
     void onTabSelected(int i);

     /**
      * Called when a tab stops being selected.
      */
     void onTabUnselected(int i);
}
