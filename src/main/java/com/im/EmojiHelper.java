/* com.im emoji helper (the IM module of the original app is not in the first commit; written here from its callers): no emoji images are
   bundled, so the text is set as it is. */
package com.im;

import android.widget.TextView;

public class EmojiHelper {
    public static void setEmojiText(TextView view, String text) {
        view.setText(text);
    }
}
