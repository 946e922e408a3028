package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class DescendingDistanceComparator implements Comparator {
    public static final DescendingDistanceComparator INSTANCE = new DescendingDistanceComparator();

    /**
     * Double.compare with the arguments swapped puts the largest ratio2 first, and it also gives
     * NaN a fixed place in the order.
     */
    @Override
    public final int compare(Object employee, Object anotherEmployee) {
        return Double.compare( ((Listing2)anotherEmployee).ratio2, ((Listing2)employee).ratio2);
    }
}
