/*
 * Descending comparator over RentTerm objects that orders them by the natural order of their time
 * field.
 */
package app.listeners;

import java.util.Comparator;

import app.model.RentTerm;

public final class DescByNameComparator implements Comparator {
    public static final DescByNameComparator INSTANCE = new DescByNameComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        return ((RentTerm) o2).time.compareTo(((RentTerm) o1).time);
    }
}
