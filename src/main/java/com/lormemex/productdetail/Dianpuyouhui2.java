package com.lormemex.productdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Brand page opened from the brand list (ShopAdapter): the brand's logo, name and introduction.
 * Extras: biaoti (name), logo (picture address), jianjie (introduction). Smallest version of the
 * screen: the header with a back row.
 */
public class Dianpuyouhui2 extends AppCompatActivity {
    String title = "";
    String logoUrl = "";
    String intro = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("biaoti", "");
            logoUrl = extras.getString("logo", "");
            intro = extras.getString("jianjie", "");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView backText = new TextView(this);
        backText.setText("<  " + title);
        backText.setTextSize(17);
        backText.setTextColor(Color.BLACK);
        backText.setPadding(30, 30, 30, 30);
        backText.setOnClickListener(new PromotionDetailFinishClickListener(this));
        root.addView(backText, -1, -2);

        ImageView logoView = new ImageView(this);
        root.addView(logoView, new LinearLayout.LayoutParams(240, 240));
        ((LinearLayout.LayoutParams) logoView.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        ImageLoader.getInstance().displayImage(logoUrl, logoView, application.defaultDisplayOptions);

        TextView introText = new TextView(this);
        introText.setText(intro);
        introText.setTextColor(Color.parseColor("#666666"));
        introText.setPadding(30, 30, 30, 30);
        root.addView(introText, -1, -2);

        setContentView(root);
    }
}
