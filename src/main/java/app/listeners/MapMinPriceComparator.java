/*
 * Orders Listing2 items by minPrice, lowest first; for 500 and 300 it returns 200, so 300 sorts
 * ahead.
 */
package app.listeners;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import java.util.Comparator;

public final class MapMinPriceComparator implements Comparator {
    public static final MapMinPriceComparator INSTANCE = new MapMinPriceComparator();

    public final int compare(Object listing, Object other) {
        Listing2 l1 = (Listing2)listing;
        Listing2 l2 = (Listing2)other;

        return l1.minPrice - l2.minPrice;
    }
}
