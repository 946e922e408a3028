/*
 * Orders listings by getDepositUnit, smallest first, by subtraction: for 5 and 3 the result is 2,
 * so 3 sorts first.
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

/**
 * 랭킹 정렬 비교문
 */
public final class RankComparator implements Comparator<Listing> {
	public static final RankComparator INSTANCE = new RankComparator();
	@Override public final int compare(final Listing o1, final Listing o2) {
		return o1.getDepositUnit() - o2.getDepositUnit();
	}
}
