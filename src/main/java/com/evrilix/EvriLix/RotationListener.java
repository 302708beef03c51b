/*
 * Feeds two-finger rotation into a PhotoView. The scaleFactor argument is treated as degrees, and
 * rotation starts only after the summed delta reaches 35 either way. From then on, each step
 * rotates supportMatrix around the focus and adds to rotation.
 */
package com.evrilix.EvriLix;

class RotationListener implements ZoomGestureDetector.OnScaleListener
{
    /**PhotoView**/
    final PhotoView photoView;

	RotationListener(PhotoView photoView)
	{
		this.photoView=photoView;
	}
    @Override
    public void onScale(float scaleFactor,float focusX,float focusY) 
{
    	photoView.rotationDelta+=scaleFactor;

    	if(photoView.rotating)
    	{
        	photoView.rotation+=scaleFactor;
        	photoView.supportMatrix.postRotate(scaleFactor, focusX, focusY);
    	}
    	else
    	{
    		// The step that crosses the threshold resets rotationDelta and is not itself applied.
    		// For example, steps of 20 and 16 switch rotating on without turning the image.
    		if(Math.abs(photoView.rotationDelta)>=35f)
    		{
    			photoView.rotating=true;
    			photoView.rotationDelta=0;
    		}
    	}
}


}
