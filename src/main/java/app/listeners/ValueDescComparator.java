/*
 * Orders Listing objects by supplyArea, largest first.
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

public final class ValueDescComparator implements Comparator {
    public static final ValueDescComparator INSTANCE = new ValueDescComparator();

    @Override
    public final int compare(Object a, Object b) {
        Listing left = (Listing) a;
        Listing right = (Listing) b;
        // The arguments are swapped into Double.compare, so 84.5 against 59.9 gives a negative
        // value and 84.5 sorts first.
        return Double.compare(right.supplyArea, left.supplyArea);
    }
}
