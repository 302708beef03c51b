/*
 * Orders VerticalViewPager item records by ascending position.
 */
package com.lormemex.lesson.keshi;

import java.util.Comparator;

class ItemInfoComparator implements Comparator {
	ItemInfoComparator() {
		super();
	}

	@Override
	public int compare(Object obj, Object obj1) {
		return compareItems((VerticalViewPager.ItemInfo) obj, (VerticalViewPager.ItemInfo) obj1);
	}

	public int compareItems(VerticalViewPager.ItemInfo iteminfo, VerticalViewPager.ItemInfo iteminfo1) {
		// Subtraction gives a negative, zero or positive result; e.g. positions 2 and 5 give -3,
		// so 2 sorts first.
		return iteminfo.position - iteminfo1.position;
	}
}
