/*
 * Turns touch gestures on a switch view into state changes and animations, all by writing the
 * owner's shared fields. onDown records the checked state and starts the knob press animation.
 * onScroll flips isOn as the finger crosses thresholdX. onSingleTapUp commits isOn to checked,
 * settles every animator and notifies the listener. The tap logic compares against
 * previousChecked, so it depends on onDown having run first for the same gesture.
 */
package com.lormemex.lesson.keshi;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwitchGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ShSwitchView owner;

	SwitchGestureListener(ShSwitchView swsitchview) {
		owner = swsitchview;
	}

	@Override
	public boolean onDown(MotionEvent motionevent) {
		// A disabled switch starts no animation and returns false for the down event.
		if (owner.isEnabled()) {
			owner.previousChecked = owner.checked;
			owner.knobMoveAnimator.setFloatValues(new float[] { owner.moveStart, 0.0F });
			owner.knobMoveAnimator.start();
			owner.knobExpandAnimator.setFloatValues(new float[] { owner.expandStart, 1.0F });
			owner.knobExpandAnimator.start();
		}
		return owner.isEnabled();
	}

	@Override
	public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		// Dragging right of thresholdX turns the switch on; the isOn guard keeps repeated scroll
		// events from restarting the animators.
		if (motionevent1.getX() > owner.thresholdX) {
			if (!owner.isOn) {
				owner.isOn = !owner.isOn;
				owner.innerContentAnimator.setFloatValues(new float[] { owner.innerStart, 1.0F });
				owner.innerContentAnimator.start();
				owner.knobMoveAnimator.setFloatValues(new float[] { owner.moveStart, 0.0F });
				owner.knobMoveAnimator.start();
			}
		} else if (owner.isOn) {
			// Dragging back left of the threshold turns it off, and here only the inner content
			// animates back to 0.
			owner.isOn = !owner.isOn;
			owner.innerContentAnimator.setFloatValues(new float[] { owner.innerStart, 0.0F });
			owner.innerContentAnimator.start();
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent motionevent) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent motionevent) {
		// Starts from the drag result. If it equals the state at onDown, the tap flips both
		// checked and isOn; e.g. off at down and still off now becomes on.
		owner.checked = owner.isOn;
		if (owner.previousChecked == owner.checked) {
			owner.checked = !owner.checked;
			owner.isOn = !owner.isOn;
		}
		if (owner.isOn) {
			owner.innerContentAnimator.setFloatValues(new float[] { owner.innerStart, 1.0F });
			owner.innerContentAnimator.start();
			owner.knobMoveAnimator.setFloatValues(new float[] { owner.moveStart, 0.0F });
			owner.knobMoveAnimator.start();
		} else {
			owner.innerContentAnimator.setFloatValues(new float[] { owner.innerStart, 0.0F });
			owner.innerContentAnimator.start();
			owner.knobMoveAnimator.setFloatValues(new float[] { owner.moveStart, 1.0F });
			owner.knobMoveAnimator.start();
		}
		// The knob expand rate always returns to 0 on release.
		owner.knobExpandAnimator.setFloatValues(new float[] { owner.expandStart, 0.0F });
		owner.knobExpandAnimator.start();
		if (owner.checkedListener != null) {
			// After the flip above, checked always differs from previousChecked here, so a set
			// listener is called on every tap.
			if (owner.checked != owner.previousChecked) {
				owner.checkedListener.onSwitchChanged(owner.checked);
			}
		}
		return true;
	}
}
