/*
 * Orders Listing2 objects by getParkingRatio, highest first, through the shared INSTANCE.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class ParkingRatioDescComparator implements Comparator {

    public static final ParkingRatioDescComparator INSTANCE = new ParkingRatioDescComparator();

    @Override
    public final int compare(final Object a, final Object b) {
        final Listing2 s1 = (Listing2) a;
        final Listing2 s2 = (Listing2) b;
        // Double.compare with swapped operands gives descending order and places NaN ahead of all
        // numbers.
        return Double.compare(s2.getParkingRatio(), s1.getParkingRatio());
    }
}
