/*
 * Receives a resolved short URL for a Liulanqi screen, dismisses the progress dialog, and either
 * opens Shengcheng with the item JSON tagged with that URL or shows a toast.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.widget.Toast;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

class ShortLinkCallback2 implements ShortUrlFetcher.UrlCallback {
   final Liulanqi owner;

   ShortLinkCallback2(Liulanqi owner) {
      this.owner = owner;
   }

   @Override
   public void onUrlResolved(String url) {
      this.owner.progressDialog.dismiss();
      // An empty URL counts as failure and shows a short toast instead of opening the next screen.
      if(url.length() > 0) {
         Intent intent = new Intent(this.owner, Shengcheng.class);
         // The extra is built by GoodDetailRequest2.fetchTaggedDetail from the owner's itemJson
         // and the resolved URL, then passed as text under json.
         intent.putExtra("json", GoodDetailRequest2.fetchTaggedDetail(this.owner.itemJson, url).toString());
         this.owner.startActivity(intent);
      } else {
         Toast.makeText(this.owner.getApplication(), "\u5904\u7406\u77ed\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT).show();
      }

   }
}
