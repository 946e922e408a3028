/*
 * Sorts Listing2 objects by household, largest first.
 */
package app.listeners;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import java.util.Comparator;

public final class RankDescComparator implements Comparator {
    public static final RankDescComparator INSTANCE = new RankDescComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Listing2 listing1 = (Listing2) o1, listing2 = (Listing2) o2;
        // With o1 at 300 and o2 at 120, the reversed subtraction gives 120 - 300 = -180, so 300
        // sorts first.
        return listing2.household - listing1.household;
    }
}
