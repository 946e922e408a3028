/*
 * Orders Listing2 objects by household count, largest first, through the stateless INSTANCE.
 */
package app.listeners;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.Temp3Fragment;

import java.util.Comparator;

public final class HouseholdDescComparator implements Comparator {

    public static final HouseholdDescComparator INSTANCE = new HouseholdDescComparator();

    @Override
    public final int compare(final Object a, final Object b) {
        final Listing2 s1 = (Listing2) a;
        final Listing2 s2 = (Listing2) b;
        // The operands are reversed: with s1 at 300 and s2 at 120 the result is -180, so 300 sorts
        // first.
        return (s2.household - s1.household);
    }
}
