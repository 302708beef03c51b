/*
 * Shows a recommended product. onCreate reads the product JSON (json2) and a source type (leixing)
 * from the intent, then builds a 6-span grid whose adapter starts with a hunhe -11 placeholder. It
 * inflates a header into the adapter's empty-holder layout, records the view in
 * BrowseShareDatabase and fills the header through bindProductInfo. The source type picks which
 * keys of the data object are read: types 1 and 2 use good_-prefixed fields, and any other value
 * uses the plain ones. Taps on the header's image and button go to one DetailJumpClickListener.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.app.shipei.HomeAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valbevan.Yinying.ScaleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class okxiangqingtj extends okActivity {

	
	/**
	 * Header views, null until addHeaderView() assigns them, so bindProductInfo() must run after
	 * that call.
	 */
	ScaleImageView productImage;
	ImageView avatarView;
	TextView productTitle;
	TextView priceView;
	TextView shopNameView;
	TextView recommendText;
	TextView viewMoreButton;
	LinearLayout headerView;
	 LoadingDialog loadingDialog;	 
	SpanGridLayoutManager gridLayoutManager;
	RecyclerView recyclerView;
	HomeAdapter adapter;
    /**
     * Parsed json2 extra; the header and the browse record both come from its data object.
     */
    JSONObject goodJson;
    TextView titleView;
    public Drawable placeholder;
    ImageView backButton; 
    ImageView moreButton;
    LinearLayout titleBar;
    
    
    
    /**
     * Screen width minus a tenth, using integer division: 1440 px gives 1440 − 144 = 1296.
     */
    int itemWidth = 0;
    
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removal happens here and in finish(), so the entry goes even when the screen is
		// destroyed without finish().
		ActivityStack.getInstance().removeActivity(windowName);
	}
	@Override
	public void finish() {
		super.finish();
		ActivityStack.getInstance().removeActivity(windowName);
	}
	/**
	 * From the leixing extra. Bundle.getInt gives 0 when the key is absent, which falls to the
	 * default branch.
	 */
	int goodType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     	windowName="详情窗口"+ActivityStack.getInstance().lastAddTime;
    	ActivityStack.getInstance().addActivity(windowName, this);
    	
        setContentView(R.layout.activity_xiangqingtj);
        

        // 状态栏处理
		StatusBarUtils.applyTranslucentStatusBar(this, findViewById(R.id.chenjin));
        int statusBarColor = Color.parseColor("#00000000");
        StatusBarUtils statusBarUtil = new StatusBarUtils(this);
        statusBarUtil.padViewForStatusBarColor(statusBarColor, findViewById(R.id.chenjin));
       
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("获取资料中...");
       
        
        this.placeholder = ThemeConfig.getHeaderDrawable(this);
        titleBar = (LinearLayout) findViewById(R.id.biaotis);
        titleBar.setBackground(placeholder);
    	titleBar.getBackground().setAlpha(0);
        // 标题栏透明度
        titleView = (TextView) findViewById(R.id.text);
        
        // Fixed #00FFFFFF, so the title text starts fully transparent; this screen does not use
        // the theme colour for it.
        int startColor01=Color.parseColor("#"+"00"+"FFFFFF");
        titleView.setTextColor(startColor01);
        
     

        	
    	// Unparsable json2 ends the screen before the title, buttons or list are set up.
    	try {
    		goodJson = new JSONObject( getIntent().getExtras().getString("json2"));
    		goodType=getIntent().getExtras().getInt("leixing");
		} catch (JSONException e) {
			e.printStackTrace();
			this.finish();
			return;
		}
 
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");
        titleView.setTypeface(fontFace);

        
        titleView.setText("推荐");

        backButton = (ImageView) findViewById(R.id.houtui);
        backButton.setColorFilter(Color.parseColor("#FFFFFF"));
        
        
        moreButton = (ImageView) findViewById(R.id.gengduo);
        backButton.setOnClickListener(new FinishClickListener11(this));
        moreButton.setOnClickListener(new BackClickListener8(this));
          	
        backButton.setBackgroundDrawable(DrawableUtil.createRoundedBackground(com.common.util.DensityUtil.dpToPx(20), Color.parseColor("#60000000"),Color.parseColor("#60000000"), -2));
    	
    	
      	
    	
        recyclerView = (RecyclerView) findViewById(R.id.rongqi);
        

        
        recyclerView.setBackgroundColor(Color.WHITE);
        gridLayoutManager  = new  SpanGridLayoutManager(this,  6 );
        recyclerView.setLayoutManager(gridLayoutManager);
        // GridSpanSizeLookup5 gives each position's width out of the 6 spans.
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup5(this));
        

        recyclerView.addItemDecoration(new GridItemDecoration(this));
        
        adapter = new HomeAdapter(this);
        adapter.loggedInMode=true;
        
        
    	adapter.hasFooter = false;
        
        recyclerView.setAdapter(adapter);
       
        this.itemWidth = this.getScreenWidth() - (this.getScreenWidth() / 10);

        recyclerView.setOnScrollListener(scrollListener);
        
        {
			// The hunhe -11 placeholder enters dataList before the header is inflated into the
			// adapter.
			JSONObject  item = new JSONObject() ;
			try {
				item.put("hunhe", -11);
			
				// 推入
				adapter.dataList.add(item);
			} catch (JSONException e) {
				e.printStackTrace();
			} 
			
		}
        // Must come before the switch, whose bindProductInfo() calls write into the views this
        // creates.
        addHeaderView();
        
        try {
        	
        	// Each branch saves the whole JSON to browse history under the item's id with type 0,
        	// 1 or 2, then binds the header. The default branch records type 0 for any goodType
        	// other than 1 or 2, such as 5.
        	switch (goodType) {
        	default:{
        		BrowseShareDatabase.getInstance(this).saveBrowseRecord(goodJson.getJSONObject("data").getString("item_id"), goodJson.toString(), 0);
    	
        		// The image passed as origin is a drawable URI picked by whether data.istmall is
        		// the string "1".
        		String TianmaoItemOrigin="drawable://2130837912";
        		if(goodJson.getJSONObject("data").optString("istmall").toString().equals("1")) {
        			TianmaoItemOrigin="drawable://2130837913";
        		}
        		String shopName=goodJson.getJSONObject("data").optString("shop_name");
        		// An absent or empty shop_name falls back to category_name.
        		if(shopName.length()==0) {
        			shopName=goodJson.getJSONObject("data").optString("category_name");
        		}
        		bindProductInfo(goodJson.getJSONObject("data").getString("main_image"),
        				goodJson.getJSONObject("data").getString("title"),
        				goodJson.getJSONObject("data").optString("price_last_coupon"),
        				TianmaoItemOrigin,
        				shopName,
        				goodJson.getJSONObject("data").optString("desc"));
			} 
        	break;
			case 1:{
				 // Type 1 requires good_id, good_main_image and good_title. It uses category_name
				 // as the store line and a fixed drawable URI as origin.
				 BrowseShareDatabase.getInstance(this).saveBrowseRecord(goodJson.getJSONObject("data").getString("good_id"), goodJson.toString(), 1);         		
	        	 bindProductInfo(goodJson.getJSONObject("data").getString("good_main_image"),
	        			 goodJson.getJSONObject("data").getString("good_title"),
	        			 goodJson.getJSONObject("data").optString("good_price_last_coupon"),
	        			 "drawable://2130838015",
	        			 goodJson.getJSONObject("data").optString("category_name"),
	        			 goodJson.getJSONObject("data").optString("good_desc"));
			} 
	
				
	        	break;
	        case 2:{        		
	        	BrowseShareDatabase.getInstance(this).saveBrowseRecord(goodJson.getJSONObject("data").getString("good_id"), goodJson.toString(), 2);         		
	        	 String  WEXINIMG;
	        	 // Any failure reading data.we_app_info.we_app_icon_url, including a missing
	        	 // we_app_info, falls back to a fixed image URL instead of ending the screen.
	        	 try {
	        		WEXINIMG= goodJson.getJSONObject("data").getJSONObject("we_app_info").getString("we_app_icon_url");
		        } catch (Exception e) {
		          e.printStackTrace();
		          WEXINIMG="http://xcxcdn.yangkeduo.com/pdd_logo.png";
		        }
	        	 bindProductInfo(goodJson.getJSONObject("data").getString("good_main_image"),
	        			 goodJson.getJSONObject("data").getString("good_title"),
	        			 goodJson.getJSONObject("data").optString("good_price_last_coupon"),
	        			 WEXINIMG,
	        			 goodJson.getJSONObject("data").optString("shop_name"),
	        			 goodJson.getJSONObject("data").optString("good_desc"));        	
	        	break;
        	}
		}
        
        
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing required key ends the screen. Since saveBrowseRecord runs first in each
			// branch, a record can already be saved when a later getString fails.
			finish();
		}
    }
  
    /**
     * Built with the activity, so it exists before addHeaderView() attaches it to the image and
     * the qukankan view.
     */
    View.OnClickListener headerClickListener = new DetailJumpClickListener(this);
    
    
    
    /**
     * price and recommendation come from optString, so absent values show just ¥ and empty text;
     * "9.9" shows ¥9.9. recommendation is parsed with Html.fromHtml so its markup renders.
     */
    public void bindProductInfo(String imageUrl, String title, String price, String origin, String storeName, String recommendation) {
        
    	 ImageLoader.getInstance().displayImage(imageUrl, productImage, application.buildDisplayOptions(R.drawable.mmrr4));
                
        productTitle.setText(title);
        priceView.setText("¥"+price);
        
        ImageLoader.getInstance().displayImage(origin, avatarView, application.buildDisplayOptions(R.drawable.mmrr4));
        
        shopNameView.setText(storeName);
        recommendText.setText(Html.fromHtml(recommendation));
        
        
    }
    public void addHeaderView(){
    	
    	// The header goes into adapter.emptyHolder.rootLayout at full width and wrap height (-1,
    	// -2), so the adapter must already exist.
    	headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_detail_head_item_tj, null);
		adapter.emptyHolder.rootLayout.addView(headerView, -1, -2);
		
		productImage = (ScaleImageView) headerView.findViewById(R.id.img);
		avatarView = (ImageView) headerView.findViewById(R.id.xq_pinglun_user_img);
        productTitle=(TextView)headerView.findViewById(R.id.biaoti);
        priceView=(TextView)headerView.findViewById(R.id.jiage);
        shopNameView = (TextView) headerView.findViewById(R.id.xq_pinglun_user_name);
        recommendText = (TextView) headerView.findViewById(R.id.tuijian);
        viewMoreButton = (TextView) headerView.findViewById(R.id.qukankan);
        viewMoreButton.setOnClickListener(headerClickListener);
        
        productImage.setOnClickListener(headerClickListener);
    }
	
    /**
     * ActivityStack key, set in onCreate from the same prefix and lastAddTime as the brand screen.
     */
    String windowName="";

    /**
     * Created with the activity and attached in onCreate.
     */
    RecyclerView.OnScrollListener scrollListener=new HeaderScrollListener(this);
}
