/*
 * Builds memory-cache keys from a URI and a target size, and collects cached bitmaps whose keys
 * start with a given prefix.
 */
package com.d.a.cache;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CacheUtils {

	/**
	 * Example: uri "a.jpg" with a 100x200 size gives "a.jpg_100x200"; a null targetSize throws.
	 */
	public static String buildKey(String uri, ImageSize targetSize) {
		return new StringBuilder(uri).append("_").append(targetSize.getWidth()).append("x").append(targetSize.getHeight()).toString();
	}
	
	public static Comparator<String> getComparator() {
		return new KeyComparator();
	}
	
	/**
	 * 通过指定前缀查找符合的图片集合
	 */
	public static List<Bitmap> findByPrefix(String prefix, MemoryCache bitmapCache) {
		// Order follows bitmapCache.keys(); no match gives an empty list.
		final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (final String key : bitmapCache.keys()) {
			if(key.startsWith(prefix)) {
				bitmaps.add(bitmapCache.get(key));
			}
		}
		return bitmaps;
	}
}
