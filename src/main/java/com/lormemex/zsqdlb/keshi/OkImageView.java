/*
 * ImageView that, when inflated from XML, tints its image with the color at index 0 of the
 * ShSwitchView styleable.
 */
package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lormemex.zzb.R;

public class OkImageView extends ImageView {
 

    public OkImageView(Context context) {
       
        // No attributes are read here, so this constructor applies no color filter.
        super(context, null);
    }

    public OkImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShSwitchView);
        // The color defaults to 0 when the attribute is missing, and that 0 is still passed to
        // setColorFilter.
        final int color = ta.getColor(0,0);
        setColorFilter(color);
        ta.recycle();

    }

}
