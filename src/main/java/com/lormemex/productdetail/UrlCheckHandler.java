package com.lormemex.productdetail;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.StringUtil;

class UrlCheckHandler extends Handler {
   final Liulanqi owner;

   UrlCheckHandler(Liulanqi owner) {
      this.owner = owner;
   }

   public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      String currentUrl = "";

      try {
         currentUrl = this.owner.webView.getUrl().toString();
         this.owner.title = this.owner.webView.getTitle();
      } catch (Exception e) {
         e.printStackTrace();
         currentUrl = "";
      }

      if(currentUrl == null) {
         currentUrl = "";
      }

      if(this.owner.title == null) {
         this.owner.title = "";
      }

      if(this.owner.title.hashCode() != this.owner.extraImage.hashCode()) {
         this.owner.titleText.setText(this.owner.title);
         this.owner.extraImage = this.owner.title;
      }

      if(currentUrl.hashCode() != this.owner.extraTitle.hashCode() || this.owner.souquanDing.getVisibility() == 8) {
         if(this.owner.extraTitle == null) {
            this.owner.extraTitle = "";
         }

         // visible on cart and order confirmation pages
         if(!currentUrl.contains("tmall.com/wow/trade/act/cart") && !currentUrl.contains("tmall.com/order/confirmOrderWap.htm") && !currentUrl.contains("m.taobao.com/cart/index.html") && !currentUrl.contains("taobao.com/mlapp/cart.html")) {
            this.owner.souquanDingText.setVisibility(8);
         } else {
            this.owner.souquanDingText.setVisibility(0);
         }

         String productId = "";
         if(currentUrl.startsWith("https://item.m.jd.com")) {
            productId = StringUtil.substringBetween(currentUrl, "/product/", ".html");
            if(productId.length() > 0) {
               this.owner.souquanDingText.setVisibility('\u0000');
            }
         }

         if(currentUrl.startsWith("https://wqitem.jd.com/item/view")) {
            productId = Uri.parse(currentUrl).getQueryParameter("sku");
            if(productId == null) {
               productId = "";
            }

            if(productId.length() > 0) {
               this.owner.souquanDingText.setVisibility('\u0000');
            }
         }

         if(this.owner.mode == 3 && currentUrl.startsWith("http")) {
            if(currentUrl.contains("item.htm?") || currentUrl.contains("detail.htm?") || currentUrl.contains("container.html?") || currentUrl.contains("taobao.com") && currentUrl.contains("mtp.htm?")) {
               if(!currentUrl.contains("item.htm?") && !currentUrl.contains("detail.htm?") && !currentUrl.contains("mtp.htm?")) {
                  if(currentUrl.contains("container.html?")) {
                     Uri uri = Uri.parse(currentUrl);
                     this.owner.taobaoItemUrl = uri.getQueryParameter("itemId");
                  }
               } else {
                  Uri uri = Uri.parse(currentUrl);
                  this.owner.taobaoItemUrl = uri.getQueryParameter("id");
               }

               if(this.owner.taobaoItemUrl == null) {
                  this.owner.taobaoItemUrl = "";
               }

               if(this.owner.taobaoItemUrl.length() == 0) {
                  this.owner.hideSouquanBar();
               } else {
                  this.owner.showSouquanBar(0);
               }
            } else if(productId.length() > 5) {
               this.owner.pendingItemId = productId;
               this.owner.showSouquanBar(1);
            } else {
               this.owner.hideSouquanBar();
            }
         }
      }

      this.owner.extraTitle = currentUrl;
      this.owner.delayHandler.sendEmptyMessageDelayed(0, 100L);
   }
}
