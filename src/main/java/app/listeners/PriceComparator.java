/*
 * Sorts Listing objects by getPriceUnit, highest first.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import java.util.Comparator;

import app.model.Listing;

public final class PriceComparator implements Comparator {
    public static final PriceComparator INSTANCE = new PriceComparator();

    @Override
    public final int compare(Object p1, Object p2) {
        Listing p1_1 = (Listing) p1;
        Listing p2_1 = (Listing) p2;
        // p2 minus p1 gives descending order; for example, units 300 and 500 return 200, so 500
        // sorts first.
        return p2_1.getPriceUnit() - p1_1.getPriceUnit();
    }
}
