/*
 * Descending comparator over Listing objects that orders them by the int value returned from
 * getPriceUnit(), larger first.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing;

public final class DescByDistanceComparator implements Comparator {
    public static final DescByDistanceComparator INSTANCE = new DescByDistanceComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        return ((Listing) o2).getPriceUnit() - ((Listing) o1).getPriceUnit();
    }
}
