/*
 * onCreate registers the screen, themes the status and title bars, then reads json2 and brandId
 * from the intent. It finishes at once if either is missing or the brand name is empty. It then
 * sets up PinpaiAdapter, adds a hunhe -11 placeholder to topItems, builds the header through
 * addBrandHeader(), and starts BrandGoodsLoader, whose results go to ProductBrandListCallback. The
 * description text and, when hotPush is non-empty, the brand object tagged hunhe -90 are added
 * last, so they depend on the header and adapter already existing.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.net.goods.BrandGoodsLoader;
import com.app.shipei.PinpaiAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brand detail screen: a header built from the "json2" brand object, then the brand's goods in a
 * 6-span grid. It stays registered in ActivityStack under windowName while alive.
 */
public class okxiangqingpinpai extends okActivity {        
	/**
	 * Header layout inflated by addBrandHeader(); it and the six view fields below are null until
	 * that call.
	 */
	LinearLayout brandItemView;
    ImageView logoView;
    TextView nameView;
    TextView subNameView;
    TextView fansView;
    TextView saleView;
    TextView introView;

	SpanGridLayoutManager gridLayoutManager;
	RecyclerView recyclerView;
	PinpaiAdapter adapter;
    LoadingDialog loadingDialog;    
    /**
     * Parsed json2 extra. The header reads brandName, brandLogo, brandWenan, fansNum, recentSale,
     * label and brandDes from it, and onCreate reads hotPush.
     */
    JSONObject brandJson;
    TextView titleView;
    public Drawable headerBackground;
    ImageView backButton; 
    ImageView moreButton;
    LinearLayout titleBar;	
    
