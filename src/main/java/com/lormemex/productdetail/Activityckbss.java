/*
 * Hosts an XianbaoSearchView configured from intent extras and acts as its SearchFilter, supplying
 * the keyword and ignoring filter index changes. Title and category are required, and the screen
 * closes when either is absent; keyword and classification are optional. A non-empty
 * classification becomes the result page's category id and a non-empty category becomes its
 * keyword. The keyword extra goes to the search view itself.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.dftb.sousuo.SearchFilter;
import com.lormemex.dftb.sousuo.XianbaoSearchView;
import com.lormemex.zzb.R;

public class Activityckbss extends okActivity implements SearchFilter {


	@Override public void setFilterIndex(int index) {

	}
	/**
	 * Never null: it starts empty, and onCreate turns a missing sousuo extra into an empty string.
	 */
	@Override public String getKeyword() { return keyword; }
	XianbaoSearchView searchView;
	String keyword="",classification="";
	String title,category;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_jingdong_list  ); 
		
		TextView zt = ((TextView) findViewById(R.id.text)) ;  
		
		StatusBarHelper.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});
		try {
			title  = getIntent().getExtras().getString("biaoti");
			category  = getIntent().getExtras().getString("leibie");
			keyword  = getIntent().getExtras().getString("sousuo");
			classification  = getIntent().getExtras().getString("fenlei");
			if (keyword==null)keyword="";
			if (classification==null)classification="";

			if (title==null || category==null ) {
				finish();
				return;
			}

		}catch (Exception e)
		{ 
			// getExtras returns null for an intent without extras; the resulting exception lands
			// here and closes the screen.
			e.printStackTrace();
			finish();
			return;
		}
		zt.setText(title);
		
		searchView = new XianbaoSearchView(this,true,this);


		// Empty strings leave the result page as the view built it.
		if (classification.length()>0){
			searchView.resultPage.setCategoryId(classification);
		}
		if (category.length()>0) {
			searchView.resultPage.setKeyword(category);
		}

		((LinearLayout) findViewById(R.id.rizhi)).addView(searchView, -1,-1);

		searchView.setKeyword(keyword);




		((ImageView) findViewById(R.id.houtui)).setColorFilter(Color.BLACK);

		findViewById(R.id.houtui).setOnClickListener(new ActivityFinishListener(this));
		
		
	}  

	 


}
