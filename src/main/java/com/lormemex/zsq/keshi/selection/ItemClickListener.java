package com.lormemex.zsq.keshi.selection;

/**
 * Receives the text chosen with TextSelectionHelper: onTextChanged while the selection moves,
 * onTextSubmitted when the lookup item of the selection menu is tapped.
 */
public interface ItemClickListener {
    void onTextChanged(CharSequence text);

    void onTextSubmitted(CharSequence text);
}
