/*
 * Orders listings by their parkingInfo text in descending order, ignoring case, through a single
 * shared instance.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing;

public final class CaseInsensitiveNameComparator implements Comparator {
    public static final CaseInsensitiveNameComparator INSTANCE = new CaseInsensitiveNameComparator();

    public final int compare(Object first, Object second) {
        Listing it = (Listing) first;
        Listing it2 = (Listing)second;
        // The arguments are swapped, which reverses the natural case-insensitive order.
        return it2.parkingInfo.compareToIgnoreCase(it.parkingInfo);
    }
}
