/*
 * Descending comparator over Listing objects that orders them by supplyArea through
 * Double.compare, so larger areas come first.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing;

public final class DescByPriceComparator implements Comparator {
    public static final DescByPriceComparator INSTANCE = new DescByPriceComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        return java.lang.Double.compare(((Listing) o2).supplyArea, ((Listing) o1).supplyArea);
    }
}
