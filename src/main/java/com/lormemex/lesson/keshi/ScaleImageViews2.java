package com.lormemex.lesson.keshi;

import android.content.Context;
import android.util.AttributeSet;

import com.valbevan.Yinying.ScaleImageView;

/**
 * Picture view of ImageGifViewzuo (layout img_gif_zuo). The original variant is not in the tree and
 * its callers use it only as an ImageView, so it measures like ScaleImageView (width given, height
 * from the picture's aspect ratio).
 */
public class ScaleImageViews2 extends ScaleImageView {

    public ScaleImageViews2(Context context) {
        super(context);
    }

    public ScaleImageViews2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageViews2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
