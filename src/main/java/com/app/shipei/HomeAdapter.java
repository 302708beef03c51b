/*
 * Drives a RecyclerView feed that mixes configurable layout blocks (banners, image strips, ad
 * grids, web panels, a shop summary, countdown rows) with product cards and a loading footer. Rows
 * are read from dataList and then extraList. getItemViewType derives a type number from each row's
 * "hunhe" or "type" field, or, for extra rows, from loggedInMode, viewMode and linkListener, and
 * onCreateViewHolder maps that number to a holder class. Several holders are built once in the
 * constructor or in initHolders and handed back for every row of their type, so initHolders has to
 * run before rows typed -77 or -78 are created. Images load through Universal Image Loader or
 * Glide, and each holder skips a reload when the view's tag or canshu already records the same
 * source. Static helpers turn price and coupon numbers into display text.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.common.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lormemex.productdetail.Liulanqi;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.productdetail.application;
import com.lormemex.productdetail.okxiangqing;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.jingdong.huadong.ParentAdapter;
import com.lormemex.jingdong.huadong.TabHeaderHolder;
import com.lormemex.lesson.keshi.ViewUtils;
import com.lormemex.lesson.keshi.XOkzhuau;
import com.lormemex.lesson.keshi.oku549au549au62a2u5217u8868u53efu89c6;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodDetailRequest;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsqdlb.keshi.ImageGifView;
import com.lormemex.zsqdlb.keshi.OkWebView;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.valbevan.Yinying.RCRelativeLayout;
import com.valbevan.Yinying.ScaleImageView;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.lormemex.productdetail.DrawableUtil;

/**
 * Adapter built on ParentAdapter. Besides the usual RecyclerView callbacks, it overrides
 * getCurrentPage to hand out the page selected in the category header.
 */
public class HomeAdapter extends ParentAdapter {
	/**
	 * When true, getItemCount reports one row more than the data, extra and footer rows together.
	 * Change it through setShowHeader so the list is refreshed.
	 */
	boolean showHeader = true;
	GoodDetailRequest2 loader;
	public boolean hasMoreData;
	public boolean isLoading;
	/**
	 * When set, every extraList row gets type -98 (CountdownHolder), and the ad grid holders pass
	 * it on to each of their slot views.
	 */
	OnLinkClickListener linkListener;
	
	/**
	 * Assigned by the LoadingHolder constructor, not here. setLoadingState relies on the
	 * constructor having created loadingHolder first.
	 */
	public MaterialProgressBarx loadingBar;
	TextView loadingText;
	/**
	 * Used as the parent when the loading footer is inflated. At that point in the constructor it
	 * is still null, so the footer view is inflated without parent layout params.
	 */
	ViewGroup container;
	/**
	 * Adds one row to getItemCount. That row falls at index dataList.size()+extraList.size(),
	 * which getItemViewType reports as the loading footer type -13.
	 */
	public boolean hasFooter = false;
	/**
	 * Created by initHolders and returned for type -77. It stays null until initHolders runs.
	 */
	TopImageHolder topHolder;
	/**
	 * Shared holder returned for view types 1 and -1. setHeadLayout can swap it for one built from
	 * another layout.
	 */
	public LunHolder headHolder ;
	public LunHolder headHolder2 ;
	/**
	 * Returned for type -78 and read by getCurrentPage. It stays null until initHolders runs.
	 */
	public TabHeaderHolder categoryHolder;

	/**
	 * Chooses between the two product layouts (xblist21 as type 0, xblist22 as type -99) and
	 * between two pairs of inline title icons in GoodHolder.
	 */
	public boolean loggedInMode = false;
	/**
	 * Screen width in pixels, measured lazily by screenWidthMinus. 0 means it has not been
	 * measured yet.
	 */
	int screenWidth = 0;
	/**
	 * Starts a keyword detail request as soon as it is constructed. It resets paging state, shows
	 * the shared progress dialog and hands itself, wrapped in a DetailResultCallback, to a new
	 * GoodDetailRequest.
	 */
	class LoadTask
	{
		final HomeAdapter adapter = HomeAdapter.this;
		int page = 0;
		String keyword;
		String tip = "";
		public LoadTask(String keyword, JSONArray groupList)
		{
			// A null group list is replaced by an empty JSONArray, so later code can read
			// jsonArray without a null check.
			this.jsonArray = groupList;
			if (jsonArray == null)jsonArray = new JSONArray();
			
			this.keyword = keyword;

			page = 0;
			tip = "";
			// The dialog is shown before fetchDetail is called, so it is already visible while the
			// request is under way.
			progressDialog.show();
			searchTask = new GoodDetailRequest(new DetailResultCallback(this));
			searchTask.fetchDetail(keyword);
		}

		JSONArray jsonArray;
		GoodDetailRequest searchTask;
	}

	public interface OnCountListener {
		public void onCount(int count);
	}
	OnCountListener countListener;
	
	public void setOnCountListener(OnCountListener countListener) {
		this.countListener = countListener;
	}
	/**
	 * Loaded once per adapter from the asset "bold.otf" and shared by every product holder's
	 * price, coupon and brokerage texts.
	 */
	Typeface boldTypeface;
	/**
	 * Builds all shared state in order: typeface, context, the two empty row lists, the progress
	 * dialog, the inflater, five display-option sets and the holders reused across rows. The
	 * context must be an Activity for screenWidthMinus to work. LunHolder also tries to cast it to
	 * Zhuye, and that cast's failure is caught.
	 */
	public HomeAdapter(Context context)
    {
		boldTypeface = Typeface.createFromAsset(context.getAssets(),   
                "bold.otf");
    	this.context = context;
    	this.dataList = new ArrayList<JSONObject>();
    	this.extraList = new ArrayList<JSONObject>();
    	

		progressDialog = new LoadingDialog(this.context);
		progressDialog.setPrompt("获取资料中...");
    	inflater = LayoutInflater.from(context);

		imageLoader = ImageLoader.getInstance();
    	// Each buildOptions call uses its drawable as the empty-URI, loading and failure image, so
    	// these three option sets differ only in that drawable.
    	optionsMain = buildOptions(R.drawable.mmrr);
		optionsDefault = defaultOptions();

		optionsSmall = buildOptions(R.drawable.mmrr2);
		optionsAlt = buildOptions(R.drawable.mmrr3);
		optionsAlt2 = buildOptions(R.drawable.mmrr4);
		
		// The LoadingHolder constructor also fills loadingBar and loadingText, so this line has to
		// run before setLoadingState is called.
		loadingHolder = new LoadingHolder( inflater.inflate(R.layout.jijvjiazai, container, false));
		// Both carousel holders are inflated without a parent. The same instance is returned for
		// every row of types 1/-1 and 3 respectively.
		headHolder = new LunHolder(inflater.inflate(R.layout.shouye_lun, null));
		headHolder2 = new LunHolder(inflater.inflate(R.layout.shouye_lun, null));
		lookHolder = new LookHeadHolder(inflater.inflate(R.layout.shouye_tu4_chakan, null));
		// Bare LinearLayouts with nothing inside. They are served for types -11 and 4 and are
		// exposed so children can be added to them later.
		emptyHolder = new EmptyHolder(new LinearLayout(this.context));
		placeholderHolder = new PlaceholderHolder(new LinearLayout(this.context));

		// Keyed by the normalized banner image URL. BannerHolder looks each banner up here to
		// decide between a fixed size and auto-scaling. The constructor leaves it empty.
		sizeCache = new HashMap<String, Dimensions>();
    }

	/**
	 * Replaces headHolder with a holder inflated from another layout. onCreateViewHolder returns
	 * whatever the field holds at that moment, so only holders created afterwards for types 1 and
	 * -1 use the new layout.
	 */
	public void setHeadLayout(int id) {
		headHolder = new LunHolder(inflater.inflate(id, null));
	}

	/**
	 * Must be called before any row of type -77 or -78 reaches onCreateViewHolder. Until then
	 * those cases return null, and getCurrentPage returns null.
	 */
	public void initHolders() {
		topHolder = new TopImageHolder(inflater.inflate(R.layout.shouye_toukuisuo, null));
		categoryHolder = new TabHeaderHolder(inflater.inflate(R.layout.layout_item_category, null));
	}
	/**
	 * The header row changes the item count, so a full notifyDataSetChanged is needed rather than
	 * a single-row update.
	 */
	public void setShowHeader(boolean showHeader) {
		this.showHeader = showHeader;
		refreshAll();
	}
	/**
	 * GONE rather than INVISIBLE, so a hidden footer takes no space in the list.
	 */
	public void setLoadingVisible(boolean isShow) {
		if (isShow) {
			loadingHolder.itemView.setVisibility(View.VISIBLE);
		} else {
			loadingHolder.itemView.setVisibility(View.GONE);
		}
	}
	/**
	 * Options for thumbnail-style images. Memory and disk caching are on, EXIF orientation is
	 * ignored, and one drawable covers the empty, loading and failure states.
	 */
	public DisplayImageOptions buildOptions(int d_id)
	{
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(d_id)
			.showImageOnLoading(d_id)
			.showImageOnFail(d_id)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(false)
			.bitmapConfig(Bitmap.Config.ALPHA_8)
			.build();
		return options;
	}

