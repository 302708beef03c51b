package com.lormemex.zsqdlb.keshi;

/**
 * Told which tab item was tapped, by the index given to Qieliekeshi.setListener.
 */
public interface QieliekeshiListener {
    void onTabSelected(int index);
}
