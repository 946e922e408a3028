/*
 * Orders Listing objects by getPriceUnit from highest to lowest.
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

public final class ItemDescComparator implements Comparator {
    public static final ItemDescComparator INSTANCE = new ItemDescComparator();

    @Override
    public final int compare(Object left, Object right) {
        Listing a = (Listing) left;
        Listing b = (Listing) right;
        // Example: a=300, b=500 gives 200, so a sorts after b; equal prices give 0.
        return b.getPriceUnit() - a.getPriceUnit();
    }
}
