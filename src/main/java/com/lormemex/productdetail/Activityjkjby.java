/*
 * Applies the translucent status bar, swaps the title text for a fixed-size image, fills the rizhi
 * container with the list view and wires the back button.
 */
package com.lormemex.productdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.lesson.keshi.u5305u90ae9u57579u4e3bu9875;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;

/**
 * Hosts a u5305u90ae9u57579u4e3bu9875 inside the rizhi container under an image title.
 */
public class Activityjkjby extends okActivity {
u5305u90ae9u57579u4e3bu9875 logList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_jingdong_list);

		TextView tx=(TextView)findViewById(R.id.text);

        View r = findViewById(R.id.chenjin);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{r});
		tx.setText("");


		// Converts 87 by 35 dp to pixels so the title image keeps its size across screen
		// densities.
		tx.setLayoutParams(new
				LinearLayout.LayoutParams(DensityUtil.dpToPx(87), DensityUtil.dpToPx(35)));
		tx.setBackgroundResource(R.mipmap.icon_title_nine);
		logList =new u5305u90ae9u57579u4e3bu9875(this);
		LinearLayout scrollView=(LinearLayout) findViewById(R.id.rizhi);
		scrollView.addView(logList,-1,-1);
		View buzhidao = findViewById(R.id.houtui);

		buzhidao.setOnClickListener(new CloseClickListener8(this));
}

/**
 * Stops the list's refresh indicator; logList is null until onCreate has run.
 */
public void shuaxin()
{
	logList.stopRefreshing();
	}

}
