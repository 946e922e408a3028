/*
 * Orders Listing2 objects by count from largest to smallest by subtracting the first count from
 * the second. For counts 7 and 3 it returns 3 - 7 = -4, so 7 comes first.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing2;

public final class DescendingVComparator implements Comparator {

    public static final DescendingVComparator instance = new DescendingVComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Listing2 first = (Listing2) o1;
        Listing2 second = (Listing2) o2;
        return second.count - first.count;
    }
}
