package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class DescendingRankComparator implements Comparator {
    public static final DescendingRankComparator INSTANCE = new DescendingRankComparator();

    /**
     * The arguments are swapped in the subtraction, so listings with the larger code value sort
     * ahead of those with smaller ones.
     */
    @Override
    public final int compare(Object employee, Object anotherEmployee) {
        return ((Listing2)anotherEmployee).code - ((Listing2)employee).code;
    }
}
