/*
 * Lists withdrawal records, held as JSON objects, in a RecyclerView, followed by a loading footer
 * while hasMore is true. getItemViewType marks the slot just after the records as type -13 and
 * every record as -99. onCreateViewHolder returns the single footer holder built in the
 * constructor for -13, and a new WithdrawHolder otherwise. WithdrawHolder formats account, time,
 * amount and status, using getStatusText and applyStatusColor for the status label. Building the
 * footer also assigns loadingBar and loadingText, which setLoadingState depends on.
 */
package com.app.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zzb.R;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WithdrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

	/**
	 * Records in display order; the footer, when counted, sits at index items.size().
	 */
	public List<JSONObject> items;

	public boolean isLoading = false;
	LoadingDialog loadingDialog;
	FooterHolder footerHolder;
	Context context;
	ViewGroup parent;
	boolean hasMore=true;
	TextView loadingText;
	public MaterialProgressBarx loadingBar;


	public DisplayImageOptions imageOptions;

	private LayoutInflater inflater;
	Map<String, Dimensions> cache;
	int pageCount = 0;


	/**
	 * Shows or hides only the footer view; whether its slot exists is decided by hasMore in
	 * getItemCount.
	 */
	public void showFooter(boolean i){


		if(i){

			footerHolder.root.setVisibility(View.VISIBLE);
		}else{
			footerHolder.root.setVisibility(View.GONE);

		}

	}

	public WithdrawAdapter(Context context) {
		this.context = context;
		items = new ArrayList<>();

		loadingDialog = new LoadingDialog(context);
		loadingDialog.setPrompt("获取资料中...");
		inflater = LayoutInflater.from(context);
		imageOptions = buildImageOptions(R.drawable.mmrr);
		cache = new HashMap();

		// The footer is inflated once here, and its holder constructor fills loadingBar and
		// loadingText.
		View jiazai11=inflater.inflate(R.layout.jijvjiazai, this.parent, false);
		footerHolder=new FooterHolder(jiazai11);

	}
	/**
	 * Images use ALPHA_8 bitmaps cached in memory and on disk, and res serves as the loading,
	 * failure and empty-URI placeholder.
	 */
	public DisplayImageOptions buildImageOptions(int res) {

		DisplayImageOptions displayOptions =new DisplayImageOptions.Builder()
				.showImageForEmptyUri(res)
				.showImageOnLoading(res)
				.showImageOnFail(res)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.bitmapConfig(Bitmap.Config.ALPHA_8)
				.build();
		return displayOptions;
	}

	@Override
	public int getItemCount() {
		// Example: 10 records give 11 rows while hasMore is true, with the footer at position 10.
		return hasMore ? items.size() + 1 : items.size();
	}
				@Override
		public int getItemViewType(int position) {
			return (position == items.size()) ? -13 : -99;
		}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (position == items.size()) {
					try {
				// Makes the footer span all columns in a staggered grid. With another layout
				// manager the cast fails, the exception is caught and binding continues.
				StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
				layoutParams.setFullSpan(true);
			}catch (Exception e){
						e.printStackTrace();
					}
			((BaseViewHolder) holder).bind(new JSONObject(), position);
		} else if (position < items.size()) {
			((BaseViewHolder) holder).bind(items.get(position), position);
		}
	}

	@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
			BaseViewHolder baseViewHolder = null;
			// Type -13 returns the shared footer holder; -99 and any other type inflate a new
			// record row.
			switch (i) {
				case -13:


					baseViewHolder = footerHolder;
					break;
				case -99:


					baseViewHolder = new WithdrawHolder(inflater.inflate(R.layout.tixian_shipei, parent, false));
					break;

				default:

					baseViewHolder = new WithdrawHolder(inflater.inflate(R.layout.tixian_shipei, parent, false));
			}
			return baseViewHolder;
		}


	/**
	 * loadingBar and loadingText must already be set, which the adapter constructor does through
	 * FooterHolder.
	 */
	public  void setLoadingState(boolean isLoading) {
		if (isLoading){
			loadingBar.setVisibility(View.VISIBLE);
			loadingText.setText("　加载中...　　　");
		}
		else{
			loadingBar.setVisibility(View.GONE);
			loadingText.setText("没有更多记录了");
		}
	}

