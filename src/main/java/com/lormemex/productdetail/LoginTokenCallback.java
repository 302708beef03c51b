/*
 * Routes a resolved link, given as an item id and a URL, back into the Liulanqi screen.
 */
package com.lormemex.productdetail;

import com.lormemex.dftb.link.LinkResolver;

class LoginTokenCallback implements LinkResolver.LinkCallback {
   final Liulanqi owner;

   LoginTokenCallback(Liulanqi owner) {
      this.owner = owner;
   }

   @Override
   public void onLinkResolved(String itemId, String url) {
      // Ids longer than five characters, e.g. six digits, start an item load with the URL saved in
      // pendingTitle as fallback; shorter ids close the dialog and load a non-empty URL.
      if(itemId.length() > 5) {
         this.owner.pendingTitle = url;
         this.owner.pendingItemId = itemId;
         this.owner.loadJdItem(this.owner.pendingItemId);
      } else {
         this.owner.progressDialog.dismiss();
         if(url.length() > 0) {
            this.owner.loadUrl(url);
         }
      }

   }
}
