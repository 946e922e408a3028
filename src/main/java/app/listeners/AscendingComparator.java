/*
 * Orders Listing2 objects by maxPrice from lowest to highest, through one shared instance that
 * holds no state.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class AscendingComparator implements Comparator {

    public static final AscendingComparator INSTANCE = new AscendingComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Listing2 first = (Listing2) o1;
        Listing2 second = (Listing2) o2;
        // A negative result puts first ahead; e.g. maxPrice 300 and 500 give -200.
        return first.maxPrice - second.maxPrice;
    }
}
