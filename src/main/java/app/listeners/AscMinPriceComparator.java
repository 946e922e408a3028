/*
 * Orders Listing2 items by minPrice from lowest to highest, returning the int difference; the one
 * stateless INSTANCE serves every sort.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class AscMinPriceComparator implements Comparator {
    public static final AscMinPriceComparator INSTANCE = new AscMinPriceComparator();

    public final int compare(Object listing, Object other) {
        Listing2 l1 = (Listing2)listing;
        Listing2 l2 = (Listing2)other;

        return l1.minPrice - l2.minPrice;
    }
}
