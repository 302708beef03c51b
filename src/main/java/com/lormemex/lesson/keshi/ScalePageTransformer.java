package com.lormemex.lesson.keshi;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Pages within one position of the centre shrink toward MIN_SCALE and shift inward. Pages farther
 * out are hidden.
 */
public class ScalePageTransformer extends BasePageTransformer {

	/**
	 * Past an offset of 0.15 the scale stays at MIN_SCALE. For example, position 0.5 gives 0.85,
	 * not 0.5.
	 */
	private static float MIN_SCALE = 0.85f;
	/**
	 * At 1.0 the alpha expression yields 1 for every visible page. A lower value fades pages as
	 * they shrink.
	 */
	private static float MAX_ALPHA = 1.0f;
	
	@Override
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		int pageHeight = view.getHeight();

		if (position < -1) {
			ViewHelper.setAlpha(view, 0);
            // This page is way off-screen to the left.
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));	//范围:MIN_SCALE～1
            
            // Example: position -0.1 gives scale 0.9. A 1000x1600 page then gets horzMargin 50 and
            // vertMargin 80, so translationX is 10.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
			float horzMargin = pageWidth * (1 - scaleFactor) / 2;
			
			if (position < 0) {
				ViewHelper.setTranslationX(view, horzMargin - vertMargin / 2); //左边距的偏移
			} else {
				ViewHelper.setTranslationX(view, -horzMargin + vertMargin / 2); //右边距的偏移
            }
            
            // Scale the page down (between MIN_SCALE and 1)
			ViewHelper.setScaleX(view, scaleFactor);
			ViewHelper.setScaleY(view, scaleFactor);
			
			//透明度.
			ViewHelper.setAlpha(view, MAX_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MAX_ALPHA));
        } else {
            ViewHelper.setAlpha(view, 0);
            // This page is way off-screen to the right.
        }
	}
	
	@Override
	public void transformOffscreen(View view, float position) {
		
	}
	
	@Override
	public void transformLeftHalf(View view, float position) {
		
	}
	
	@Override
	public void transformRightHalf(View view, float position) {
		
	}
}
