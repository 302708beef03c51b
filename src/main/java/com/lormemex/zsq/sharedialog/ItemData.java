/*
 * Plain row record; every string field defaults to empty rather than null, and icon starts null.
 */
package com.lormemex.zsq.sharedialog;

import android.graphics.drawable.Drawable;

public class ItemData {
    Drawable icon;
    String label = "";
    String value = "";
    String detail = "";
    String hint = "";
    String extra = "";
}
