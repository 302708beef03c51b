/*
 * Grid adapter for one page of share targets: each cell shows the icon and detail text of the
 * ItemData at its position and passes clicks to an ItemClickListener built from this adapter.
 * items is public and ShareDialog fills or replaces it directly, then calls notifyDataSetChanged.
 */
package com.lormemex.zsq.sharedialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.application;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;

public class ShareTargetAdapter extends BaseAdapter {
    public List<ItemData> items;
    private LayoutInflater inflater;
    PairCallback listener;
    Context context;


    public ShareTargetAdapter(Context context,PairCallback listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<ItemData>();
        this.inflater = LayoutInflater.from(context);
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
        View  view;
        final ViewHolder holder;
        // A new cell is inflated on each call, with convertView not reused, and the position is
        // stored as the view's tag.
        view = inflater.inflate(R.layout.okfengxiangfakai_list, parent, false);

        view.setTag(position);

        holder = new ViewHolder();
        holder.root = (View) view;

        holder.icon = (ImageView) view.findViewById(R.id.img);
        holder.title = (TextView) view.findViewById(R.id.biaoti);

        // A non-empty hint is loaded as an image address by ImageLoader with the launcher icon as
        // placeholder; otherwise the Drawable from the package manager is shown. hint must not be
        // null here.
        if(items.get(position).hint.length()>0){

            ImageLoader.getInstance().displayImage(
                    items.get(position).hint, holder.icon, application.buildDisplayOptionsWithLoading(R.drawable.ic_launcher));

        }else{
            holder.icon.setImageDrawable(items.get(position).icon);
        }

		//====标题
        holder.title.setText(items.get(position).detail);

		////列表单击
        view.setOnClickListener(new ItemClickListener(this));
        return view;
    }


    static class ViewHolder {
        View root;
        ImageView icon;

        TextView title;

    }

}
