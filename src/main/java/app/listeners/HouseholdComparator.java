/*
 * Sorts Listing2 objects by household count, largest first.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class HouseholdComparator implements Comparator {
    public static final HouseholdComparator INSTANCE = new HouseholdComparator();

    @Override
    public final int compare(Object p1, Object p2) {
        Listing2 p1_1 = (Listing2) p1;
        Listing2 p2_1 = (Listing2) p2;
        // Subtraction gives descending order; for example, households 80 and 120 return 40, which
        // places the 120 listing first.
        return p2_1.household - p1_1.household;
    }
}
