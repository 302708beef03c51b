/*
 * Applies pinch zoom to a PhotoView. Each onScale multiplies currentScale by the detector's step
 * factor and post-scales supportMatrix around the focus, then updateMatrix applies it.
 * onScaleBegin returns true, so the detector keeps delivering the gesture.
 */
package com.evrilix.EvriLix;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener 
{
    /**PhotoView**/
    final PhotoView photoView;
    
    ScaleListener(PhotoView photoView)
    {
    	this.photoView=photoView;
    }
    
    @Override
	public boolean onScale(ScaleGestureDetector detector) 
    {
        float scaleFactor = detector.getScaleFactor();

        // 无效视为不改变
        if(Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
        	return false;

        // Factors multiply across events: 1.1 then 1.2 gives 1.32 times the starting scale. A NaN
        // or infinite factor was rejected above and returned false, leaving the scale unchanged.
        photoView.currentScale=photoView.currentScale*scaleFactor;

        photoView.supportMatrix.postScale(scaleFactor, scaleFactor,detector.getFocusX(), detector.getFocusY());
        
        photoView.updateMatrix();
        return true;
    }
    
	@Override
    public boolean onScaleBegin(ScaleGestureDetector detector) 
	{
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) 
	{
	    
	}
}
