/*
 * Routes taps on the owner's card list by matching the tapped card's "biaoti" title against fixed
 * strings, and the first match returns. Cards open Liulanqi pages built from owner.baseUrl and
 * session values, or Wode, Gouwuchacj or Wodeshouchang. Two cards act differently: one goes
 * through TradeLauncher, and "实时" switches the host page. A card whose title matches nothing does
 * nothing.
 */
package com.lormemex.lesson.keshi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lormemex.productdetail.Gouwuchacj;
import com.lormemex.productdetail.Liulanqi;
import com.lormemex.productdetail.Wode;
import com.lormemex.productdetail.Wodeshouchang;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.trade.TradeLauncher;

class MainMenuClickListener implements AdapterView.OnItemClickListener
{
    final MineView owner;

    MainMenuClickListener(MineView  paramAppDialogUtils)
    {
        owner = paramAppDialogUtils;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int i, long paramLong)
    {
        Intent localIntent = new Intent(owner.getContext(), Liulanqi.class);
        // Reads titles from cardAdapter.cardItems, not the menuAdapter list that
        // DrawerItemClickListener uses. A card map without "biaoti" makes equals throw
        // NullPointerException.
        if (owner.cardAdapter.cardItems.get(i).get("biaoti").equals("排行"))
        {
            // Uses TradeLauncher.openUrl with a custom-scheme URL whose query sets bt and leibie
            // to "热门排行" and leaves sousuo empty.
            TradeLauncher.openUrl("zzbssxb://?bt=热门排行&leibie=热门排行&sousuo=", owner.getContext());
            return;
        }
        // Switches the host to page 0; the owner's context must be a Zhuye, or the cast throws
        // ClassCastException.
        if (owner.cardAdapter.cardItems.get(i).get("biaoti").equals("实时"))
        {
            ((Zhuye)owner.getContext()).switchPage(0);
            return;
        }
        if (owner.cardAdapter.cardItems.get(i).get("biaoti").equals("我的"))
        {
            // Same destination as the drawer's "我的信息" item: Wode with the "我的" title and the
            // userData URL.
            Intent localIntent1 = new Intent(owner.getContext(), Wode.class);
            localIntent1.putExtra("biaoti", "我的");
            localIntent1.putExtra("url", owner.baseUrl + "/userData?token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.cardAdapter.cardItems.get(i).get("biaoti").equals("订单"))
        {
            localIntent.putExtra("biaoti", "订单");
            localIntent.putExtra("url", owner.baseUrl + "/order?token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent);
            return;
        }
        if (owner.cardAdapter.cardItems.get(i).get("biaoti").equals("我的团队"))
        {
            localIntent.putExtra("biaoti", "我的团队");
            // Opens the /fans path with the session token under the title "我的团队".
            localIntent.putExtra("url", owner.baseUrl + "/fans?token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent);
            return;
        }
        if (owner.cardAdapter.cardItems.get(i).get("biaoti").equals("邀请"))
        {
            localIntent.putExtra("biaoti", "邀请");
            // The invite page uses the invite code from UserSession.getCode() instead of the
            // token, as the drawer's "邀请" item does.
            localIntent.putExtra("url", owner.baseUrl + "/share?code=" + UserSession.getCode());
            owner.getContext().startActivity(localIntent);
            return;
        }
        if (owner.cardAdapter.cardItems.get(i).get("biaoti").equals("购物车"))
        {
            // Gouwuchacj is started with no extras.
            Intent localIntent1 = new Intent(owner.getContext(), Gouwuchacj.class);
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.cardAdapter.cardItems.get(i).get("biaoti").equals("收益"))
        {
            Intent localIntent1 = new Intent(owner.getContext(), Liulanqi.class);
            localIntent1.putExtra("biaoti", "");
            // The page title travels in the query string next to isHead=false, while the "biaoti"
            // extra stays empty.
            localIntent1.putExtra("url", owner.baseUrl + "/MyEarnings?title=我的收益&isHead=false&token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.cardAdapter.cardItems.get(i).get("biaoti").equals("物料"))
        {
            Intent localIntent1 = new Intent(owner.getContext(), Liulanqi.class);
            localIntent1.putExtra("biaoti", "");
            // The only card URL that carries both the code and the token. With baseUrl B, code C
            // and token T it is B/Independent_material?title=物料&isHead=false&code=C&token=T.
            localIntent1.putExtra("url", owner.baseUrl + "/Independent_material?title=物料&isHead=false&code=" + UserSession.getCode() + "&token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.cardAdapter.cardItems.get(i).get("biaoti").equals("收藏"))
        {
            // Wodeshouchang opens with "jiaodian" 0 for "收藏" and 1 for "足迹", the same values the
            // drawer's collection and history items pass.
            Intent localIntent1 = new Intent(owner.getContext(), Wodeshouchang.class);
            localIntent1.putExtra("jiaodian", 0);
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.cardAdapter.cardItems.get(i).get("biaoti").equals("足迹"))
        {
            Intent localIntent1 = new Intent(owner.getContext(), Wodeshouchang.class);
            localIntent1.putExtra("jiaodian", 1);
            owner.getContext().startActivity(localIntent1);
        }
    }
}
