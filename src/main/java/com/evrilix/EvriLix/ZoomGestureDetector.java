/*
 * Turns two-finger movement into rotation steps. On each move it compares the angle of the line
 * through the first two pointers with the previous angle. It reports the difference in degrees,
 * with the pointers' midpoint, to the listener. A second pointer going down or up resets the
 * reference angle, so the first move afterwards reports only motion since then.
 */
package com.evrilix.EvriLix;

import android.view.MotionEvent;

public class ZoomGestureDetector
{
  private float x1;
  private float y1;
  private float x2;
  private float y2;
  private float previousAngle;
  private float currentAngle;
  private OnScaleListener listener;
  
  public ZoomGestureDetector(OnScaleListener paramOnScaleListener)
  {
    this.listener = paramOnScaleListener;
  }
  
  public void onTouchEvent(MotionEvent paramMotionEvent)
  {
    double d1;
    double d2;
    switch (paramMotionEvent.getActionMasked())
    {
    // Cancel (3), outside (4), down (0) and up (1) change nothing; only move (2) and pointer down
    // or up (5, 6) are handled.
    case 3: 
    case 4: 
    default: 
      break;
    case 2: 
      if (paramMotionEvent.getPointerCount() > 1)
      {
        this.currentAngle = computeSlope(paramMotionEvent);
        d1 = Math.toDegrees(Math.atan(this.currentAngle));
        d2 = Math.toDegrees(Math.atan(this.previousAngle));
        double d3 = d1 - d2;
        // Jumps over 120 degrees are dropped, e.g. the line tipping past vertical from 89 to -89
        // degrees gives -178; the reference angle still updates below.
        if (Math.abs(d3) <= 120.0D) {
          if (this.listener != null) {
            this.listener.onScale((float)d3, (this.x2 + this.x1) / 2.0F, (this.y2 + this.y1) / 2.0F);
          }
        }
        this.previousAngle = this.currentAngle;
      }
      break;
    case 5: 
    case 6: 
      if (paramMotionEvent.getPointerCount() == 2) {
        this.previousAngle = computeSlope(paramMotionEvent);
      }
      break;
    case 0: 
    case 1: 
      break;
    }
  }
  
  // Slope of the line through the first two pointers.
  private float computeSlope(MotionEvent paramMotionEvent)
  {
    // Also stores the two pointer positions, which onTouchEvent then uses for the midpoint it
    // reports.
    this.x1 = paramMotionEvent.getX(0);
    this.y1 = paramMotionEvent.getY(0);
    this.x2 = paramMotionEvent.getX(1);
    this.y2 = paramMotionEvent.getY(1);
    // Equal x values give an infinite slope, which atan maps to plus or minus 90 degrees. Two
    // pointers at the same point give NaN, and a NaN difference fails the 120-degree check, so
    // nothing is reported.
    return (this.y2 - this.y1) / (this.x2 - this.x1);
  }
  
  public static abstract interface OnScaleListener
  {
    public abstract void onScale(float paramFloat1, float paramFloat2, float paramFloat3);
  }
}
