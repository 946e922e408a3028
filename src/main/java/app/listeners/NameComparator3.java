/*
 * Sorts Listing objects by parkingInfo in the reverse of its compareTo order, because the second
 * argument is compared against the first.
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

public final class NameComparator3 implements Comparator {

    public static final NameComparator3 INSTANCE = new NameComparator3();

    @Override
    public final int compare(Object a, Object b) {
        Listing item1 = (Listing)a;
        Listing item2 = (Listing)b;
        return item2.parkingInfo.compareTo(item1.parkingInfo);
    }
}