	@Override
	public int getItemCount() {
		if (showHeader) {
			return dataList.size() + extraList.size() + 1 + (hasFooter ? 1 : 0);
		} else {
			return dataList.size() + extraList.size() + (hasFooter ? 1 : 0);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// the position right after all rows is the loading footer
		if (position == dataList.size() + extraList.size()) {
			return -13;
		} else if (position < dataList.size()) {

			// isNull is true both when "hunhe" is missing and when it holds JSON null. Only then
			// does the row's own "type" decide.
			if (dataList.get(position).isNull("hunhe")) {
				// A "type" of 0, which is also what optInt returns for a missing key, means a
				// product card. It resolves to 0 in logged-in mode and -99 otherwise. Any other
				// type value is used as is.
				return dataList.get(position).optInt("type")==0 ? (loggedInMode ? 0 : -99) : dataList.get(position).optInt("type");
			} else {
				return dataList.get(position).optInt("hunhe");
			}
		} else {
			// Rows past dataList come from extraList. With a link listener they are countdown rows
			// (-98). Otherwise logged-in mode gives -97 when viewMode is 1 and 0 otherwise, and
			// logged-out mode gives -99.
			if (linkListener!=null) {
				return -98;
			} else {
				return loggedInMode ? (viewMode==1 ? -97 : 0) : -99;
			}
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (position == dataList.size() + extraList.size()) {
			((BaseViewHolder) holder).bind(new JSONObject(), position);
		} else if (position < dataList.size()) {
    		((BaseViewHolder) holder).bind(dataList.get(position),position);
		} else {
			((BaseViewHolder) holder).bind(extraList.get(position-dataList.size()), position);
		} 
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder holder = null;
		
    	switch (viewType) {
    	case 10: {
			holder = new WebHolder(inflater.inflate(R.layout.view_web, parent, false));
    		break;
    	}
    	case 0: {
			holder = new GoodHolder(inflater.inflate(R.layout.xblist21, parent, false));
    		break;
    	}
    	case 9: {
			holder = new AdGroupHolder(inflater.inflate(R.layout.view_zidingyi, parent, false));
    		break;
    	}
    	// Types 6, 7 and -3 share ThreeImageHolder but inflate different layouts. The holder needs
    	// the same view ids (bj, zhu1 to zhu3) in each.
    	case 6: {
			holder = new ThreeImageHolder(inflater.inflate(R.layout.view_imgzuo, parent, false));
    		break;
    	}
    	case 7: {
			holder = new ThreeImageHolder(inflater.inflate(R.layout.view_imgyuo, parent, false));
    		break;
    	} 
    	case 5: {
			holder = new ImageGroupHolder(inflater.inflate(R.layout.view_img4, parent, false));
    		break;
    	}
    	case 11: {
			holder = new DdqHolder(inflater.inflate(R.layout.view_imgzuo_ddq, parent, false));
    		break;
    	}
    	case -16: {
			holder = new TextHolder(inflater.inflate(R.layout.ok_list_pinpai2, parent, false));
    		break;
    	}
    	case -15: {
			holder = lookHolder;
    		break;
    	}
    	case -31: {
			holder = new BrandHolder(inflater.inflate(R.layout.ok_list_pinpai4, parent, false));
    		break;
    	}
    	case 2: {
			holder = new ZhuauGroupHolder(inflater.inflate(R.layout.view_yuan5, parent, false));
    		break;
    	}
    	case 4: {
			holder = placeholderHolder;
    		break;
    	}
    	case -14: {
			holder = new BannerHolder(inflater.inflate(R.layout.shouye_tu, parent, false));
    		break;
    	}
    	case -4: {
			holder = new ThreeAdHolder(inflater.inflate(R.layout.shouye_tu3, parent, false));
    		break;
    	}
    	case -3: {
			holder = new ThreeImageHolder(inflater.inflate(R.layout.shouye_tu2, parent, false));
    		break;
    	}
    	// -5 and -6 are plain spacers from two layouts. Their holder only records the position.
    	case -5: {
			holder = new SpaceHolder(inflater.inflate(R.layout.shouye_zhanwei, parent, false));
    		break;
    	}
    	case -6: {
			holder = new SpaceHolder(inflater.inflate(R.layout.shouye_zhanwei2, parent, false));
    		break;
    	}
    	case -13: {
			holder = loadingHolder;
			break;
		}
		case -99:
		{
			holder = new GoodHolder(inflater.inflate(R.layout.xblist22, parent, false));
			break;
		}
		case -11:
		{
			holder = emptyHolder;
			break;
		}
		case -17:
		{
			holder = new ShopDetailHolder(inflater.inflate(R.layout.view_detail_head_item_dp, parent, false));
			break;
		}
		case 1:
		{
			holder = headHolder;
			break;
		}
		case 3:
		{
			holder = headHolder2;
			break;
		}
		// Countdown-style row used for extra rows whenever linkListener is set.
		case -98: {
			holder = new CountdownHolder(inflater.inflate(R.layout.xblist22_yifen, parent, false));
			break;
		}
		// Compact product card used for extra rows in logged-in mode when viewMode is 1.
		case -97: {
			holder = new GoodSimpleHolder(inflater.inflate(R.layout.xblist21_tuijian, parent, false));
				break;
		}
		case -18: {
			holder = new SearchHolder(inflater.inflate(R.layout.view_sousuo, parent, false));
				break;
		}
		case -1:
			holder = headHolder;
			break;
		// Separator row whose image SpacerHolder hides on the last position of the list.
		case -12:
			holder = new SpacerHolder(inflater.inflate(R.layout.shouye_tu4, parent, false));
			break;
		case -77:
			holder = topHolder;
			break;
		case -78:
			holder = categoryHolder;
			break;
    	default: {
			holder = new GoodHolder(inflater.inflate(R.layout.xblist21, parent, false));
    		break;
    	}
    	}
    	return holder;
	}
    public DisplayImageOptions optionsMain;
    public DisplayImageOptions optionsDefault;
    public DisplayImageOptions optionsSmall;
    public DisplayImageOptions optionsAlt;
    public DisplayImageOptions optionsAlt2;

    /**
     * Used for banners and free-form images: no placeholder drawables, and a 400 ms fade-in once
     * the bitmap arrives.
     */
    public DisplayImageOptions defaultOptions()
    {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true) 
			.considerExifParams(false)
			.displayer(new FadeInBitmapDisplayer(400))
			.bitmapConfig(Bitmap.Config.ALPHA_8)
			.build();
		return options;
    }
    /**
     * The view's tag records the last URL requested, so rebinding a row to the same URL does not
     * start a new load. A null tag is first set to "" so toString() cannot fail. Example: first
     * bind with URL A sees "" and loads; a second bind with A is skipped; a bind with B loads
     * again.
     */
    public void displayWithTag(ImageView imageView, String loadImageUrl)
	{
		if (imageView.getTag() ==null)
		{
			imageView.setTag("");
		}
		
		if (!imageView.getTag().toString().equals(loadImageUrl))
		{
			ImageLoader.getInstance().displayImage(loadImageUrl, imageView, optionsDefault);
		}
		
		imageView.setTag(loadImageUrl);
	}
    /**
     * Returns the screen width in pixels minus a dp amount converted by DensityUtil. The width is
     * read once from the Activity's default display and cached in screenWidth. Example: width 1080
     * with a 72-pixel conversion gives 1008. A context that is not an Activity throws
     * ClassCastException on the first call.
     */
    public int screenWidthMinus(int dp) {
		if (screenWidth != 0) {
			return screenWidth - DensityUtil.dpToPx(dp);
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
    		
			return screenWidth - DensityUtil.dpToPx(dp);
		}
	}
    
	/**
	 * Binds one ad entry to a GIF-capable view. A null ad, or one with an empty "jump_url", hides
	 * the slot. Otherwise the slot is shown and the image is loaded at widthOne pixels. A missing
	 * "img_url" raises a JSONException, which is caught before the load or the click listener is
	 * reached.
	 */
	public void bindGifAd(JSONObject ad, final ImageGifView imageView, int widthOne)
	{
		if (ad==null) 
		{
			imageView.setVisibility(View.GONE); 
		}
		else if (ad.optString("jump_url").length()==0)
		{
			imageView.setVisibility(View.GONE); 
		}
		else 
		{
			imageView.setVisibility(View.VISIBLE); 
			try {
				String loadImageUrl = ad.getString("img_url"); 

			   	   	// canshu holds the ad's full JSON text, not just the URL, so a change to any
			   	   	// field of the ad forces a reload.
			   	   	if (imageView.getCanshu() ==null)
					{
						imageView.setCanshu("");
					}

			   		if (!imageView.getCanshu().toString().equals(ad.toString()))
					{
						imageView.loadImage(loadImageUrl, R.drawable.mmrr2x, R.drawable.mmrr2x,widthOne);
					} 
			   		imageView.setCanshu(ad.toString());

				// A new listener that is given the adapter is attached on every bind, replacing
				// the previous one.
				imageView.setOnClickListener(new GifJumpClickListener(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Same visibility and change-detection rules as bindGifAd, but for ScaleImageView slots. The
	 * image goes through loadImageOrCache with the same drawable as placeholder and error image.
	 */
	public void bindImageAd(JSONObject ad, final ScaleImageView imageView)
	{
		if (ad==null) 
		{
			imageView.setVisibility(View.GONE); 
		}
		else if (ad.optString("jump_url").length()==0)
		{
			imageView.setVisibility(View.GONE); 
		}
		else 
		{
			imageView.setVisibility(View.VISIBLE); 
			try {
				String loadImageUrl = ad.getString("img_url"); 

			   	   	if (imageView.getCanshu() ==null)
					{
						imageView.setCanshu("");
					}

			   		if (!imageView.getCanshu().toString().equals(ad.toString()))
					{
						loadImageOrCache(loadImageUrl, imageView, R.drawable.mmrr4, R.drawable.mmrr4);

					}
			   		imageView.setCanshu(ad.toString());

				imageView.setOnClickListener(new ScaleJumpClickListener(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Strings starting with "http" (which also covers "https") open the in-app Liulanqi activity
	 * with an empty title, a zulian flag of 1 and the URL. Any other string is parsed as a URI and
	 * sent to ACTION_VIEW in a new task. Any exception, such as a null string or no activity to
	 * handle the URI, is printed and swallowed.
	 */
	public void openUrl(String loadImageUrl)
	{
		try {
			if (loadImageUrl.startsWith("http"))
			{
				Intent i = new Intent(context, Liulanqi.class);
				i.putExtra("biaoti", ""); 
				i.putExtra("zulian", 1); 
				i.putExtra("url", loadImageUrl);
				context.startActivity(i);
			}
			else
			{
				Uri uri = Uri.parse(loadImageUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Switches the shared footer between its spinner with loading text and its end-of-list
	 * message. It needs loadingBar and loadingText, which the constructor's LoadingHolder sets.
	 */
	public void setLoadingState(boolean loading) {
		if (loading) {
			loadingBar.setVisibility(View.VISIBLE);
			loadingText.setText("　加载中...　　　");
		} else {
			loadingBar.setVisibility(View.GONE);
			loadingText.setText("没有更多宝贝了");
		}
	}

	/**
	 * Rebinds every row, including the header and footer; the lists may have been replaced by
	 * ones of another length.
	 */
	public void refreshAll() {

		notifyDataSetChanged();
	}
	/**
	 * Loads through Glide with crossfade. URLs containing ".gif" or ".GIF" also cache all variants
	 * on disk; others use Glide's default disk strategy. d1 is the placeholder and d2 the error
	 * image. A mixed-case extension such as ".Gif" takes the non-GIF path.
	 */
	public void loadImage(String loadImageUrl, ImageView imageView, int d1, int d2) {
		if (loadImageUrl.contains(".gif") || loadImageUrl.contains(".GIF")) {
			Glide.with(context).load(loadImageUrl)
					.apply(new RequestOptions().placeholder(d1).error(d2).diskCacheStrategy(DiskCacheStrategy.ALL))
					.transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
		} else {
			Glide.with(context).load(loadImageUrl)
					.apply(new RequestOptions().placeholder(d1).error(d2))
					.transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
		}
	}
	/**
	 * Sends GIF URLs to Glide and everything else to Universal Image Loader with optionsAlt. d1
	 * and d2 therefore only apply on the GIF path; static images get optionsAlt's own drawable.
	 */
	public void loadImageOrCache(String loadImageUrl, ImageView imageView, int d1, int d2) {
		if (loadImageUrl.contains(".gif") || loadImageUrl.contains(".GIF")) {
			Glide.with(context).load(loadImageUrl)
					.apply(new RequestOptions().placeholder(d1).error(d2).diskCacheStrategy(DiskCacheStrategy.ALL))
					.transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
		} else {
			ImageLoader.getInstance().displayImage(loadImageUrl, imageView, optionsAlt);
		}
	}

	@Override
	public final Okjingdongrongqi getCurrentPage() {
		TabHeaderHolder holder = categoryHolder;
		return holder != null ? holder.getSelectedPage() : null;
	}

	/**
	 * 1 switches logged-in extra rows to the compact GoodSimpleHolder (type -97). Other values
	 * keep the standard product card.
	 */
	public int viewMode = 0; 
	public EmptyHolder emptyHolder; 
	public PlaceholderHolder placeholderHolder; 
	Map<String, Dimensions> sizeCache;
	/**
	 * Rows shown after dataList and before the footer. Their type comes from adapter state, not
	 * from the row itself.
	 */
	public List<JSONObject> extraList;

	public LookHeadHolder lookHolder;
	/**
	 * Single shared header instance served for type -15. Binding only records the position, so
	 * whatever lookTextView shows is set from outside this adapter.
	 */
	public class LookHeadHolder extends BaseViewHolder {

		View itemView;
		public TextView lookTextView;

		public LookHeadHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			lookTextView = (TextView) itemView.findViewById(R.id.view_detail_head_item_lookTv);
		}

		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			this.itemView.setTag(pos);
		}

		@Override
		public void bind(JSONObject dataItem, int pos) {
			this.itemView.setTag(pos);

		}
	}

	/**
	 * Carousel header shared for types 1, -1 and 3. lunText, when not empty, is an image URL shown
	 * through displayWithTag on every bind. The row's "name" field is parsed as nested JSON, and a
	 * valid hex "ys3" colour is handed to the Zhuye activity.
	 */
	public class LunHolder extends BaseViewHolder {
		public View itemView;
		public LinearLayout lunLayout;
		public ScaleImageView lunImage;
		public String lunText = "";

		public LunHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			lunLayout = (LinearLayout) itemView.findViewById(R.id.lun);
			lunImage = (ScaleImageView) itemView.findViewById(R.id.img);
		}

		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			this.itemView.setTag(pos);
		}

		@Override
		public void bind(JSONObject dataItem, int pos) {
			this.itemView.setTag(pos);
			if (lunText.length() > 0) {
				displayWithTag(lunImage, lunText);
			}

			try {
				String n = dataItem.optString("name");
				// A missing "name" yields "", which the JSONObject constructor rejects with a
				// JSONException. That exception is caught, so such rows set no panel colour.
				JSONObject name_json = new JSONObject(n);
				String ys3 = name_json.optString("ys3");

				// Only 6- or 8-digit hex strings pass, which Color.parseColor reads as #RRGGBB or
				// #AARRGGBB. Example: "ff5000" becomes "#ff5000". Anything else leaves the colour
				// untouched.
				if ((ys3.length() == 6 || ys3.length() == 8) && (application.isHexString(ys3))) {
					int color_int = Color.parseColor("#" + ys3);
					// The cast fails when the adapter's context is not a Zhuye; the exception is
					// printed and binding continues.
					try {
						((Zhuye)context).setMainPanelPage(color_int);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}


			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Top image block served for type -77. "img" is the picture URL and "url" is kept in a field
	 * for the share listener. An empty "img" leaves whatever image the view already shows.
	 */
	class TopImageHolder extends BaseViewHolder {
		final HomeAdapter adapter = HomeAdapter.this;
		View itemView;
		ScaleImageView topImage;
		String url;

		public TopImageHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			topImage = (ScaleImageView) itemView.findViewById(R.id.img);
		}

		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			this.itemView.setTag(pos);
		}

		@Override
		public void bind(JSONObject dataItem, int pos) {
			this.itemView.setTag(pos);
			String loadImageUrl = dataItem.optString("img");
			url = dataItem.optString("url");

			if (loadImageUrl.length() > 0) {
				if (topImage.getTag() == null) {
					topImage.setTag("");
				}

				if (!topImage.getTag().toString().equals(loadImageUrl)) {
					// Uses the application's plain display options rather than this adapter's
					// sets, so this image has no placeholder from optionsMain.
					ImageLoader.getInstance().displayImage(loadImageUrl, topImage, application.buildPlainDisplayOptions());
				}

				topImage.setTag(loadImageUrl);
			}

			// The listener receives this holder, so it can read the "url" stored by the latest
			// bind.
			topImage.setOnClickListener(new ShareClickListener(this));


		}
	}

	/**
	 * Brand row (type -31): a logo, a name and an intro from "logo", "name" and "jianjie".
	 */
	class BrandHolder extends BaseViewHolder {
		View itemView;
		private TextView nameText;
		private TextView introText;
		private ImageView logoImage;


	    public BrandHolder(View itemView)   {
	    	super(itemView);
	    	this.itemView = itemView;
			logoImage = (ImageView) itemView.findViewById(R.id.logo);
			nameText = (TextView) itemView.findViewById(R.id.name);
			introText = (TextView) itemView.findViewById(R.id.jianjie);
	    }
	    
		@Override
		public  void bind(Map<String, String> dataItem,int pos) {
			
		}

		@Override
		public void bind(JSONObject dataItem,int pos) {
			JSONObject info = dataItem;
	    	// The tag here is the position as a String, unlike the Integer tags most other holders
	    	// store; code reading tags must accept both.
	    	this.itemView.setTag( pos+"");
	    	
	    	String loadImageUrl = info.optString("logo");

	    	if (logoImage.getTag() ==null)
			{
				logoImage.setTag("");
			}
	    	
	    	// The tag keeps the raw logo URL while the request uses the small-thumbnail form, so
	    	// the comparison is always against the raw value.
	    	if (!logoImage.getTag().toString().equals( loadImageUrl))
			{
	    		imageLoader.displayImage(UrlUtils.toSmallThumbnailUrl(loadImageUrl), logoImage, optionsMain);
			}
	    	logoImage.setTag(loadImageUrl);
	    	
	    	String loadImageUrl2 = info.optString("name");
	    	nameText.setText(loadImageUrl2);
	    	
	    	String loadImageUrl3 = info.optString("jianjie"); 
	    	introText.setText(loadImageUrl3);
		}

	}
    /**
     * Text-only row (type -16) that shows the "biaoti" field and tags its view with the position
     * as a String.
     */
    class TextHolder extends BaseViewHolder {
    	View itemView;
    	 TextView titleText;
    	
    	public TextHolder(View v)  {
    		super(v) ;
    		this.itemView = v;
			titleText = (TextView) itemView.findViewById(R.id.text); 
		} 
		 

		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			this.itemView.setTag( pos+"");
			 
		}
		
		@Override
		public void bind(JSONObject dataItem, int pos)  {
			this.itemView.setTag( pos+"");
			titleText.setText( dataItem.optString("biaoti"));
		}
	}


	/**
	 * Shop summary row (type -17). It shows the logo and name, two optional images taken from
	 * dp_dpdj1 and dp_dpdj2, and three rating rows that pair dp_msN text with dp_djN values.
	 * okxiangqing colours each rating row from its dp_djN value.
	 */
	class ShopDetailHolder extends BaseViewHolder {
		View itemView;
		ImageView shopLogo;
		TextView shopName;
		ScaleImageView image1;
		ScaleImageView image2;
		TextView score1;
		TextView score2;
		TextView score3;
		TextView text1;
		TextView text2;
		TextView text3;


		public ShopDetailHolder(View v)  {
			super(v) ;
			this.itemView = v;
			shopLogo = (ImageView) itemView.findViewById(R.id.xq_dianpu_img);
			shopName = (TextView) itemView.findViewById(R.id.xq_dianpu_biaoti);
			image1 = (ScaleImageView) itemView.findViewById(R.id.xq_dianpu_img1);
			image2 = (ScaleImageView) itemView.findViewById(R.id.xq_dianpu_img2);
			score1 = (TextView) itemView.findViewById(R.id.xq_dianpu_fen1);
			score2 = (TextView) itemView.findViewById(R.id.xq_dianpu_fen2);
			score3 = (TextView) itemView.findViewById(R.id.xq_dianpu_fen3);
			text1 = (TextView) itemView.findViewById(R.id.xq_dianpu_text1);
			text2 = (TextView) itemView.findViewById(R.id.xq_dianpu_text2);
			text3 = (TextView) itemView.findViewById(R.id.xq_dianpu_text3);
		}

		@Override
		public void bind(JSONObject dataItem, int pos)  {
			this.itemView.setTag(pos);
			String dianpu_logo = dataItem.optString("dp_logo");
			String dianpu_biaoti = dataItem.optString("dp_name");
			String dianpu_fen1 = dataItem.optString("dp_dpdj1");
			String dianpu_fen2 = dataItem.optString("dp_dpdj2");
			String dianpu_zi1 = dataItem.optString("dp_ms1");
			String dianpu_zi2 = dataItem.optString("dp_ms2");
			String dianpu_zi3 = dataItem.optString("dp_ms3");
			String dianpu_text1 = dataItem.optString("dp_dj1");
			String dianpu_text2 = dataItem.optString("dp_dj2");
			String dianpu_text3 = dataItem.optString("dp_dj3");

			if (shopLogo.getTag() ==null)
			{
				shopLogo.setTag("");
			}

			// The logo reloads only when its URL differs from the one stored in the tag by the
			// previous bind.
			if (!dianpu_logo.equals(shopLogo.getTag().toString()))
			{
				ImageLoader.getInstance().displayImage(dianpu_logo, shopLogo, optionsMain);
			}
			shopLogo.setTag(dianpu_logo);
			shopName.setText(dianpu_biaoti);


			// An empty dp_dpdj1 hides the first image. This branch only ever sets GONE and never
			// VISIBLE.
			if (dianpu_fen1.length() > 0) {
				if (image1.getTag() ==null)
				{
					image1.setTag("");
				}

				if (!dianpu_fen1.equals(image1.getTag().toString()))
				{
					ImageLoader.getInstance().displayImage(dianpu_fen1, image1, optionsDefault);
				}
				image1.setTag(dianpu_fen1);
			} else {
				image1.setVisibility(View.GONE);
			}
			if (dianpu_fen2.length() > 0) {
				if (image2.getTag() ==null)
				{
					image2.setTag("");
				}

				if (!dianpu_fen2.equals(image2.getTag().toString()))
				{
					ImageLoader.getInstance().displayImage(dianpu_fen2, image2, optionsDefault);
				}
				image2.setTag(dianpu_fen2);
			} else {
				image2.setVisibility(View.GONE);
			}


			text1.setText(dianpu_text1);
			text2.setText(dianpu_text2);
			text3.setText(dianpu_text3);

			score1.setText(dianpu_zi1);
			// Each rating row passes the same dp_djN value to okxiangqing, both for the caption's
			// colour and for the value label's colour and background.
			okxiangqing.setLevelColor(score1, dianpu_text1);
			okxiangqing.setLevelColor(text1, dianpu_text1);
			okxiangqing.setLevelBackground(text1, dianpu_text1);

			score2.setText(dianpu_zi2);
			okxiangqing.setLevelColor(score2, dianpu_text2);
			okxiangqing.setLevelColor(text2, dianpu_text2);
			okxiangqing.setLevelBackground(text2, dianpu_text2);

			score3.setText(dianpu_zi3);
			okxiangqing.setLevelColor(score3, dianpu_text3);
			okxiangqing.setLevelColor(text3, dianpu_text3);
			okxiangqing.setLevelBackground(text3, dianpu_text3);

		}

		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			this.itemView.setTag(pos);
		}
	}
    
    /**
     * Created in the constructor with a loading prompt and shown by each new LoadTask.
     */
    LoadingDialog progressDialog; 
	
    /**
     * Must be an Activity for screenWidthMinus, and is cast to Zhuye by LunHolder.
     */
    Context context;
    private LayoutInflater inflater;
    public List<JSONObject> dataList;
    ImageLoader imageLoader;

	LoadingHolder loadingHolder;
	/**
	 * Single shared footer instance (type -13). Its constructor publishes its progress bar and
	 * text view into the adapter's fields for setLoadingState.
	 */
	class LoadingHolder extends BaseViewHolder
	{
		public View itemView;
		public LoadingHolder(View itemView)
		{
			super(itemView);
			this.itemView = itemView;
			loadingBar = (MaterialProgressBarx) this.itemView.findViewById(R.id.jrt_loading_icon);
			loadingText = (TextView) this.itemView.findViewById(R.id.jrt_jiazaitishi);
		}

		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			this.itemView.setTag(pos);
		}

		@Override
		public void bind(JSONObject dataItem, int pos) {
			this.itemView.setTag(pos);
		}
	} 

	/**
	 * Empty holder served for type -11. It wraps the constructor's bare LinearLayout.
	 */
	public class EmptyHolder extends BaseViewHolder
	{
		public LinearLayout rootLayout;
		public EmptyHolder(View itemView)
		{
			super(itemView);
			this.rootLayout = (LinearLayout) itemView;
		}
		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			rootLayout.setTag(pos);
		}
		@Override
		public void bind(JSONObject dataItem, int pos) {
			rootLayout.setTag(pos);
		}
	}

	/**
	 * Holder served for type 4. Like EmptyHolder, it wraps a bare LinearLayout built in the
	 * constructor.
	 */
	public class PlaceholderHolder extends BaseViewHolder
	{
		public PlaceholderHolder(View itemView)
		{
			super(itemView);
			this.layout = (LinearLayout) itemView;
		}
		public LinearLayout layout;
		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			layout.setTag(pos);
		}
		@Override
		public void bind(JSONObject dataItem, int pos) {
			layout.setTag(pos);
		}
	}

	/**
	 * Search entry row (type -18). Its click listener is attached once at construction, because
	 * the row carries no data that changes between binds.
	 */
	class SearchHolder extends BaseViewHolder {
		final HomeAdapter adapter = HomeAdapter.this;
		View itemView;

		public SearchHolder(View v) {
			super(v);
			this.itemView = v;
			this.itemView.setOnClickListener(new SearchClickListener(this));
		}


		@Override
		public void bind(JSONObject dataItem, int pos) {
			this.itemView.setTag(pos);

		}

		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			this.itemView.setTag(pos);

		}
	}
	/**
	 * Embedded web panel (type 10) that loads "jump_url" into an OkWebView. lastUrl is per holder,
	 * so rebinding the same URL does not reload the page. A row whose URL is "" on the first bind
	 * matches the initial lastUrl and loads nothing.
	 */
	class WebHolder extends BaseViewHolder
	{
		View itemView;
		OkWebView webView;

		String lastUrl = "";
		public WebHolder(View itemView)
		{
			super(itemView);
			this.itemView = itemView;
			webView = (OkWebView) itemView.findViewById(R.id.web);
		}
		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			this.itemView.setTag(pos);
		}
		@Override
		public void bind(JSONObject dataItem, int pos) {
			this.itemView.setTag(pos);
			String url = dataItem.optString("jump_url");

			if (!lastUrl.equals(url)) {
				webView.loadUrl(url);
				lastUrl = url;
			}
		}
	} 

	class SpaceHolder extends BaseViewHolder
	{
		View itemView;
		public SpaceHolder(View itemView)
		{
			super(itemView);
			this.itemView = itemView;
		}
		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			this.itemView.setTag(pos);
		}
		@Override
		public void bind(JSONObject dataItem, int pos) {
			this.itemView.setTag(pos);
		}
	}
	/**
	 * Full-width banner (type -14). It normalizes the "img" URL, attaches a click listener built
	 * from the row, and sizes the image either from sizeCache or by auto-scaling. A missing "img"
	 * throws before the listener is set, and the exception is caught.
	 */
	class BannerHolder extends BaseViewHolder
	{
		final HomeAdapter adapter = HomeAdapter.this;
		View itemView;
		ScaleImageView bannerImage;
		public BannerHolder(View itemView)
		{
			super(itemView);
			this.itemView = itemView;
			bannerImage = (ScaleImageView) itemView.findViewById(R.id.img);
		}

		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			this.itemView.setTag(pos);
		}

		@Override
		public void bind(JSONObject dataItem, int pos) {
			this.itemView.setTag(pos);
			
			try {
				final String loadImageUrl = UrlUtils.normalizeAlicdnUrl(dataItem.getString("img")); 
				 
				this.itemView.setOnClickListener(new IndexClickListener(this, dataItem));
				
				Dimensions savedSize = null;
				
				try {
					savedSize = sizeCache.get(loadImageUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// without a cached size the image scales itself to the full width
				if (savedSize == null) {
					bannerImage.autoScale = true;
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();

					params.width = LinearLayout.LayoutParams.MATCH_PARENT;
					params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
					
					bannerImage.setLayoutParams(params);
				} else {
					// With a cached size, the exact pixel width and height are applied and
					// auto-scaling is turned off. The row therefore has its final height before
					// the bitmap arrives.
					bannerImage.autoScale = false;
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();

					params.width = savedSize.width;
					params.height = savedSize.height;
					bannerImage.setLayoutParams(params);
				}
				
				if (bannerImage.getTag()==null)
	            {
					bannerImage.setTag("");
	            }
	            
				if (!bannerImage.getTag().toString().equals(loadImageUrl))
				{

					// ImageSizeListener2 receives this holder and runs when the load for the new
					// URL completes.
					ImageLoader.getInstance().displayImage(loadImageUrl, bannerImage, optionsDefault, new ImageSizeListener2(this));
 
				}
	            bannerImage.setTag(loadImageUrl);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	/**
	 * Implemented outside this adapter. It is stored as linkListener and handed to each ad slot of
	 * the grid holders.
	 */
	public interface OnLinkClickListener {
		public void onItemSelected(String name, String leixing);
	}	
	
	/**
	 * Extra-row card (type -98) showing an image, "title" and "desc". It keeps the row in jsonData
	 * so the detail listener, which receives this holder, can read it.
	 */
	class CountdownHolder extends BaseViewHolder
	{
		final HomeAdapter adapter = HomeAdapter.this;
		View itemView;
		private TextView expireText;
		private ImageView avatarImage;
		private TextView titleText;
		JSONObject jsonData;
		String lastImageUrl;
		public CountdownHolder(View v)
		{
			super(v);
			this.itemView = v;
			avatarImage = (ImageView) itemView.findViewById(R.id.avater);
			titleText = (TextView) itemView.findViewById(R.id.biaoti);
			expireText = (TextView) itemView.findViewById(R.id.daoqi);


		}
		@Override
		public void bind(Map<String,String> dataItem,int pos)
		{
			this.itemView.setTag(pos);
		}

		@Override
		public void bind(JSONObject dataItem,int pos)
		{
			this.itemView.setTag(pos);
			jsonData = dataItem;
			
			String loadImageUrl = dataItem.optString("image");
			if (lastImageUrl ==null) lastImageUrl = null;

 			// lastImageUrl starts null, so the first bind always loads. The load uses the
 			// thumbnail form of the URL, while the comparison uses the raw "image" value.
 			if (!loadImageUrl.equals(lastImageUrl)) 
				loadImageOrCache(UrlUtils.toThumbnailUrl(loadImageUrl), avatarImage, R.drawable.mmrr, R.drawable.mmrr);
 
			
			lastImageUrl = loadImageUrl;
			
			titleText.setText(dataItem.optString("title"));
			expireText.setText(dataItem.optString("desc"));
			
			itemView.setOnClickListener(new DetailClickListener2(this));
		}
	}
	
	/**
	 * Compact product card (type -97). The constructor hides the original-price background, the
	 * brokerage block, the video icon, the coupon badge and the shop row, so bind only fills the
	 * image, title and price.
	 */
	class GoodSimpleHolder extends BaseViewHolder {
		final HomeAdapter adapter = HomeAdapter.this;
		View d;

		/**
		 * 商品图片
		 */
		private ImageView avatarImage;
		/**
		 * 商品标题
		 */
		private TextView titleText;
		/**
		 * 现价（综合计算价格）
		 */
		private TextView discountPriceText;
		/**
		 * 优惠券金额
		 */
		private TextView couponText;
		private TextView brokerageText;
		/**
		 * 原价
		 */
		private TextView originalPriceText;
		/**
		 * 月销
		 */
		private TextView salesText;

		private TextView shopNameText;
		private ImageView shopImage;


		private TextView brokerageTitleText;

		View brokerageBg;
		View couponBg;
		View videoIcon;
		View lsView;
		private TextView discountPriceText2;



		public GoodSimpleHolder(View view) {
			super(view);
			d = view;
			avatarImage = (ImageView) d.findViewById(R.id.avater);
			titleText = (TextView) d.findViewById(R.id.biaoti);
			discountPriceText = (TextView) d.findViewById(R.id.xianjia);
			couponText = (TextView) d.findViewById(R.id.xianjia3);
			brokerageText = (TextView) d.findViewById(R.id.jrt_yjjfs);
			originalPriceText = (TextView) d.findViewById(R.id.yuanjia);
			salesText = (TextView) d.findViewById(R.id.yuexiao);
			lsView = d.findViewById(R.id.ls);
			brokerageBg = d.findViewById(R.id.jrt_yjjfs_bj);
			videoIcon = d.findViewById(R.id.view_detail_head_item_videoIv);
			couponBg = d.findViewById(R.id.quan_bj);

			shopNameText = (TextView) d.findViewById(R.id.dianpu);
			shopImage = (ImageView) d.findViewById(R.id.dianpu_img);
			d.findViewById(R.id.yuanjiabj).setVisibility(View.GONE);

			brokerageBg.setVisibility(View.GONE);
			videoIcon.setVisibility(View.GONE);

			discountPriceText2 = (TextView) d.findViewById(R.id.xianjia2);
			brokerageTitleText = (TextView) d.findViewById(R.id.jrt_yjjfs_bt);

			// discountPriceText, couponText and brokerageText are used without null checks, so the
			// layout must contain those ids. xianjia2 and jrt_yjjfs_bt are optional.
			this.discountPriceText.setTypeface(boldTypeface);
			if (discountPriceText2 != null) {
				this.discountPriceText2.setTypeface(boldTypeface);
			}

			if (brokerageTitleText != null) {
				this.brokerageTitleText.setTypeface(boldTypeface);
			}
			this.couponText.setTypeface(boldTypeface);
			this.brokerageText.setTypeface(boldTypeface);

			this.couponBg.setVisibility(View.GONE);

			if (shopNameText != null) {
				this.shopImage.setVisibility(View.GONE);
				this.shopNameText.setVisibility(View.GONE);
			}
		}

		@Override
		public void bind(Map<String,String> dataItem,int pos)

		{
			d.setTag(pos);
		}

		@Override
		public void bind(JSONObject dataItem,int pos) {
			d.setTag(pos);
			String loadImageUrl;
			JSONObject info = dataItem;

			loadImageUrl = info.optString("img");

			if (avatarImage.getTag() ==null)
			{
				avatarImage.setTag("");
			}

			if (!loadImageUrl.equals(avatarImage.getTag().toString()))
			{
				// The "img" URL is made absolute, then converted to its thumbnail form. The tag
				// still stores the raw value for the next comparison.
				imageLoader.displayImage(UrlUtils.toThumbnailUrl(UrlUtils.absolutizeUrl(loadImageUrl)), avatarImage, optionsMain);
			}
			avatarImage.setTag(loadImageUrl);



			String title = info.optString("t");

			String title_a = title;

			// The title "t" is treated as HTML, and TitleImageGetter resolves any inline img tags
			// it contains.
			titleText.setText(Html.fromHtml(title_a, new TitleImageGetter(this), null));

			DecimalFormat fnum = new DecimalFormat("#0.00");

			{
				// "jp" is a price in hundredths: 1990 shows as "19.90". A missing value is NaN and
				// becomes "0.00". This local d shadows the holder's view field d inside the block.
				double d = info.optDouble("jp");

				if (Double.isNaN(d)) {
					d = 0;
				}
				String fnum_xj = fnum.format( d / 100);
				discountPriceText.setText(fnum_xj);
			}


			d.setOnClickListener(new GoodsSkuClickListener(this, info));
		}

	}
	/**
	 * Full product card for types 0, -99 and any unlisted type, inflated from xblist21 or
	 * xblist22. The shop row, "pai" label, secondary price and brokerage title are null-checked,
	 * so they may be absent from a layout.
	 */
	class GoodHolder extends BaseViewHolder {
		final HomeAdapter adapter = HomeAdapter.this;
		View d;

		/**
		 * 商品图片
		 */
		private ImageView avatarImage;
		/**
		 * 商品标题
		 */
		private TextView titleText;
		/**
		 * 现价（综合计算价格）
		 */
		private TextView discountPriceText;
		/**
		 * 优惠券金额
		 */
		private TextView couponText;
		private TextView brokerageText;
		/**
		 * 原价
		 */
		private TextView originalPriceText;
		/**
		 * 月销
		 */
		private TextView salesText;

		private TextView shopNameText;
		private ImageView shopImage;

		View brokerageBg;
		View couponBg;
		View videoIcon;
		View lsView;
		private TextView discountPriceText2;
		private TextView paiJiText;
		private TextView brokerageTitleText;

		public GoodHolder(View view) {
			super(view);
			d = view;
			avatarImage = (ImageView) d.findViewById(R.id.avater);
			titleText = (TextView) d.findViewById(R.id.biaoti);
			discountPriceText = (TextView) d.findViewById(R.id.xianjia);
			couponText = (TextView) d.findViewById(R.id.xianjia3);
			brokerageText = (TextView) d.findViewById(R.id.jrt_yjjfs);
			originalPriceText = (TextView) d.findViewById(R.id.yuanjia);
			salesText = (TextView) d.findViewById(R.id.yuexiao);
			lsView = d.findViewById(R.id.ls);
			brokerageBg = d.findViewById(R.id.jrt_yjjfs_bj);
			videoIcon = d.findViewById(R.id.view_detail_head_item_videoIv);
			couponBg = d.findViewById(R.id.quan_bj);

			shopNameText = (TextView) d.findViewById(R.id.dianpu);
			shopImage = (ImageView) d.findViewById(R.id.dianpu_img);

			paiJiText = (TextView) d.findViewById(R.id.pai_ji);

			discountPriceText2 = (TextView) d.findViewById(R.id.xianjia2);
			brokerageTitleText = (TextView) d.findViewById(R.id.jrt_yjjfs_bt);

			this.discountPriceText.setTypeface(boldTypeface);
			if (discountPriceText2 != null) {
				this.discountPriceText2.setTypeface(boldTypeface);
			}

			if (brokerageTitleText != null) {
				this.brokerageTitleText.setTypeface(boldTypeface);
			}
			this.couponText.setTypeface(boldTypeface);
			this.brokerageText.setTypeface(boldTypeface);
		}

		@Override
		public void bind(Map<String,String> dataItem,int pos) {
			d.setTag(pos);
		}
		
		@Override
		public void bind(JSONObject dataItem,int pos) {
			d.setTag(pos);


			// The video badge appears whenever "good_vid" is non-empty.
			if (dataItem.optString("good_vid").length() > 0) {
				videoIcon.setVisibility(View.VISIBLE);
			} else {
				videoIcon.setVisibility(View.GONE);
			}
			String loadImageUrl = dataItem.optString("good_main_image");

			if (avatarImage.getTag() ==null)
	        {
	        	avatarImage.setTag("");
	        }
	        
	        if (!loadImageUrl.equals(avatarImage.getTag().toString()))
	        {
	        	imageLoader.displayImage(UrlUtils.toThumbnailUrl(loadImageUrl), avatarImage, optionsMain);
	        }
		    avatarImage.setTag(loadImageUrl);
			
			if (shopNameText != null) {
				// Set VISIBLE first because a recycled view may still be hidden from a row that
				// had no shop name.
				shopNameText.setVisibility(View.VISIBLE);
				// Three cases: a name and an icon URL load the icon as a thumbnail; a name alone
				// shows one of two bundled drawables chosen by good_istmall == 1; no name hides
				// both views.
				if (dataItem.optString("shop_name").length() > 0 && dataItem.optString("shop_icon_url").length() > 0) {
					shopImage.setVisibility(View.VISIBLE);
					String s_url = dataItem.optString("shop_icon_url");
					if (shopImage.getTag() ==null)
					{
						shopImage.setTag("");
					}

					if (!s_url.equals(shopImage.getTag().toString()))
					{
						imageLoader.displayImage(UrlUtils.toThumbnailUrl(s_url), shopImage, optionsMain);
					}
					shopImage.setTag(s_url);
				} else if (dataItem.optString("shop_name").length() > 0) {
					shopImage.setVisibility(View.VISIBLE);
					if (dataItem.optInt("good_istmall") == 1) {
						shopImage.setImageResource(R.drawable.icon_t_mao);
					} else {
						shopImage.setImageResource(R.drawable.icon_t_bao);
					}
				}  else {
					shopImage.setVisibility(View.GONE);
					shopNameText.setVisibility(View.GONE);
				}

				shopNameText.setText(dataItem.optString("shop_name"));
			}

			// The raw "good_price" string is shown unformatted after the currency sign.
			originalPriceText.setText("¥ " +dataItem.optString("good_price"));

			// has() is true even when the key holds JSON null, so "good_moth_amount" takes
			// priority over "moth_amount" whenever the key exists.
			salesText.setText("月销" + (dataItem.has("good_moth_amount")? dataItem.optString("good_moth_amount") :dataItem.optString("moth_amount")));

			// The numeric img sources go unchanged to TitleImageGetter. good_istmall picks one
			// source of each pair, and logged-out mode uses the second pair.
			String title = (dataItem.optInt("good_istmall") == 1?"<img src='2130837773'>":"<img src='2130837772'>") + "&nbsp;" + dataItem.optString("good_title"); 
			if (!loggedInMode) {
				title = (dataItem.optInt("good_istmall") == 1?"<img src='2130837669'>":"<img src='2130837668'>") + "&nbsp;" + dataItem.optString("good_title"); 
			}
			titleText.setText(Html.fromHtml(title, new TitleImageGetter(this), null));

			// INVISIBLE keeps the brokerage block's space when the key is absent, so cards with
			// and without brokerage line up. The value is shown as Double text, so 12 shows as
			// "12.0".
			if (!dataItem.has("buy_brokerage")) {
				brokerageBg.setVisibility(View.INVISIBLE);
			} else {
				double bk_value = dataItem.optDouble("buy_brokerage");
				brokerageBg.setVisibility(View.VISIBLE);
				String bk_str = bk_value + "";
				brokerageText.setText( bk_str );
			}

			

			// The label text is empty when the price already reaches the coupon condition. The
			// label is hidden in that case and shown with text otherwise.
			String paiJi =  formatPaiPrice(dataItem.optDouble("good_price"), dataItem.optDouble("coupon_price"), dataItem.optDouble("coupon_condition"), dataItem.optDouble("good_price_last_coupon"));
			if (paiJiText != null) {
				if (paiJi.length() > 0) {
					paiJiText.setText(paiJi);
					paiJiText.setVisibility(View.VISIBLE);
				} else {
					paiJiText.setVisibility(View.GONE);
				}
			}
			
		// The price text comes from formatDiscountPrice and is then split into yuan sign, integer
		// part and fraction by formatPrice.
		discountPriceText.setText( formatPrice(formatDiscountPrice(dataItem.optDouble("good_price"), dataItem.optDouble("coupon_price"), dataItem.optDouble("coupon_condition"), dataItem.optDouble("good_price_last_coupon"))) );

			DecimalFormat fnum = new DecimalFormat("#0.0");
			try
			{
				// A missing coupon defaults to 0. "#0.0" formatting gives text such as "5.0" or
				// "5.5", which is then passed through StringUtil.replaceAllSafe with ".0" and "".
				String fnum_s = fnum.format(Double.parseDouble("" + dataItem.optDouble("coupon_price",0)));
				
				fnum_s = StringUtil.replaceAllSafe(fnum_s, ".0", "");

				// If the resulting text parses to zero, the coupon badge is hidden. A
				// NumberFormatException from either parse also hides it.
				if (Double.parseDouble(fnum_s) == 0)
				{
					couponBg.setVisibility(View.GONE);
				}
				else
				{
					couponBg.setVisibility(View.VISIBLE);
				}

				couponText.setText(fnum_s);
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();

				couponBg.setVisibility(View.GONE);
			}

 

            // The listener receives this holder and the row's JSON, and it is replaced on every
            // bind.
            d.setOnClickListener(new BuyClickListener(this, dataItem));
		}


		
	}
	/**
	 * Gives the effective price. When price is at least the coupon condition, the result is
	 * last_coupon_price as Double text. Otherwise the item count N needed to reach the condition
	 * is computed and price*N - couponPrice is formatted with one decimal. Example: price 30,
	 * condition 100, coupon 20 gives floor(100/30) = 3, plus 1 for the remainder, so 4, and 120 -
	 * 20 = "100.0". Null arguments throw on unboxing.
	 */
	public static String formatDiscountPrice(Double price, Double couponPrice, Double lookLowRealPrice, Double last_coupon_price)
	{
		// A missing coupon_condition falls back to the coupon amount itself as the threshold.
		if (Double.isNaN(lookLowRealPrice)) {
			lookLowRealPrice = couponPrice;
		}

		String pri = "";
		if (price - lookLowRealPrice >= 0)
		{
			pri += last_coupon_price;
		}
		else
		{
			// Inside this branch the condition exceeds the price unless a NaN is involved, so the
			// starting value 2 survives only for NaN input.
			int paiCount = 2;
			if (lookLowRealPrice > price)
			{
				paiCount = (int) (lookLowRealPrice / price);
			}

			// A non-zero remainder adds one item. Example: price 50 and condition 100 divide
			// exactly, so N stays 2.
			if ((double)lookLowRealPrice%price > 0)
			{
				paiCount += 1;
			}

			Double all_price = price*paiCount;

			all_price = all_price -couponPrice;
			DecimalFormat fnum = new DecimalFormat("#0.0");
			String fnum_s = fnum.format(all_price);

			pri += fnum_s;
		}

		return pri;
	}

	/**
	 * Uses the same count as formatDiscountPrice but returns only the label text "拍N件", or "" when
	 * the price already reaches the condition. Example: price 30, condition 100 gives "拍4件".
	 */
	public static String formatPaiPrice(Double price, Double couponPrice, Double lookLowRealPrice, Double last_coupon_price)
	{
		if (Double.isNaN(lookLowRealPrice)) {
			lookLowRealPrice = couponPrice;
		}


		String pri = "";
		if (price - lookLowRealPrice >= 0)
		{
			pri += "";
		}
		else
		{
			int paiCount = 2;
			if (lookLowRealPrice > price)
			{
				paiCount = (int) (lookLowRealPrice / price);
			}

			if (lookLowRealPrice%price > 0)
			{
				paiCount += 1;
			}

			Double all_price = price*paiCount;

			all_price = all_price -couponPrice;
			DecimalFormat fnum = new DecimalFormat("#0.0");
			String fnum_s = fnum.format(all_price);

			pri = "拍" + paiCount + "件";
		}

		return pri;
	}

	/**
	 * 价格处理
	 */
	 public static Spanned formatPrice(String price)
	{
		// Appending ".0.0" keeps at least two pieces after splitting on ".", even for a whole
		// number. Example: "19" becomes "19.0.0", whose first two pieces are "19" and "0", giving
		// a doubly shrunk ¥, "19" and a small ".0".
		String[] sp = StringUtil.splitKeep((price + ".0.0"), ".");

		String productPrice = "<small><small><a>\u00a5</a></small></small><a><a>" + sp[0] + "</a><small><a>." + sp[1] + "</a></small></a>";

		return Html.fromHtml(productPrice);
	}

	/**
	 * Same markup as formatPrice, with c appended after the price as raw HTML.
	 */
	public static Spanned formatPriceWithSuffix(String price, String c) {
		String[] sp = StringUtil.splitKeep((price + ".0.0"), ".");

		String productPrice = "<small><small><a>\u00a5</a></small></small><a><a>" + sp[0] + "</a><small><a>." + sp[1] + "</a></small></a>" + c;

		return Html.fromHtml(productPrice);
	}

	/**
	 * Three-image strip for types 6, 7 and -3. The row's "name" field carries JSON styling: ys3 is
	 * the outer background, ys2 the rounded inner colour, nbzuo/nbshang/nbyou/nbxia the outer
	 * padding in dp, and yjshang/yjxia the top and bottom corner radii in dp.
	 */
	class ThreeImageHolder extends BaseViewHolder
	{
		LinearLayout rootLayout;
		LinearLayout bgLayout;
		ScaleImageView img1;
		ScaleImageView img2;
		ScaleImageView img3;
		public ThreeImageHolder(View itemView)
		{
			super(itemView);
			this.rootLayout = (LinearLayout) itemView;
			this.bgLayout = (LinearLayout) itemView.findViewById(R.id.bj);
			img1 = (ScaleImageView) itemView.findViewById(R.id.zhu1);
			img2 = (ScaleImageView) itemView.findViewById(R.id.zhu2);
			img3 = (ScaleImageView) itemView.findViewById(R.id.zhu3);
 
		}
		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			rootLayout.setTag(pos);
		}

		@Override
		public void bind(JSONObject dataItem, int pos) {
			rootLayout.setTag(pos);
			// These defaults apply when "name" is missing or unparsable: a white outer background,
			// no padding, square corners and inner colour 0.
			int color_int_ys2 = 0;
			int nbzuo = 0;
			int nbyou = 0;
			int nbshang = 0;
			int nbxia = 0;
			int yjshang = 0;
			int yjxia = 0;
			int color_int = Color.WHITE;
			
			try {
				String n = dataItem.optString("name");
				JSONObject name_json = new JSONObject(n);

				String ys3 = name_json.optString("ys3");
				String ys2 = name_json.optString("ys2");
				nbzuo = name_json.optInt("nbzuo");
				nbyou = name_json.optInt("nbyou");
				nbshang = name_json.optInt("nbshang");
				nbxia = name_json.optInt("nbxia");
				yjshang = name_json.optInt("yjshang");
				yjxia = name_json.optInt("yjxia");

				color_int = Color.WHITE;
				
				if ((ys3.length()== 6 || ys3.length()== 8) && (application.isHexString(ys3)))
				{
					color_int = Color.parseColor("#"+ ys3);
				}
				
				if ((ys2.length()== 6 || ys2.length()== 8) && (application.isHexString(ys2)))
				{
					color_int_ys2 = Color.parseColor("#"+ ys2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
 
			// Both colours go through ViewUtils.toPixels before use. The inner colour stays 0
			// unless ys2 is valid hex.
			int color_int_new = ViewUtils.toPixels(color_int);
			int color_int_View = ViewUtils.toPixels(color_int_ys2);
			 
			rootLayout.setBackgroundColor(color_int_new);
			rootLayout.setPadding(DensityUtil.dpToPx(nbzuo), DensityUtil.dpToPx(nbshang), DensityUtil.dpToPx(nbyou), DensityUtil.dpToPx(nbxia));

			bgLayout.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(DensityUtil.dpToPx(yjshang), DensityUtil.dpToPx(yjxia), color_int_View));

			try {
				JSONArray ad = dataItem.getJSONArray("ads");
				
				// optJSONObject returns null for a missing index, which bindImageAd turns into a
				// hidden slot. A row with two ads therefore hides the third image.
				bindImageAd(ad.optJSONObject(0), img1);
				bindImageAd(ad.optJSONObject(1), img2);
				bindImageAd(ad.optJSONObject(2), img3);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Three-ad block (type -4) with the same JSON styling as ThreeImageHolder. Its images come
	 * from maps[0].advs[0..2].img_url and are loaded through Glide. Here canshu stores the image
	 * URL itself, not the ad JSON.
	 */
	class ThreeAdHolder extends BaseViewHolder
	{ 
		final HomeAdapter adapter = HomeAdapter.this;
		LinearLayout rootLayout;
		LinearLayout bgLayout;
		ScaleImageView img1;
		ScaleImageView img2;
		ScaleImageView img3; 
		public ThreeAdHolder(View itemView)
		{
			super(itemView);
			this.rootLayout = (LinearLayout) itemView;
			this.bgLayout = (LinearLayout) itemView.findViewById(R.id.bj);
			img1 = (ScaleImageView) itemView.findViewById(R.id.img);
			img2 = (ScaleImageView) itemView.findViewById(R.id.img2);
			img3 = (ScaleImageView) itemView.findViewById(R.id.img3);
 
		}
		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			
		}

		@Override
		public void bind(JSONObject dataItem, int pos) {
			rootLayout.setTag(pos);
			int color_int_ys2 = 0;
			int nbzuo = 0;
			int nbyou = 0;
			int nbshang = 0;
			int nbxia = 0;
			int yjshang = 0;
			int yjxia = 0;
			int color_int = Color.WHITE;
			
			try {
				String n = dataItem.optString("name");
				JSONObject name_json = new JSONObject(n);

				String ys3 = name_json.optString("ys3");
				String ys2 = name_json.optString("ys2");
				nbzuo = name_json.optInt("nbzuo");
				nbyou = name_json.optInt("nbyou");
				nbshang = name_json.optInt("nbshang");
				nbxia = name_json.optInt("nbxia");
				yjshang = name_json.optInt("yjshang");
				yjxia = name_json.optInt("yjxia");

				color_int = Color.WHITE;
				
				if ((ys3.length()== 6 || ys3.length()== 8) && (application.isHexString(ys3)))
				{
					color_int = Color.parseColor("#"+ ys3);
				}
				
				if ((ys2.length()== 6 || ys2.length()== 8) && (application.isHexString(ys2)))
				{
					color_int_ys2 = Color.parseColor("#"+ ys2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
 
			int color_int_new = ViewUtils.toPixels(color_int);
			int color_int_View = ViewUtils.toPixels(color_int_ys2);
			 
			rootLayout.setBackgroundColor(color_int_new);
			rootLayout.setPadding(DensityUtil.dpToPx(nbzuo), DensityUtil.dpToPx(nbshang), DensityUtil.dpToPx(nbyou), DensityUtil.dpToPx(nbxia));

			bgLayout.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(DensityUtil.dpToPx(yjshang), DensityUtil.dpToPx(yjxia), color_int_View));
					
			try {
 
				// Each lookup uses throwing getters, so a missing entry at any level jumps to the
				// catch and skips that image and all later ones.
				String img_url = dataItem.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");

				if (img1.getCanshu() ==null)
				{
					img1.setCanshu("");
				}

				if (!img1.getCanshu().toString().equals(img_url))
				{
					loadImage(img_url, img1, R.drawable.mmrr4, R.drawable.mmrr4);
				} 
				img1.setCanshu(img_url); 
				
				String img_url2 = dataItem.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("img_url");

				if (img2.getCanshu() ==null)
				{
					img2.setCanshu("");
				}

				if (!img2.getCanshu().toString().equals(img_url2))
				{
					loadImage(img_url2, img2, R.drawable.mmrr4, R.drawable.mmrr4);
				} 
				img2.setCanshu(img_url2); 
				
				String img_url3 = dataItem.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(2).getString("img_url");

				if (img3.getCanshu() ==null)
				{
					img3.setCanshu("");
				}

				if (!img3.getCanshu().toString().equals(img_url3))
				{
					loadImage(img_url3, img3, R.drawable.mmrr4, R.drawable.mmrr4);
				} 
				img3.setCanshu(img_url3); 

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Three listener classes, one per slot, each given this holder and the whole row. They
			// are attached even when the image lookups failed.
			img1.setOnClickListener(new GoodCouponClickListener( this,dataItem));
			img2.setOnClickListener(new GoodCouponClickListener1( this,dataItem));
			img3.setOnClickListener(new GoodCouponClickListener2( this,dataItem));
			
		}
	}
	
	/**
	 * Up to five GIF-capable images (type 5) framed by an RCRelativeLayout with rounded corners.
	 * Besides the shared styling keys, bbzuo/bbshang/bbyou/bbxia set the inner frame's padding in
	 * dp.
	 */
	class ImageGroupHolder extends BaseViewHolder
	{
		LinearLayout rootLayout;
		LinearLayout bgLayout;
		RCRelativeLayout roundLayout;
		ImageGifView img1;
		ImageGifView img2;
		ImageGifView img3;
		ImageGifView img4;
		ImageGifView img5;
		public ImageGroupHolder(View itemView)
		{
			super(itemView);
			rootLayout = (LinearLayout) itemView;
			bgLayout = (LinearLayout) itemView.findViewById(R.id.bj);
			roundLayout = (RCRelativeLayout) itemView.findViewById(R.id.bj_2);
			img1 = (ImageGifView) itemView.findViewById(R.id.zhu1);
			img2 = (ImageGifView) itemView.findViewById(R.id.zhu2);
			img3 = (ImageGifView) itemView.findViewById(R.id.zhu3);
			img4 = (ImageGifView) itemView.findViewById(R.id.zhu4);
			img5 = (ImageGifView) itemView.findViewById(R.id.zhu5);
		}
		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			rootLayout.setTag(pos);
		}

		@Override
		public void bind(JSONObject dataItem, int pos) {
			rootLayout.setTag(pos);
			
			int ys = Color.WHITE;
			int ys2_int = 0;
			int nbzuo = 0;
			int nbyou = 0;
			int nbshang = 0;
			int nbxia = 0;
			int yjshang = 0;
			int yjxia = 0;
			int bbzuo = 0;
			int bbyou = 0;
			int bbxia = 0;
			int bbshang = 0;


           	try {
        		String n = dataItem.optString("name");

				JSONObject name_json;
				name_json = new JSONObject(n);
				String ys3 = name_json.optString("ys3");
				String ys2 = name_json.optString("ys2");
				nbzuo = name_json.optInt("nbzuo");
				nbyou = name_json.optInt("nbyou");
    			nbshang = name_json.optInt("nbshang");
				nbxia = name_json.optInt("nbxia");
    			// Unlike the other group holders, the corner radii are converted to pixels here.
    			// They are passed unconverted to createRoundedDrawable and to the frame's corners
    			// below.
    			yjshang = DensityUtil.dpToPx(name_json.optInt("yjshang"));
				yjxia = DensityUtil.dpToPx(name_json.optInt("yjxia"));

				if ((ys3.length()== 6 || ys3.length()== 8) && (application.isHexString(ys3)))
				{
					ys = Color.parseColor("#"+ ys3); 
				}

				if ((ys2.length()== 6 || ys2.length()== 8) && (application.isHexString(ys2)))
				{
					ys2_int = Color.parseColor("#"+ ys2); 
				}
    			
    			bbzuo = name_json.optInt("bbzuo");
				bbyou = name_json.optInt("bbyou");
	 			bbshang = name_json.optInt("bbshang");
				bbxia = name_json.optInt("bbxia");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
  		    int color_int =  ViewUtils.toPixels(ys);
  		    int color_int_view =  ViewUtils.toPixels(ys2_int);

    			rootLayout.setBackgroundColor(color_int);

                rootLayout.setPadding(DensityUtil.dpToPx(nbzuo), DensityUtil.dpToPx(nbshang), DensityUtil.dpToPx(nbyou), DensityUtil.dpToPx(nbxia));
            
    			bgLayout.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(yjshang, yjxia, color_int_view));

                roundLayout.setTopLeftRadius(yjshang);
                roundLayout.setTopRightRadius(yjshang);
                roundLayout.setBottomLeftRadius(yjxia);
                roundLayout.setBottomRightRadius(yjxia);

                bgLayout.setPadding(DensityUtil.dpToPx(bbzuo), DensityUtil.dpToPx(bbshang), DensityUtil.dpToPx(bbyou), DensityUtil.dpToPx(bbxia));

			try {
				JSONArray ad = dataItem.getJSONArray("ads");

				// Each image gets an equal share of the screen width minus the horizontal padding.
				// Example: 1080 px, padding converting to 60 px and 3 ads give 340 px. Math.max
				// keeps an empty array from causing division by zero.
				bindGifAd(ad.optJSONObject(0), img1, screenWidthMinus(nbzuo+nbyou) /Math.max(ad.length(), 1));
				bindGifAd(ad.optJSONObject(1), img2, screenWidthMinus(nbzuo+nbyou) /Math.max(ad.length(), 1));
				bindGifAd(ad.optJSONObject(2), img3, screenWidthMinus(nbzuo+nbyou) /Math.max(ad.length(), 1));
                
                // findViewById returns null when the layout lacks zhu4 or zhu5, so those slots are
                // bound only when present.
                if (img4!=null) {
					bindGifAd(ad.optJSONObject(3), img4, screenWidthMinus(nbzuo+nbyou) /Math.max(ad.length(), 1));
				}

                if (img5!=null) {
					bindGifAd(ad.optJSONObject(4), img5, screenWidthMinus(nbzuo+nbyou) /Math.max(ad.length(), 1));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

			
		}
	}

	/**
	 * Grid of five XOkzhuau slots (type 2) styled like the other blocks. The first ad.length()
	 * slots are filled through setjson and receive the link listener if one is set, and the
	 * remaining slots are hidden. A missing "ads" array is treated as empty, which hides all five.
	 */
	class ZhuauGroupHolder extends BaseViewHolder
	{
		LinearLayout rootLayout;
		XOkzhuau item1;
		XOkzhuau item2;
		XOkzhuau item3;
		XOkzhuau item4;
		XOkzhuau item5;
		LinearLayout bgLayout;
		List<XOkzhuau> items;
		public ZhuauGroupHolder(View itemView)
		{
			super(itemView);
			rootLayout = (LinearLayout) itemView;
			item1 = (XOkzhuau) itemView.findViewById(R.id.zhu1);
			item2 = (XOkzhuau) itemView.findViewById(R.id.zhu2);
			item3 = (XOkzhuau) itemView.findViewById(R.id.zhu3);
			item4 = (XOkzhuau) itemView.findViewById(R.id.zhu4);
			item5 = (XOkzhuau) itemView.findViewById(R.id.zhu5);
			bgLayout = (LinearLayout) itemView.findViewById(R.id.bj);
			items = new ArrayList<XOkzhuau>();
			items.add(item1);
			items.add(item2);
			items.add(item3);
			items.add(item4);
			items.add(item5);
		}
		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			rootLayout.setTag(pos);
		}

		@Override
		public void bind(JSONObject dataItem, int pos) {
			rootLayout.setTag(pos);
			int color_int_ys2 = 0;
			int nbzuo = 0;
			int nbyou = 0;
			int nbshang = 0;
			int nbxia = 0;
			int yjshang = 0;
			int yjxia = 0;
			int color_int = Color.WHITE;

			try {
				String n = dataItem.optString("name");
				JSONObject name_json = new JSONObject(n);

				String ys3 = name_json.optString("ys3");
				String ys2 = name_json.optString("ys2");
				nbzuo = name_json.optInt("nbzuo");
				nbyou = name_json.optInt("nbyou");
				nbshang = name_json.optInt("nbshang");
				nbxia = name_json.optInt("nbxia");
				yjshang = name_json.optInt("yjshang");
				yjxia = name_json.optInt("yjxia");

				color_int = Color.WHITE;

				if ((ys3.length()== 6 || ys3.length()== 8) && (application.isHexString(ys3)))
				{
					color_int = Color.parseColor("#"+ ys3);
				}

				if ((ys2.length()== 6 || ys2.length()== 8) && (application.isHexString(ys2)))
				{
					color_int_ys2 = Color.parseColor("#"+ ys2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			int color_int_new = ViewUtils.toPixels(color_int);
			int color_int_View = ViewUtils.toPixels(color_int_ys2);

			rootLayout.setBackgroundColor(color_int_new);
			rootLayout.setPadding(DensityUtil.dpToPx(nbzuo), DensityUtil.dpToPx(nbshang), DensityUtil.dpToPx(nbyou), DensityUtil.dpToPx(nbxia));

			bgLayout.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(DensityUtil.dpToPx(yjshang), DensityUtil.dpToPx(yjxia), color_int_View));

			JSONArray ad;
			try {
				ad = dataItem.getJSONArray("ads");
			} catch (JSONException e) {
				e.printStackTrace();
				ad = new JSONArray();
			}

			int i = 0;
			try {
				for (; i < ad.length(); i++) {
					try {
						items.get(i).setVisibility(View.VISIBLE);
						items.get(i).setjson(ad.getJSONObject(i));
						if (linkListener != null) {
							items.get(i).setOn一份购返回(linkListener);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// hide the slots that have no ad
				for (int length = ad.length(); length < 5; length++) {
					items.get(length).setVisibility(View.GONE);
				}
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same slot grid as ZhuauGroupHolder for type 9 with the view_zidingyi layout. The fill loop
	 * stops at the five slots even if more ads are present.
	 */
	class AdGroupHolder extends BaseViewHolder
	{
		LinearLayout rootLayout;
		XOkzhuau item1;
		XOkzhuau item2;
		XOkzhuau item3;
		XOkzhuau item4;
		XOkzhuau item5;
		LinearLayout bgLayout;
		List<XOkzhuau> items;
		public AdGroupHolder(View itemView)
		{
			super(itemView);
			rootLayout = (LinearLayout) itemView;
			item1 = (XOkzhuau) itemView.findViewById(R.id.zhu1);
			item2 = (XOkzhuau) itemView.findViewById(R.id.zhu2);
			item3 = (XOkzhuau) itemView.findViewById(R.id.zhu3);
			item4 = (XOkzhuau) itemView.findViewById(R.id.zhu4);
			item5 = (XOkzhuau) itemView.findViewById(R.id.zhu5);
			bgLayout = (LinearLayout) itemView.findViewById(R.id.bj);
			items = new ArrayList<XOkzhuau>();
			items.add(item1);
			items.add(item2);
			items.add(item3);
			items.add(item4);
			items.add(item5);
		}
		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			rootLayout.setTag(pos);
		}

		@Override
		public void bind(JSONObject dataItem, int pos) {
			rootLayout.setTag(pos);
			int color_int_ys2 = 0;
			int nbzuo = 0;
			int nbyou = 0;
			int nbshang = 0;
			int nbxia = 0;
			int yjshang = 0;
			int yjxia = 0;
			int color_int = Color.WHITE;

			try {
				String n = dataItem.optString("name");
				JSONObject name_json = new JSONObject(n);

				String ys3 = name_json.optString("ys3");
				String ys2 = name_json.optString("ys2");
				nbzuo = name_json.optInt("nbzuo");
				nbyou = name_json.optInt("nbyou");
				nbshang = name_json.optInt("nbshang");
				nbxia = name_json.optInt("nbxia");
				yjshang = name_json.optInt("yjshang");
				yjxia = name_json.optInt("yjxia");

				color_int = Color.WHITE;

				if ((ys3.length()== 6 || ys3.length()== 8) && (application.isHexString(ys3)))
				{
					color_int = Color.parseColor("#"+ ys3);
				}

				if ((ys2.length()== 6 || ys2.length()== 8) && (application.isHexString(ys2)))
				{
					color_int_ys2 = Color.parseColor("#"+ ys2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			int color_int_new = ViewUtils.toPixels(color_int);
			int color_int_View = ViewUtils.toPixels(color_int_ys2);

			rootLayout.setBackgroundColor(color_int_new);
			rootLayout.setPadding(DensityUtil.dpToPx(nbzuo), DensityUtil.dpToPx(nbshang), DensityUtil.dpToPx(nbyou), DensityUtil.dpToPx(nbxia));

			bgLayout.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(DensityUtil.dpToPx(yjshang), DensityUtil.dpToPx(yjxia), color_int_View));

			JSONArray ad;
			try {
				ad = dataItem.getJSONArray("ads");
			} catch (JSONException e) {
				e.printStackTrace();
				ad = new JSONArray();
			}

			for (int i = 0; i < ad.length() && i < items.size(); i++) {
				try {
					items.get(i).setVisibility(View.VISIBLE);
					items.get(i).setjson(ad.getJSONObject(i));
					if (linkListener != null) {
						items.get(i).setOn一份购返回(linkListener);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// hide the slots that have no ad
			for (int length = ad.length(); length < 5; length++) {
				items.get(length).setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Two-image block (type 11) with a table view built once in the constructor and a buy area.
	 * Each bind restyles the rounded frame and binds the first two ads at half the padded screen
	 * width each.
	 */
	class DdqHolder extends BaseViewHolder
	{
		final HomeAdapter adapter = HomeAdapter.this;
		LinearLayout rootLayout;
		RCRelativeLayout bgLayout;
		LinearLayout buyLayout;
		LinearLayout contentLayout;
		ImageGifView img1;
		ImageGifView img2;
		TextView titleText;
		TextView timeText;
		oku549au549au62a2u5217u8868u53efu89c6 tableView;
		public DdqHolder(View itemView)
		{
			super(itemView);
			rootLayout = (LinearLayout) itemView;
			bgLayout = (RCRelativeLayout) itemView.findViewById(R.id.bj);
 			   contentLayout = (LinearLayout) itemView.findViewById(R.id.root);
			titleText = (TextView) itemView.findViewById(R.id.ddq_bt);
			timeText = (TextView) itemView.findViewById(R.id.ddq_sj);
			buyLayout = (LinearLayout) itemView.findViewById(R.id.ddq_bj);
			img1 = (ImageGifView) itemView.findViewById(R.id.zhu2);
			img2 = (ImageGifView) itemView.findViewById(R.id.zhu3);
   			
			// The table view gets a TextPairCallback tied to this holder and fills the content
			// area. -1 is MATCH_PARENT for both width and height.
			tableView = new oku549au549au62a2u5217u8868u53efu89c6(rootLayout.getContext(), new TextPairCallback(this));
			contentLayout.addView(tableView, -1, -1);

			buyLayout.setOnClickListener(new OpenDdqClickListener(this));
		}
		@Override
		public void bind(Map<String, String> dataItem, int pos) {
			rootLayout.setTag(pos);
		}

		@Override
		public void bind(JSONObject dataItem, int pos) {
			rootLayout.setTag(pos);

			
			int nbzuo = 0;
			int nbyou = 0;
			int nbshang = 0;
			int nbxia = 0;
			int ys = Color.WHITE;
			int yjshang = 0;
			int yjxia = 0;
			int ys2_int = 0;
          	try {
          		JSONObject sc_json = dataItem;
        		
				String n = sc_json.optString("name");

						JSONObject name_json = new JSONObject(n);
						String ys3 = name_json.optString("ys3");
						String ys2 = name_json.optString("ys2");
						 nbzuo = name_json.optInt("nbzuo");
						 nbyou = name_json.optInt("nbyou");
 	           			nbshang = name_json.optInt("nbshang");
						nbxia = name_json.optInt("nbxia");
 	           			// Radii are converted to pixels at parse time because the frame's corner
 	           			// setters take pixel values directly.
 	           			yjshang = DensityUtil.dpToPx(name_json.optInt("yjshang"));
						yjxia = DensityUtil.dpToPx(name_json.optInt("yjxia"));
 
						if ((ys3.length()== 6 || ys3.length()== 8) && (application.isHexString(ys3)))
						{
							ys = Color.parseColor("#"+ ys3); 
						}
						else
						{
							ys = Color.WHITE;
						}
						if ((ys2.length()== 6 || ys2.length()== 8) && (application.isHexString(ys2)))
						{
							ys2_int = Color.parseColor("#"+ ys2); 
						}


				} catch (JSONException e) {
					e.printStackTrace();
				}

 		   		    int color_int =  ViewUtils.toPixels(ys);
		    	    ViewUtils.toPixels(ys2_int); 
		    	    rootLayout.setBackgroundColor(color_int);
 
		                rootLayout.setPadding(DensityUtil.dpToPx(nbzuo), DensityUtil.dpToPx(nbshang), DensityUtil.dpToPx(nbyou), DensityUtil.dpToPx(nbxia));
	
		            	bgLayout.setTopLeftRadius(yjshang);
		            	bgLayout.setTopRightRadius(yjshang);
		            	bgLayout.setBottomLeftRadius(yjxia);
		            	bgLayout.setBottomRightRadius(yjxia);
				  
					try {
						// getJSONObject throws when an index is missing. With a single ad, the
						// first image is bound and the second call lands in the catch, leaving
						// img2 as it was.
						JSONArray ad = dataItem.getJSONArray("ads");

						bindGifAd(ad.getJSONObject(0), img1, screenWidthMinus(nbzuo+nbyou) /2);
						bindGifAd(ad.getJSONObject(1), img2, screenWidthMinus(nbyou+nbzuo) /2);
	    
					} catch (JSONException e) {
						e.printStackTrace();
					}
			
		}
	}
    
    /**
     * Separator row (type -12). Its image is INVISIBLE on the adapter's last position and VISIBLE
     * elsewhere, so the row keeps its height either way.
     */
    class SpacerHolder extends BaseViewHolder {
    	View itemView;
    	
    	public SpacerHolder(View v)  {
    		super(v) ;
    		this.itemView = v;
			spacerImage = itemView.findViewById(R.id.img);
		}
		
		View spacerImage;
		 
		@Override
		public void bind(Map<String,String> dataItem,int pos )  {
			this.itemView.setTag(pos);
		}
		
		@Override
		public void bind(JSONObject dataItem,int pos )  {
			this.itemView.setTag(pos);
			// getItemCount includes the header and footer rows. A separator is treated as last
			// only when nothing follows it, not even a footer.
			if (pos == (getItemCount()-1)) {
				spacerImage.setVisibility(View.INVISIBLE);
			} else {
				spacerImage.setVisibility(View.VISIBLE);
			}
		} 
		 
	}

}
