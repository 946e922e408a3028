/*
 * Sorts Listing2 objects by maxPrice, highest first, through one shared stateless instance.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class CountDescComparator implements Comparator {
    public static final CountDescComparator INSTANCE = new CountDescComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Listing2 listing1 = (Listing2) o1, listing2 = (Listing2) o2;
        // For example, prices 5 and 9 give 9 - 5 = 4, so the listing priced 9 sorts first.
        return listing2.maxPrice - listing1.maxPrice;
    }
}
