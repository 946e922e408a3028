/*
 * Descending comparator over Listing2 objects that orders them by ratio2 through Double.compare,
 * so larger values come first.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing2;

public final class DescByValueComparator implements Comparator {
    public static final DescByValueComparator INSTANCE = new DescByValueComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        return java.lang.Double.compare(((Listing2) o2).ratio2, ((Listing2) o1).ratio2);
    }
}
