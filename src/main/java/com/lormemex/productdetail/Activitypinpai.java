/*
 * Shows the brand sale screen. It sets the title font and text, places a BrandTabView with its
 * backgroundView hidden into the rizhi container, and wires the back icon to finish the activity.
 */
package com.lormemex.productdetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.zsq.net.goods.BrandTabView;
import com.lormemex.zzb.R;

//品牌特卖的活动
public class Activitypinpai extends okActivity {

	BrandTabView brandView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jingdong_list);

		//设置标题、返回按钮等
		TextView text=findViewById(R.id.text);
		Typeface typeface = Typeface.createFromAsset(getAssets(),"BigYoungBoldGB.TTF");
		text.setTypeface(typeface);
		// COMPLEX_UNIT_DIP makes 22 a density-independent size, so the title keeps its physical
		// size across screen densities.
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		StatusBarHelper.applyTranslucentStatusBar(this, new View[] {findViewById(R.id.chenjin)});

		text.setText("品牌特卖");
		brandView=new BrandTabView(this);
		// GONE also frees the space that view took inside BrandTabView.
		brandView.backgroundView.setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.rizhi)).addView(brandView,-1,-1);

		ImageView houtui = (ImageView) findViewById(R.id.houtui);
		houtui.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
		findViewById(R.id.houtui).setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Activitypinpai.this.finish();
			}
		});

	}
}
