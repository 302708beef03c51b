/*
 * Full-screen swipe gallery for one product's image set, with a product panel, purchase and share
 * actions and a favorite marker. onCreate reads the product JSON from the intent, builds the pager
 * and starts a detail request whose reply lands in loadItemData. That reply supplies buyUrl and
 * couponUrl, which the buy and purchase actions need before they proceed. Page position is tracked
 * in selectedPage, settledPage, currentPage and previousPage, which PageChangeListener,
 * ShareClickListener and the handler share. videoLayouts and bigLayouts map page positions to
 * layouts created by the adapter.
 */
package com.evrilix.EvriLix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.Denglu;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.StatusBarUtils;
import com.lormemex.productdetail.okxiangqing;
import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ShortUrlFetcher;
import com.lormemex.zsq.net.account.UserSession;
import com.app.shipei.HomeAdapter;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.brineto.okvitamiomg.VideoPlayerView;
import com.cymetor.DownloadLauncher;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PubuTuwenliulan
  extends Activity
{
  PhotoPagerAdapter adapter;
  GoodDetailRequest2 loader;
  String goodItemId;
  String couponActivityId;
  /**
   * After loadItemData this is the same object as resultJson, so changes made through either field
   * appear in the JSON that onBuyClick passes on.
   */
  JSONObject dataJson;
  public int currentPage = 0;
  public int previousPage = 0;
  public boolean initialized = false;
  /**
   * Keyed by page position; the adapter adds an entry as each page is created and overwrites it
   * when a page is created again, and destroyItem does not remove entries.
   */
  Map<Integer, LinearLayout> bigLayouts;
  Map<Integer, FrameLayout> videoLayouts;
  /**
   * settledPage is the page last settled on after a scroll; selectedPage is the page the pager
   * last selected, which can differ while a scroll is in progress.
   */
  int settledPage = 0;
  int selectedPage = 0;
  LoadingDialog loadingDialog;
  ImageView favIcon;
  TextView favText;
  private View.OnKeyListener keyListener = new PubuBackKeyListener(this);
  /**
   * Empty until a detail reply arrives; while empty, the buy and purchase actions repeat the
   * detail request instead of proceeding.
   */
  String buyUrl = "";
  String couponUrl = "";
  private View.OnClickListener clickListener = new PubuToggleVisibilityClickListener(this);
  Handler handler = new VideoHandler(this);
  Animation slideInAnimation;
  View couponLayout;
  View downloadButton;
  TextView itemTitleText;
  JSONArray items;
  JSONObject goodJson;
  JSONObject resultJson;
  int position;
  ViewPager pager;
  RelativeLayout toolbar;
  TextView priceText;
  TextView originalPriceText;
  TextView couponPriceText;
  TextView saleText;
  View moneyLayout;
  TextView moneyText;
  LinearLayout bottomBar;
  TextView buyText;
  ImageView avatarView;
  VideoPlayerView shareView;
  TextView titleText;
  View logLayout;
  TextView userNameText;
  TextView commentText;
  
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_pubuliuimg_bj);
    StatusBarUtils.applyTranslucentStatusBarColor(this, R.color.daohangdibu2, new View[0]);
    this.pager = new ViewPager(this);
    this.pager.setBackgroundColor(-16777216);
    this.toolbar = ((RelativeLayout)findViewById(R.id.toos));
    this.titleText = ((TextView)findViewById(R.id.biaotis));
    this.moneyLayout = findViewById(R.id.view_detail_head_item_moneyTv_bj);
    this.moneyText = ((TextView)findViewById(R.id.view_detail_head_item_moneyTv));
    this.userNameText = ((TextView)findViewById(R.id.xq_pinglun_user_name));
    this.commentText = ((TextView)findViewById(R.id.haibao));
    this.logLayout = findViewById(R.id.rizhi_s);
    this.downloadButton = findViewById(R.id.xiazai);
    this.bigLayouts = new HashMap();
    this.videoLayouts = new HashMap();
    try
    {
      // Requires a json extra with good_item_id, coupon_activity_id and a zutu array. A missing
      // extra or key, bad JSON or an empty array closes the activity before any view wiring, since
      // every page and label reads from items.
      String str1 = getIntent().getExtras().getString("json");
      this.goodJson = new JSONObject(str1);
      this.goodItemId = this.goodJson.getString("good_item_id");
      this.couponActivityId = this.goodJson.getString("coupon_activity_id");
      this.items = this.goodJson.getJSONArray("zutu");
      if (this.items.length() == 0)
      {
        finish();
        return;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      finish();
      return;
    }
    findViewById(R.id.goumai).setOnClickListener(new PubuActionClickListener(this));
    findViewById(R.id.fenxiang).setOnClickListener(new PurchaseClickListener(this));
    // Brokerage row: hidden when the key is absent or its value is empty, shown with cleared text
    // when the value starts with a minus sign, otherwise shown with the value.
    if (this.goodJson.has("buy_brokerage"))
    {
      this.moneyLayout.setVisibility(0);
      if (this.goodJson.optString("buy_brokerage").length() == 0)
      {
        this.moneyLayout.setVisibility(8);
      }
      else if (this.goodJson.optString("buy_brokerage").startsWith("-"))
      {
        this.moneyText.setText("");
      }
      else
      {
        TextView localTextView1 = this.moneyText;
        String str2 = "" + this.goodJson.optString("buy_brokerage");
        localTextView1.setText(str2);
      }
    }
    else
    {
      this.moneyLayout.setVisibility(8);
    }
    this.bottomBar = ((LinearLayout)findViewById(R.id.candan_toos));
    ImageView localImageView = (ImageView)findViewById(R.id.houtui);
    localImageView.setColorFilter(-1);
    localImageView.setOnClickListener(new BackClickListener(this));
    this.titleText.setTextColor(-1);
    TextView localTextView2 = this.titleText;
    String str3 = this.position + 1 + "/" + this.items.length();
    localTextView2.setText(str3);
    // Inserting the pager at index 0 places it below the toolbar's other children, so the overlay
    // controls draw on top of the images.
    this.toolbar.addView(this.pager, 0, new RelativeLayout.LayoutParams(-1, -1));
    this.adapter = new PhotoPagerAdapter();
    this.pager.setAdapter(this.adapter);
    this.pager.addOnPageChangeListener(new PageChangeListener(this));
    this.adapter.notifyDataSetChanged();
    // currentPage starts at the opening position; afterwards PageChangeListener updates it only
    // once a scroll settles.
    this.currentPage = this.position;
    TextView localTextView3 = this.userNameText;
    String str4 = "@ " + this.items.optJSONObject(this.position).optString("userNick");
    localTextView3.setText(str4);
    this.commentText.setText(this.items.optJSONObject(0).optString("comment"));
    // The download button follows whether the first item has a videoId, as onPageSelected does for
    // later pages.
    if (this.items.optJSONObject(0).optString("videoId").length() > 0) {
      this.downloadButton.setVisibility(0);
    } else {
      this.downloadButton.setVisibility(8);
    }
    this.downloadButton.setOnClickListener(new ShareClickListener(this));
    this.pager.setCurrentItem(this.position);
    this.loadingDialog = new LoadingDialog(this);
    this.loadingDialog.setPrompt("");
    this.loader = new GoodDetailRequest2(new ItemLoadCallback(this));
    // Starts the detail request; its reply reaches loadItemData through ItemLoadCallback and fills
    // buyUrl and couponUrl.
    this.loader.fetchDetail(this.goodItemId, this.couponActivityId);
    this.shareView = new VideoPlayerView(this, new PubuToggleListener(this));
    this.favIcon = ((ImageView)findViewById(R.id.shouchang_img));
    this.favText = ((TextView)findViewById(R.id.shouchang_text));
    // Favorite state comes from whether the local browse database already holds this item id.
    if (BrowseShareDatabase.getInstance(this).containsTitle(this.goodItemId)) {
      setFavoriteState(true);
    } else {
      setFavoriteState(false);
    }
    if (BrowseShareDatabase.getInstance(this).containsTitle(this.goodItemId)) {
      setFavoriteState(true);
    } else {
      setFavoriteState(false);
    }
    findViewById(R.id.pinglun).setOnClickListener(new OpenBrowserClickListener(this));
    this.toolbar.findViewById(R.id.shouchang).setOnClickListener(new FavoriteClickListener(this));
    this.slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.ok_xinshangpin_slide_in_top);
    this.priceText = ((TextView)findViewById(R.id.xianjia));
    this.originalPriceText = ((TextView)findViewById(R.id.yuanjia));
    this.couponPriceText = ((TextView)findViewById(R.id.xianjia3));
    this.itemTitleText = ((TextView)findViewById(R.id.xbiaoti));
    this.saleText = ((TextView)findViewById(R.id.pai_ji));
    this.avatarView = ((ImageView)findViewById(R.id.avater));
    this.couponLayout = this.toolbar.findViewById(R.id.quan_bj);
    this.buyText = ((TextView)this.toolbar.findViewById(R.id.goumai_text));
  }
  
  public void showProductView()
  {
    // Checks for GONE first, so repeated calls do not restart the slide-in animation on a panel
    // that is already shown.
    if (findViewById(R.id.shangpin).getVisibility() == 8)
    {
      findViewById(R.id.shangpin).setVisibility(0);
      findViewById(R.id.shangpin).startAnimation(this.slideInAnimation);
    }
  }
  
  protected void loadItemData(JSONObject paramJSONObject, boolean paramBoolean)
  {
    try
    {
      // Both fields point at the reply itself, so the small_images array put below is also present
      // in dataJson when onBuyClick serializes it.
      this.resultJson = paramJSONObject;
      this.dataJson = paramJSONObject;
      JSONObject localJSONObject1 = paramJSONObject.getJSONObject("data");
      this.buyUrl = localJSONObject1.optString("buy_url");
      this.couponUrl = localJSONObject1.optString("buy_tkl");
      JSONArray localJSONArray = new JSONArray();
      int i = 0;
      // With fewer than 10 items every image URL is sent; otherwise nine randomly chosen distinct
      // items are used, e.g. 12 items give nine of the indices 0 to 11 in random order.
      if (this.items.length() < 10) {
        for (i = 0; i < this.items.length(); i++)
        {
          JSONObject localJSONObject2 = this.items.getJSONObject(i);
          localJSONArray.put(localJSONObject2.getString("img"));
        }
      } else {
        for (List localList = pickRandomIndices(this.items.length()); i < localList.size(); i++)
        {
          JSONObject localJSONObject3 = this.items.getJSONObject(((Integer)localList.get(i)).intValue());
          localJSONArray.put(localJSONObject3.getString("img"));
        }
      }
      this.resultJson.getJSONObject("data").put("small_images", localJSONArray);
      DecimalFormat localDecimalFormat1 = new DecimalFormat("#0.0");
      String str1 = "";
      str1 = HomeAdapter.formatPaiPrice(Double.valueOf(localJSONObject1.optDouble("price")), Double.valueOf(localJSONObject1.optDouble("coupon_price")), Double.valueOf(localJSONObject1.optDouble("coupon_condition")), Double.valueOf(localJSONObject1.optDouble("price_last_coupon")));
      // The sale label is hidden when the formatter returns an empty string.
      if (str1.length() > 0)
      {
        this.saleText.setText(str1);
        this.saleText.setVisibility(0);
      }
      else
      {
        this.saleText.setVisibility(8);
      }
      TextView localTextView1 = this.priceText;
      String str2 = "" + HomeAdapter.formatDiscountPrice(Double.valueOf(localJSONObject1.optDouble("price")), Double.valueOf(localJSONObject1.optDouble("coupon_price")), Double.valueOf(localJSONObject1.optDouble("coupon_condition")), Double.valueOf(localJSONObject1.optDouble("price_last_coupon")));
      localTextView1.setText(str2);
      double d1 = localJSONObject1.optDouble("price");
      // optDouble gives NaN for a missing or non-numeric price, which is shown as 0.0 instead.
      if (Double.isNaN(d1)) {
        d1 = 0.0D;
      }
      this.itemTitleText.setText(localJSONObject1.optString("title"));
      TextView localTextView2 = this.originalPriceText;
      String str3 = "" + localDecimalFormat1.format(d1);
      localTextView2.setText(str3);
      // ORs in the strike-through flag, so the paint flags already set are kept.
      this.originalPriceText.getPaint().setFlags(this.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      try
      {
        // The coupon amount is formatted to one decimal, e.g. 5 gives 5.0, then passed through
        // StringUtil.replaceAllSafe with .0 before parsing; a parsed value of zero hides the
        // coupon row.
        double d2 = localJSONObject1.optDouble("coupon_price", 0.0D);
        String str4 = new StringBuilder(String.valueOf(d2)).toString();
        double d4 = Double.parseDouble(str4);
        DecimalFormat localDecimalFormat2 = new DecimalFormat("#0.0");
        String str5 = localDecimalFormat2.format(d4);
        str5 = StringUtil.replaceAllSafe(str5, ".0", "");
        double d5 = Double.parseDouble(str5);
        if (d5 == 0.0D) {
          this.couponLayout.setVisibility(8);
        } else {
          this.couponLayout.setVisibility(0);
        }
        this.couponPriceText.setText(str5);
      }
      catch (NumberFormatException localNumberFormatException)
      {
        // A formatted value that parseDouble rejects hides the coupon row, and the rest of the
        // update still runs.
        localNumberFormatException.printStackTrace();
        this.couponLayout.setVisibility(8);
      }
      String str6 = localJSONObject1.optString("moth_amount");
      String str7 = localJSONObject1.optString("main_image");
      ImageLoader.getInstance().displayImage(UrlUtils.toThumbnailUrl(str7), this.avatarView, application.imageLoader, new PubuImageListener(this));
      // Counts longer than four characters are shown in thousands with one decimal, e.g. 12345
      // becomes 12.3; shorter counts are shown unchanged.
      if (str6.length() > 4)
      {
        try
        {
          double d3 = Double.parseDouble(str6);
          if (Double.isNaN(d3)) {
            d3 = 0.0D;
          }
          DecimalFormat localDecimalFormat3 = new DecimalFormat("#0.0");
          String str8 = String.valueOf(localDecimalFormat3.format(d3 / 1000.0D));
          str6 = str8 + "";
        }
        catch (NumberFormatException localNumberFormatException2)
        {
          // a count that is no plain number is shown as the server gives it
          localNumberFormatException2.printStackTrace();
        }
      }
      this.buyText.setText(str6);
    }
    catch (JSONException localJSONException)
    {
      // A missing data object or item image stops the update at that point, so the labels not yet
      // set keep their earlier text.
      localJSONException.printStackTrace();
    }
  }
  
  // Picks 9 distinct random indices below the given count.
  public List<Integer> pickRandomIndices(int paramInt)
  {
    ArrayList localArrayList1 = new ArrayList();
    ArrayList localArrayList2 = new ArrayList();
    // The pool starts with every index, and each pick is removed from it, so later picks come only
    // from the indices left.
    for (int i = 0; i < paramInt; i++) {
      localArrayList2.add(Integer.valueOf(i));
    }
    int j;
    // Needs at least nine indices, because with fewer the loop cannot reach nine picks;
    // loadItemData only calls it with 10 or more items.
    while (localArrayList1.size() < 9)
    {
      j = DensityUtil.randomInt(0, localArrayList2.size() - 1);
      int m = 0;
      for (int k = 0; k < localArrayList1.size(); k++) {
        if (localArrayList1.get(k) == localArrayList2.get(j)) {
          m = 1;
        }
      }
      if (m != 0) {}
      else
      {
        localArrayList1.add((Integer)localArrayList2.get(j));
        localArrayList2.remove(j);
      }
    }
    return localArrayList1;
  }
  
  /**
   * Pages over the items array, inflating one page per item with a full image view, a preview
   * view, a spinner and two video containers.
   */
  class PhotoPagerAdapter
    extends PagerAdapter
  {
    PhotoPagerAdapter() {}
    
    public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
    {
      View localView = LayoutInflater.from(PubuTuwenliulan.this).inflate(R.layout.ok_gm_layout_view_detail2, null, false);
      PhotoView localPhotoView1 = (PhotoView)localView.findViewById(R.id.image_detail);
      PhotoView localPhotoView2 = (PhotoView)localView.findViewById(R.id.image_thumbnail);
      MaterialProgressBarx localMaterialProgressBar = (MaterialProgressBarx)localView.findViewById(R.id.progress);
			LinearLayout localLinearLayout1 = (LinearLayout)localView.findViewById(R.id.video_view);
			FrameLayout localLinearLayout2 = (FrameLayout)localView.findViewById(R.id.video_view2);
      // Registers this page's video containers under its position, so the activity and
      // PageChangeListener can reach them by page index.
      PubuTuwenliulan.this.videoLayouts.put(Integer.valueOf(paramInt), localLinearLayout2);
      PubuTuwenliulan.this.bigLayouts.put(Integer.valueOf(paramInt), localLinearLayout1);
      String str1 = PubuTuwenliulan.this.items.optJSONObject(paramInt).optString("img");
      // The preview address is built from the same image URL through the decoded template.
      String str2 = ImageUtils.buildDetailPage(PubuTuwenliulan.this, str1, 0, 0);
      // A fully cached image is shown at once with no preview or spinner. Otherwise the preview
      // loads into the thumbnail view while the full image loads behind it, and
      // DetailImageListener swaps them when the load completes.
      if (ImageUtils.isCached(str1))
      {
        localMaterialProgressBar.setVisibility(8);
        localPhotoView2.setVisibility(8);
        ImageUtils.displayImage(str1, localPhotoView1, null);
      }
      else
      {
        // The preview is made visible only when it is already cached; otherwise it keeps the
        // visibility set in the layout.
        if (ImageUtils.isCached(str2)) {
          localPhotoView2.setVisibility(0);
        }
        ImageUtils.displayImage(str2, localPhotoView2, null);
        ImageUtils.displayImage(str1, localPhotoView1, new DetailImageListener(this, localMaterialProgressBar, localPhotoView2, localPhotoView1));
      }
      // Focus lets the back-key listener receive key events from the image view.
      localPhotoView1.setFocusableInTouchMode(true);
      localPhotoView1.requestFocus();
      localPhotoView1.setOnKeyListener(PubuTuwenliulan.this.keyListener);
      localPhotoView1.setOnClickListener(PubuTuwenliulan.this.clickListener);
      localLinearLayout1.setOnClickListener(PubuTuwenliulan.this.clickListener);
      // The tag records the page position on the view.
      localPhotoView1.setTag(Integer.valueOf(paramInt));
      localPhotoView1.enable();
      paramViewGroup.addView(localView);
      return localView;
    }
    
    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
    {
      paramViewGroup.removeView((View)paramObject);
    }
    
    public int getCount()
    {
      return PubuTuwenliulan.this.items.length();
    }
    
    public boolean isViewFromObject(View paramView, Object paramObject)
    {
      // Identity comparison works because instantiateItem returns the page view itself as the page
      // key.
      return paramView == paramObject;
    }
  }
  
  public void finish()
  {
    super.finish();
    // The fade transition applies to every close, including the early exits in onCreate.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }
  
  public void onBuyClick()
  {
    // There are three outcomes. Signed in with a buy URL opens the detail screen with dataJson as
    // json2. Signed in without one repeats the detail request. Signed out opens login with request
    // code 601.
    if (UserSession.hasValidSession())
    {
      if (this.buyUrl.length() > 0)
      {
        Intent localIntent = new Intent(this, okxiangqing.class);
        String str = this.dataJson.toString();
        localIntent.putExtra("json2", str);
        startActivity(localIntent);
      }
      else
      {
        this.loader.fetchDetail(this.goodItemId, this.couponActivityId);
      }
    }
    else
    {
      Intent localIntent = new Intent(this, Denglu.class);
      startActivityForResult(localIntent, 601);
    }
  }
  
  public void onPurchaseClick()
  {
    if (UserSession.hasValidSession())
    {
      // Needs both buyUrl and couponUrl; the fetcher receives both with the item id, and its reply
      // goes to ShareResultCallback.
      if ((this.buyUrl.length() > 0) && (this.couponUrl.length() > 0))
      {
        this.loadingDialog.show();
        new ShortUrlFetcher(this.buyUrl, this.couponUrl, this.goodItemId, new ShareResultCallback(this));
      }
      else
      {
        this.loader.fetchDetail(this.goodItemId, this.couponActivityId);
      }
    }
    else
    {
      Intent localIntent = new Intent(this, Denglu.class);
      startActivityForResult(localIntent, 601);
    }
  }
  
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // The detail request is repeated only on return from the login screen opened with code 601,
    // and only when the session is then valid; the dialog shown here is the one ItemLoadCallback
    // closes.
    if ((paramInt1 == 601) && (UserSession.hasValidSession()))
    {
      this.loadingDialog.show();
      this.loader.fetchDetail(this.goodItemId, this.couponActivityId);
    }
  }
  
  protected void onPause()
  {
    super.onPause();
    com.umeng.a.d.b("Tuwenliulan");
    com.umeng.a.d.a(this);
    // Pending handler messages are cleared so nothing fires while the activity is paused; onResume
    // posts message 1 again.
    this.handler.removeMessages(2);
    this.handler.removeMessages(1);
    // Any failure while restoring the video container or stopping playback is printed and ignored,
    // so onPause still completes.
    try
    {
      if (this.videoLayouts.get(Integer.valueOf(this.previousPage)) != null) {
        this.videoLayouts.get(Integer.valueOf(this.previousPage)).setVisibility(0);
      }
      if (this.bigLayouts.get(Integer.valueOf(this.currentPage)) != null) {
        this.shareView.stopPlayback();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  protected void onResume()
  {
    super.onResume();
    com.umeng.a.d.a("Tuwenliulan");
    com.umeng.a.d.b(this);
    // Clearing before posting keeps a single message 1 queued, even if one was still pending.
    this.handler.removeMessages(2);
    this.handler.removeMessages(1);
    this.handler.sendEmptyMessage(1);
  }
  
  final void shareItem(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    // The first two arguments swap places: the second parameter goes first, so with
    // ShareClickListener's call the video URL leads and the title follows.
    DownloadLauncher.addDownloadTask(paramString2, paramString1, paramString3, paramString4);
  }
  
  public void setFavoriteState(boolean paramBoolean)
  {
    // The selected state clears the icon tint with color 0; the unselected state tints it white
    // (-1).
    if (paramBoolean)
    {
      this.favIcon.setColorFilter(0);
      this.favText.setText("");
    }
    else
    {
      this.favIcon.setColorFilter(-1);
      this.favText.setText("");
    }
  }
}
