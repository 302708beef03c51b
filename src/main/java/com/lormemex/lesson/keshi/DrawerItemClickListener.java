/*
 * Routes taps on the owner's menu list by comparing the tapped item's "biaoti" title against fixed
 * strings. Most titles start Liulanqi with a "biaoti" extra and a "url" built from owner.baseUrl,
 * a path and the current session token. Other titles start Wode, MainActivity, Wodeshouchang or
 * okXiazai, go through TradeLauncher, or log the user out. Each branch returns after it fires, so
 * the first match wins. A title that matches none of them does nothing.
 */
package com.lormemex.lesson.keshi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.productdetail.MainActivity;
import com.lormemex.productdetail.Wode;
import com.lormemex.productdetail.Wodeshouchang;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.trade.TradeLauncher;
import com.lormemex.zsq.update.AppConfig;
import com.lormemex.zsq.update.FormatUtil;
import com.cymetor.okXiazai;

class DrawerItemClickListener implements AdapterView.OnItemClickListener
{
    final MineView owner;

    DrawerItemClickListener(MineView  paramAppDialogUtils)
    {
        owner = paramAppDialogUtils;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int i, long paramLong)
    {
        // This Liulanqi intent is shared by the branches that only add extras; branches that open
        // another screen, or want a fresh intent, build localIntent1 instead.
        Intent localIntent = new Intent(owner.getContext(), Liulanqi.class);
        // Every test reads menuItems.get(i).get("biaoti") again; the map at position i must hold
        // that key, or equals throws NullPointerException.
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("联系群主"))
        {
            // The "biaoti" extra is left empty here, as for "分享好友" and "积分", and each of those
            // URLs carries isHead=false.
            localIntent.putExtra("biaoti", "");
            // The token is read from UserSession at tap time. With baseUrl B and token T the URL
            // is B/contactGroupOwner?isHead=false&token=T.
            localIntent.putExtra("url", owner.baseUrl + "/contactGroupOwner?isHead=false&token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("分享好友"))
        {
            localIntent.putExtra("biaoti", "");
            localIntent.putExtra("url", owner.baseUrl + "/inviteFriends?isHead=false&token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("我的信息"))
        {
            // Opens Wode instead of Liulanqi, with the title "我的" and the userData URL that the
            // "设置中心" branch also sends.
            Intent localIntent1 = new Intent(owner.getContext(), Wode.class);
            localIntent1.putExtra("biaoti", "我的");
            localIntent1.putExtra("url", owner.baseUrl + "/userData?token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("设置中心"))
        {
            // Starts MainActivity but still attaches the "我的" title and the userData URL as
            // extras.
            Intent localIntent1 = new Intent(owner.getContext(), MainActivity.class);
            localIntent1.putExtra("biaoti", "我的");
            localIntent1.putExtra("url", owner.baseUrl + "/userData?token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("我的订单"))
        {
            localIntent.putExtra("biaoti", "订单");
            localIntent.putExtra("url", owner.baseUrl + "/order?token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("邀请"))
        {
            localIntent.putExtra("biaoti", "邀请");
            // The invite page takes the invite code from UserSession.getCode() instead of the
            // token; MainMenuClickListener builds the same URL for its "邀请" card.
            localIntent.putExtra("url", owner.baseUrl + "/share?code=" + UserSession.getCode());
            owner.getContext().startActivity(localIntent);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("系统设置"))
        {
            // Starts MainActivity with no extras, unlike the "设置中心" branch.
            Intent localIntent1 = new Intent(owner.getContext(), MainActivity.class);
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("我的收藏"))
        {
            // The four Wodeshouchang branches differ only in the "jiaodian" extra: 0 for "我的收藏", 1
            // for "我的足迹", 2 for "我的降价" and 3 for "我的抢购".
            Intent localIntent1 = new Intent(owner.getContext(), Wodeshouchang.class);
            localIntent1.putExtra("jiaodian", 0);
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("我的足迹"))
        {
            Intent localIntent1 = new Intent(owner.getContext(), Wodeshouchang.class);
            localIntent1.putExtra("jiaodian", 1);
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("我的降价"))
        {
            Intent localIntent1 = new Intent(owner.getContext(), Wodeshouchang.class);
            localIntent1.putExtra("jiaodian", 2);
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("我的抢购"))
        {
            Intent localIntent1 = new Intent(owner.getContext(), Wodeshouchang.class);
            localIntent1.putExtra("jiaodian", 3);
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("专属客服"))
        {
            localIntent.putExtra("biaoti", "专属客服");
            localIntent.putExtra("url", owner.baseUrl + "/service?token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("常见问题"))
        {
            localIntent.putExtra("biaoti", "常见问题");
            // This URL comes from AppConfig.getFaqUrl() instead of baseUrl, and no token is
            // appended.
            localIntent.putExtra("url", AppConfig.getFaqUrl());
            owner.getContext().startActivity(localIntent);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("意见反馈"))
        {
            localIntent.putExtra("biaoti", "意见反馈");
            localIntent.putExtra("url", owner.baseUrl + "/feedback?token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("关于我们"))
        {
            localIntent.putExtra("biaoti", "关于我们");
            // Appends the version name looked up for the app's own package name. With baseUrl B,
            // token T and version V the URL is B/myData?token=T&versions=V.
            localIntent.putExtra("url", owner.baseUrl + "/myData?token=" + UserSession.getToken() + "&versions=" + FormatUtil.getVersionName(owner.getContext(), owner.getContext().getPackageName()));
            owner.getContext().startActivity(localIntent);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("提现记录"))
        {
            // Builds its own Liulanqi intent instead of reusing localIntent; the target screen and
            // the extras are the same kind.
            Intent localIntent1 = new Intent(owner.getContext(), Liulanqi.class);
            localIntent1.putExtra("biaoti", "提现记录");
            localIntent1.putExtra("url", owner.baseUrl + "/tiXianJiLu?token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("下载管理"))
        {
            // okXiazai is started with no extras.
            Intent localIntent1 = new Intent(owner.getContext(), okXiazai.class);
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("我的商城"))
        {
            localIntent.putExtra("biaoti", "我的商城");
            localIntent.putExtra("url", owner.baseUrl + "/shareWxMini?token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("积分"))
        {
            Intent localIntent1 = new Intent(owner.getContext(), Liulanqi.class);
            localIntent1.putExtra("biaoti", "");
            // The only URL here that does not start with owner.baseUrl. It uses a fixed absolute
            // host, passes the page title as a query parameter and appends the token.
            localIntent1.putExtra("url", "https://mall.shop.example/integral/integral-homePage?title=我的积分&isHead=false&token=" + UserSession.getToken());
            owner.getContext().startActivity(localIntent1);
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("发单机器人"))
        {
            // Goes through TradeLauncher.openUrl with a custom-scheme URL instead of starting an
            // Activity directly.
            TradeLauncher.openUrl("dftbgn://?gn=JQR", owner.getContext());
            return;
        }
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("退出登录"))
        {
            // Logout clears the push alias, refreshes the push topic and stores an empty user,
            // then switches the host to page 0. The owner's context must be a Zhuye, or the cast
            // throws ClassCastException.
            UserSession.clearPushAlias();
            UserSession.refreshPushTopic();
            UserSession.saveUser("");
            ((Zhuye)owner.getContext()).switchPage(0);
        }
    }
}
