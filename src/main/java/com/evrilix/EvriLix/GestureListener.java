/*
 * Turns gestures from a GestureDetector into changes of a PhotoView's shared state (translation,
 * rotation, zoom flags and its supportMatrix), applied through updateMatrix or the view's
 * animator. onDown resets per-gesture flags and cancels pending tap tasks. onScroll pans inside
 * fitRect or, past it, with clamped overscroll toward edgeRect. onFling snaps rotation to a
 * multiple of 90 and starts inertia. onDoubleTap toggles between scale 1.0 and 2.5. Taps and long
 * presses are only posted with a delay; the runnables held by PhotoView do the work.
 */
package com.evrilix.EvriLix;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener 
{
	final PhotoView photoView;
	GestureListener(PhotoView photoView)
	{
		this.photoView=photoView;
	}
    
    @Override
	public boolean onDown(MotionEvent e) 
    {
    	// Each new touch clears the flags set during the previous gesture, so onScroll and onFling
    	// start fresh.
    	photoView.scrolled = false;
        photoView.scaling = false;
        photoView.rotating=false;

	    // Cancel tap tasks
    	photoView.removeCallbacks(photoView.singleTapTask);
    	photoView.removeCallbacks(photoView.longPressTask);
        return false;
    }
    
    /**
     * Acts only when no pinch is active, an edge flag is set and no animation is running. Velocity
     * is zeroed on any axis where the image edge already reaches or passes fitRect, so inertia
     * does not push it further out.
     */
    @Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) 
    {
		// Check for scaling
    	if (!photoView.scaling && (photoView.horizontalEdge || photoView.verticalEdge)
				&& !photoView.animator.running)
        {
		    // 检查惯性
        	if(Math.round(photoView.displayRect.left) >= photoView.fitRect.left	||
        		Math.round(photoView.displayRect.right) <= photoView.fitRect.right)
        		velocityX=0;
        	if(Math.round(photoView.displayRect.top) >= photoView.fitRect.top||
        		Math.round(photoView.displayRect.bottom) <= photoView.fitRect.bottom)
        		velocityY=0;
        	
        	// While rotating, or at an angle that is not a multiple of 90, the angle snaps to the
        	// nearest multiple. For 130, dest is 90 with remainder 40, so it stays 90; for 140 the
        	// remainder is 50, so dest becomes 180. For -140 the remainder -50 gives -180.
        	if(photoView.rotating || (photoView.rotation) % 90 != 0)
        	{
        		float dest=(int)(photoView.rotation / 90) * 90;
        		
        		float temp=photoView.rotation % 90;
        		if(temp > 45) dest+=90;
        		else if(temp < -45) dest-=90;
        		
        		photoView.animator.animateRotation((int)photoView.rotation, (int)dest);
        		// The field takes the target at once, while animateRotation moves the drawing from
        		// the old whole-number angle.
        		photoView.rotation=dest;
        	}
        	
        	photoView.applyRect(photoView.displayRect);
		    
		    // 开始惯性
        	photoView.animator.fling(velocityX, velocityY); // 惯性动画
        	
        	photoView.applyTouch(e2);
        	
		    // 执行动画
        	photoView.animator.start();
            
            // The base SimpleOnGestureListener.onFling returns false, so both paths report the
            // fling as not consumed.
            return super.onFling(e1, e2, velocityX, velocityY);
        }
		
        return false;
    }
    
    /**
     * distanceX and distanceY are positive when the finger moves left or up, so the matrix is
     * translated by their negation. Any running animation is stopped first so it does not fight
     * the drag.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
    		float distanceX, float distanceY)
    {
		if (photoView.animator.running)
			photoView.animator.stop();
		
    	// Check if the view can be scrolled
		if (photoView.canScrollX(distanceX)) {
			// Check if the view will scroll out of bounds
			if (distanceX < 0 && (photoView.displayRect.left - distanceX) > photoView.fitRect.left)
				distanceX = photoView.displayRect.left;
			// This cuts the move so the right edge lands on fitRect. For example, right 1200,
			// fitRect.right 1080 and distanceX 200 give 1000 < 1080, so distanceX becomes 120.
			if (distanceX > 0 && (photoView.displayRect.right - distanceX) < photoView.fitRect.right)
				distanceX = photoView.displayRect.right - photoView.fitRect.right;

			// translateX mirrors the total translation applied to supportMatrix. onDoubleTap
			// resets it to 0.
			photoView.supportMatrix.postTranslate(-distanceX, 0);

			photoView.translateX -= distanceX;

		} else if (photoView.horizontalEdge || photoView.scaling || photoView.scrolled) {
			// This branch handles a drag beyond the scrollable range, during a pinch, or once
			// overscroll has begun. Without a pinch, the distance is replaced by clampX of the gap
			// between displayRect and edgeRect.
			photoView.prepareScroll();
			
			if (!photoView.scaling) 
			{
				if (distanceX < 0 && (photoView.displayRect.left - distanceX) > photoView.edgeRect.left)
					distanceX = photoView.clampX(photoView.displayRect.left - photoView.edgeRect.left, distanceX);
				if (distanceX > 0	&& (photoView.displayRect.right - distanceX) < photoView.edgeRect.right)
					distanceX = photoView.clampX(photoView.displayRect.right - photoView.edgeRect.right, distanceX);
			}
			
		    photoView.translateX -= distanceX;
		    photoView.supportMatrix.postTranslate(-distanceX, 0);
		    // scrolled keeps this branch available for later moves of the same gesture until
		    // onDown clears it.
		    photoView.scrolled = true;
		}

	    // Check if the view can be scrolled
		if (photoView.canScrollY(distanceY)) {
			// Check if the view will scroll out of bounds
			if (distanceY < 0 && (photoView.displayRect.top - distanceY) > photoView.fitRect.top)
				distanceY = photoView.displayRect.top;
			// Same clamping as the horizontal case, applied to top and bottom against fitRect.
			if (distanceY > 0 && (photoView.displayRect.bottom - distanceY) < photoView.fitRect.bottom)
				distanceY = photoView.displayRect.bottom - photoView.fitRect.bottom;

			photoView.supportMatrix.postTranslate(0, -distanceY);

			photoView.translateY -= distanceY;

		} else if (photoView.verticalEdge || photoView.scrolled || photoView.scaling) 
		{
			photoView.prepareScroll();
			
			if (!photoView.scaling) 
			{
				if (distanceY < 0 && (photoView.displayRect.top - distanceY) > photoView.edgeRect.top)
					distanceY = photoView.clampY(photoView.displayRect.top - photoView.edgeRect.top, distanceY);
				// Same overscroll clamping as horizontally, using clampY and edgeRect's top and
				// bottom.
				if (distanceY > 0 && (photoView.displayRect.bottom - distanceY) < photoView.edgeRect.bottom)
					distanceY = photoView.clampY(photoView.displayRect.bottom - photoView.edgeRect.bottom, distanceY);
			}
			
		    photoView.supportMatrix.postTranslate(0, -distanceY);

		    photoView.translateY -= distanceY;
		    photoView.scrolled = true;
		}
		
		// A single updateMatrix call applies the translations of both axes together.
		photoView.updateMatrix();
		
    	return true;
    }
    
    /**
     * Returns false after posting, so the tap is not reported as consumed. The task runs 250 ms
     * later unless the next onDown removes it.
     */
    @Override
	public boolean onSingleTapUp(MotionEvent e) 
    {
    	// Run the single tap task after a delay
    	photoView.postDelayed(photoView.singleTapTask, 250);
		return false;
	}
    
    @Override
	public void onLongPress(MotionEvent e) 
    {
    	// The long press task uses the same 250 ms delay and the same cancellation by onDown.
    	photoView.postDelayed(photoView.longPressTask, 250);
	}
    
    /**
     * When zoomed, scales back to 1.0 around the image centre; otherwise to 2.5 around the tap
     * point. The final rectangle is computed and applied first, then the animator interpolates
     * from currentScale to the target.
     */
    @Override
	public boolean onDoubleTap(MotionEvent e) 
    {
    	// Stop all animations
    	photoView.animator.stop();

		// Calculate the center of the rectangle
		float x = photoView.displayRect.left + photoView.displayRect.width() / 2.0f;
		float y = photoView.displayRect.top + photoView.displayRect.height() / 2.0f;

		photoView.focus.set(x, y);
		photoView.center.set(x, y);
		
		// Clearing translation makes the target depend only on centre, pivot offsets, rotation and
		// scale.
		photoView.translateX=0;
		photoView.translateY=0;
		
		float toScale;
		float targetScale;
		
	    // Only zoom if needed
		if (photoView.zoomed) 
		{
			toScale=photoView.currentScale;
			targetScale=1.0f; 
		} 
		else 
		{
			toScale=photoView.currentScale;
			targetScale=2.5f;
			// Zooming in uses the tap point as focus, so the tapped spot stays in place; zooming
			// out keeps the centre as focus.
			photoView.focus.set(e.getX(),e.getY());
		}
		
		// Builds the target step by step. It moves baseRect's top-left to the origin, then to the
		// centre minus the pivot offsets, rotates about the centre, scales about the focus, and
		// adds the now-zero translation.
		photoView.tempMatrix.reset();
		
		// Adjust to base
		photoView.tempMatrix.postTranslate(-photoView.baseRect.left, -photoView.baseRect.top);
		// Adjust to center
		photoView.tempMatrix.postTranslate(photoView.center.x, photoView.center.y);
		photoView.tempMatrix.postTranslate(-photoView.pivotOffsetX, -photoView.pivotOffsetY);
		photoView.tempMatrix.postRotate(photoView.rotation, photoView.center.x, photoView.center.y);
		photoView.tempMatrix.postScale(targetScale, targetScale, photoView.focus.x, photoView.focus.y);
		photoView.tempMatrix.postTranslate(photoView.translateX, photoView.translateY);
		
		// mappedRect receives the bounds of baseRect under that transform, which is where the
		// image ends up after the zoom.
		photoView.tempMatrix.mapRect(photoView.mappedRect, photoView.baseRect);
		
		// Apply the new rect
		photoView.applyRect(photoView.mappedRect);

		// Update the zoom state
		photoView.zoomed = !photoView.zoomed;
		
		photoView.animator.animateZoom(toScale, targetScale);
		photoView.animator.start();
		
		return false;
    }
}
