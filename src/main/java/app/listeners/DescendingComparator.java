/*
 * Orders Listing objects by exclusiveArea from largest to smallest, through one shared instance
 * that holds no state.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing;

public final class DescendingComparator implements Comparator {

    public static final DescendingComparator INSTANCE = new DescendingComparator();

    @Override
    public final int compare(Object o, Object o2) {
        double exclusiveArea = ((Listing) o).exclusiveArea;
        double exclusiveArea2 = ((Listing) o2).exclusiveArea;
        // The arguments are swapped to reverse the order, so an area of 84.9 sorts before 59.8.
        return Double.compare(exclusiveArea2, exclusiveArea);
    }
}
