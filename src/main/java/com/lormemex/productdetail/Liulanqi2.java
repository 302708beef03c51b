package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.ShareDialog2;

/**
 * Another version of the in-app browser. Nothing starts it (its starters open Liulanqi); its
 * satellites (BrowserWebViewClient2, BrowserChromeClient2, BrowserChooserCallback, the Js* runnables
 * of its JavaScriptObject, ...) call the members of Liulanqi, which it extends. Only its own file
 * chooser differs: the camera choice takes the photo without asking for the camera permission first.
 */
public class Liulanqi2 extends Liulanqi {

    final void openFileChooser() {
        new ShareDialog2(this, new BrowserChooserCallback(this));
    }
}
