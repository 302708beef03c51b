package com.lormemex.productdetail;

import android.content.Intent;
import android.widget.Toast;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.TklRequest;

/**
 * Answer of the Taobao share request: the item is handed to Shengcheng together with its
 * share code, or a toast reports the failure.
 */
class TklCallback implements TklRequest.TklListener {
   final Liulanqi owner;

   TklCallback(Liulanqi owner) {
      this.owner = owner;
   }

   @Override
   public void onTklReady(String tkl) {
      this.owner.progressDialog.dismiss();
      if(tkl.length() > 0) {
         Intent intent = new Intent(this.owner, Shengcheng.class);
         intent.putExtra("json", GoodDetailRequest2.toPlainGoodJson(this.owner.itemJson, tkl).toString());
         this.owner.startActivity(intent);
      } else {
         Toast.makeText(this.owner.getApplication(), "\u5904\u7406\u77ed\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT).show();
      }
   }
}
