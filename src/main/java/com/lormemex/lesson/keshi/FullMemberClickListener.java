/*
 * Click listener that opens Liulanqi with an empty "biaoti" extra. The URL is owner.baseUrl plus
 * "/fullMember?isHead=false&token=" and the current session token.
 */
package com.lormemex.lesson.keshi;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zsq.net.account.UserSession;

class FullMemberClickListener implements View.OnClickListener
{
    final MineView owner;

    FullMemberClickListener(MineView  paramAppDialogUtils)
    {
        owner = paramAppDialogUtils;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(owner.getContext(), Liulanqi.class);
        intent.putExtra("biaoti", "");
        // The token is read when the click happens. With baseUrl B and token T the URL becomes
        // B/fullMember?isHead=false&token=T.
        intent.putExtra("url", owner.baseUrl + "/fullMember?isHead=false&token=" + UserSession.getToken());
        owner.getContext().startActivity(intent);
    }
}
