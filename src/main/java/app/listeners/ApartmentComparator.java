/*
 * Orders listings by ascending ratio1 using Double.compare, through one shared stateless instance
 * that any sort call can reuse.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class ApartmentComparator implements Comparator<Listing2> {

    public static final ApartmentComparator INSTANCE = new ApartmentComparator();

    // If sort item ascending order
    @Override
    public final int compare(Listing2 o1, Listing2 o2) {

        return Double.compare(o1.ratio1, o2.ratio1);
    }

}
