/*
 * Sorts Listing2 objects by count, smallest first.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class ValueAscComparator2 implements Comparator {
    public static final ValueAscComparator2 INSTANCE = new ValueAscComparator2();

    @Override
    public final int compare(Object o1, Object o2) {
        Listing2 listing1 = (Listing2) o1, listing2 = (Listing2) o2;
        // For example, counts 3 and 7 give 3 - 7 = -4, so 3 sorts first.
        return listing1.count - listing2.count;
    }
}
