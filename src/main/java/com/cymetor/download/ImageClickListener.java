/*
 * Handles taps on a row's goods button by passing the cover image, source link and downloaded file
 * path to the adapter's ActionListener.onPlay.
 */
package com.cymetor.download;

import android.view.View;

import org.json.JSONObject;

class ImageClickListener implements View.OnClickListener {
private final int position;

/**
 * Internal instance variable for parent adapter class.
 */
final DownloadAdapter adapter;

ImageClickListener(DownloadAdapter instance, int position) {
        super();
        this.adapter = instance;
        this.position = position;
        }

@Override
public void onClick(View v) {

        JSONObject object;
        String tupian = "";
        try {
                object = new JSONObject(adapter.items.get(position).info.extra.toString());
                // If extra does not parse, the image stays empty and the whole extra string is
                // sent as the link.
                tupian = object.optString("img", "");
        } catch (Exception e) {
                e.printStackTrace();
                object = new JSONObject();
        }

        adapter.callback.onPlay(tupian,object.optString("laiyuan", adapter.items.get(position).info.extra.toString()),adapter.items.get(position).info.filePath.toString());
        }
        }
