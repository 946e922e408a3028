/*
 * Orders Listing2 objects by ratio2, smallest first, through the shared INSTANCE.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class Ratio2AscComparator implements Comparator {
    public static final Ratio2AscComparator INSTANCE = new Ratio2AscComparator();

    @Override
    public final int compare(final Object a, final Object b) {
        final Listing2 s1 = (Listing2) a;
        final Listing2 s2 = (Listing2) b;
        // Double.compare keeps fractional differences, so 0.3 sorts before 0.7.
        return Double.compare(s1.ratio2, s2.ratio2);
    }
}
