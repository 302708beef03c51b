package com.lormemex.zsq.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * ImageView that loads a web address or a local file path through Universal Image Loader.
 */
public class OkImageViewjz extends ImageView {
    public OkImageViewjz(Context context) {
        super(context);
    }

    public OkImageViewjz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An empty address shows emptyRes; a failed load shows failRes. */
    public void load(String url, int emptyRes, int failRes) {
        if (url == null || url.length() == 0) {
            setImageResource(emptyRes);
            return;
        }
        if (url.startsWith("/")) {
            url = "file://" + url;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(emptyRes)
                .showImageForEmptyUri(emptyRes).showImageOnFail(failRes).cacheInMemory(true).cacheOnDisk(true).build();
        if (!ImageLoader.getInstance().isInited()) {
            setImageResource(emptyRes);
            return;
        }
        ImageLoader.getInstance().displayImage(url, this, options);
    }
}
