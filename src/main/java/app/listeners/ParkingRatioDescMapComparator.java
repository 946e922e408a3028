/*
 * Orders Listing2 objects by getParkingRatio, highest first, with the same logic as
 * ParkingRatioDescComparator, through its own INSTANCE.
 */
package app.listeners;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import java.util.Comparator;

public final class ParkingRatioDescMapComparator implements Comparator {

    public static final ParkingRatioDescMapComparator INSTANCE = new ParkingRatioDescMapComparator();

    @Override
    public final int compare(final Object a, final Object b) {
        final Listing2 s1 = (Listing2) a;
        final Listing2 s2 = (Listing2) b;
        // With ratios 1.2 for s1 and 0.8 for s2, Double.compare(0.8, 1.2) is negative, so 1.2
        // sorts first.
        return Double.compare(s2.getParkingRatio(), s1.getParkingRatio());
    }
}
