/*
 * Sorts Listing objects by shortCode, ignoring case, in reverse order.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing;

public final class NameComparator implements Comparator {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(Object p1, Object p2) {
        Listing p1_1 = (Listing)p1;
        Listing p2_1 = (Listing)p2;
        // Swapped arguments reverse the order; for example, "b" sorts before "A" because case is
        // ignored.
        return p2_1.shortCode().compareToIgnoreCase(p1_1.shortCode());
    }
}
