/*
 * Sorts Listing2 objects by ratio2 in ascending order, through one shared stateless instance.
 */
package app.listeners;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.Temp3Fragment;

import java.util.Comparator;

public final class DoubleValueAscComparator implements Comparator {
    public static final DoubleValueAscComparator INSTANCE = new DoubleValueAscComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Listing2 listing1 = (Listing2) o1, listing2 = (Listing2) o2;
        // Double.compare puts NaN after every number and -0.0 before 0.0, so any ratio values get
        // a consistent order.
        return Double.compare(listing1.ratio2, listing2.ratio2);
    }
}
