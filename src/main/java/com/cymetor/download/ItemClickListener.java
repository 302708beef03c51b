/*
 * Handles taps on a whole download row by opening its laiyuan link through
 * DownloadAdapter.openUrl. If extra is not valid JSON or lacks laiyuan, the full extra string
 * itself is passed as the URL.
 */
package com.cymetor.download;

import android.view.View;

import org.json.JSONObject;

class ItemClickListener implements View.OnClickListener {
private final int position;

/**
 * Internal instance variable for parent adapter class.
 */
final DownloadAdapter adapter;

ItemClickListener(DownloadAdapter instance, int position) {
        super();
        this.adapter = instance;
        this.position = position;
        }

@Override
public void onClick(View v) {

        JSONObject object;
        try {
                object = new JSONObject(adapter.items.get(position).info.extra.toString());
        } catch (Exception e) {
                e.printStackTrace();
                object = new JSONObject();
        }

        adapter.openUrl(object.optString("laiyuan", adapter.items.get(position).info.extra.toString()));
        }
        }
