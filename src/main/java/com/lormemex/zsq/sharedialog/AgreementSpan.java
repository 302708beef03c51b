/*
 * Clickable text span that draws its text without underline in a fixed color. On click, it opens
 * the Liulanqi activity with one of three AppConfig URLs, chosen by the type string given at
 * construction. Any other type string makes a click do nothing.
 */
package com.lormemex.zsq.sharedialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zsq.update.AppConfig;

public class AgreementSpan extends ClickableSpan {
    String type;
    Context context;

    public AgreementSpan(String str, Context context) {
        this.type = str;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The superclass first applies the default link color and underline, and the two lines
        // after it override both, so this call must come first.
        super.updateDrawState(textPaint);
        textPaint.setColor(Color.parseColor("#ef3d3d"));
        textPaint.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent;
            // The branches differ only in the URL extra; zulian and biaoti get the same values in
            // all three.
            if (this.type.equals("yhxy")) {
                intent = new Intent(this.context, Liulanqi.class);
                intent.putExtra("url", AppConfig.getUserAgreementUrl());
                intent.putExtra("zulian", 1);
                intent.putExtra("biaoti", "");
                this.context.startActivity(intent);
            } else if (this.type.equals("yszc")) {
                intent = new Intent(this.context, Liulanqi.class);
                intent.putExtra("url", AppConfig.getPrivacyPolicyUrl());
                intent.putExtra("zulian", 1);
                intent.putExtra("biaoti", "");
                this.context.startActivity(intent);
            } else if (this.type.equals("hdgz")) {
                intent = new Intent(this.context, Liulanqi.class);
                intent.putExtra("url", AppConfig.getActivityRulesUrl());
                intent.putExtra("zulian", 1);
                intent.putExtra("biaoti", "");
                this.context.startActivity(intent);
            }
        } catch (Exception e) {
            // Failures while building or starting the intent, such as a context that cannot start
            // activities, are printed and swallowed so the click never crashes.
            e.printStackTrace();
        }
    }
}
