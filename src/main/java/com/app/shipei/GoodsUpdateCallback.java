/*
 * Receives a resolved short link for one item and rewrites the matching entries in the "goods"
 * array held by parent.outer.data. Every entry whose good_item_id equals the item's data.item_id
 * is replaced by the result of GoodDetailRequest2.buildGoodsItem, and the old entry's main_url and
 * good_status are then copied back onto it, so those two fields survive the update. After the scan
 * it calls parent.outer.updateProgress. An empty link, or a data object without a goods array,
 * dismisses parent.outer's loading dialog and shows a toast instead.
 */
package com.app.shipei;

import android.widget.Toast;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsUpdateCallback implements ShortUrlFetcher.UrlCallback  {
    final GoodsCallback parent;
    private final JSONObject item;

    GoodsUpdateCallback(GoodsCallback parent, JSONObject item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onUrlResolved(String shortlink) {
        //判断结果
        if(shortlink.length() > 0){
            try {
                // The array is looked up again on each pass; replacing an entry with put leaves
                // the length unchanged, so the loop visits each index once. A JSONException on one
                // entry is printed and the scan goes on with the next.
                for (int idx = 0; idx < parent.outer.data.getJSONArray("goods").length(); idx++) {
                    try {
                        if (parent.outer.data.getJSONArray("goods").getJSONObject(idx).getString("good_item_id").equals(this.item.getJSONObject("data").getString("item_id"))){
                            //保存原链接
                            String main_url =  parent.outer.data.getJSONArray("goods").getJSONObject(idx).getString("main_url");
                            //保存上下架状态
                            int old_good_status = parent.outer.data.getJSONArray("goods").getJSONObject(idx).optInt("good_status");
                            //替换数据
                            parent.outer.data.getJSONArray("goods").put(idx,
                                    GoodDetailRequest2.buildGoodsItem(this.item,shortlink)
                            );
                            //追加数据
                            parent.outer.data.getJSONArray("goods").getJSONObject(idx).put("main_url",main_url);
                            // The two saved fields are written back after put, because the built
                            // item replaced the whole entry.
                            parent.outer.data.getJSONArray("goods").getJSONObject(idx).put("good_status",old_good_status);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //刷新进度
                parent.outer.updateProgress();

            } catch (JSONException e) {
                //进度条消失
                parent.outer.loadingDialog.dismiss();
                String hint = "获取资料失败";
                Toast.makeText(parent.outer.context, hint, Toast.LENGTH_SHORT).show();

            }
        }else{
            //进度条消失
            parent.outer.loadingDialog.dismiss();
            String hint = "处理短连接失败";
            Toast.makeText(parent.outer.context, hint, Toast.LENGTH_SHORT).show();
        }
    }
}
