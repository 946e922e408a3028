package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class DescendingRankComparator implements Comparator {
    public static final DescendingRankComparator INSTANCE = new DescendingRankComparator();

    /**
     * The arguments are swapped in the subtraction, so listings with more households sort ahead
     * of those with fewer.
     */
    @Override
    public final int compare(Object employee, Object anotherEmployee) {
        return ((Listing2)anotherEmployee).household - ((Listing2)employee).household;
    }
}
