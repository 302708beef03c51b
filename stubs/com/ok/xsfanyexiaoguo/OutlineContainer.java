/* Stand-in for the JazzyViewPager library (com.ok.xsfanyexiaoguo copy, served by no registry): only the members this app calls. */
package com.ok.xsfanyexiaoguo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Frame that JazzyViewPager may wrap around a page; the page is its first child. */
public class OutlineContainer extends FrameLayout {
    public OutlineContainer(Context context) {
        super(context);
    }

    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
