/*
 * Sorts Listing2 objects by ratio1 from largest to smallest.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class DoubleValueDescComparator implements Comparator {
    public static final DoubleValueDescComparator INSTANCE = new DoubleValueDescComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Listing2 listing1 = (Listing2) o1, listing2 = (Listing2) o2;
        // Because the arguments are passed to Double.compare in reverse, its ascending order
        // flips, so 0.8 sorts before 0.3.
        return Double.compare(listing2.ratio1, listing1.ratio1);
    }
}
