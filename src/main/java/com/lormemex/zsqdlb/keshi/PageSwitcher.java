package com.lormemex.zsqdlb.keshi;

/**
 * A screen whose bottom tabs switch pages: tapping tab n calls switchPage(n).
 */
public interface PageSwitcher extends QieliekeshiListener {
    void switchPage(int index);

    @Override
    default void onTabSelected(int index) {
        switchPage(index);
    }
}
