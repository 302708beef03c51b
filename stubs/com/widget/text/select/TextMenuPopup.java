/* Stand-in for the text-selection popup of an outside library (com.widget.text.select, served by no registry):
   only the callback this app implements. onCopyClicked(position, id) is called when "copy" is chosen. */
package com.widget.text.select;

public class TextMenuPopup {
    public interface CopyCallback {
        void onCopyClicked(int position, int id);
    }
}
