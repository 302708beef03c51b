package com.lormemex.lesson.keshi;

/**
 * Receives the taps on MessageDialog's buttons, each with the text of the dialog's input field.
 * Callers put 取消 on button 1 and the action on button 2.
 */
public interface SyncListener {
    /** Button 1. */
    void onCancel(String text);

    /** Button 2. */
    void onConfirm(String text);

    /** Button 3. */
    void onSubmit(String text);
}
