/*
 * Sorts Listing2 objects by household, smallest first.
 */
package app.listeners;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.Temp3Fragment;

import java.util.Comparator;

public final class RankAscComparator implements Comparator {
    public static final RankAscComparator INSTANCE = new RankAscComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Listing2 listing1 = (Listing2) o1, listing2 = (Listing2) o2;
        // The subtraction is negative when the first household is smaller; for example, 120 - 300
        // = -180 puts 120 first.
        return listing1.household - listing2.household;
    }
}
