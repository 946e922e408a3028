/*
 * Sorts Listing objects by exclusiveArea, largest first. Double.compare makes equal areas return 0
 * and gives NaN a consistent place.
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

public final class PriceComparator4 implements Comparator {

    public static final PriceComparator4 INSTANCE = new PriceComparator4();

    @Override
    public final int compare(Object a, Object b) {
        Listing item1 = (Listing)a;
        Listing item2 = (Listing)b;
        return Double.compare(item2.exclusiveArea, item1.exclusiveArea);
    }
}
