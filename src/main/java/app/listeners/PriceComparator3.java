/*
 * Orders listings by supplyArea, smallest first, using Double.compare; INSTANCE is a shared
 * comparator that holds no state.
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

/**
 * 평수별 매매가격 비교문
 */
public final class PriceComparator3 implements Comparator<Listing> {
	public static final PriceComparator3 INSTANCE = new PriceComparator3();
	@Override public final int compare(final Listing o1, final Listing o2) {
		return Double.compare(o1.supplyArea, o2.supplyArea);
	}
}
