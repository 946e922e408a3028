/*
 * Provides one shared comparator for Listing objects based on getDepositUnit().
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

/**
 * Sorts listings by deposit unit, ascending.
 */
public final class ScoreComparator implements Comparator {
    public static final ScoreComparator INSTANCE = new ScoreComparator();

    @Override
    public final int compare(Object employee, Object anotherEmployee) {
        // For example, units 3 and 5 give 3 - 5 = -2, so the first listing sorts ahead.
        return ((Listing)employee).getDepositUnit() - ((Listing)anotherEmployee).getDepositUnit();
    }
}
