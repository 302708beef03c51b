/*
 * Shows a chat history in a RecyclerView. Row 0 is always a loading/end footer, and each later row
 * shows items[position - 1], whose "类型" value picks a left, right or coupon layout. The holders
 * read the shared items list and the reachedEnd flag, and format times through formatTime. A row's
 * time is hidden when it is under five minutes after the previous message. Long presses go to the
 * OnItemLongClickListener as an index into items, and the coupon row's open button fetches detail
 * while the shared LoadingDialog is shown.
 */
package com.lormemex.zsq.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.app.shipei.BaseViewHolder;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zzb.R;
import com.evrilix.EvriLix.MaterialProgressBarx;
import com.valbevan.Yinying.RCRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Each map uses the keys in mapKeys. "时间" holds a long millisecond value as text, and "类型"
	 * holds an integer view type as text.
	 */
	public List<Map<String, String>> items;
	String[] mapKeys = new String[] { "标题", "头像", "类型", "内容", "商品id", "优惠券id", "时间" };
	private LayoutInflater inflater;
	/**
	 * 当前上下文
	 */
	Context context;
	/**
	 * Set by callers. When true, the footer hides its progress bar and shows end text; when false,
	 * it shows the progress bar.
	 */
	public boolean reachedEnd = false;
	/**
	 * 加载条
	 */
	LoadingDialog helper;

	/**
	 * Receives long presses from the left, right and coupon rows.
	 */
	OnItemLongClickListener itemListener;
	
	ImageLoader imageLoader;
    public DisplayImageOptions  displayOptions;

	public ChatAdapter(Context context,  OnItemLongClickListener listener) {
		itemListener = listener;
		this.context = context;
		items = new ArrayList<Map<String, String>>();
		helper = new LoadingDialog(context);
		helper.setPrompt("");
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance() ;
		// One options object serves every avatar load. R.drawable.mmrr is shown for an empty URI,
		// while loading and on failure.
		displayOptions  = buildDisplayOptions(R.drawable.mmrr) ;
	}

	 
	/**
	 * Builds image-loader options that cache in memory and on disk, fade each image in over 400 ms
	 * and decode as ALPHA_8.
	 */
	public DisplayImageOptions buildDisplayOptions(int defaultDrawble) {
		return new DisplayImageOptions.Builder()
		.showImageForEmptyUri(defaultDrawble)
		.showImageOnLoading(defaultDrawble)
		.showImageOnFail(defaultDrawble)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(false)
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400))
		.bitmapConfig(Bitmap.Config.ALPHA_8)
		.build();
	} 
	@Override
	public int getItemCount() {
		// Adds one row for the footer at position 0, so an empty items list still shows a single
		// row.
		return items.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return -1;
		} else {
			// Messages sit one row lower than their index, so position 3 reads items[2]. A missing
			// or non-numeric "类型" throws here.
			return Integer.parseInt(items.get(position - 1).get("类型"));
		}

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The footer gets an empty map because it only reads reachedEnd and items.
		if (position == 0) {
			((BaseViewHolder) holder).bind(new HashMap<String, String>(), position);
		} else {
			((BaseViewHolder) holder).bind(items.get(position - 1), position);
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		switch (viewType) {
		// -1 is the footer type returned for position 0. Types 1 and 3 both use RightViewHolder
		// with different layouts, and any unlisted type falls back to the left layout.
		case -1: {
			return new FooterViewHolder(inflater.inflate(R.layout.ok_list_view_ding, parent, false));
		}
		case 0: {
			return new LeftViewHolder(inflater.inflate(R.layout.ok_list_liaotian1, parent, false));
		}
		case 1: {
			return new RightViewHolder(inflater.inflate(R.layout.ok_list_liaotian2, parent, false));
		}
		case 2: {
			return new CouponViewHolder(inflater.inflate(R.layout.ok_list_liaotian3, parent, false));
		}
		case 3: {
			return new RightViewHolder(inflater.inflate(R.layout.ok_list_liaotian21, parent, false));
		}
		default: {
			return new LeftViewHolder(inflater.inflate(R.layout.ok_list_liaotian1, parent, false));
		}
		}
	}

	public void refreshAll() {
		this.notifyDataSetChanged();
	}

	public void refreshFooter() {
		// Rebinds only row 0, the footer, so changes to reachedEnd or to the items count show up
		// there.
		this.notifyItemRangeChanged(0, 1);
	}

	public class FooterViewHolder extends BaseViewHolder {
		public View itemView;
		MaterialProgressBarx progress;
		TextView endText;
		public FooterViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			progress = (MaterialProgressBarx) itemView.findViewById(R.id.loadView);
			endText = (TextView) itemView.findViewById(R.id.ding);
		}

		@Override
		public void bind(JSONObject object, int position) {
			itemView.setTag(position);

		}

		@Override
		public void bind(Map<String, String> map, int position) {
			itemView.setTag(position);
			// The end text depends on the list: an empty items list gets the no-records text, and
			// otherwise the end-of-list text is shown.
			if (reachedEnd) {
				progress.setVisibility(View.GONE);
				endText.setVisibility(View.VISIBLE);
				if (items.size() == 0) {
					endText.setText("没有查券记录");
				} else {
					endText.setText("到顶了");
				}
			} else {
				progress.setVisibility(View.VISIBLE);
				endText.setVisibility(View.GONE);
			}

		}

	}

	public class RightViewHolder extends BaseViewHolder {
		// lets the click listeners reach the enclosing adapter
		final ChatAdapter adapter = ChatAdapter.this;
		public View itemView;
		RCRelativeLayout avatarBackground;
		ImageView avatar;
		TextView nameView;
		TextView contentView;
		View bubble ;
		TextView timeView;
		public RightViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			avatarBackground = (RCRelativeLayout) itemView.findViewById(R.id.you_imgbj);
			avatar =   (ImageView) itemView.findViewById(R.id.you_img);
			nameView = (TextView) itemView.findViewById(R.id.you_name);
			contentView = (TextView) itemView.findViewById(R.id.you_text);
			timeView = (TextView) itemView.findViewById(R.id.shijian);
			bubble = itemView.findViewById(R.id.text_bj);
		}

		@Override
		public void bind(JSONObject object, int position) {
			itemView.setTag(position);
		}

		@Override
		public void bind(Map<String, String> map, int position) {
			itemView.setTag(position);
			try {
				nameView.setText(map.get("标题"));
				contentView.setText(map.get("内容"));
				// The avatar's tag remembers the URL last requested for this recycled view.
				// Rebinding the same avatar therefore skips a new load and its fade-in.
				if (avatar.getTag() == null) {
					avatar.setTag("");
				}
				String oldUrl = avatar.getTag().toString();
				String newUrl = map.get("头像");
				if (!(oldUrl.equals(newUrl))) {
					imageLoader.displayImage(newUrl, avatar, displayOptions);
				}
				avatar.setTag(map.get("头像"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Position 1 is the first message and always shows its time. Every other row compares
			// with items[position - 2], the message just before it, and shows its time only when
			// it is at least 300,000 ms later. For example, 1,000,000 followed by 1,299,999 hides
			// the time, while 1,300,000 shows it.
			if (position == 1) {
				timeView.setText(formatTime(map.get("时间")));
				timeView.setVisibility(View.VISIBLE);
			} else {
				// This parse is outside the try above, so a missing or non-numeric "时间" here
				// throws out of bind.
				long oldTime = Long.parseLong(items.get(position - 2).get("时间"));
				long newTime = Long.parseLong(map.get("时间"));
				if (newTime >= oldTime + 5 * 60 * 1000) {
					timeView.setText(formatTime(map.get("时间")));
					timeView.setVisibility(View.VISIBLE);
				} else {
					timeView.setText(formatTime(map.get("时间")));
					timeView.setVisibility(View.GONE);
				}
			}
			// Each bind creates a listener holding this position, and the listener reports
			// position - 1 as the items index.
			bubble.setOnLongClickListener(new RightLongClickListener(this,position));
		}

	}

	public class LeftViewHolder extends BaseViewHolder {
		// lets the click listeners reach the enclosing adapter
		final ChatAdapter adapter = ChatAdapter.this;
		public View itemView;
		RCRelativeLayout avatarBackground;
		ImageView avatar;
		TextView nameView;
		TextView contentView;
		View bubble ;
		TextView timeView;
		public LeftViewHolder(View itemView) {
			super(itemView);
			this.itemView =   itemView;
			avatarBackground = (RCRelativeLayout) itemView.findViewById(R.id.zuo_imgbj);
			avatar =   (ImageView) itemView.findViewById(R.id.zuo_img);
			nameView = (TextView) itemView.findViewById(R.id.zuo_name);
			contentView = (TextView) itemView.findViewById(R.id.zuo_text);
			 
			timeView = (TextView) itemView.findViewById(R.id.shijian);
			bubble = itemView.findViewById(R.id.text_bj);
		}

		@Override
		public void bind(JSONObject object, int position) {
			itemView.setTag(position);
		}

		@Override
		public void bind(Map<String, String> map, int position) {
			// Left rows set only their content and time; the name and avatar views keep whatever
			// they were inflated with.
			itemView.setTag(position);
			try {
				contentView.setText(map.get("内容"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (position == 1) {
				timeView.setText(formatTime(map.get("时间")));
				timeView.setVisibility(View.VISIBLE);
			} else {
				long oldTime = Long.parseLong(items.get(position - 2).get("时间"));
				long newTime = Long.parseLong(map.get("时间"));
				if (newTime >= oldTime + 5 * 60 * 1000) {
					timeView.setText(formatTime(map.get("时间")));
					timeView.setVisibility(View.VISIBLE);
				} else {
					timeView.setText(formatTime(map.get("时间")));
					timeView.setVisibility(View.GONE);
				}
			}
			// Reports type 0, the same as coupon rows; right rows report type 1.
			bubble.setOnLongClickListener(new LeftLongClickListener(this,position));
		}

	}
	public class CouponViewHolder extends BaseViewHolder {
		// lets the click listeners reach the enclosing adapter
		final ChatAdapter adapter = ChatAdapter.this;
		public View itemView;
		RCRelativeLayout avatarBackground;
		ImageView avatar;
		TextView nameView;
		TextView contentView;
		TextView openButton ;
		TextView timeView;
		public CouponViewHolder(View itemView) {
			super(itemView);
			this.itemView =   itemView;
			avatarBackground = (RCRelativeLayout) itemView.findViewById(R.id.zuo_imgbj);
			avatar =   (ImageView) itemView.findViewById(R.id.zuo_img);
			nameView = (TextView) itemView.findViewById(R.id.zuo_name);
			contentView = (TextView) itemView.findViewById(R.id.zuo_text);
			openButton = (TextView) itemView.findViewById(R.id.zuo_dakai);
			timeView = (TextView) itemView.findViewById(R.id.shijian);
			
		}

		@Override
		public void bind(JSONObject object, int position) {
			itemView.setTag(position);
		}

		@Override
		public void bind(Map<String, String> map, int position) {
			itemView.setTag(position);
			try {
				contentView.setText(map.get("内容"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (position == 1) {
				timeView.setText(formatTime(map.get("时间")));
				timeView.setVisibility(View.VISIBLE);
			} else {
				long oldTime = Long.parseLong(items.get(position - 2).get("时间"));
				long newTime = Long.parseLong(map.get("时间"));
				if (newTime >= oldTime + 5 * 60 * 1000) {
					timeView.setText(formatTime(map.get("时间")));
					timeView.setVisibility(View.VISIBLE);
				} else {
					timeView.setText(formatTime(map.get("时间")));
					timeView.setVisibility(View.GONE);
				}
			}
			// Here the long press sits on the content text rather than a bubble, and it reports
			// type 0.
			contentView.setOnLongClickListener(new CouponLongClickListener(this,position));
			// The open button holds this row's map, whose "商品id" and "优惠券id" drive the detail
			// request.
			openButton.setOnClickListener (new CouponOpenClickListener(this,map));
		}

	}
	 
	/**
	 * Chooses a format by comparing with the cutoff that DateUtil.parseDate returns for
	 * getDateString("-"). A value at or after the cutoff gives hour and minute. A value within the
	 * 86,400,000 ms before it gets the "昨天 " prefix. Older values use month-day-time format.
	 */
	public String formatTime(String time) {
		long dateLong = Long.parseLong(time);
		long today00 = DateUtil.parseDate(DateUtil.getDateString("-"));
		if (dateLong >= today00) {
			return DateUtil.formatHourMinute(dateLong);
		} else {
			if (dateLong >= (today00 - 1000 * 60 * 60 * 24)) {
				return "昨天 " + DateUtil.formatHourMinute(dateLong);
			} else {
				return DateUtil.formatMonthDayTime(dateLong);
			}
		}
	}

	/**
	 * position is the index into items; type is 1 for right rows and 0 for left and coupon rows.
	 */
	public interface OnItemLongClickListener {
		void onItemLongClick(View view, int position,int type);
	}

}
