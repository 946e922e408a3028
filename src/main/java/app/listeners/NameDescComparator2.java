/*
 * Sorts Listing2 objects by year in descending natural order.
 */
package app.listeners;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import java.util.Comparator;

public final class NameDescComparator2 implements Comparator {
    public static final NameDescComparator2 INSTANCE = new NameDescComparator2();

    @Override
    public final int compare(Object o1, Object o2) {
        Listing2 listing1 = (Listing2) o1, listing2 = (Listing2) o2;
        // Calling compareTo on the second listing's year reverses the natural ordering, so the
        // larger year comes first.
        return listing2.year.compareTo(listing1.year);
    }
}
