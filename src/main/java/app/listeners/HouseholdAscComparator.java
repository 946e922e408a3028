/*
 * Orders Listing2 objects by household count, smallest first, through the shared INSTANCE.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class HouseholdAscComparator implements Comparator {
    public static final HouseholdAscComparator INSTANCE = new HouseholdAscComparator();

    @Override
    public final int compare(final Object a, final Object b) {
        final Listing2 s1 = (Listing2) a;
        final Listing2 s2 = (Listing2) b;
        // The sign of the difference gives the order: 120 vs 300 yields -180, so 120 sorts first.
        return (s1.household - s2.household);
    }
}
