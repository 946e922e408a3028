/*
 * Orders Listing2 objects by ratio1 from largest to smallest by passing them to Double.compare in
 * swapped order, so 3.5 sorts before 1.2.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing2;

public final class DescendingTComparator implements Comparator {

    public static final DescendingTComparator instance = new DescendingTComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Listing2 first = (Listing2)o1;
        Listing2 second = (Listing2)o2;
        return Double.compare(second.ratio1, first.ratio1);
    }
}
