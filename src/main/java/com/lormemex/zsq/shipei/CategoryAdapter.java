/*
 * Backs a list view of icon-and-title rows. Callers fill the public items list, usually with maps
 * from buildItem. getView inflates a row or reuses one, and keeps the row's views in a ViewHolder
 * stored as the row's tag. Each map holds the icon resource id as a string under "img" and the
 * title under "biaoti".
 */
package com.lormemex.zsq.shipei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryAdapter extends BaseAdapter {
	public List<Map<String, String>> items;
	LayoutInflater inflater;

	public CategoryAdapter(Context context) {
		items = new ArrayList<Map<String, String>>();
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.leibie_list, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.img);
			holder.title = (TextView) convertView.findViewById(R.id.biaoti);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// The icon id goes through a string and back. A missing or non-numeric "img" throws,
			// the exception is printed, and a reused row keeps its old icon and title.
			holder.icon.setImageResource(Integer.parseInt(items.get(position).get("img")));
			holder.title.setText(items.get(position).get("biaoti"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public Map<String, String> buildItem(int iconId, String title) {
		Map<String, String> item = new HashMap<String, String>();
		// The id is stored as text, so 42 becomes "42", and getView has to parse it back.
		item.put("img", iconId + "");
		item.put("biaoti", title);
		return item;
	}

	public final class ViewHolder {
		ImageView icon;
		TextView title;
	}
}
