/*
 * Descending comparator over Listing objects that orders them by the natural string order of
 * address.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing;

public final class DescByLabelComparator implements Comparator {
    public static final DescByLabelComparator INSTANCE = new DescByLabelComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        return ((Listing) o2).address.compareTo(((Listing) o1).address);
    }
}
