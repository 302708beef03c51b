/*
 * Common base for the adapters' row holders, so an adapter can bind any row from either a string
 * map or a JSON object plus its position.
 */
package com.app.shipei;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
	public BaseViewHolder(View itemView) {
		super(itemView);
	}

	public abstract void bind(Map<String,String> item, int position);
	public abstract void bind(JSONObject item,int p);
}
