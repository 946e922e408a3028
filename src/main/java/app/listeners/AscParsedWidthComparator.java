/*
 * Orders Listing2 items by year parsed as an int, oldest first; a year that is not a whole number
 * makes Integer.parseInt throw NumberFormatException.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class AscParsedWidthComparator implements Comparator {
    public static final AscParsedWidthComparator INSTANCE = new AscParsedWidthComparator();

    public final int compare(Object listing, Object other) {
        Listing2 l1 = (Listing2)listing;
        Listing2 l2 = (Listing2)other;
        return Integer.parseInt(l1.year) - Integer.parseInt(l2.year);
    }
}
