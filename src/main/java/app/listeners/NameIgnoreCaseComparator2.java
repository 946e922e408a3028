/*
 * Sorts Listing objects by parkingInfo in alphabetical order, ignoring case.
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

public final class NameIgnoreCaseComparator2 implements Comparator {
    public static final NameIgnoreCaseComparator2 INSTANCE = new NameIgnoreCaseComparator2();

    @Override
    public final int compare(Object o1, Object o2) {
        Listing listing1 = (Listing) o1, listing2 = (Listing) o2;
        // compareToIgnoreCase treats "b" and "B" as equal and puts "a" before "B".
        return listing1.parkingInfo.compareToIgnoreCase(listing2.parkingInfo);
    }
}
