/*
 * Orders Listing2 objects by maxPrice, largest first, by subtracting the first argument's value
 * from the second's, through one shared instance.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class DescendingHitsComparator implements Comparator {
    public static final DescendingHitsComparator INSTANCE = new DescendingHitsComparator();

    @Override
    public final int compare(Object employee, Object anotherEmployee) {
        return ((Listing2)anotherEmployee).maxPrice - ((Listing2)employee).maxPrice;
    }
}
