/*
 * Fills a CategoryPlainPage's adapter from loader results. onGoodsLoaded handles a fresh load: it
 * refreshes the host activity, stops the spinner, rebuilds the headers, replaces all items and
 * scrolls to the top. onGoodsPageLoaded appends one more page. Both paths store nextPageKey, set
 * hasMore on adapter and page alike, and clear loadingMore last.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.productdetail.Activityjkjby;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.zsq.net.account.ThemeConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DataLoadCallback  implements ActivityLoader.ActivityCallback {
    final CategoryPlainPage owner;
    DataLoadCallback(CategoryPlainPage owner) { this.owner = owner; }
        @Override
        public void onGoodsPageLoaded(JSONArray goods,String nextPageKey) {
            owner.nextPageKey=nextPageKey;
            // An entry that is not a JSON object is logged and skipped, so itemList can grow by
            // fewer than goods.length().
            for (int i = 0; i < goods.length(); i++) {
                JSONObject obj;
                try {
                    obj = goods.getJSONObject(i);
                    owner.adapter.itemList.add(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            owner.adapter.setFooterVisible(true);
            // Only an empty page ends paging: 0 entries sets hasMore false, while any non-empty
            // page, even a short one, keeps it true.
            if (goods.length() > 0) {
                owner.adapter.setHasMore(true);
                owner.hasMore = true;
            } else {
                owner.adapter.setHasMore(false);
                owner.hasMore = false;
            }
            owner.adapter.notifyDataChanged();
            owner.loadingMore = false;

        }

    @Override
    public void onGoodsLoaded(JSONArray goods,String nextPageKey,int delay) {

        // The context is tried as Activityjkjby first, then as Zhuye. A ClassCastException, or any
        // error thrown by shuaxin, falls through to the second try, whose failure is only logged.
        try{
            ((Activityjkjby) owner.getContext()).shuaxin();
        }catch (Exception e){
            e.printStackTrace();
            try{
                ((Zhuye) owner.getContext()).refreshLog();
            }catch (Exception ee){ee.printStackTrace();}
        }

        // 停止刷新动画
        owner.refreshLayout.setRefreshing(false);

        // 存储下一页key
        owner.nextPageKey=nextPageKey;

        // 清空并重新添加广告
        owner.adapter.headerList = new ArrayList<>();
        // In the grid variant, only category "-1" gets a header, a single banner entry; any other
        // grid category ends with an empty header list.
        if(owner.isGridVariant){
            if(owner.categoryId.equals("-1")){
                try{
                    JSONObject tpe=new JSONObject();
                    tpe.put("hunhe",-14);
                    tpe.put("xvhao",0);
                    tpe.put("img", ThemeConfig.getZszBanner());
                    owner.adapter.headerList.add(tpe);
                }catch(org.json.JSONException ex){
                    ex.printStackTrace();
                }
            }
        }else{
            // Any pending message 0 is removed, so only one stays queued, then it is rescheduled
            // delay seconds ahead (delay 5 gives 5000 ms). The header entry carries the same
            // delay.
            owner.activityHelper.removeMessages(0);
            owner.activityHelper.sendEmptyMessageDelayed(0, delay*1000);
            try{
                JSONObject tpe=new JSONObject();
                tpe.put("type",-16);
                tpe.put("daojinshi",delay);
                owner.adapter.headerList.add(tpe);
            }catch(org.json.JSONException ex){
                ex.printStackTrace();
            }
        }

        // 清空并添加商品数据
        owner.adapter.itemList = new ArrayList<>();
        for (int i = 0; i < goods.length(); i++) {
            JSONObject obj;
            try {
                obj = goods.getJSONObject(i);
                owner.adapter.itemList.add(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        owner.adapter.setFooterVisible(true);
        if (goods.length() > 0) {
            owner.adapter.setHasMore(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setHasMore(false);
            owner.hasMore = false;
        }
        // Back to position 0, because the whole item list was just replaced.
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.notifyDataChanged();
        owner.loadingMore = false;

    }

    @Override
    public void onCategoriesLoaded(JSONArray categories) {
    }
}
;
