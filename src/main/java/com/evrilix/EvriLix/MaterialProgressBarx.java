package com.evrilix.EvriLix;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round loading indicator of the lists and image pages: an indeterminate spinner that callers
 * only show and hide.
 */
public class MaterialProgressBarx extends ProgressBar {

    public MaterialProgressBarx(Context context) {
        this(context, null);
    }

    public MaterialProgressBarx(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public MaterialProgressBarx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
