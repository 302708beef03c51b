package com.d.a.cache;

import java.util.Comparator;

/**
 * Compares memory-cache keys built by {@link CacheUtils#buildKey} by their image URI only, so that
 * keys of one image at different sizes compare as equal ("a.jpg_100x80" equals "a.jpg_50x40").
 */
class KeyComparator implements Comparator<String> {

	@Override
	public int compare(String key1, String key2) {
		String imageUri1 = key1.substring(0, key1.lastIndexOf("_"));
		String imageUri2 = key2.substring(0, key2.lastIndexOf("_"));
		return imageUri1.compareTo(imageUri2);
	}
}
