/*
 * Orders Listing items by getPriceUnit from lowest to highest, returning the int difference of the
 * two values.
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

public final class ValueAscComparator implements Comparator {
    public static final ValueAscComparator INSTANCE = new ValueAscComparator();

    public final int compare(Object listing, Object other) {
        Listing l1 = (Listing)listing;
        Listing l2 = (Listing)other;

        return l1.getPriceUnit() - l2.getPriceUnit();
    }
}
