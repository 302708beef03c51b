/*
 * Feeds a RecyclerView with a list of JSON post objects followed by one loading footer row. Each
 * post row is a FeedHolder that fills title, like count, author name and avatar from one of two
 * JSON schemas and loads a cover image. Tapping a row opens a detail screen unless an
 * OnItemClickListener is set. Cover sizes measured after a load are kept in imageSizes, so later
 * binds of the same URL get a fixed height instead of auto-scaling. The footer holder is created
 * once in the constructor, which also wires loadingBar and loadingText, so setLoadingState and
 * setFooterVisible depend on construction having finished.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zzb.R;
import com.valbevan.Yinying.ScaleImageView;
import com.evrilix.EvriLix.MaterialProgressBarx;
import com.evrilix.EvriLix.PubuTuwenliulan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Callback that receives the adapter position of a tapped post; when set, it replaces the
	 * built-in detail navigation.
	 */
	public interface OnItemClickListener {
		public void onItemClick(int index);
	}
	
	/**
	 * Backing data: position i maps to items.get(i), and the position equal to its size is the
	 * footer.
	 */
	public List<JSONObject> items;
	ViewGroup parent;
	public MaterialProgressBarx loadingBar;
	TextView loadingText;
	/**
	 * When true, getItemCount reports one extra row for the footer.
	 */
	boolean showFooter = true;
	public boolean loadingMore = false;
	int initialCount = 0;
	LoadingDialog loadingDialog;
	private LayoutInflater inflater;
	Context context;
	OnItemClickListener listener;
	
	// Measured cover sizes, keyed by image URL
	Map<String, Dimensions> imageSizes;
	
	/**
	 * Hides the footer by setting its view GONE; the item count is unchanged, so the footer
	 * position still exists.
	 */
	public void setFooterVisible(boolean visible) {
		if (visible) {
			footerHolder.root.setVisibility(View.VISIBLE);
		} else {
			footerHolder.root.setVisibility(View.GONE);
		}
	}
	
	public FeedAdapter(Context context) {
		this.context = context;
		items = new ArrayList<JSONObject>();
		loadingDialog = new LoadingDialog(this.context);
		loadingDialog.setPrompt("获取资料中...");
		inflater = LayoutInflater.from(context);
		imageOptions = buildOptions(R.drawable.mmrr);
		imageSizes = new HashMap<String, Dimensions>();
		footerHolder = new FeedFooterHolder(inflater.inflate(R.layout.jijvjiazai, parent, false));
	}
	
	public DisplayImageOptions imageOptions;
	/**
	 * Builds image options that show the given drawable for empty URIs, while loading and on
	 * failure, cache in memory and on disk, and decode with ALPHA_8.
	 */
	public DisplayImageOptions buildOptions(int src) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(src)
				.showImageOnLoading(src).showImageOnFail(src)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
				.bitmapConfig(Bitmap.Config.ALPHA_8).build();
		return options;
	}
	
	@Override
	public int getItemCount() {
		// With 10 items and the footer shown this returns 11, and position 10 is the footer.
		return showFooter ? items.size() + 1 : items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// -13 marks the footer and -99 marks a post row; onCreateViewHolder switches on these
		// values.
		if (position == items.size()) {
			return -13;
		}
		else return -99;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (position == items.size()) {
			try {
				// Makes the footer span every column of a staggered grid; with another layout
				// manager the cast fails and the exception is only logged.
				StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
				lp.setFullSpan(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			BaseViewHolder holder2 = (BaseViewHolder) holder;
			// The footer holder ignores the data and only stores its position as the view tag.
			holder2.bind(new JSONObject(), position);
		} else if (position < items.size()) {
			BaseViewHolder holder2 = (BaseViewHolder) holder;
			holder2.bind(items.get(position), position);
		}
	}

	FeedFooterHolder footerHolder;
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder holder = null;
		switch (viewType) {
		case -13:
			// The same footer instance is returned for every footer request, so the list holds a
			// single footer view.
			holder = footerHolder;
			break;
		case -99:
			holder = new FeedHolder(inflater.inflate(R.layout.xblist21_liu, parent, false));
			break;
		default:
			holder = new FeedHolder(inflater.inflate(R.layout.xblist21_liu, parent, false));
			break;
		}
		return holder;
	}
	
	/**
	 * Switches the footer between a visible spinner with a loading prompt and a hidden spinner
	 * with an end-of-list message; loadingBar and loadingText come from the footer holder's
	 * constructor.
	 */
	public void setLoadingState(boolean visible) {
		if (visible) {
			loadingBar.setVisibility(View.VISIBLE);
			loadingText.setText("　加载中...　　　");
		} else {
			loadingBar.setVisibility(View.GONE);
			loadingText.setText("没有更多宝贝了");
		}
	}
	
	public void refreshAll() {
		notifyDataSetChanged();
	}

	class FeedFooterHolder extends BaseViewHolder {
		public View root;
		
		public FeedFooterHolder(View itemView) {
			super(itemView);
			root = itemView;
			// Publishes the footer's progress bar and text to the adapter fields that
			// setLoadingState uses.
			loadingBar = (MaterialProgressBarx) itemView.findViewById(R.id.jrt_loading_icon);
			loadingText = (TextView) itemView.findViewById(R.id.jrt_jiazaitishi);
		}
		
		@Override
		public void bind(Map<String, String> map, int position) {
			root.setTag(position);
		}
		@Override
		public void bind(JSONObject jo, int position) {
			root.setTag(position);
		}
	}
	
	class FeedHolder extends BaseViewHolder {
		View root;
		ScaleImageView coverImage;
		ImageView avatarImage;
		private TextView countText;
		private TextView nameText;
		private TextView titleText;
		/**
		 * Holds the post last bound here; the click handler reads it at tap time, so it refers to
		 * the holder's current data.
		 */
		JSONObject itemData;
		View videoIcon;
		
		public FeedHolder(View itemView) {
			super(itemView);
			root = itemView;
			
			coverImage = (ScaleImageView) itemView.findViewById(R.id.avater);
			avatarImage = (ImageView) itemView.findViewById(R.id.xq_pinglun_user_img);
			nameText = (TextView) itemView.findViewById(R.id.xq_pinglun_user_name);
			titleText = (TextView) itemView.findViewById(R.id.biaoti);
			videoIcon = (View) itemView.findViewById(R.id.view_detail_head_item_videoIv);
			countText = (TextView) itemView.findViewById(R.id.xq_pinglun_shu);
		}
		
		@Override
		public void bind(Map<String, String> map, int position) {
			root.setTag(position);
		}
		
		/**
		 * Stores the URL of the avatar last requested for this holder; rebinding to the same URL
		 * skips a new image request.
		 */
		String lastAvatarUrl = "";
		
		@Override
		public void bind(JSONObject jo, final int position) {
			root.setTag(position);
			itemData = jo;
			
			root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// position is captured at bind time and is the adapter position of this bind.
					if (listener != null) {
						listener.onItemClick(position);
					} else {
					// Builds the detail payload: item id and title, empty coupon and brokerage
					// fields, and a zutu array with one entry per element.
					Intent i = new Intent(context, PubuTuwenliulan.class);
					JSONObject item = new JSONObject();
					try {
						JSONArray js = new JSONArray();
						item.put("good_item_id", itemData.getString("itemId"));
						item.put("good_title", itemData.getString("title"));
						item.put("coupon_activity_id", "");
						item.put("buy_brokerage", "");
						
						JSONArray elements = itemData.getJSONArray("elements");
						String content = itemData.getString("title");
						String userNick = "";
						try {
							// A missing userInfo leaves the nick empty instead of aborting the
							// whole payload.
							userNick = itemData.getJSONObject("userInfo").getString("userNick");
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						for (int k = 0; k < elements.length(); ++k) {
							JSONObject oldItem = elements.getJSONObject(k);
							JSONObject s = new JSONObject();
							s.put("comment", content);
							s.put("img", oldItem.getString("path"));
							// Video elements also carry their videoPath as videoId; other types
							// get only the image path.
							if (oldItem.getString("type").equals("video")) {
								s.put("videoId", oldItem.getString("videoPath"));
							}
							s.put("userNick", userNick);
							js.put(s);
						}
						
						// Navigation happens only when at least one element was converted, so an
						// empty elements array does nothing; the context must be an Activity for
						// the transition call.
						if (js.length() > 0) {
							item.put("zutu", js);
							i.putExtra("json", item.toString());
							context.startActivity(i);
							((Activity) context).overridePendingTransition(R.anim.ok_xinshangpin_slide_in_top, android.R.anim.fade_out);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					}
				}
			});
			
			try {
				// Reads the primary schema: title, coverInteract.favourCount and userInfo. Any
				// missing key throws and falls through to the catch.
				titleText.setText(jo.getString("title"));
				countText.setText(jo.getJSONObject("coverInteract").optString("favourCount"));
				nameText.setText(jo.getJSONObject("userInfo").getString("userNick"));
				String avatarUrl = UrlUtils.addHttpPrefix(jo.getJSONObject("userInfo").getString("userLogo"));
				if (lastAvatarUrl == null) {
					lastAvatarUrl = "";
				}
				if (!lastAvatarUrl.equals(avatarUrl)) {
					ImageLoader.getInstance().displayImage(avatarUrl, avatarImage, imageOptions);
				}
				lastAvatarUrl = avatarUrl;
			} catch (Exception ex) {
				ex.printStackTrace();
				
				// Reads the fallback schema with optString, so absent keys show as empty text;
				// values set before the throw are overwritten here.
				titleText.setText(jo.optString("good_title"));
				nameText.setText(jo.optString("uploader_name"));
				countText.setText(jo.optString("good_amount"));
				String avatarUrl = UrlUtils.addHttpPrefix(jo.optString("uploader_avatar"));
				if (lastAvatarUrl == null) {
					lastAvatarUrl = "";
				}
				if (!lastAvatarUrl.equals(avatarUrl)) {
					ImageLoader.getInstance().displayImage(avatarUrl, avatarImage, imageOptions);
				}
				lastAvatarUrl = avatarUrl;
			}
			
			try {
				String mainImage;
				
				try {
					// The cover URL comes from coverElement, whose type decides whether the video
					// badge shows.
					mainImage = jo.getJSONObject("coverElement").getString("path");
					if (jo.getJSONObject("coverElement").getString("type").equals("video")) {
						videoIcon.setVisibility(View.VISIBLE);
					} else {
						videoIcon.setVisibility(View.GONE);
					}
					
				} catch (Exception ex) {
					ex.printStackTrace();
					videoIcon.setVisibility(View.GONE);
					
					// Fall back to the first comment image, then to the main image
					try {
						// Only reached when coverElement is missing or incomplete. If
						// good_main_image is also absent, the JSONException ends this block at the
						// outer catch and the cover is left unchanged.
						mainImage = jo.getJSONArray("good_comment").getJSONObject(0)
							.getJSONArray("imgs").getString(0);
					} catch (Exception ex1) {
						ex1.printStackTrace();
						mainImage = jo.getString("good_main_image");
					}
				}
				
				Dimensions mySize = null;
				
				try {
					mySize = imageSizes.get(mainImage);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				
				// With an unknown size, the view measures and scales itself. With a known size,
				// the stored pixel width and height are applied directly so the row height stays
				// stable on rebind.
				if (mySize == null) {
					coverImage.autoScale = true;
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
					lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
					lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
					coverImage.setLayoutParams(lp);
				} else {
					coverImage.autoScale = false;
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
					lp.width = mySize.width;
					lp.height = mySize.height;
					coverImage.setLayoutParams(lp);
				}
	
				// getCanshu holds the URL last loaded into this view; null is normalised to empty
				// so the comparison below works.
				if (coverImage.getCanshu() == null) {
					coverImage.setCanshu("");
				}
				// A new request is issued only when the URL changed, which avoids reloads on
				// rebind.
				if (!coverImage.getCanshu().toString().equals(mainImage)) {
					ImageLoader.getInstance().displayImage(mainImage, coverImage, imageOptions, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
						@Override
						public void onLoadingCancelled(String s, View b) {
						}
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							int w = 0, h = 0;
							try {
							int imageWidth = coverImage.getWidth();
							// 计算图片缩放比例
							try {
								int actualWidth = loadedImage.getWidth();
								// Height follows the bitmap's aspect ratio at the view's width: a
								// 300x400 bitmap in a 540-pixel view gives scale 1.333 and h 720.
								double scale = (double) loadedImage.getHeight() / actualWidth;
								w = imageWidth;
								h = (int) (scale * imageWidth);
								
							} catch (Exception e1) {
								e1.printStackTrace();
							}} catch (Exception ex) {ex.printStackTrace();}
							
							Dimensions height = new Dimensions();
							height.width = w;
							height.height = h;
							
							// Saved under the loaded URI once the view has a width, so the next
							// bind of that URL uses the fixed size.
							if (w > 0 && h > 0) {
								imageSizes.put(imageUri, height);
							}
						}
						@Override
						public void onLoadingFailed(String b, View s, com.nostra13.universalimageloader.core.assist.FailReason str) {
						}
						@Override
						public void onLoadingStarted(String v, View str) {
						}
					});
				}
				// Recorded even when no request was issued, so the next bind compares against this
				// URL.
				coverImage.setCanshu(mainImage);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
