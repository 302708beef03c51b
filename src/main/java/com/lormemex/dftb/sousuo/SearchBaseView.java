/*
 * An abstract LinearLayout that defines the search-panel contract: refresh, setKeyword, load and
 * checkKeywordChanged. Its constructor ignores the SearchFilter, so each subclass keeps its own
 * reference.
 */
package com.lormemex.dftb.sousuo;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class SearchBaseView extends LinearLayout {
    public abstract void refresh();
    public abstract void setKeyword(String s);
    public abstract void load();
    public abstract void checkKeywordChanged();

    public SearchBaseView(Context context, SearchFilter searchFilter) {
        super(context);
    }
}
