/*
 * Orders listings by exclusive area from smallest to largest, through a single shared stateless
 * instance.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing;

public final class AscendingDoubleComparator implements Comparator {
    public static final AscendingDoubleComparator INSTANCE = new AscendingDoubleComparator();

    public final int compare(Object first, Object second) {
        Listing it = (Listing)first;
        Listing it2 = (Listing)second;
        // Double.compare sorts NaN after every number and treats -0.0 as smaller than 0.0.
        return Double.compare(it.exclusiveArea, it2.exclusiveArea);
    }
}