    /**
     * Set in onCreate to screen width minus a tenth, using integer division: 1080 px gives 1080 −
     * 108 = 972.
     */
    int itemWidth = 0;
    BrandGoodsLoader brandLoader;
    String brandId = "";
    
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removal is done both here and in finish(), so the entry goes whether the screen ends
		// through finish() or is destroyed without it.
		ActivityStack.getInstance().removeActivity(windowName);
	}
	@Override
	public void finish() {
		super.finish();
		ActivityStack.getInstance().removeActivity(windowName);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     	// The key is a fixed prefix plus ActivityStack's lastAddTime, read before this screen is
     	// added; okxiangqingtj builds its key the same way.
     	windowName="详情窗口"+ActivityStack.getInstance().lastAddTime;
    	ActivityStack.getInstance().addActivity(windowName, this);
    	
        setContentView(R.layout.activity_xiangqing);
        

        // 状态栏处理
		StatusBarUtils.applyTranslucentStatusBar(this, findViewById(R.id.chenjin));
        int statusBarColor = Color.parseColor("#00000000");
        StatusBarUtils statusBarUtil = new StatusBarUtils(this);
        statusBarUtil.padViewForStatusBarColor(statusBarColor, findViewById(R.id.chenjin));
       
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("获取资料中...");
       
        this.colorHex = ThemeConfig.getPrimaryColorHex();
        this.headerBackground = ThemeConfig.getHeaderDrawable(this);
        
        titleBar = (LinearLayout) findViewById(R.id.biaotis);
        titleBar.setBackground(this.headerBackground);
    	titleBar.getBackground().setAlpha(0);
        // 标题栏透明度
        titleView = (TextView) findViewById(R.id.text);
        
        // The title colour is alpha 00 placed before the theme's hex: FF3366 gives #00FF3366,
        // which is fully transparent text. parseColor throws IllegalArgumentException unless
        // colorHex has exactly six hex digits.
        int startColor01=Color.parseColor("#"+"00"+colorHex);
        titleView.setTextColor(startColor01);
        
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");
        titleView.setTypeface(fontFace);

        titleView.setText("品牌详情");

        backButton = (ImageView) findViewById(R.id.houtui);
        backButton.setColorFilter(Color.parseColor("#FFFFFF"));
        
        
        moreButton = (ImageView) findViewById(R.id.gengduo);
        backButton.setOnClickListener(new BrandBackClickListener(this));
        moreButton.setOnClickListener(new BrandCloseClickListener(this));
        
        View view02=(View)findViewById(R.id.chumo);
        view02.setVisibility(view02.GONE);
        view02=(View)findViewById(R.id.view_detail_head_item_moneyTv_bj);
        view02.setVisibility(view02.GONE);
        view02=(View)findViewById(R.id.fragment_home_btnLl);
        view02.setVisibility(view02.GONE);
        backButton.setBackgroundDrawable(DrawableUtil.createRoundedBackground(com.common.util.DensityUtil.dpToPx(20), Color.parseColor("#60000000"),Color.parseColor("#60000000"), -2));
        	
    	// Any failure here, such as absent extras or unparsable json2, ends the screen before the
    	// list is built. The code below therefore always has brandJson and a non-empty brandId.
    	try {
    		brandJson = new JSONObject( getIntent().getExtras().getString("json2"));
    		brandId=getIntent().getExtras().getString("brandId");
    		// 赋值 - 判断是否有值
    		if(brandJson.optString("brandName").length()==0||brandId.length()==0) {
    			finish();
    			return;
    		}
		} catch (Exception e) {
			e.printStackTrace();
			this.finish();
			return;
		}
    	

      	
    	
    	recyclerView=(RecyclerView)findViewById(R.id.rongqi);
        // The cast expects a SimpleItemAnimator. Turning off change animations stops updated rows
        // from cross-fading, and a failed cast is only logged.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
     	//  重新设定瀑布流
        gridLayoutManager  = new  SpanGridLayoutManager(this,  6 );
        
    	recyclerView.setLayoutManager(gridLayoutManager);
    	
        gridLayoutManager.setSpanSizeLookup(new BrandSpanSizeLookup(this));
        
        adapter=new PinpaiAdapter(this);
        adapter.setShowFooter(false);
        recyclerView.setAdapter(adapter);
        this.itemWidth = this.getScreenWidth() - (this.getScreenWidth() / 10);

        recyclerView.setOnScrollListener(scrollListener);
        
        {
			JSONObject  item = new JSONObject() ;
			try {
				item.put("hunhe", -11);
			
				// 推入
				adapter.topItems.add(item);
			} catch (JSONException e) {
				e.printStackTrace();
			} 
			
		}
        // 生成头部
        this.addBrandHeader();
        
        
        brandLoader = new BrandGoodsLoader(brandId,new ProductBrandListCallback(this));
        brandLoader.requestFirstPage();

              
    
        
        // introView is assigned in addBrandHeader() above, so this line must stay after that call
        // or it throws NullPointerException. The four tabs indent the text.
        introView.setText("\t\t\t\t"+brandJson.optString("brandDes"));
        
        JSONArray  data=brandJson.optJSONArray("hotPush");
        // A missing hotPush counts as empty, in which case the brand object is not added to
        // topItems.
        if(null==data) {
        	data=new JSONArray();
        }
        int mm=data.length();
        if(mm>0) {
        	try {
        		// The brand object itself, tagged hunhe -90, is appended after the -11
        		// placeholder.
        		brandJson.put("hunhe", -90);
    	        // 推入
    	        adapter.topItems.add(brandJson);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		} 
        }
	}
    
    
 // 初始化品牌UI
    public void addBrandHeader(){
		// Needs the adapter, since the header goes into adapter.headerHolder.container at full
		// width and wrap height (-1, -2).
		brandItemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.xblist22_pinpai3, null);
		StatusBarUtils.padViewForStatusBar(this, brandItemView.findViewById(R.id.chenjin));
		adapter.headerHolder.container.addView(brandItemView, -1, -2);
        logoView=(ImageView)brandItemView.findViewById(R.id.logo);
        nameView=(TextView)brandItemView.findViewById(R.id.biaoti);
        subNameView=(TextView)brandItemView.findViewById(R.id.xbiaoti);
        fansView=(TextView)brandItemView.findViewById(R.id.fensi);
        saleView=(TextView)brandItemView.findViewById(R.id.xiaobiao);
        introView=(TextView)brandItemView.findViewById(R.id.jianjie);
                
        String imageurl=brandJson.optString("brandLogo");
        
        // The tag holds the last requested logo URL. An empty tag is set first so toString() below
        // never sees null, and the image is only requested when the URL differs.
        if(null==logoView.getTag()) {
        	logoView.setTag("");
        }

    	if (!imageurl.equals(logoView.getTag().toString()))
    	{
            ImageLoader.getInstance().displayImage(imageurl, logoView, application.buildDisplayOptions(R.drawable.mmrr));
    	}
    	logoView.setTag(imageurl);


        
        nameView.setText(brandJson.optString("brandName"));
        subNameView.setText(brandJson.optString("brandWenan"));
        int n;
        
        DecimalFormat df = new DecimalFormat("#0.0");
        String fensi=brandJson.optString("fansNum");
        n=fensi.length();
        // The test is on string length, not value: "12345" is scaled and "9999" is kept as is.
        // Text longer than four characters that is not a number makes parseDouble throw
        // NumberFormatException out of this method.
        if(n>4) {
        	double dt=Double.parseDouble(fensi);
        	if(Double.isNaN(dt)) {
        		dt=0;
        	}
        	// One decimal place: 123456 / 10000 = 12.3456 formats as 12.3 and is shown as 12.3万.
        	fensi=df.format(dt/10000)+"";
        	fensi=fensi+"万";
        }
        String xiaoliang=brandJson.optString("recentSale");
        n=xiaoliang.length();
        if(n>4) {
        	double dt=Double.parseDouble(xiaoliang);
        	if(Double.isNaN(dt)) {
        		dt=0;
        	}
        	xiaoliang=df.format(dt/10000)+"";
        	xiaoliang=xiaoliang+"万";
        }
        
             
        String biaoqian="";
        try {
			// Labels join as 「a」\t「b」. A missing label array throws JSONException, which is logged
			// and leaves biaoqian empty, so saleView is hidden below.
			JSONArray arr=brandJson.getJSONArray("label");
			for (int i = 0; i < arr.length(); i++) {
				if(i==0) {
					biaoqian="「"+arr.getString(i)+"」";
				} else {
					biaoqian=biaoqian+"\t「"+arr.getString(i)+"」";
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
     
        // For example, fansNum 123456 and recentSale 800 show 粉丝：12.3万\t|\t近期销售800.
        fansView.setText("粉丝："+fensi+"\t|\t近期销售"+xiaoliang);
        if(biaoqian.length()>0) {
        	saleView.setText(biaoqian);
        }else {
        	saleView.setVisibility(saleView.GONE);
        }
    	
    }
    
    String windowName="";
    public String colorHex="FFFFFF";
    public String placeholderText="";
    
   RecyclerView.OnScrollListener scrollListener=new BrandScrollListener(this);
   
   boolean pendingLoad=false; 
   boolean autoLoad=true;
}
