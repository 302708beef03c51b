/*
 * Callback with one method that takes no arguments and returns nothing, for callers to run an
 * action.
 */
package com.lormemex.lesson.keshi;

public interface ActionCallback {
	public abstract void onAction();
}