public void refresh(){
	// Rebinds every row, the footer included, whether rows were added or removed.
	notifyDataSetChanged();

}

	/**
	 * Status 1 and 2 get their own labels; any other value, including the 0 that optInt gives for
	 * a missing field, keeps the default label.
	 */
	public String getStatusText(int status) {
		String s = "未审核";
		switch (status) {
			case 1:
				s = "已打款";
				break;
			case 2:
				s = "已拒绝";
				break;
		}
		return s;
	}

	/**
	 * Colors follow the same cases as getStatusText, so each status gets a matching label and
	 * color.
	 */
	public void applyStatusColor(int status, TextView view) {
		switch (status) {
			case 1:
				view.setTextColor(Color.parseColor("#28C11F"));
				break;
			case 2:
				view.setTextColor(Color.parseColor("#FE2724"));
				break;
			default:
				view.setTextColor(Color.parseColor("#BB119D"));
				break;
		}
	}

	class WithdrawHolder extends BaseViewHolder{
		View root;
		private TextView accountText;
		private TextView timeText;
		private TextView amountText;
		private TextView statusText;
		private TextView descText;

		public WithdrawHolder(View itemView) {
			super(itemView);
			this.root=itemView;
			accountText=((TextView) this.root.findViewById(R.id.text1));
			timeText=((TextView) this.root.findViewById(R.id.text2));
			amountText=((TextView) this.root.findViewById(R.id.text3));
			statusText=((TextView) this.root.findViewById(R.id.text4));
			descText=((TextView) this.root.findViewById(R.id.text5));




		}

		@Override
		public void bind(Map<String, String> s, int p) {
			root.setTag(p);

		}

		@Override
		public void bind(org.json.JSONObject s2, int pu) {
			root.setTag(pu);

			// optDouble gives NaN for a missing or non-numeric "money", which is then shown as 0.
			// For example, 12.5 appears as "-12.50" and a missing value as "-0.00".
			DecimalFormat df = new DecimalFormat("#0.00");
			accountText.setText(s2.optString("alipay_account"));
			double val = s2.optDouble("money");
			if(Double.isNaN(val)) val = 0.00;

			// update_time is treated as seconds and multiplied by 1000 before being passed to
			// DateUtil as a string, e.g. 1500 becomes "1500000".
			timeText.setText(DateUtil.formatDateTime((s2.optLong("update_time") * 1000L) + ""));
			amountText.setText("-" + df.format(val));
			statusText.setText(getStatusText(s2.optInt("status")));
			applyStatusColor(s2.optInt("status"),statusText);
			// Only rejected records (status 2) show the admin note. The GONE branch resets rows
			// reused from a rejected record.
			if(s2.optInt("status")==2){

				descText.setVisibility(View.VISIBLE);
				descText.setText(s2.optString("admin_desc"));
			}else{
				descText.setVisibility(View.GONE);
			}


		}
	}

	/**
	 * Its constructor assigns the adapter's loadingBar and loadingText from the footer layout.
	 */
	class FooterHolder extends BaseViewHolder {

		public View root;


		public FooterHolder(View itemView) {
			super(itemView);

			this.root = itemView;
			loadingBar = (MaterialProgressBarx) this.root.findViewById(R.id.jrt_loading_icon);
			loadingText = (TextView) this.root.findViewById(R.id.jrt_jiazaitishi);
		}

		@Override
		public void bind(Map<String, String> s, int p) {
			root.setTag(p);
		}

		@Override
		public void bind(org.json.JSONObject s2, int pu) {
			root.setTag(pu);
		}
	}
	}
