/*
 * Orders Listing2 objects by minPrice, lowest first, through the shared INSTANCE.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class MinPriceAscComparator implements Comparator {
    public static final MinPriceAscComparator INSTANCE = new MinPriceAscComparator();

    @Override
    public final int compare(final Object a, final Object b) {
        final Listing2 s1 = (Listing2) a;
        final Listing2 s2 = (Listing2) b;
        // For example, minPrice 30000 vs 45000 gives -15000, so 30000 sorts first.
        return (s1.minPrice - s2.minPrice);
    }
}
