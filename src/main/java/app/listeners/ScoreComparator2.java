/*
 * Orders listings by getDepositUnit, smallest first, by subtracting the second from the first;
 * INSTANCE is shared.
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

/**
 * 평수 정렬 비교문
 */
public final class ScoreComparator2 implements Comparator<Listing> {
	public static final ScoreComparator2 INSTANCE = new ScoreComparator2();
	@Override public final int compare(final Listing o1, final Listing o2) {
		return o1.getDepositUnit() - o2.getDepositUnit();
	}
}
