/*
 * Sorts Listing2 rows newest year first by parsing each year string. A year that is not an integer
 * throws NumberFormatException.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing2;

public final class IntDescComparator implements Comparator {
    public static final IntDescComparator INSTANCE = new IntDescComparator();

    @Override
    public final int compare(Object a, Object b) {
        Listing2 r1 = (Listing2) a, r2 = (Listing2) b;

        return Integer.parseInt(r2.year) - Integer.parseInt(r1.year);
    }

}
